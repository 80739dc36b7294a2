/*
 * Live channel search: each edit of the search field rebuilds the fragment's filteredChannels from
 * its full channels list and shows the result in channelGrid through a fresh ChannelListAdapter.
 * The watcher shares that list, searchAdapter and the grid with the owning fragment.
 */
package com.dalvono.dialclient.vod;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.model.TvChannel;

import java.util.ArrayList;

class ChannelFilterWatcher  implements TextWatcher
{
	public void afterTextChanged(Editable s)
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	/**
	 * Case-insensitive substring match on getName, so "bc" matches "ABC News". Empty text does
	 * not rebuild the adapter, so the last filtered list stays.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.length() > 0)
		{
			// A new list is built on every keystroke and replaces the fragment's filteredChannels,
			// so no earlier results are carried over.
			owner.filteredChannels = new ArrayList<TvChannel>();
			for (int i = 0; i < owner.channels.size(); i++)
			{
				TvChannel c = (TvChannel)owner.channels.get(i);
				String val = c.getName().toLowerCase();
				// The query is lower-cased again for each channel, and a null channel name would
				// throw here.
				if (val.contains(s.toString().toLowerCase()))
					owner.filteredChannels.add(c);
			}
			owner.searchAdapter = new ChannelListAdapter(owner.activity, owner.filteredChannels);
			// The grid is detached from its old adapter before the new search adapter is attached.
			owner.channelGrid.setAdapter(null);
			owner.channelGrid.setAdapter(owner.searchAdapter);
		}
	}

	ChannelFilterWatcher(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	final TelevisionPagerFragment owner;
}
