/*
 * Runnable that shows a fixed failure message as a long toast; it must run on the UI thread.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.widget.Toast;

class ShowFailureToast implements Runnable {
	private final Activity activity;
	ShowFailureToast(Activity act){
		this.activity = act;
	}
	@Override
	public void run() {
		Toast.makeText(activity, "Điều khiển thất bại!", Toast.LENGTH_LONG).show();
	}
	
}
