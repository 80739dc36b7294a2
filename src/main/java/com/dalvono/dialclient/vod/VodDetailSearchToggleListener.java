/*
 * Click handler for the search button on a VodMovieDetailFragment. The visibility of
 * headerTextView decides the mode. When the header is visible, it swaps in the search input,
 * forces the keyboard up, focuses the input and changes the button to a cancel icon. Otherwise it
 * hides the keyboard and posts VodDetailSearchCloseTask to finish the close.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;

/**
 * Toggles between the header and the search input. Opening forces the keyboard up; closing hides
 * it and restores the header later.
 */
class VodDetailSearchToggleListener implements android.view.View.OnClickListener {
    final VodMovieDetailFragment fragment;

    VodDetailSearchToggleListener(VodMovieDetailFragment movieDetailFragment) {
        super();
        fragment = movieDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.headerTextView.getVisibility() == View.VISIBLE) {

            fragment.headerTextView.setVisibility(View.GONE);
            fragment.searchInput.setVisibility(View.VISIBLE);
            fragment.searchButton.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the close
            // branch does.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Focus is requested after the input is made visible, because a GONE view cannot take
            // focus.
            fragment.searchInput.requestFocusFromTouch();

            fragment.searchButton.setBackgroundResource(R.drawable.search_cancel);

        } else {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // The window token is read while the input is still visible, before the delayed task
            // hides it.
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            // The header is restored 500 ms after the hide request, on the fragment's handler.
            fragment.handler.postDelayed(new VodDetailSearchCloseTask(this), 500);
        }
    }
}
