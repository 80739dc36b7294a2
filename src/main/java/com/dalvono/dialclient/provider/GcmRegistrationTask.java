package com.dalvono.dialclient.provider;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

class GcmRegistrationTask implements Runnable {

	final LoginTask parent;

	GcmRegistrationTask(LoginTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		GCMReceiver receiver = new GCMReceiver(parent.activity);
		parent.intentFilter = new IntentFilter();
		parent.intentFilter.addAction("com.dalvono.dialclient.pushnotification.ON_REGISTERED");
		parent.activity.registerReceiver(receiver, parent.intentFilter);
		if ("YOUR_GCM_SENDER_ID" == null) {
			Toast.makeText(parent.context, "Missing SENDER_ID", Toast.LENGTH_SHORT).show();
		} else if ("http://push.example" == null) {
			Toast.makeText(parent.context, "Missing SERVER_URL", Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferences prefs = parent.activity.getSharedPreferences("GCM_KEY", Context.MODE_PRIVATE);
			parent.message = prefs.getString("GCM_KEY", "");
			
			// no stored key yet: ask the GCM library for the current registration id
			if (parent.message.equals("")) {
				GCMRegistrar.checkDevice(parent.activity);
				GCMRegistrar.checkManifest(parent.activity);
				parent.message = GCMRegistrar.getRegistrationId(parent.activity);
			}
			
			Log.d("GCMid", parent.message);
			if(!parent.message.equals("")){
				SharedPreferences prf = parent.activity.getSharedPreferences("GCM_KEY", Context.MODE_PRIVATE);
				prf.edit().putString("GCM_KEY", parent.message).commit();
				try{
					String urltest = "http://dev-api.example/Service.ashx?method=Push_google&key="+ parent.message + "&UIID=" + parent.session.getSsid()+"&MAC="+ parent.session.getBoxes().get(parent.session.selectedPosition).getCategory()+ "&Contract=" + parent.session.getBoxes().get(parent.session.selectedPosition).getCookie()+ "&Model=" + parent.session.getSubtitle()+ "&NamePhone=" + parent.session.getTitle()+ "&type=1";
					String addtexttest = LoginTask.fetchUrl(urltest);
					Log.d("Push_google",urltest);
					Log.d("Push_google",addtexttest);
				} catch(Exception e){}
				
			}else{
				GCMRegistrar.register(parent.activity ,"YOUR_GCM_SENDER_ID");
			}
		}
	}
}
