/*
 * Sends the push registration key to the server in one GET request, on whichever thread runs it.
 * All values come through the owner's task: its gcmKey and the shared appState's UDID, phone model
 * and name, plus the MAC and contract of the box at selectedPosition. The reply is only logged.
 */
package com.dalvono.dialclient.provider;

import android.util.Log;

import java.net.URLEncoder;

class PushGoogleRunnable implements Runnable {
    final PushRegistrationRunnable owner;

    PushGoogleRunnable(PushRegistrationRunnable registration) {
        super();
        this.owner = registration;
    }

    public void run() {
        try {
            // UDID, contract, model and phone name are URL-encoded as UTF-8, and String.valueOf
            // turns a null into the text null; key and MAC are appended as they are. An empty box
            // list makes get throw, and the catch below ends the run with nothing sent.
            String url = "http://dev-tv.example/OneTVWS.ashx?method=Push_google&key=" +

                    (this.owner.task).gcmKey +
                    "&UIID=" +
                    URLEncoder.encode(String.valueOf((this.owner.task).appState.getUdid()), "UTF-8") +
                    "&MAC=" +
                    ((this.owner.task).appState.getBoxes().get(
                            (this.owner.task).appState.selectedPosition)).getMacAddress() +
                    "&Contract=" +
                    URLEncoder.encode(String.valueOf(((this.owner.task).appState.getBoxes().get(
                            (this.owner.task).appState.selectedPosition)).getContract()), "UTF-8") +
                    "&Model=" +
                    URLEncoder.encode(String.valueOf((this.owner.task).appState.getPhoneModel()), "UTF-8") +
                    "&NamePhone=" +
                    URLEncoder.encode(String.valueOf((this.owner.task).appState.getPhoneName()), "UTF-8") +
                    "&type=1";

            String pushResult = DeviceLoadTask.httpGetEncoded(url);
            Log.d("Push_google", url);
            Log.d("Push_google", pushResult);
        } catch (Exception err) {
        }

    }
}
