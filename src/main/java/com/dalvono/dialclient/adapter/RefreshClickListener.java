/*
 * On a click of the refresh icon, starts a StatusCheckTask for its row on a new thread so the
 * network check stays off the UI thread.
 */
package com.dalvono.dialclient.adapter;

import android.view.View;
import android.view.ViewGroup;

class RefreshClickListener implements View.OnClickListener {
	private final int position;
	final BoxListAdapter adapter;
	private final ViewGroup group;

	RefreshClickListener(BoxListAdapter adapter, int position,
			ViewGroup group) {
		this.adapter = adapter;
		this.position = position;
		this.group = group;
	}

	public void onClick(View view) {
		StatusCheckTask task = new StatusCheckTask(this,
				this.position, this.group);
		// Each click starts another thread, so repeated taps run checks side by side.
		new Thread(task).start();
	}
}
