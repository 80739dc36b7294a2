package com.dalvono.dialclient.vod;

/**
 * Empty step that WatchRecordRunnable posts to the UI thread. Running it changes nothing.
 */
class WatchRecordUiRunnable implements Runnable{
	
	final WatchRecordRunnable task;
	
	WatchRecordUiRunnable(WatchRecordRunnable task){
		this.task=task;
	}
	
	public void run() {
		// Nothing to update on the UI thread.
	}

}
