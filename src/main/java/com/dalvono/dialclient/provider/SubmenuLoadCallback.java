/*
 * Receives the asynchronous HTTP reply for one named submenu. A non-null body that ResponseParser
 * turns into a non-null list is appended to the BoxManager singleton's VOD menus under that name.
 * The other callbacks only print progress, and a failure changes no state.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.model.ListResult;

import java.util.List;

class SubmenuLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	private final String submenuName;
	final LoginTask parent;
	
	SubmenuLoadCallback(LoginTask parent, String submenuName) {
		this.parent = parent;
		this.submenuName = submenuName;
	}

	@Override
	public void onSuccess(String response) {
		System.out.println("Load submenu success");
		if(response != null) {
			List menuResults = ResponseParser.parseCollections(response);
			if(menuResults != null) {
				// The parent's session field is pointed at the singleton before the menu is added
				// to it.
				parent.session = BoxManager.getInstance(); 
				parent.session.addVodMenu(new ListResult(this.submenuName, menuResults));
			}
		}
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
	public void onFailure(Throwable e, String data) {
		System.out.println("onFailure");
		if(data != null) {
			if(data.compareTo("Unauthorized") != 0)
				{
				
				}
		}
	}
}
