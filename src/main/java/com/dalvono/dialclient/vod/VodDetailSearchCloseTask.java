/*
 * Runnable posted by the close branch of VodDetailSearchToggleListener to restore the detail
 * header after the keyboard hide request.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

/**
 * Close step of the search toggle: shows the header, hides the input while keeping its space, and
 * restores the search icon.
 */
class VodDetailSearchCloseTask implements Runnable {
    final VodDetailSearchToggleListener toggleListener;

    VodDetailSearchCloseTask(VodDetailSearchToggleListener listener) {
        super();
        toggleListener = listener;
    }

    @Override
    public void run() {
        toggleListener.fragment.headerTextView.setVisibility(View.VISIBLE);
        toggleListener.fragment.searchInput.setVisibility(View.INVISIBLE);
        // The search icon replaces the cancel icon that the open branch set on the same button.
        toggleListener.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
    }

}
