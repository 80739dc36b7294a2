package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Given to the search progress dialog; cancelling the search leaves the result screen the way
 * back does.
 */
class SearchCancelListener implements DialogInterface.OnCancelListener {

	final MovieSearchFragment fragment;

	SearchCancelListener(MovieSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.getActivity().onBackPressed();
	}

}
