/*
 * Shows movie details with one fragment for portrait and another for landscape. Both fragments are
 * created once in onCreate, and showFragmentForOrientation places the one that matches the current
 * orientation in the content frame. The choice runs again when onConfigurationChanged is
 * delivered. Back returns to MovieFinderActivity.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.vod.MovieFinderDetailFragment;
import com.dalvono.dialclient.vod.MovieFinderDetailLandFragment;

public class MovieFinderDetailActivity extends BaseActivityWithSecondaryMenu {
	
	
	protected MovieFinderDetailFragment portraitDetailFragment;
	protected MovieFinderDetailLandFragment landDetailFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
			setContentView(R.layout.slidingmenu_content_frame);
		// Both fragments are kept, so switching orientation swaps instances instead of building
		// new ones.
		portraitDetailFragment = new MovieFinderDetailFragment();
		landDetailFragment = new MovieFinderDetailLandFragment();
		
		showFragmentForOrientation();
	}
	
	
	@Override
	protected void onResume() {
		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
		super.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		showFragmentForOrientation();
	}
	
	/**
	 * Any orientation other than portrait, including undefined, gets the landscape fragment;
	 * commitAllowingStateLoss lets the swap happen even after state has been saved.
	 */
	protected void showFragmentForOrientation() {
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.content_frame, portraitDetailFragment)
			.commitAllowingStateLoss();
		}else{
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.content_frame, landDetailFragment)
			.commitAllowingStateLoss();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back lands on the finder list, not on the previous task entry.
		Intent intent = new Intent(this, MovieFinderActivity.class);
		startActivity(intent);
		finish();
	}
}
