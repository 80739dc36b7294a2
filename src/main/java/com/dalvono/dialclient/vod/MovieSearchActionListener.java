/*
 * Editor action handler for the search field of the movie search fragment. Only the IME search
 * action is handled. For it, blank input shows a toast; any other input toggles the keyboard and
 * opens MovieFinderSearchActivity with the text under the "key" extra.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.MovieFinderSearchActivity;
import com.dalvono.dialclient.activity.R;

/**
 * On the keyboard's search action, runs a new movie finder search with the typed text.
 */
class MovieSearchActionListener implements TextView.OnEditorActionListener {

	final MovieSearchFragment fragment;

	MovieSearchActionListener(MovieSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			// Returning false lets other actions, such as done or next, get the editor's default
			// handling.
			return false;
		}
		// trim makes input of only spaces count as empty, so "   " shows the toast.
		if (fragment.searchInput.getText().toString().trim().equals("")) {
			fragment.showToast(fragment.getResources().getString(R.string.notfault_input));
		} else {
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInputFromWindow(fragment.searchInput.getApplicationWindowToken(),
					InputMethodManager.SHOW_FORCED, 0);
			Intent in = new Intent(fragment.getActivity(), MovieFinderSearchActivity.class);
			// The untrimmed text is sent, so leading or trailing spaces reach the search screen.
			in.putExtra("key", fragment.searchInput.getText().toString());
			fragment.getActivity().startActivity(in);
		}
		// true marks the search action as consumed on both the toast path and the search path.
		return true;
	}

}
