/*
 * Handles the server reply to a remove-favorite request in the same way as the add callback: a
 * reply counts only while the progress dialog is showing, and Root.Result is judged by its last
 * character. A code ending in 1 sets pendingFavoriteSelect and starts a 1500 ms
 * FavoriteRemoveTimer. Unlike the add path, this callback leaves the channel's favorite flag and
 * the icon unchanged and has no separate case for 3.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRemoveCallback extends AsyncHttpResponseHandler {
	final TelevisionBaseFragment fragment;

	FavoriteRemoveCallback(TelevisionBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		if (response != null) {
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
				// An unparsable body leaves the code empty, which ends in the
				// favorite_remove_error toast.
				String resultCode = "";
				try {
					resultCode = new JSONObject(response).getJSONObject("Root").getString("Result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (resultCode.endsWith("0")) {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_remove_failed));
				} else if (resultCode.endsWith("1")) {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_remove_success));
					// The 500 ms ticks do nothing; only the finish after 1500 ms acts.
					FavoriteRemoveTimer timer = new FavoriteRemoveTimer(this, 1500L, 500L);
					fragment.pendingFavoriteSelect = true;
					timer.start();
				} else {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_remove_error));
				}
			}
		}
	}

	@Override
	public void onStart() {
		System.out.println("Start");
	}

	@Override
	public void onFinish() {
		System.out.println("Add favorite finish");
		new Handler().postDelayed(new FavoriteRemoveDismissTask(this), 2000L);
	}

	@Override
	public void onFailure(Throwable error, String json) {
		System.out.println("onFailure favorite vod");
		if (json != null) {
			if (json.compareTo("Unauthorized") == 0) {
				// Unauthorized replies are counted as in the add callback, and the error shows
				// only once the count exceeds 7.
				if (fragment.unauthorizedCount > 7) {
					fragment.showToast(fragment.getActivity().getResources().getString(R.string.login_string_data_error));
					if (fragment.progressDialog != null) {
						if (fragment.progressDialog.isShowing()) {
							fragment.progressDialog.dismiss();
						}
					}
				} else {
					fragment.unauthorizedCount = 1 + fragment.unauthorizedCount;
				}
			} else {
				fragment.showToast(fragment.getActivity().getResources().getString(R.string.login_string_data_error));
				if (fragment.progressDialog != null) {
					if (fragment.progressDialog.isShowing()) {
						fragment.progressDialog.dismiss();
					}
				}
			}
		}
	}

}
