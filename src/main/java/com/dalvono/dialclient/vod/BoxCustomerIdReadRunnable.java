/*
 * Follows owner.owner.owner to the shared dataProvider and calls getCustomerId on the box at
 * selectedPosition.
 */
package com.dalvono.dialclient.vod;


class BoxCustomerIdReadRunnable
  implements Runnable
{
  BoxCustomerIdReadRunnable(ChannelWatchRunnable owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	 owner.owner.owner.dataProvider.getBoxes().get(owner.owner.owner.dataProvider.selectedPosition).getCustomerId();
  }
  final ChannelWatchRunnable owner;
}
