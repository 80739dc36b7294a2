/*
 * Returns the fragment's header to its idle state. The title text shows, the search input and
 * voice button are hidden but keep their layout space, and the search button shows with the plain
 * search icon.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ResetSearchViewRunnable implements Runnable {
    final VodMovieDetailFragment fragment;

    ResetSearchViewRunnable(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.headerTextView.setVisibility(View.VISIBLE);
        this.fragment.searchInput.setVisibility(View.INVISIBLE);
        this.fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
        this.fragment.searchButton.setVisibility(View.VISIBLE);
        this.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
