/*
 * After the parent's activity setup, looks up the search and option-menu icons in the activity,
 * hides both, and attaches listeners that only show a toast.
 */
package com.dalvono.dialclient.vod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvono.dialclient.activity.R;

public class SettingsBarFragment extends SettingsFragment{
	
	protected ImageView searchIcon;
	
	protected ImageView optionIcon;
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The lookups go through the activity, so both icons must exist in its layout when this
		// runs.
		searchIcon = (ImageView)getActivity().findViewById(R.id.searchsetting);
		optionIcon = (ImageView)getActivity().findViewById(R.id.optionmenusetting);
		searchIcon.setVisibility(View.INVISIBLE);
		optionIcon.setVisibility(View.INVISIBLE);
		searchIcon.setOnClickListener(new SearchSettingListener(this));
		optionIcon.setOnClickListener(new OptionMenuListener(this));
	}

}
