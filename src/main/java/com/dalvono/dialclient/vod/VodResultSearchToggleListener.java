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
        // 0 is VISIBLE; when the title shows, the input replaces it and the keyboard is forced
        // open (flag 2, SHOW_FORCED).
        if (owner.titleView.getVisibility() == 0) {
            owner.titleView.setVisibility(8);
            owner.searchInput.setVisibility(0);
            owner.searchButton.setVisibility(8);
            ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                    .toggleSoftInput(2, 0);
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
