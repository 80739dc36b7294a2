/*
 * Runnable holding its TvFavoriteCheckCallback owner; running it performs no action.
 */
package com.dalvono.dialclient.vod;

class TvFavoriteCheckNoOpRunnable implements Runnable
{
	final TvFavoriteCheckCallback owner;

	TvFavoriteCheckNoOpRunnable(TvFavoriteCheckCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
