package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;

/**
 * Runs exactly the same changes as ShowSearchControlsRunnable; edits to one should be mirrored in
 * the other.
 */
class ResetSearchControlsRunnable implements Runnable {
    final VodMovieDetailFragment owner;
    
    ResetSearchControlsRunnable(VodMovieDetailFragment fragment) {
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
