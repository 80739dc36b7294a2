/*
 * Runnable posted 500 ms after a voice button click to collapse the detail screen's search UI back
 * to the header.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

/**
 * Delayed collapse after voice search. Shows the header, hides the input and voice button, and
 * brings back the search button with its icon.
 */
class VodDetailVoiceCloseTask implements Runnable {
    final VodDetailVoiceClickListener clickListener;

    VodDetailVoiceCloseTask(VodDetailVoiceClickListener listener) {
        super();
        clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.fragment.headerTextView.setVisibility(View.VISIBLE);
        clickListener.fragment.searchInput.setVisibility(View.INVISIBLE);
        clickListener.fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
        // The search button is made VISIBLE again and its icon reset, undoing both the GONE state
        // and the cancel icon that opening the search applied.
        clickListener.fragment.searchButton.setVisibility(View.VISIBLE);
        clickListener.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
    }

}
