/*
 * Runnable with an empty run body. It keeps its MenuFragment owner.
 */
package com.dalvono.dialclient.vod;

class NoOpRunnable implements Runnable
{
	final MenuFragment owner;

	NoOpRunnable(MenuFragment owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
