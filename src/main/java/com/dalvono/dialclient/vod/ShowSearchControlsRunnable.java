/*
 * Applies to VodMovieDetailFragment the same visibility changes as ResetSearchControlsRunnable.
 * The header text and search button become visible, the search input and voice button become
 * INVISIBLE, and the search button is set to icon_search.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ShowSearchControlsRunnable implements Runnable {
    final VodMovieDetailFragment owner;
    
    ShowSearchControlsRunnable(VodMovieDetailFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void run() {
        this.owner.headerTextView.setVisibility(View.VISIBLE);
        this.owner.searchInput.setVisibility(View.INVISIBLE);
        this.owner.voiceSearchButton.setVisibility(View.INVISIBLE);
        this.owner.searchButton.setVisibility(View.VISIBLE);
        this.owner.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
