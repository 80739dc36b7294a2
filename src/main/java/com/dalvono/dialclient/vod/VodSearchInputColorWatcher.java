/*
 * Text watcher on VodSearchFragment's search input. Every change, including a programmatic
 * setText, sets the text color back to white.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps typed text white, overriding the gray that other listeners set when the field is hidden.
 */
class VodSearchInputColorWatcher implements TextWatcher {

    final VodSearchFragment fragment;

    VodSearchInputColorWatcher(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        fragment.searchInput.setTextColor(Color.WHITE);
    }

    /**
     * Nothing is needed before a change; the color is applied in the other two callbacks.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Setting the color on each change as well as after it keeps the field white throughout
     * typing.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        fragment.searchInput.setTextColor(Color.WHITE);
    }

}
