/*
 * Click handler that flips the search fragment between title mode and search mode. It swaps the
 * visibility of titleView and searchInput, changes the search button's icon, and shows or hides
 * the keyboard to match.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;

/**
 * The result screen's search button: switches between the title and the search input, as on the
 * movie finder screen.
 */
class MovieSearchToggleListener implements View.OnClickListener {

	final MovieSearchFragment fragment;

	MovieSearchToggleListener(MovieSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// A visible title means search is closed.
		if (fragment.titleView.getVisibility() == View.VISIBLE) {
			fragment.titleView.setVisibility(View.GONE);
			fragment.searchInput.setVisibility(View.VISIBLE);
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the other
			// branch does with hideSoftInputFromWindow.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			fragment.searchInput.requestFocusFromTouch();
			fragment.searchButton.setBackgroundResource(R.drawable.search_cancel);
		} else {
			imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
			fragment.titleView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the input's layout space while the title is shown.
			fragment.searchInput.setVisibility(View.INVISIBLE);
			fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
		}
	}

}
