/*
 * Response handler for a TelevisionPagerFragment's channel list request. A successful body is
 * parsed into owner.channels and written to BoxManager, then merged into the recent list and
 * seeded once into the voice phrase store. It is also used to set the current channel and is bound
 * to the channel grid, with the favorite button lit when the first channel is a favorite. Failures
 * count Unauthorized replies on the owner before an error toast appears.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;
import com.dalvono.dialclient.storage.ChannelRecord;

import java.util.List;

/**
 * Parses the channel list, seeds the voice records once, picks the default channel and rebinds the
 * grid.
 */
class TvChannelListCallback extends AsyncHttpResponseHandler {
	final TelevisionPagerFragment owner;

	TvChannelListCallback(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	public void onSuccess(String content)
	{
		System.out.println("Load vodcontent success");
		if (content != null)
		{
			// Replaces the owner's list outright; the adapter built below from it is new too.
			owner.channels = ResponseParser.parseChannels(content);
			// Stored before the null check below, so the channel list can be set to null.
			owner.dataProvider.setChannels(owner.channels);
			if (owner.channels != null)
			{
				// The search suggestions (SuggestAdapter) are drawn from every channel loaded so far.
				List known = owner.dataProvider.getRecentBoxes();
				// New channels are appended to the returned list in place; nothing here writes it
				// back.
				for (int i = 0; i < owner.channels.size(); i++)
				{
					// Channels appended in this loop join known, so an id repeated within one
					// response is added only once. The check compares each channel with every
					// known entry, e.g. 200 channels × 500 entries = 100000 comparisons.
					boolean seen = false;
					for (Object k : known)
						seen = seen || ((TvChannel)k).getId().equals(((TvChannel)owner.channels.get(i)).getId());
					if (!seen)
						known.add(owner.channels.get(i));
				}
				// Seeding runs once, until the active flag is set. Existing entries are kept,
				// names are upper-cased from the name, and ids come from parseInt on the id.
				if (!owner.dataProvider.getActive())
				{
					for (int i = 0; i < owner.channels.size(); i++)
					{
						if (!owner.voiceControl.hasControlId(((TvChannel)owner.channels.get(i)).getId().toString()))
						{
							// parseInt throws NumberFormatException on a non-numeric id; nothing
							// here catches it, so onSuccess ends before setActive.
							ChannelRecord ch = new ChannelRecord(Integer.parseInt(((TvChannel)owner.channels.get(i)).getId().toString()), "0", ((TvChannel)owner.channels.get(i)).getName().toUpperCase().toString(), "0", "", "", "", "", ((TvChannel)owner.channels.get(i)).getLogoUrl());
							owner.voiceControl.insertCommand(ch);
						}
					}
					// Set only after every channel is checked, so a failure part-way leaves
					// seeding to run again on the next load.
					owner.dataProvider.setActive(true);
				}
				// Re-read from the singleton before the default channel is chosen.
				owner.dataProvider = BoxManager.getInstance();
				// The default type selects the first channel and stores its numeric id as the
				// last sync id. Otherwise the current channel is cleared. Long.valueOf throws on a
				// non-numeric id.
				if ((owner.isDefaultType) && (owner.channels.size() > 0))
				{
					BoxManager.getInstance().setCurrentTvChannel((TvChannel)owner.channels.get(0));
					// Example: id "105" gives a last sync of 105.
					BoxManager.getInstance().setLastSync(Long.valueOf(((TvChannel)owner.channels.get(0)).getId()).longValue());
				}
				else
				{
					BoxManager.getInstance().setCurrentTvChannel(null);
				}
				// The adapter context comes from owner.activity, not getActivity().
				owner.channelAdapter = new ChannelListAdapter(owner.activity, owner.channels);
				owner.channelGrid.setAdapter(owner.channelAdapter);
				// An empty list still binds the empty adapter but skips the favorite check.
				if (owner.channels.isEmpty())
					return;
				// Favorite "1" on the first channel lights the favorite button. "0" changes nothing.
				String favorite = ((TvChannel)owner.channels.get(0)).getFavorite();
				if (favorite.equals("1"))
				{
					try
					{
						// runOnUiThread runs the task at once when already on the UI thread; any
						// failure to post it is ignored.
						owner.activity.runOnUiThread(new FavoriteHighlightRunnable(this));
					}catch (Exception ex)
					{

					}
					return;
				}
				if (favorite.equals("0"))
				{
				}
			}
		}
	}

	public void onStart()
	{
		System.out.println("Start");
	}

	public void onFinish()
	{
		System.out.println("Load vodcontent finish");
		// Runs 2 s after every request, success or failure; Handler() binds to the calling
		// thread's Looper, so the thread calling onFinish must have one.
		new Handler().postDelayed(new TvChannelListNoOpRunnable(this), 2000L);
	}

	public void onFailure(Throwable error, String content)
	{
		System.out.println("onFailure load vodcontent");
		// An "Unauthorized" body increments unauthorizedCount until it passes 7, and then shows the error
		// toast. Any other body shows the toast at once. A null body shows nothing.
		if (content != null)
			if (content.compareTo("Unauthorized") == 0)
			{
				// Example: starting from 0, the first eight Unauthorized replies silently raise
				// the count to 8; the ninth and each later one show the toast and leave it at 8.
				if (owner.unauthorizedCount > 7)
				{
					owner.showToast(owner.getActivity().getResources().getString(R.string.login_string_data_error));
					return;
				}
				TelevisionPagerFragment fragment = owner; fragment.unauthorizedCount = (fragment.unauthorizedCount + 1);
			}
			else
			{
				try
				{
					// In a try because getActivity() is null once the fragment is detached; the
					// stack trace is printed instead.
					owner.showToast(owner.getActivity().getResources().getString(R.string.login_string_data_error));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
}
