/*
 * Runnable holding its TvCustomerChannelsCallback owner; its run method performs no action.
 */
package com.dalvono.dialclient.vod;

class TvCustomerChannelsNoOpRunnable implements Runnable
{
	final TvCustomerChannelsCallback owner;

	TvCustomerChannelsNoOpRunnable(TvCustomerChannelsCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
