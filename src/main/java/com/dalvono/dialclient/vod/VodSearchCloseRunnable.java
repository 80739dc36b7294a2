/*
 * The delayed step that VodSearchButtonToggleListener posts 500 ms after hiding the keyboard; it
 * reaches VodSearchFragment through the listener's fragment field.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.view.View;

import com.dalvono.dialclient.activity.R;

/**
 * Puts the header back into title mode and greys the field.
 */
class VodSearchCloseRunnable implements Runnable {

    final VodSearchButtonToggleListener toggleListener;

    VodSearchCloseRunnable(VodSearchButtonToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void run() {
        toggleListener.fragment.titleView.setVisibility(View.VISIBLE);
        // INVISIBLE, so the field keeps its layout space while hidden.
        toggleListener.fragment.searchInput.setVisibility(View.INVISIBLE);
        // The gray set here lasts until the next text change, when VodSearchInputColorWatcher
        // turns the text white again.
        toggleListener.fragment.searchInput.setTextColor(Color.parseColor("#666666"));
        toggleListener.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
