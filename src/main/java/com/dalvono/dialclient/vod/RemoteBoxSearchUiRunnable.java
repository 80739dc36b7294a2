/*
 * Keeps the RemoteBoxSearchRunnable that posted it in task, which no code here reads.
 */
package com.dalvono.dialclient.vod;

/**
 * Empty step that RemoteBoxSearchRunnable posts to the UI thread. Running it changes nothing.
 */
class RemoteBoxSearchUiRunnable implements Runnable{
	
	final RemoteBoxSearchRunnable task;
	
	RemoteBoxSearchUiRunnable(RemoteBoxSearchRunnable run){
		this.task=run;
	}

	public void run() {
		// Nothing to update on the UI thread.
	}
}
