/*
 * Handles the asynchronous reply to one item-list request. It keeps the main id the request was
 * for, so the parsed submenu list can be stored in BoxManager as a ListResult tagged with that id.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.ListResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

class ItemListCallback extends AsyncHttpResponseHandler {
	final MenuLoader owner;
	private final String mainId;

	ItemListCallback(MenuLoader owner, String mainId) {
		this.owner = owner;
		this.mainId = mainId;
	}

	
	/**
	 * A null parse result is dropped with no toast, so that section simply gets no item list.
	 */
	@Override
	public void onSuccess(String res) {
		System.out.println("Load submenu success");
		if (res != null) {
			List entryList = ResponseParser.parseSubmenus(res);
			if (entryList != null) {
				owner.appState = BoxManager.getInstance();
				owner.appState.addItemList(new ListResult(mainId, entryList));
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

	
	/**
	 * Shares retryCount with the owner, and each loadItemList call resets it to 0. Only an exact
	 * "Unauthorized" reply is counted; other non-null replies toast at once.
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
