/*
 * Opens the popup activity for a tapped row of the detail fragment's link list, and tags the
 * intent with the current orientation. It reaches the list, resources and activity through the
 * fragment given at construction. So it must only be attached after that fragment has bound its
 * views, as loadContent does.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.activity.Virtual_popup;
import com.dalvono.dialclient.model.FeedLink;

class DetailLinkClickListener implements AdapterView.OnItemClickListener {

	DetailLinkClickListener (MovieFinderDetailBaseFragment fragment) {
		this.fragment = fragment;
	}

	final MovieFinderDetailBaseFragment fragment;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
					
		// Rows must be FeedLink. The link URL goes into "id" and the link title into "name".
		FeedLink movie = (FeedLink)this.fragment.linkList.getItemAtPosition(position);
		
		Intent in = new Intent (this.fragment.getActivity(),Virtual_popup.class);
        in.putExtra("id", movie.getUrl());
        in.putExtra("name",  movie.getTitle()   );
        
        // Any orientation other than landscape, including undefined or square, is sent as "port".
        if(this.fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	in.putExtra("rotate","land");
        }else{
        	in.putExtra("rotate","port");
        }
        this.fragment.getActivity().startActivity(in);
	}
}
