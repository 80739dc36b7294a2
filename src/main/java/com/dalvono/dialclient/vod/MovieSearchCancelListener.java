/*
 * Dialog cancel listener that forwards the cancel to the host activity's onBackPressed. It does
 * not use the dialog argument.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Given to the search progress dialog; cancelling the search leaves the result screen the way
 * back does.
 */
class MovieSearchCancelListener implements DialogInterface.OnCancelListener {

	final MovieSearchFragment fragment;

	MovieSearchCancelListener(MovieSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.getActivity().onBackPressed();
	}

}
