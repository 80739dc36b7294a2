/*
 * Handles the asynchronous reply to the channel menu request made by MenuLoader. A parsed category
 * list is stored on the loader and in the BoxManager singleton. A failed parse shows the loader's
 * data-error toast.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.activity.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

class ChannelMenuCallback extends AsyncHttpResponseHandler {
	final MenuLoader owner;

	ChannelMenuCallback(MenuLoader owner) {
		this.owner = owner;
	}

	
	@Override
	public void onSuccess(String res) {
		System.out.println("onSuccess");
		if (res != null) {
			owner.itemList = ResponseParser.parseCategories(res);
			if (owner.itemList != null) {
				owner.appState = BoxManager.getInstance();
				owner.appState.setChannelCategories(owner.itemList);
			} else {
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
	 * Only an exact "Unauthorized" reply is counted. The load call resets retryCount to 0, so the
	 * toast appears on the seventh such failure, once the count has passed 5. A null reply does
	 * nothing.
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
