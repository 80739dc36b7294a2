package com.dalvono.dialclient.vod;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.model.Profile;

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
	 * Case-insensitive substring match on getEmail, so "bc" matches "ABC News". Empty text does
	 * not rebuild the adapter, so the last filtered list stays.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.length() > 0)
		{
			owner.filteredChannels = new ArrayList<Profile>();
			for (int i = 0; i < owner.channels.size(); i++)
			{
				Profile c = (Profile)owner.channels.get(i);
				String val = c.getEmail().toLowerCase();
				if (val.contains(s.toString().toLowerCase()))
					owner.filteredChannels.add(c);
			}
			owner.searchAdapter = new ChannelListAdapter(owner.activity, owner.filteredChannels);
			owner.channelGrid.setAdapter(null);
			owner.channelGrid.setAdapter(owner.searchAdapter);
		}
	}

	ChannelFilterWatcher(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	final TelevisionPagerFragment owner;
}
