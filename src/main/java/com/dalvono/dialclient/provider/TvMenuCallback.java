/*
 * Handles the asynchronous reply to the TV menu request. The parsed sections go to the loader and
 * to BoxManager, then item lists are requested for each section using the profile captured here.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.activity.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

class TvMenuCallback extends AsyncHttpResponseHandler {
	final MenuLoader owner;
	private final String profile;

	TvMenuCallback(MenuLoader owner, String profile) {
		this.owner = owner;
		this.profile = profile;
	}

	
	@Override
	public void onSuccess(String res) {
		if (res != null) {
			// menuList and appState must both be set before loadSubmenus, which walks menuList and
			// clears the item lists held by appState.
			owner.menuList = ResponseParser.parseSections(res);
			if (owner.menuList != null) {
				owner.appState = BoxManager.getInstance();
				owner.appState.setMenuSections(owner.menuList);
				owner.loadSubmenus(profile);
			}else {
				owner.showToast(owner.context.getResources().getString(R.string.login_string_data_error));
			}
		}
	}

	
	@Override
	public void onStart() {
		System.out.println("Start");
	}

	
	@Override
	public void onFinish() {
		System.out.println("onFinish");		
	}

	
	/**
	 * A null reply is ignored. An exact "Unauthorized" reply only increments retryCount until the
	 * count passes 5, and then the toast appears.
	 */
	@Override
	public void onFailure(Throwable e, String error_response) {
		System.out.println("onFailure");
		if (error_response != null) {
			int i = error_response.compareTo("Unauthorized");
			if (i == 0) {
				if (owner.retryCount > 5)
					owner.showToast(owner.context.getResources().getString(R.string.login_string_data_error));
				else
					owner.retryCount++;
			} else {
				owner.showToast(owner.context.getResources().getString(R.string.login_string_data_error));
			}
		}
	}	
}
