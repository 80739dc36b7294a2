/*
 * Click handler for VodSearchFragment's search button; it checks titleView's visibility to decide.
 * Opening swaps the title for the input, hides the button and forces the keyboard up. Closing
 * hides the keyboard and posts a VodSearchCloseRunnable, which reaches the fragment through this
 * listener's fragment field.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches the header between title mode and search-input mode.
 */
class VodSearchButtonToggleListener implements View.OnClickListener {

    final VodSearchFragment fragment;

    VodSearchButtonToggleListener(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // A visible title means the field is opened and the
        // search button hidden.
        if (fragment.titleView.getVisibility() == View.VISIBLE) {
            fragment.titleView.setVisibility(View.GONE);
            fragment.searchInput.setVisibility(View.VISIBLE);
            // While the button is GONE this handler cannot fire. The else branch runs only after
            // something shows the button again, as VodSearchBackClickListener does.
            fragment.searchButton.setVisibility(View.GONE);
            InputMethodManager inputManager = (InputMethodManager) fragment
                    .getActivity()
                    .getSystemService(fragment.getActivity().INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // Focus is taken after the keyboard is forced up so typing goes straight into the
            // field.
            fragment.searchInput.requestFocusFromTouch();
        } else {
            ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            // The view restore runs 500 ms after the hide request, on the fragment's handler.
            fragment.handler.postDelayed(new VodSearchCloseRunnable(this), 500L);
        }
    }

}
