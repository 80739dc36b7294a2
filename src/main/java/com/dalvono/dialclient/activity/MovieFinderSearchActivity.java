/*
 * Runs a movie search from the "key" string extra, shown through a MovieSearchFragment in the
 * sliding-menu content frame. Back returns to MovieFinderActivity.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.vod.MovieSearchFragment;

public class MovieFinderSearchActivity extends BaseActivityWithSecondaryMenu {
	
	protected MovieSearchFragment searchFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
		setContentView(R.layout.activity_movie_finder_search);

		// A launch without extras or without "key" fails here with a NullPointerException.
		String query = getIntent().getExtras().getString("key");
		// Spaces become %20, so "tom and jerry" is passed as "tom%20and%20jerry".
		query=query.replace(" ","%20");
		
		setContentView(R.layout.slidingmenu_content_frame);
		
		searchFragment = new MovieSearchFragment();

		// The query is set before the fragment is committed, so it is in place when the fragment
		// starts.
		searchFragment.setQuery(query);
		
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, searchFragment)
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
		super.onBackPressed();
		Intent intent = new Intent(this, MovieFinderActivity.class);
		startActivity(intent);
		finish();

	}
}
