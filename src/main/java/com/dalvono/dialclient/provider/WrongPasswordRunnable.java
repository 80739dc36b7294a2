/*
 * On the UI thread, closes the login progress dialog, shows a wrong-password toast, and starts an
 * ActivityLogTask with log id 2004 that records the phone name and model. The session values must
 * be non-null, because ActivityLogTask calls length() on them.
 */
package com.dalvono.dialclient.provider;

import android.widget.Toast;

class WrongPasswordRunnable implements Runnable {

    final BoxTurnOnLoginTask owner;

    WrongPasswordRunnable(BoxTurnOnLoginTask loginTask) {
        owner = loginTask;
    }

    @Override
    public void run() {
        owner.progressDialog.dismiss();
        Toast.makeText(owner.context, "Mật khẩu không đúng!", 3000).show();
        new ActivityLogTask(owner.context, 2004,
                "LFB3G", "MAC", owner.sessionManager.getPhoneName(),
                owner.sessionManager.getPhoneModel(),
                "Error password 3G", "2", "Login Error").execute();
    }
}
