package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.Channel;

class PlaybackRefreshRunnable
  implements Runnable
{
  PlaybackRefreshRunnable(ChannelWatchRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	 ((Channel)owner.owner.owner.dataProvider.getBoxes().get(owner.owner.owner.dataProvider.selectedPosition)).getUserAgent();
  }
  final ChannelWatchRunnable owner;
}
