/*
 * Keeps no state beyond the fragment reference, so one instance can serve any number of views.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

/**
 * Opens the add-box panel on the given fragment on each click.
 */
class AddBoxClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    AddBoxClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.showAddBoxPanel();
    }
}
