/*
 * Keeps the fragment's search input text white while the user types, by applying the color both
 * during and after each edit.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/** Sets search input text color to white on change. */
class TvSearchTextColorWatcher implements TextWatcher {
    final TelevisionBaseFragment fragment;

    TvSearchTextColorWatcher(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // Opaque white. It is set on every change, so any color applied elsewhere is overwritten
        // on the next edit.
        fragment.searchInput.setTextColor(Color.WHITE);
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

    }

    /**
     * The color is set a second time once the edit completes; the before-change hook has nothing
     * to do.
     */
    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchInput.setTextColor(Color.WHITE);
    }
}
