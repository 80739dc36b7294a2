/*
 * Switches the movie finder header between its title and the search field on each tap of the
 * search button, using the title's visibility as the state. Unlike the detail screen's toggle,
 * closing restores the title, the field and the icon at once, with no delay.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;

class MovieFinderSearchToggleListener implements View.OnClickListener {
	
	
	MovieFinderSearchToggleListener(final MovieFinderFragment fragment) {
		this.fragment = fragment;
	}
	
	final MovieFinderFragment fragment;
		
	@Override
		public void onClick(final View v) {
			// Any visibility other than VISIBLE counts as the search being open.
			if (this.fragment.titleView.getVisibility() == View.VISIBLE){
		          
				InputMethodManager imm = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				this.fragment.titleView.setVisibility(View.GONE);
				this.fragment.searchInput.setVisibility(View.VISIBLE);
				
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
			 	this.fragment.searchInput.requestFocusFromTouch();
			 	this.fragment.searchButton.setBackgroundResource(R.drawable.search_cancel); 
					        
			}else {
			    InputMethodManager imm = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(this.fragment.searchInput.getWindowToken(), 0);
			    
			    this.fragment.titleView.setVisibility(View.VISIBLE);
			    // INVISIBLE rather than GONE, so the field keeps its space in the header.
			    this.fragment.searchInput.setVisibility(View.INVISIBLE);		    
			    this.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
			}
		}
	}
