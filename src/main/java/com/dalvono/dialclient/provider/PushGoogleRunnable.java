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

                    (this.owner.task).key +
                    "&UIID=" +
                    (this.owner.task).boxManager.getSsid() +
                    "&MAC=" +
                    ((this.owner.task).boxManager.getBoxes().get(
                            (this.owner.task).boxManager.selectedPosition)).getCategory() +
                    "&Contract=" +
                    ((this.owner.task).boxManager.getBoxes().get(
                            (this.owner.task).boxManager.selectedPosition)).getCookie() +
                    "&Model=" +
                    (this.owner.task).boxManager.getSubtitle() +
                    "&NamePhone=" +
                    (this.owner.task).boxManager.getTitle() +
                    "&type=1";

            String pushResult = DeviceLoadTask.fetchUrl(url);
            Log.d("Push_google", url);
            Log.d("Push_google", pushResult);
        } catch (Exception err) {
        }

    }
}
