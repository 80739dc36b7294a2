/*
 * Activity with the secondary side menu whose only content is a SettingsBarFragment, placed in the
 * content_frame of the sliding-menu layout.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;

import com.dalvono.dialclient.vod.SettingsBarFragment;

/**
 * Rename-box screen opened from the side menu. The settings fragment fills the content frame with
 * fbox_settings.
 */
public class SettingsActitvity extends BaseActivityWithSecondaryMenu {

	protected SettingsBarFragment settingsFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because the transaction below needs R.id.content_frame to
		// exist in the view tree.
		setContentView(R.layout.slidingmenu_content_frame);

		settingsFragment = new SettingsBarFragment();

		// replace swaps out any fragment the frame already holds, including one restored after
		// recreation, so only one settings fragment is attached.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.content_frame, settingsFragment)
		.commit();
	}
}
