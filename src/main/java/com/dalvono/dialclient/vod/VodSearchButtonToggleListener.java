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
        // 0 is View.VISIBLE, 8 is View.GONE, so a visible title means the field is opened and the
        // search button hidden.
        if (fragment.titleView.getVisibility() == 0) {
            fragment.titleView.setVisibility(8);
            fragment.searchInput.setVisibility(0);
            fragment.searchButton.setVisibility(8);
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
