/*
 * Handles the HTTP reply to one channel page request made by ChannelLoadTask, and writes its
 * results into fields the task shares with every other callback it creates. On success it parses
 * the channel list, hands it to the shared BoxManager, and adds a ChannelRecord for each channel
 * the voice-control database does not yet hold. An "Unauthorized" failure raises the task's
 * retryCount, and every finish posts a runnable two seconds later.
 */
package com.dalvono.dialclient.provider;

import android.os.Handler;
import android.util.Log;

import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.storage.ChannelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is created per request, so several can be pending against the same owner at once.
 */
class ChannelLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	final ChannelLoadTask owner;
	
	ChannelLoadCallback(final ChannelLoadTask loadTask){
		this.owner = loadTask;
	}
	
	@Override
	public void onStart() {
		System.out.println("Start");
	}
	
	@Override
	public void onFinish() {
		System.out.println("Load vodcontent finish");
		
		Handler h = new Handler();
		h.postDelayed(new ChannelLoadDelayRunnable(this), 2000);
	}
	
	@Override
	public void onSuccess(String response) {
		System.out.println("Load vodcontent success");
		if(response != null) {
			
			this.owner.channels = new ArrayList();
			List<TvChannel> loadedItems = ResponseParser.parseChannels(response);
			
			// The channel list is replaced even when parsing returns null.
			this.owner.sessionManager.setChannels(loadedItems);
			
			if(loadedItems != null) {
				for(int i = 0; i < loadedItems.size(); i++){
					
					// Ids already stored are skipped, so loading the same page again adds no
					// duplicate records.
					if(!this.owner.channelDb.hasControlId(loadedItems.get(i).getId())){
						Log.d("Loadvoicecontrol", loadedItems.get(i).getId()+":"+loadedItems.get(i).getId());
						// The id is trimmed and parsed as an int, so a non-numeric id throws out
						// of onSuccess; the name is stored upper-cased.
						ChannelRecord voiceControl = new ChannelRecord(Integer.parseInt(loadedItems.get(i).getId().trim()), "0", loadedItems.get(i).getName().toUpperCase(), "0", "", "", "", "", loadedItems.get(i).getLogoUrl());
						this.owner.channelDb.insertCommand(voiceControl);
					}
				}
			}
        }
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		System.out.println("onFailure load vodcontent");
		if(response != null && response.compareTo("Unauthorized") == 0){
			// The counter stops growing at 8: at 7 it becomes 8, and at 8 it stays 8.
			if(this.owner.retryCount <= 7){
				this.owner.retryCount++;
			}
		}
	}

}
