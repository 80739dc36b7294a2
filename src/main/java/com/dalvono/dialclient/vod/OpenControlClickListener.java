/*
 * Click listener held by a VolumeFragment that launches RemoteActivity through the fragment's own
 * startActivity, with no extras.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.view.View;

import com.dalvono.dialclient.activity.RemoteActivity;

/**
 * Opens the remote-control screen from the header's control button.
 */
class OpenControlClickListener implements View.OnClickListener {

	final VolumeFragment owner;

	OpenControlClickListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.getActivity(), RemoteActivity.class));
	}

}
