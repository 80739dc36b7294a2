package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;

class VodResultSearchResetTask implements Runnable {
    final VodSearchResultFragment owner;

    VodResultSearchResetTask(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so hidden views keep their layout space.
        owner.titleView.setVisibility(0);
        owner.searchInput.setVisibility(4);
        owner.voiceButton.setVisibility(4);
        owner.searchButton.setVisibility(0);
        owner.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
