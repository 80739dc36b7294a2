/*
 * Runnable that keeps a reference to its TvChannelListCallback; running it does nothing.
 */
package com.dalvono.dialclient.vod;

class TvChannelListNoOpRunnable implements Runnable
{
	final TvChannelListCallback owner;

	TvChannelListNoOpRunnable(TvChannelListCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
