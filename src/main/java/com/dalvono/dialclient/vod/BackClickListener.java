package com.dalvono.dialclient.vod;

import android.view.View;

/**
 * Opens the add-box panel on the given fragment on each click.
 */
class BackClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    BackClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.showAddBoxPanel();
    }
}
