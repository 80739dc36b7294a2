package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.Channel;

class BoxUserAgentReadRunnable
  implements Runnable
{
  BoxUserAgentReadRunnable(ChannelWatchRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	 ((Channel)owner.owner.owner.dataProvider.getBoxes().get(owner.owner.owner.dataProvider.selectedPosition)).getUserAgent();
  }
  final ChannelWatchRunnable owner;
}
