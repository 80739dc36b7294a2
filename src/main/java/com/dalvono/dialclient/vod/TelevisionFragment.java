/*
 * Concrete TV channel fragment that runs the base setup once its activity has been created.
 */
package com.dalvono.dialclient.vod;

import android.os.Bundle;

import com.dalvono.dialclient.provider.BoxManager;

public class TelevisionFragment extends TelevisionBaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}

		// initViews must come before initListeners, which attach to the views it finds.
		// readSavedVolume and onLoaded are empty hooks here.
		initViews();
		readSavedVolume();
		initListeners();
		onLoaded();
	}

	@Override
	public void readSavedVolume() {
	}

	@Override
	public void onLoaded() {
		super.onLoaded();

	}


}
