/*
 * Keeps the search field's text white while it is edited by setting the color both during and
 * after each change, so any other color set on the field lasts only until the next edit;
 * beforeTextChanged does nothing.
 */
package com.dalvono.dialclient.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class VodSearchTextWatcher implements TextWatcher {

	final VODMenuActivity activity;

	VodSearchTextWatcher(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.searchInput.setTextColor(Color.WHITE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchInput.setTextColor(Color.WHITE);
	}
}
