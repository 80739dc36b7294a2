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
		// getRegion() is parsed as an index into the listeners; a non-numeric region throws
		// NumberFormatException. Dial is enabled only for the title "yêu thích", compared in lower
		// case.
		if (activity.session
				.getListeners()
				.get(Integer.parseInt(activity.session.getRegion()))
				.getItems().get(position).getTitle().toLowerCase()
				.equals("yêu thích")) {
			activity.session.setEnabledDial(true);
		} else {
			activity.session.setEnabledDial(false);
		}

		activity.session.setLastEventId(position);
		activity.session
				.setPhoneNumber(activity.session
						.getListeners()
						.get(Integer.parseInt(activity.session.getRegion()))
						.getItems().get(position).getBannerUrl());
		// Logs the first item's banner, not the clicked item's.
		Log.d("getImagepaner",
				position
						+ ":"
						+ activity.session
								.getListeners()
								.get(Integer.parseInt(activity.session
										.getRegion())).getItems().get(0)
								.getBannerUrl());
		activity.session.setSignalLevel(position);

		Intent vodStartIntent = new Intent(activity, VODActivity.class);

		activity.startActivity(vodStartIntent);
	}

}
