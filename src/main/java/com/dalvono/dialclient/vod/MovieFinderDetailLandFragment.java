/*
 * Detail screen variant that inflates the landscape detail layout. Binding, loading and listeners
 * all come from the base fragment, so this layout must contain the same view IDs.
 */
package com.dalvono.dialclient.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvono.dialclient.activity.R;

public class MovieFinderDetailLandFragment extends MovieFinderDetailBaseFragment {
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	return inflater.inflate(R.layout.activity_movie_finder_detail_land, null); 
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
	}
}
