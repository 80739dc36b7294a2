/*
 * Handles the HTTP reply for one submenu. On success the body goes through
 * ResponseParser.parseCollections, and a non-null list is wrapped in a ListResult under the name
 * given at construction and added to BoxManager's VOD menus. It also points the owning
 * ChannelLoginTask's settings field at the BoxManager instance. Start, finish and failure are only
 * printed.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.model.ListResult;

import java.util.List;

/**
 * Adds parsed submenu items to BoxManager as a ListResult named by submenuName.
 */
class AddBoxSubmenuCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	private final String submenuName;
	
	final ChannelLoginTask owner;
	
	AddBoxSubmenuCallback(final ChannelLoginTask loadTask, String type){
		this.owner = loadTask;
		this.submenuName = type;
	}
	
	@Override
	public void onStart() {
		System.out.println("Start");
	}
	
	@Override
	public void onFinish() {
		System.out.println("Load submenu finish");
	}
	
	@Override
	public void onSuccess(String response) {
		System.out.println("Load submenu success");
		if(response != null) {
			List loadedItems = ResponseParser.parseCollections(response);
			// A null response or null parse result adds nothing.
			if(loadedItems != null) {
				this.owner.settings = BoxManager.getInstance();
				this.owner.settings.addVodMenu(new ListResult(this.submenuName, loadedItems));
			}
        }
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		System.out.println("onFailure");
		// Failures, Unauthorized included, are only logged.
		if(response != null && response.compareTo("Unauthorized") == 0){
		}
	}

}
