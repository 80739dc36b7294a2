/*
 * Ends a rescan on the UI thread. It refreshes the list adapter, hides the progress bar and resets
 * the status text. getAdapter may be null after RescanTimer cleared it, and the exception is
 * swallowed so the last two steps still run.
 */
package com.dalvono.dialclient.provider;

import android.view.View;
import android.widget.BaseAdapter;

class RefreshListUiRunnable implements Runnable {
	final RefreshListRunnable owner;

	public void run() {
		try {
			((BaseAdapter) owner.owner.listener.listener.task.listView
					.getAdapter()).notifyDataSetChanged();
		} catch (Exception ex) {
		}
		owner.owner.listener.listener.task.progressBar.setVisibility(View.GONE);
		owner.owner.listener.listener.task.statusText.setText("Chọn thiết bị!");
	}

	RefreshListUiRunnable(RefreshListRunnable runnable) {
		owner = runnable;

	}
}
