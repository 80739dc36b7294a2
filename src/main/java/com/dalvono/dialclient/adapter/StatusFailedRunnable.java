/*
 * Runs on the UI thread when a status check throws. It dismisses the progress dialog that
 * ShowProgressRunnable stored and shows a long failure toast.
 */
package com.dalvono.dialclient.adapter;

import android.widget.Toast;

class StatusFailedRunnable
implements Runnable
{
  final StatusCheckTask task;

  StatusFailedRunnable(StatusCheckTask task)
  {
    this.task = task;
  }

  public void run()
  {
	  this.task.listener.adapter.progressDialog.dismiss();
    Toast.makeText(this.task.listener.adapter.context, "Chưa cập nhật được trạng thái!", Toast.LENGTH_LONG).show();
  }
}
