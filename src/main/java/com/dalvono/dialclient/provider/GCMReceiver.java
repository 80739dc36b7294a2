/*
 * Receives the registration broadcast, takes its registration_id extra, and two seconds later runs
 * RegisterStarter with it through a Handler bound to the receiving thread's looper; the activity
 * from the constructor is kept in a protected field.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class GCMReceiver extends BroadcastReceiver {

    protected Activity activity;

    public GCMReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final String registrationId = intent.getStringExtra("registration_id");

        handleRegistrationId(registrationId);
    }

    protected void handleRegistrationId(final String registrationId) {

        Handler handler = new Handler();
        handler.postDelayed(new RegisterStarter(this, registrationId), 2000);

    }
}
