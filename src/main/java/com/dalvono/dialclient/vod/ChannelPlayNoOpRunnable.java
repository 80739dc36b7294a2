/*
 * Runnable with an empty run body that holds the ChannelPlayRunnable passed to it.
 */
package com.dalvono.dialclient.vod;

class ChannelPlayNoOpRunnable
  implements Runnable
{
  ChannelPlayNoOpRunnable(ChannelPlayRunnable owner) {
    this.owner = owner;
  }

  public void run()
  {
  }
  final ChannelPlayRunnable owner;
}
