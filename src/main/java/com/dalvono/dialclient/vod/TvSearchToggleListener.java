/*
 * Click handler for the search icon of a TelevisionBaseFragment that switches its header between a
 * title mode and a search mode. The only state it reads is the title view's visibility, and
 * visible means search is closed. Opening hides the title, search and share buttons and shows an
 * empty, focused input with a forced keyboard. Closing reverses these steps.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Toggles between the title view and search input on search icon click. */
class TvSearchToggleListener implements View.OnClickListener {
    final TelevisionBaseFragment fragment;

    TvSearchToggleListener(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A visible title means search is closed, so this branch opens it.
        if (fragment.titleView.getVisibility() == View.VISIBLE) {
            // view.GONE reads the static View constant through the instance, the same value as
            // View.GONE.
            fragment.searchButton.setVisibility(view.GONE);
            fragment.titleView.setVisibility(view.GONE);
            fragment.searchInput.setVisibility(view.VISIBLE);
            fragment.shareButton.setVisibility(view.GONE);
            // The input starts empty. The keyboard is forced up and focus requested only after the
            // input is visible.
            fragment.searchInput.setText("");
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input's application window token is passed. SHOW_FORCED keeps the keyboard up
            // until it is hidden explicitly, which the close branch does.
            imm.toggleSoftInputFromWindow(fragment.searchInput.getApplicationWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
            fragment.searchInput.requestFocusFromTouch();
        } else {
            fragment.shareButton.setVisibility(view.VISIBLE);
            // On close, the share and search buttons return. The keyboard is hidden before the
            // input is.
            fragment.searchButton.setVisibility(view.VISIBLE);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            fragment.titleView.setVisibility(view.VISIBLE);
            fragment.searchInput.setVisibility(view.GONE);
        }
    }
}
