package com.dalvono.dialclient.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs the status check for one box on a new thread so the network call stays off the UI thread.
 */
class RefreshClickListener implements View.OnClickListener {
	private final int position;
	final BoxListAdapter adapter;
	private final ViewGroup group;

	RefreshClickListener(BoxListAdapter paramBoxListAdapter, int paramInt,
			ViewGroup paramViewGroup) {
		this.adapter = paramBoxListAdapter;
		this.position = paramInt;
		this.group = paramViewGroup;
	}

	public void onClick(View paramView) {
		StatusCheckTask localCheckStatus = new StatusCheckTask(this,
				this.position, this.group);
		new Thread(localCheckStatus).start();
	}
}
