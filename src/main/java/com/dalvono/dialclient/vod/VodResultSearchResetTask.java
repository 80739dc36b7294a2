/*
 * Resets the result screen's header to title mode: input and voice button hidden, search button
 * shown with its icon. onStop posts it 500 ms after hiding the keyboard.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class VodResultSearchResetTask implements Runnable {
    final VodSearchResultFragment owner;

    VodResultSearchResetTask(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        // INVISIBLE, unlike GONE, lets the hidden views keep their layout space.
        owner.titleView.setVisibility(View.VISIBLE);
        owner.searchInput.setVisibility(View.INVISIBLE);
        owner.voiceButton.setVisibility(View.INVISIBLE);
        owner.searchButton.setVisibility(View.VISIBLE);
        owner.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
