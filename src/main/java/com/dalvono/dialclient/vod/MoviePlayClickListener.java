/*
 * Play-button handler for the movie detail screen. It reads the current movie from BoxManager,
 * then either routes through the fragment's password dialog or starts loading the chosen episode
 * by its numeric id.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Plays the episode at chapterIndex, going through the password dialog first when parental flag is
 * "1". Does nothing when offline.
 */
class MoviePlayClickListener implements View.OnClickListener {
    final VodMovieDetailFragment fragment;

    MoviePlayClickListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isNetworkConnected()) {
            // getMovieDetail must be non-null here. Any parental value other than exactly "1",
            // including "0" or "", skips the password.
            if (BoxManager.getInstance().getMovieDetail().getParental().equals("1")) {
                this.fragment.showPasswordDialog();
            } else {
                // chapterIndex must be a valid episode index, and host a numeric string.
                String host = BoxManager.getInstance().getMovieDetail().getEpisodes().get(
                        this.fragment.chapterIndex).getId();
                this.fragment.startChapterLoad(Long.valueOf(host));
            }
        }

    }
}
