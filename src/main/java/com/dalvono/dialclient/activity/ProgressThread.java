/*
 * Posts each value to the handler as the "total" int of a Bundle, one every progressInterval ms,
 * starting from progressStart, while running is 1. WelcomeHandler clears the flag at maxProgress,
 * and the failure runnables clear it early.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Counts the progress up and posts it to the handler until it is stopped.
 */
class ProgressThread extends Thread {
	Handler handler;
	int running;
	int progress;
	final WelcomeActivity activity;

	ProgressThread(WelcomeActivity activity, Handler h) {
		this.activity = activity;
		handler = h;
	}

	@Override
	public void run() {
		running = 1;
		progress = activity.progressStart;
		while (running == 1) {
			try {
				Thread.sleep(activity.progressInterval);
			} catch (InterruptedException e) {
				Log.e("ERROR", "Thread was Interrupted");
			}
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("total", progress);
			msg.setData(b);
			handler.sendMessage(msg);
			// The value is bumped after posting, so the first message carries progressStart
			// itself.
			progress++;
		}
	}

	public void setRunning(int state) {
		running = state;
	}
}
