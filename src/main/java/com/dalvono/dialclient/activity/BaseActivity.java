/*
 * Builds the shared screen frame for the app's activities: a sliding menu whose behind view holds
 * a MenuFragment, with shadow, fade and edge-swipe settings. onCreate either commits a new menu
 * fragment or, after a restore, looks up the one the fragment manager brought back. The menu's
 * behind offset is picked from a dimension resource that matches the current orientation and
 * screen-size bucket. onStart and onStop report each visible span of the activity to EasyTracker
 * analytics.
 */
package com.dalvono.dialclient.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvono.dialclient.vod.MenuFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
	/**
	 * Fragment shown in R.id.menu_frame; it is the new MenuFragment on a first create, or the
	 * fragment the manager restored into that frame.
	 */
	protected Fragment menuFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.slidingmenu_menu_frame);
		// set the Behind View Fragment
		if (savedInstanceState == null) {
			// Only a fresh start builds a fragment; after a restore the manager has already
			// re-added the saved one, so the else branch just looks it up.
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {			
			menuFragment = this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();		
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
			
		// The offset depends on orientation and then on size bucket: portrait with SIZE_LARGE uses
		// slidingmenu_offset_large_layout, while SMALL or UNDEFINED falls through to the final
		// else and gets the same value as SIZE_NORMAL.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {			
			// screenLayout packs several fields into one int, so the size bucket is masked out
			// with SCREENLAYOUT_SIZE_MASK before it is compared.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
			}
			else{
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			}
		} else {
			// Every orientation other than portrait, square or undefined included, takes this
			// landscape table.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
			}
			else{
				sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
			}
		}

		sm.setFadeDegree(0.35f);
		// TOUCHMODE_MARGIN opens the menu only from a swipe that starts at the screen edge, so
		// gestures on the content are left to the content views.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStart() {
		// activityStart and activityStop are paired in onStart and onStop so each start is matched
		// by a stop.
		EasyTracker.getInstance(this).activityStart(this);
		super.onStart();
	}
	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}
}
