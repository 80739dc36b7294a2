/*
 * Keeps the result screen's search text white while it is edited, by setting the color both during
 * and after each change; beforeTextChanged does nothing. bindListeners attaches it.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class VodResultSearchTextWatcher implements TextWatcher {
    final VodSearchResultFragment owner;

    VodResultSearchTextWatcher(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
            int before, int count) {
        // This runs on every change, including the setText("") calls in onResume and in the voice
        // listeners.
        owner.searchInput.setTextColor(Color.WHITE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set again once the edit is applied, so the final text is white too.
        owner.searchInput.setTextColor(Color.WHITE);
    }
}
