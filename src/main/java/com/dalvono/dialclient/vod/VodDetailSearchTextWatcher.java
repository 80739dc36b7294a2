/*
 * Text watcher that keeps the detail screen's search input white by resetting the color during and
 * after each edit.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sets the search text to white on every change and again after it. Nothing is needed before the
 * change.
 */
class VodDetailSearchTextWatcher implements TextWatcher {
    final VodMovieDetailFragment fragment;

    VodDetailSearchTextWatcher(VodMovieDetailFragment movieDetailFragment) {
        super();
        fragment = movieDetailFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Color.WHITE is opaque white, so any other color set on the input lasts only until the
        // next edit.
        fragment.searchInput.setTextColor(Color.WHITE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchInput.setTextColor(Color.WHITE);
    }

}
