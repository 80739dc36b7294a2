/*
 * Content factory for TabHost tabs; it builds views from the context given at construction.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty, zero-sized view; the page itself is shown by the ViewPager.
 */
class TabFactory implements TabHost.TabContentFactory {

	private final Context context;

	TabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		// A new view on each call; the tag does not affect the result.
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}

}
