/*
 * Click handler for the result screen's search button; it checks titleView's visibility to switch
 * between title and input. Opening takes effect at once. Closing hides the keyboard and posts a
 * VodResultSearchCloseTask, which receives this listener and reaches the fragment through owner.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class VodResultSearchToggleListener implements View.OnClickListener {
    final VodSearchResultFragment owner;

    VodResultSearchToggleListener(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onClick(View view) {
        // When the title shows, the input replaces it and the keyboard is forced
        // open (SHOW_FORCED).
        if (owner.titleView.getVisibility() == View.VISIBLE) {
            owner.titleView.setVisibility(View.GONE);
            owner.searchInput.setVisibility(View.VISIBLE);
            // The close task only changes the button's background, so the button becomes visible
            // again only through VodResultSearchResetTask or the voice listeners.
            owner.searchButton.setVisibility(View.GONE);
            ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            owner.searchInput.requestFocusFromTouch();
        } else {
            ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(owner.searchInput
                            .getWindowToken(), 0);
            // The title comes back 500 ms after the keyboard is asked to hide.
            owner.handler.postDelayed(new VodResultSearchCloseTask(this), 500L);
        }
    }
}
