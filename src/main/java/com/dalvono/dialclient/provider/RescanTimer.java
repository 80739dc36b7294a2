/*
 * A countdown started once the user confirms the power-off dialog. Nothing happens on each tick,
 * and on finish it restarts device discovery. onFinish shows the rescan progress bar, empties the
 * box list and selection, restarts refreshTimer and the task's listener, and then after three
 * seconds posts runnables that show the progress bar again and refresh the list.
 */
package com.dalvono.dialclient.provider;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dalvono.dialclient.activity.R;

class RescanTimer extends CountDownTimer {

	final StandbyConfirmListener listener;

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		// The task's progressBar field is replaced with the rescan bar, which the later runnables
		// show and hide.
		listener.listener.task.progressBar = (ProgressBar) listener.listener.task.activity
				.findViewById(R.id.rescan_progressbar);
		listener.listener.task.progressBar.setVisibility(View.VISIBLE);
		listener.listener.task.timeoutMillis = 8000;
		listener.listener.task.listView.setAdapter(null);
		// Cancelling before starting restarts refreshTimer's full countdown, even if it was
		// already running.
		listener.listener.task.refreshTimer.cancel();
		listener.listener.task.refreshing = true;
		listener.listener.task.refreshTimer.start();
		listener.listener.task.appState.getBoxes().clear();
		try {
			((BaseAdapter) listener.listener.task.listView.getAdapter())
					.notifyDataSetChanged();
		} catch (Exception ex) {
		}
		// Reset to -1 together with the now-empty box list, so no stale index points into it.
		listener.listener.task.appState.selectedPosition = -1;
		new Handler().postDelayed(new ShowRescanProgressRunnable(this),
				3000);
		listener.listener.task.startListening();
		listener.listener.task.adapter.notifyDataSetChanged();
		new Handler().postDelayed(new RefreshListRunnable(this),
				3000);

	}

	RescanTimer(StandbyConfirmListener listener, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.listener = listener;
	}
}
