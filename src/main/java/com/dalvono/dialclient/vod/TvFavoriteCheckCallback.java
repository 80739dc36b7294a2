/*
 * Checks whether a channel is in the favorite list the server returns and, if it is found, asks
 * the TelevisionPagerFragment to remove it. The fragment dataProvider's dirty flag serves as the
 * found marker, so it must be false when onSuccess starts; it is reset after the removal. Failures
 * show a data error toast, but Unauthorized responses are first counted in the fragment's
 * unauthorizedCount.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes channelItem from favorites if it appears in the fetched item list. Otherwise it shows a
 * "not exist" toast.
 */
class TvFavoriteCheckCallback extends AsyncHttpResponseHandler {
	final TelevisionPagerFragment owner;
	/**
	 * The channel being looked up; its id is compared with each entry's channelID.
	 */
	private final TvChannel channelItem;

	TvFavoriteCheckCallback(TelevisionPagerFragment owner, TvChannel channelItem) {
		this.owner = owner;
		this.channelItem = channelItem;
	}

	public void onSuccess(String content)
	{
		System.out.println("Load vodcontent success");
		if (content != null)
			try
			{
				JSONObject responseJson = new JSONObject(content);
				// Each entry is read with getString and parsed again, so an entry may be a JSON
				// object or JSON text.
				JSONArray contentlist = responseJson.getJSONObject("Root").getJSONArray("item");
				// An empty list returns silently, with no toast.
				if (contentlist.length() <= 0) return;
				for (int i = 0; i < contentlist.length(); i++) {
					String message = contentlist.getString(i);
					JSONObject conf = new JSONObject(message);
					// The comparison is on text, so id "12" matches a channelID of "12" but not
					// "012".
					if (channelItem.getId().equals(String.valueOf(conf.getString("channelID"))))
					{
						// The dirty flag marks that a match was found. Further matches just set it
						// again.
						owner.dataProvider.setDirty(true);
					}
				}
				if (owner.dataProvider.isDirty())
				{
					// The selected box's customer id is passed as the favorite category. The flag
					// is then reset so the next check starts cleared.
					owner.removeFavorite(BoxManager.getInstance().getBoxes().get(owner.dataProvider.selectedPosition).getCustomerId(), channelItem);
					owner.dataProvider.setDirty(false);
					return;
				}
				// Reached only when no item matched.
				Toast.makeText(owner.getActivity(), R.string.not_exist_channel, Toast.LENGTH_LONG).show();
			}catch (JSONException e) {
				// A malformed body, or a missing Root, item or channelID key, ends here with no
				// removal and no toast. If a match was already found before the exception, the
				// dirty flag stays set.
				e.printStackTrace();
			}
	}

	public void onStart()
	{
		System.out.println("Start");
	}

	public void onFinish()
	{
		System.out.println("Load vodcontent finish");
		// new Handler() binds to the calling thread's Looper, so onFinish must run on a thread
		// that has one.
		new Handler().postDelayed(new TvFavoriteCheckNoOpRunnable(this), 2000L);
	}

	public void onFailure(Throwable error, String content)
	{
		System.out.println("onFailure load vodcontent");
		// An "Unauthorized" body increments unauthorizedCount until it passes 7, and then shows the error
		// toast. Any other body shows the toast at once. A null body shows nothing.
		if (content != null)
			if (content.compareTo("Unauthorized") == 0)
			{
				if (owner.unauthorizedCount > 7)
				{
					owner.showToast(owner.getActivity().getResources().getString(R.string.login_string_data_error));
					return;
				}
				// From 0, eight Unauthorized failures bring the count to 8, and the ninth is the
				// first to show the toast.
				TelevisionPagerFragment fragment = owner; fragment.unauthorizedCount = (fragment.unauthorizedCount + 1);
			}
			else
			{
				try
				{
					// Wrapped so that a failure reading resources, for example when getActivity()
					// returns null on a detached fragment, is only printed.
					owner.showToast(owner.getActivity().getResources().getString(R.string.login_string_data_error));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
}
