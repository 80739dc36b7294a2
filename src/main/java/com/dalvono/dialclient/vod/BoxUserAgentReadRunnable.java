package com.dalvono.dialclient.vod;


class BoxUserAgentReadRunnable
  implements Runnable
{
  BoxUserAgentReadRunnable(ChannelWatchRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	 owner.owner.owner.dataProvider.getBoxes().get(owner.owner.owner.dataProvider.selectedPosition).getCustomerId();
  }
  final ChannelWatchRunnable owner;
}
