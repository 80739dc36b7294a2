/*
 * Handles the server reply to an add-favorite request made for a TelevisionBaseFragment. On
 * success it parses Root.Result from the JSON body and shows a toast chosen by the code's last
 * character. For a code ending in 1 it also marks the selected channel as a favorite, writes it
 * back into the channel list, switches the favorite icon to its focused image, sets the update
 * flag and starts a 3000 ms FavoriteAddTimer. onFinish posts FavoriteAddDismissTask two seconds
 * later, and onFailure counts Unauthorized replies before reporting an error.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;
import android.widget.ImageButton;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteAddCallback extends AsyncHttpResponseHandler {
	final TelevisionBaseFragment fragment;
	FavoriteAddCallback(TelevisionBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		if (response != null) {
			// The body is only handled while the progress dialog is showing; a reply that arrives
			// after it closed is dropped without a toast.
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
				// If parsing fails the code stays empty, matches no suffix and ends in the
				// favorite_add_error toast.
				String resultCode = "";
				try {
					resultCode = new JSONObject(response).getJSONObject("Root").getString("Result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only the last character decides: "21" counts as success, "10" as failure and
				// "13" takes the favorite_add_again branch.
				if (resultCode.endsWith("0")) {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_add_failed));
				} else if (resultCode.endsWith("1")) {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_add_success));
					try {
						TvChannel channel = fragment.appState.getSelectedTvChannel();
						// Favorite "1" marks a favorite. ChannelLongClickListener shows the focused
						// icon for it.
						channel.setFavorite("1");
						// The status code is the grid position saved on long press. An
						// out-of-range value throws, and the empty catch then skips the icon, the
						// flag and the timer.
						fragment.appState.getChannels().set( fragment.appState.getStatusCode(), channel);
						ImageButton btn = (ImageButton) fragment.getActivity().findViewById(R.id.televison_favorite_button);
						btn.setImageResource(R.drawable.ic_favorite_focus);

						fragment.appState.setHasUpdate(true);
						fragment.favoriteAddTimer = new FavoriteAddTimer(this, 3000L, 100L);
						fragment.favoriteAddTimer.cancel();
						fragment.favoriteAddTimer.start();
					} catch (Exception e) {
					}
				} else if (resultCode.endsWith("3")) {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_add_again));
				} else {
					fragment.showCenteredToast(fragment.getActivity().getResources().getString(R.string.favorite_add_error));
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
		new Handler().postDelayed(new FavoriteAddDismissTask(this), 2000L);
	}

	@Override
	public void onFailure(Throwable error, String json) {
		System.out.println("onFailure favorite vod");
		// A null body is ignored here and the dialog is left for the delayed dismiss posted in
		// onFinish.
		if (json != null) {
			if (json.compareTo("Unauthorized") == 0) {
				// Starting from 0, the first eight Unauthorized replies only raise the count to 8.
				// From the ninth on, the count is above 7, so the error toast shows and the dialog
				// closes.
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
