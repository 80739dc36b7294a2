/*
 * Runnable posted two seconds after a channel load finishes; its run does nothing.
 */
package com.dalvono.dialclient.provider;

class ChannelLoadDelayRunnable implements Runnable {

	final ChannelLoadCallback owner;
	
	ChannelLoadDelayRunnable(final ChannelLoadCallback loadTaskCallback){
		this.owner = loadTaskCallback;
	}

	@Override
	public void run() {}

}
