/*
 * Click listener whose onClick does nothing, so a click on a view using it has no effect.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final VodMovieDetailFragment fragment;

    EmptyClickListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
