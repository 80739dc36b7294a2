package com.dalvono.dialclient.vod;

import android.util.Log;
import android.widget.ImageButton;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;

class FavoriteIconRunnable
  implements Runnable
{
  FavoriteIconRunnable(ChannelWatchRunnable owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  public void run()
  {
	  try
	  {
		  Log.d("fass", ((TvChannel)owner.owner.owner.channelGrid.getItemAtPosition(position)).getFavorite() + ((TvChannel)owner.owner.owner.channelGrid.getItemAtPosition(position)).getId() + ((TvChannel)owner.owner.owner.channelGrid.getItemAtPosition(position)).getName());
		  // Favorite "1" switches the icon to focused. The click listener already reset it to the
		  // plain icon, so nothing sets it back here. Any exception leaves the icon unchanged.
		  if (((TvChannel)owner.owner.owner.channels.get(position)).getFavorite().equals("1"))
		  {
			  ((ImageButton)owner.owner.owner.getActivity().findViewById(R.id.televison_favorite_button)).setImageResource(R.drawable.ic_favorite_focus);
		  } 
	  } catch (Exception e) {
	  }
  }
  final ChannelWatchRunnable owner;
  private final int position;
}
