/*
 * Shows the movie finder by putting a MovieFinderFragment into the sliding-menu content frame. If
 * saved state holds a fragment under "mContent", that fragment is reused; otherwise a new one is
 * made. Back always leads to LoginActivity.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.vod.MovieFinderFragment;

public class MovieFinderActivity extends BaseActivityWithSecondaryMenu {
	
	protected MovieFinderFragment contentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
		setContentView(R.layout.slidingmenu_content_frame);

		// A fresh launch has no saved state, so a new fragment is created below.
		if (savedInstanceState != null)
			contentFragment = (MovieFinderFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (contentFragment == null)
			contentFragment = new MovieFinderFragment();

		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.content_frame, contentFragment)
		.commit();

	}
	@Override
	protected void onResume() {
		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and the login screen is then started
		// explicitly, so back never just reveals whatever was underneath.
		super.onBackPressed();
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
