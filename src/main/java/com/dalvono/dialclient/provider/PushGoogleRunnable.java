package com.dalvono.dialclient.provider;

import android.util.Log;

class PushGoogleRunnable implements Runnable {
    final ProviderHost owner;

    PushGoogleRunnable(ProviderHost host) {
        super();
        this.owner = host;
    }

    public void run() {
        try {
            String url = "http://dev-tv.example/OneTVWS.ashx?method=Push_google&key=" +

                    (this.owner.task).lastText +
                    "&UIID=" +
                    (this.owner.task).appState.getSsid() +
                    "&MAC=" +
                    ((this.owner.task).appState.getBoxes().get(
                            (this.owner.task).appState.selectedPosition)).getCategory() +
                    "&Contract=" +
                    ((this.owner.task).appState.getBoxes().get(
                            (this.owner.task).appState.selectedPosition)).getCookie() +
                    "&Model=" +
                    (this.owner.task).appState.getSubtitle() +
                    "&NamePhone=" +
                    (this.owner.task).appState.getTitle() +
                    "&type=1";

            String pushResult = DeviceLoadTask.httpGetEncoded(url);
            Log.d("Push_google", url);
            Log.d("Push_google", pushResult);
        } catch (Exception err) {
        }

    }
}
