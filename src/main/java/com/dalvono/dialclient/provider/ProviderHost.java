package com.dalvono.dialclient.provider;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers this phone for push messages after a Wi-Fi load, as GcmRegistrationTask does after an
 * Internet login. A known GCM key is sent to the push service by PushGoogleRunnable on its own
 * thread; without one, a GCMReceiver is registered for the reply and GCM registration is started.
 */
class ProviderHost implements Runnable {

	final DeviceLoadTask task;

	ProviderHost(DeviceLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		SharedPreferences prefs = task.activity.getSharedPreferences("GCM_KEY", Context.MODE_PRIVATE);
		task.lastText = prefs.getString("GCM_KEY", "");

		// no stored key yet: ask the GCM library for the current registration id
		if (task.lastText.equals("")) {
			GCMRegistrar.checkDevice(task.activity);
			GCMRegistrar.checkManifest(task.activity);
			task.lastText = GCMRegistrar.getRegistrationId(task.activity);
		}

		Log.d("GCMid", task.lastText);
		if (!task.lastText.equals("")) {
			prefs.edit().putString("GCM_KEY", task.lastText).commit();
			new Thread(new PushGoogleRunnable(this)).start();
		} else {
			task.receiverFilter = new IntentFilter("com.dalvono.dialclient.pushnotification.ON_REGISTERED");
			task.activity.registerReceiver(new GCMReceiver(task.activity), task.receiverFilter);
			GCMRegistrar.register(task.activity, "YOUR_GCM_SENDER_ID");
		}
	}
}
