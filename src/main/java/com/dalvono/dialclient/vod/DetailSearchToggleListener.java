/*
 * Switches the detail screen's header between its label and the search field each time the search
 * button is tapped, using the label's visibility as the state. Opening hides the label, shows the
 * field with a forced keyboard, focuses it and swaps the button to the cancel icon. Closing hides
 * the keyboard and schedules the view restore on the fragment's handler.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;

class DetailSearchToggleListener implements View.OnClickListener {
	
	
	DetailSearchToggleListener (MovieFinderDetailBaseFragment fragment) {
		this.fragment = fragment;
	 }
	
	final MovieFinderDetailBaseFragment fragment;
	
	@Override
	public void onClick(View v) {
		// Any visibility other than VISIBLE, including INVISIBLE, is taken to mean the search is
		// open.
		if (this.fragment.searchLabel.getVisibility() == View.VISIBLE){
	          
			InputMethodManager imm = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			this.fragment.searchLabel.setVisibility(View.GONE);
			this.fragment.searchInput.setVisibility(View.VISIBLE);
			
			// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which the close
			// branch does.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			
		 	this.fragment.searchInput.requestFocusFromTouch();
		 	this.fragment.searchButton.setBackgroundResource(R.drawable.search_cancel); 
					        
		}else{
		    InputMethodManager imm = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(this.fragment.searchInput.getWindowToken(), 0);
	        
	        // The views are restored 500 ms after the keyboard is hidden, by FinderDetailSearchCloseRunnable on
	        // the fragment's handler.
	        this.fragment.handler.postDelayed(new FinderDetailSearchCloseRunnable(this), 500);
		}
	}
}
