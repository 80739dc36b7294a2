/*
 * Keeps the RemoteChannelSwitchRunnable that posted it in task, which nothing here reads.
 */
package com.dalvono.dialclient.vod;

/**
 * Empty step that RemoteChannelSwitchRunnable posts to the UI thread. Running it changes nothing.
 */
class RemoteChannelSwitchUiRunnable implements Runnable{
	
	final RemoteChannelSwitchRunnable task;
	
	RemoteChannelSwitchUiRunnable(RemoteChannelSwitchRunnable task){
		this.task=task;
	}
	
	public void run() {
		// Nothing to update on the UI thread.
	}

}
