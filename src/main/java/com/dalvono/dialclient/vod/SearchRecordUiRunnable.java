package com.dalvono.dialclient.vod;

/**
 * Empty step that SearchRecordRunnable posts to the UI thread. Running it changes nothing.
 */
class SearchRecordUiRunnable implements Runnable{
	
	final SearchRecordRunnable task;
	
	SearchRecordUiRunnable(SearchRecordRunnable run){
		this.task=run;
	}

	public void run() {
		// Nothing to update on the UI thread.
	}
}
