/*
 * Editor action listener for the search input of a VodMovieDetailFragment. On the search action it
 * either reports empty input or toggles the soft keyboard, resets the selected chapter in
 * BoxManager and opens VODSearchActivity with the typed text as the key extra. The action is
 * consumed in both cases.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODSearchActivity;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Starts a search from the soft keyboard's search action.
 */
class VodDetailSearchActionListener implements TextView.OnEditorActionListener {
    final VodMovieDetailFragment fragment;

    VodDetailSearchActionListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the default handling
        // continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Input that is empty after trimming only shows the notfault_input message. The
            // untrimmed text is what goes out as the "key" extra.
            if (this.fragment.searchInput.getText().toString().trim().equals("")) {
                this.fragment.showErrorToast(
                        this.fragment.getActivity().getResources().getString(R.string.notfault_input));
            } else {
                ((InputMethodManager) this.fragment.getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(
                        this.fragment.searchInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                // toggleSoftInputFromWindow flips the keyboard state with SHOW_FORCED rather than
                // hiding it outright, so the result depends on whether the keyboard was shown.
                Intent intent = new Intent(this.fragment.getActivity(), VODSearchActivity.class);
                intent.putExtra("key", this.fragment.searchInput.getText().toString());
                // The selected chapter is set to "-1" before startActivity, so it is already in
                // place when the search screen is created.
                BoxManager.getInstance().setSelectedChapter("-1");
                this.fragment.getActivity().startActivity(intent);
            }

            // true is returned for empty input too, so the editor does not run its default action.
            return true;
        } else {
            return false;
        }
    }
}
