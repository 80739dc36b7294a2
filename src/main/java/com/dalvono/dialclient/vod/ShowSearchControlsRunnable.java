package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;

/**
 * Resets header, input, voice button and search button to fixed visibilities with the search icon.
 * These are the same steps as ResetSearchControlsRunnable.
 */
class ShowSearchControlsRunnable implements Runnable {
    final VodMovieDetailFragment owner;
    
    ShowSearchControlsRunnable(VodMovieDetailFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void run() {
        this.owner.headerTextView.setVisibility(0);
        this.owner.searchInput.setVisibility(4);
        this.owner.voiceSearchButton.setVisibility(4);
        this.owner.searchButton.setVisibility(0);
        this.owner.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
