/*
 * UI-thread task that marks the favorite button focused, reaching the fragment through its
 * TvChannelListCallback owner.
 */
package com.dalvono.dialclient.vod;

import android.widget.ImageButton;

import com.dalvono.dialclient.activity.R;

class FavoriteHighlightRunnable implements Runnable
{
	final TvChannelListCallback owner;

	FavoriteHighlightRunnable(TvChannelListCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
		((ImageButton)owner.owner.getActivity().findViewById(R.id.televison_favorite_button)).setImageResource(R.drawable.ic_favorite_focus);
	}
}
