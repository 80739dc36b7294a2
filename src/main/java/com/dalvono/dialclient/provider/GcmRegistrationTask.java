/*
 * Registers the phone for Google Cloud Messaging push and reports its registration key to a push
 * service, using state held by the parent LoginTask. run() first registers a receiver for the
 * ON_REGISTERED action and stores its filter on the parent, then looks up the key through
 * registrationId. With a key, it passes a query URL to LoginTask.fetchUrl carrying the key, the
 * session's UDID and the selected box's MAC, contract, phone model and phone name. Without a key,
 * it starts registration with the GCM library and reports nothing.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;

class GcmRegistrationTask implements Runnable {

	final LoginTask parent;

	GcmRegistrationTask(LoginTask parent) {
		this.parent = parent;
	}

	/**
	 * The GCM key stored under "GCM_KEY", or else the registration id the GCM library holds, which is
	 * then stored. Empty while the phone has none.
	 */
	static String registrationId(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("GCM_KEY", Context.MODE_PRIVATE);
		String key = prefs.getString("GCM_KEY", "");

		// no stored key yet: ask the GCM library for the current registration id
		if (key.equals("")) {
			GCMRegistrar.checkDevice(activity);
			GCMRegistrar.checkManifest(activity);
			key = GCMRegistrar.getRegistrationId(activity);
		}

		Log.d("GCMid", key);
		if (!key.equals(""))
			prefs.edit().putString("GCM_KEY", key).commit();
		return key;
	}

	@Override
	public void run() {
		// Every run registers a new receiver, and the new filter replaces any earlier one stored
		// on the parent.
		GCMReceiver receiver = new GCMReceiver(parent.activity);
		parent.intentFilter = new IntentFilter();
		parent.intentFilter.addAction("com.dalvono.dialclient.pushnotification.ON_REGISTERED");
		parent.activity.registerReceiver(receiver, parent.intentFilter);
		if ("YOUR_GCM_SENDER_ID" == null) {
			Toast.makeText(parent.context, "Missing SENDER_ID", Toast.LENGTH_SHORT).show();
		} else if ("http://push.example" == null) {
			Toast.makeText(parent.context, "Missing SERVER_URL", Toast.LENGTH_SHORT).show();
		} else {
			parent.gcmKey = registrationId(parent.activity);
			if(!parent.gcmKey.equals("")){
				try{
					// Needs a non-empty box list and a valid selectedPosition. Only the model and
					// the name are URL-encoded. Any failure here, in encoding or in the request,
					// is dropped by the empty catch.
					String pushUrl = "http://dev-api.example/Service.ashx?method=Push_google&key="+ parent.gcmKey + "&UIID=" + parent.session.getUdid()+"&MAC="+ parent.session.getBoxes().get(parent.session.selectedPosition).getMacAddress()+ "&Contract=" + parent.session.getBoxes().get(parent.session.selectedPosition).getContract()+ "&Model=" + URLEncoder.encode(String.valueOf(parent.session.getPhoneModel()), "UTF-8")+ "&NamePhone=" + URLEncoder.encode(String.valueOf(parent.session.getPhoneName()), "UTF-8")+ "&type=1";
					String pushResult = LoginTask.fetchUrl(pushUrl);
					Log.d("Push_google",pushUrl);
					Log.d("Push_google",pushResult);
				} catch(Exception e){}
				
			}else{
				GCMRegistrar.register(parent.activity ,"YOUR_GCM_SENDER_ID");
			}
		}
	}
}
