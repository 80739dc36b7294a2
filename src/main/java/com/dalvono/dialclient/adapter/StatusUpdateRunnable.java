/*
 * Runs on the UI thread after a status check completes. It rebuilds the box list from BoxManager's
 * selected boxes so the new status icon appears, then dismisses the progress dialog and shows a
 * success toast.
 */
package com.dalvono.dialclient.adapter;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

class StatusUpdateRunnable implements Runnable {
	final StatusCheckTask task;
	private final ViewGroup group;

	StatusUpdateRunnable(StatusCheckTask task,
			ViewGroup group) {
		this.task = task;
		this.group = group;
	}

	public void run() {
		// Looks up the list view in the row's parent group captured when the row was bound.
		this.task.listener.adapter.listView = (ListView) this.group.findViewById(R.id.lv_fbox_internet);
		task.listener.adapter.listView.setAdapter(null);
		BoxListAdapter boxAdapter = new BoxListAdapter(
				BoxManager.getInstance().getSelectedBoxes(),
				this.task.listener.adapter.context,
				this.task.listener.adapter.activity);
		task.listener.adapter.listView.setAdapter(boxAdapter);

		task.listener.adapter.progressDialog.dismiss();
		Toast.makeText(this.task.listener.adapter.context,
				"Cập nhật trạng thái thành công!", Toast.LENGTH_LONG).show();
	}
}
