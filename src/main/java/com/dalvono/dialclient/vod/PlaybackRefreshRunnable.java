package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.BoxDevice;

class PlaybackRefreshRunnable
  implements Runnable
{
  PlaybackRefreshRunnable(ChannelWatchRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	 ((BoxDevice)owner.owner.owner.dataProvider.getBoxes().get(owner.owner.owner.dataProvider.selectedPosition)).getCustomerId();
  }
  final ChannelWatchRunnable owner;
}
