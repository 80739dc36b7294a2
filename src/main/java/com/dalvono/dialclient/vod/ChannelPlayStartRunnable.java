package com.dalvono.dialclient.vod;

class ChannelPlayStartRunnable
  implements Runnable
{
  ChannelPlayStartRunnable(ChannelPlayRunnable owner) {
    this.owner = owner;
  }

  public void run()
  {
  }
  final ChannelPlayRunnable owner;
}
