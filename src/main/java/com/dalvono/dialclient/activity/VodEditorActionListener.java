/*
 * Handles the search key on the VOD menu's search field. Blank or whitespace-only input shows a
 * warning toast and the field stays as it is. Other input toggles the soft keyboard, switches the
 * header from the search field back to the title and search button, and opens VODSearchActivity
 * with the text under the "key" extra. The search action returns true either way, so the editor
 * does no default handling.
 */
package com.dalvono.dialclient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class VodEditorActionListener implements OnEditorActionListener {

	final VODMenuActivity activity;

	VodEditorActionListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (activity.searchInput.getText().toString().trim().equals("")) {
				activity.showToast(activity.getResources().getString(
						R.string.notfault_input));
			} else {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInputFromWindow(
						activity.searchInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
				Intent vodStartIntent = new Intent(activity,
						VODSearchActivity.class);
				// The text is copied into the intent before the field is cleared below.
				vodStartIntent.putExtra("key", activity.searchInput.getText()
						.toString());
				activity.searchInput.setText("");
				activity.searchInput.setVisibility(View.GONE);
				activity.titleView.setVisibility(View.VISIBLE);
				activity.searchButton.setVisibility(View.VISIBLE);
				activity.startActivity(vodStartIntent);
			}
			handled = true;
		}

		return handled;
	}

}
