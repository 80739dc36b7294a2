/*
 * On click, shows a fixed long toast in the owning settings bar fragment's activity and does
 * nothing else.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.Toast;

class SearchSettingListener implements View.OnClickListener{
	
	final SettingsBarFragment owner;
	
	SearchSettingListener(SettingsBarFragment owner){
		this.owner=owner;
	}

	public void onClick(View v) {
		Toast.makeText(owner.getActivity(), "Tính năng đang phát triển!", Toast.LENGTH_LONG).show();
	}

}
