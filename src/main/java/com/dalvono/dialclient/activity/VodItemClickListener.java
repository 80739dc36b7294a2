package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class VodItemClickListener implements OnItemClickListener {

	final VODMenuActivity activity;

	VodItemClickListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getMenuIndex() is parsed as an index into the VOD menus; a non-numeric one throws
		// NumberFormatException. VOD reload is enabled only for the title "yêu thích", compared in lower
		// case.
		if (activity.session
				.getVodMenus()
				.get(Integer.parseInt(activity.session.getMenuIndex()))
				.getItems().get(position).getTitle().toLowerCase()
				.equals("yêu thích")) {
			activity.session.setVodReloadEnabled(true);
		} else {
			activity.session.setVodReloadEnabled(false);
		}

		activity.session.setVodPageIndex(position);
		activity.session
				.setBannerUrl(activity.session
						.getVodMenus()
						.get(Integer.parseInt(activity.session.getMenuIndex()))
						.getItems().get(position).getBannerUrl());
		// Logs the first item's banner, not the clicked item's.
		Log.d("getImagepaner",
				position
						+ ":"
						+ activity.session
								.getVodMenus()
								.get(Integer.parseInt(activity.session
										.getMenuIndex())).getItems().get(0)
								.getBannerUrl());
		activity.session.setVodItemIndex(position);

		Intent vodStartIntent = new Intent(activity, VODActivity.class);

		activity.startActivity(vodStartIntent);
	}

}
