/*
 * Click handler that swaps the fragment's help dialog for a new one. It reads, and may dismiss,
 * the helpDialog field it shares with the fragment, then calls the fragment's showHelpDialog.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class InternetHelpClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    InternetHelpClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses any help dialog already open before showing a new one, so the old one is not left
     * behind.
     */
    public void onClick(View view)
    {
        if (this.fragment.helpDialog != null) {
            this.fragment.helpDialog.dismiss();
        }
        this.fragment.showHelpDialog();
    }
}
