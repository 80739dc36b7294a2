/*
 * Returns VodMovieDetailFragment's search header to its idle state. The header text is shown, the
 * search input and voice button are set INVISIBLE so they keep their layout space, and the search
 * button is shown with the icon_search background.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ResetSearchControlsRunnable implements Runnable {
    final VodMovieDetailFragment owner;
    
    ResetSearchControlsRunnable(VodMovieDetailFragment fragment) {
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
