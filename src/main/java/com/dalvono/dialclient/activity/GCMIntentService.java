/*
 * Handles GCM push callbacks. onMessage reads the "msg" extra as JSON, takes its "type" and
 * "expireTime", and, if the expiry time has not passed, saves the raw text to shared preferences
 * and posts a notification. The notification's title and body come from the message's "title" and
 * "message"/"msg" fields, and tapping it opens NotificationActivity. A new registration id is
 * rebroadcast as an intent for other components, and errors are shown as a toast. Every
 * notification uses one id, so each new one replaces the one before.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.BoxManager;
import com.google.android.gcm.GCMBaseIntentService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class GCMIntentService extends GCMBaseIntentService {

	
	@SuppressWarnings("deprecation")
	@Override
	protected void onError(Context context, String error) {
		Toast.makeText(context, error, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		
		// Every push clears the push message first, even one later dropped as expired.
		BoxManager.getInstance().setPushMessage((PushMessage)null);
		
		String msg ="";
		try{
			// getStringExtra returns null when the extra is absent, so msg may end up null rather
			// than empty.
			msg = intent.getStringExtra("msg");
		}catch(Exception e){
		}
		
		Log.d("pushnotification", msg);
		
		// notifies user
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		JSONObject jsonObject = null;
		String type = "";
		String expire = "";
		// getString throws on a missing key, so a message without "type" never reaches
		// "expireTime"; expire then stays empty, isNotExpired rejects it, and nothing is shown.
		// The same happens when msg is not valid JSON.
		try {
			jsonObject = new JSONObject(msg);
			type = jsonObject.getString("type");				
			expire = jsonObject.getString("expireTime");
		} catch (Exception e) { 
			e.printStackTrace();
		}
		
		// Both branches need an unexpired message. For type "0", the save and notify calls sit in
		// a try that swallows any exception; for other types, an exception from them leaves
		// onMessage.
		if((type + "").equals("0") && isNotExpired(expire))
		{
			try{
				long mes = System.currentTimeMillis() + 10000;// so sanh voi thoi gian hien tai
				Long[] currentTime = { (long) 0 };

				try {
					currentTime[0] = System.currentTimeMillis();
				} catch (Exception ex) {

				}
				if (mes > currentTime[0]) {
					
					saveMessage(msg);
					Notification notification = buildNotification(context, jsonObject);
					// The fixed id R.id.notification_id means each notify replaces the previous
					// notification instead of stacking a new one.
					manager.notify(R.id.notification_id, notification);
				} 
			}catch(Exception ex){
				
			}
			
		}
		else 
			if(isNotExpired(expire))
			{
				saveMessage(msg);
				Notification notification = buildNotification(context, jsonObject);
				manager.notify(R.id.notification_id, notification);
			}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Passes the id on by broadcast under the "registration_id" extra; any receiver registered
		// for this action gets it.
		Intent onRegistered = new Intent("com.dalvono.dialclient.pushnotification.ON_REGISTERED");
		onRegistered.putExtra("registration_id", registrationId);
		context.sendBroadcast(onRegistered);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("onetv remote", "onUnregistered: " + registrationId);
	}

	private Notification buildNotification(Context context, JSONObject obj) {
		String msg = "",title = "";
		BoxManager.getInstance();
		try {
			
			obj.getString("type");
			// If "title" is missing, getString throws before the message lookups, so title and msg
			// both stay empty.
			title = obj.getString("title");
			// "msg" wins over "message" when both are present
			try {
				msg = obj.getString("message");
			} catch (Exception e) {
			}
			try {
				msg = obj.getString("msg");
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent confirmationIntent;
		// Intent will point to the activity if notification source is clicked.
		try {
			confirmationIntent = new Intent(context, NotificationActivity.class);
		} catch (Exception e) {
			confirmationIntent = new Intent(context, WelcomeActivity.class);
		}
		try {
			confirmationIntent.putExtra("msg", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK clears
		// that task first so the target becomes its root.
		confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The request code is the current time cut to int; wrapping does no harm, since any int is
		// a valid request code.
		PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), confirmationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		String tickerText = "Got message from " + context.getString(R.string.app_name);
		RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notification_layout);
		remoteViews.setOnClickPendingIntent(R.id.btnnotification, pi);
		NotificationCompat.Builder mBuilder;
		mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentIntent(pi).setSmallIcon(R.drawable.remote)

		.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.remote))
				.setWhen(System.currentTimeMillis()).setTicker(tickerText).setAutoCancel(true)

				.setContentTitle(title).setContentText(msg)

				.setAutoCancel(true).setSound(soundUri);

		// support-v4 r7's builder has only getNotification, on every API level.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			return mBuilder.getNotification();
		} else {
			return mBuilder.getNotification();
		}
	}
	
	private void saveMessage(String msg){
		SharedPreferences settings = getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE);
		// commit writes synchronously, and each new message overwrites the "GCM_MESSAGE" value of
		// the previous one.
		settings.edit().putString("GCM_MESSAGE", msg).commit();
	}
	
	@SuppressLint("SimpleDateFormat")
	private boolean isNotExpired(String expireDate){
		
		boolean kq = false;
		try {
			Date d1 = null;
			Date d2 = null;

			//Get current date
			String pattern = "dd/MM/yyyy hh:mm:ss";
			String mdtString = new SimpleDateFormat(pattern).format(new Date());

			SimpleDateFormat format = new SimpleDateFormat(pattern);
			d1 = new Date();
			d2 = new Date();
			d2 = format.parse(expireDate);
			d1 = format.parse(mdtString);

			//compare
			long diff = d1.getTime() - d2.getTime();
			if (diff <= 0) {
				kq = true;
			} 
			else {
				kq = false;
			}

		} catch (Exception e) {

		}
		
		return kq;
	}

}
