/*
 * Stores the key from GcmRegistrationTask.registrationId in task.gcmKey; an empty string means no
 * key is stored yet. PushGoogleRunnable is handed this runnable, not the task. The receiver's
 * intent filter is kept in the task as receiverFilter.
 */
package com.dalvono.dialclient.provider;

import android.content.IntentFilter;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers this phone for push messages after a Wi-Fi load, as GcmRegistrationTask does after an
 * Internet login. A known GCM key is sent to the push service by PushGoogleRunnable on its own
 * thread; without one, a GCMReceiver is registered for the reply and GCM registration is started.
 */
class PushRegistrationRunnable implements Runnable {

	final DeviceLoadTask task;

	PushRegistrationRunnable(DeviceLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.gcmKey = GcmRegistrationTask.registrationId(task.activity);
		if (!task.gcmKey.equals("")) {
			new Thread(new PushGoogleRunnable(this)).start();
		} else {
			task.receiverFilter = new IntentFilter("com.dalvono.dialclient.pushnotification.ON_REGISTERED");
			task.activity.registerReceiver(new GCMReceiver(task.activity), task.receiverFilter);
			GCMRegistrar.register(task.activity, "YOUR_GCM_SENDER_ID");
		}
	}
}
