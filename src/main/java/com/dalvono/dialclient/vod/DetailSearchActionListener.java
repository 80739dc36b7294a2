/*
 * Handles the keyboard's search action on the detail screen's search field. Blank input shows a
 * toast; any other text hides the keyboard and opens the search activity with the text under
 * "key". Only the search action is consumed; every other action returns false, so default handling
 * runs.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.MovieFinderSearchActivity;
import com.dalvono.dialclient.activity.R;

class DetailSearchActionListener implements TextView.OnEditorActionListener {
	
	DetailSearchActionListener (final MovieFinderDetailBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	final MovieFinderDetailBaseFragment fragment;
		
	@Override
	public boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
		
		boolean handled = false;
        
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		  // The trim is used only for the blank test. For example "   " gets the toast, while "
		  // car " is sent untrimmed with its spaces.
		  String data = this.fragment.searchInput.getText().toString().trim();
		  if (data.equals("")){
			  this.fragment.showToast(this.fragment.getActivity().getResources().getString(R.string.notfault_input));
		  }else{
		    InputMethodManager imm = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    // Toggles rather than hides the keyboard; it is normally open here because the user
		    // just pressed its search key, so this closes it.
		    imm.toggleSoftInputFromWindow(this.fragment.searchInput.getApplicationWindowToken(),
		                InputMethodManager.SHOW_FORCED, 0);
					        	
		    Intent in = new Intent (this.fragment.getActivity(),MovieFinderSearchActivity.class);
		    in.putExtra("key", this.fragment.searchInput.getText().toString()); 
		    this.fragment.getActivity().startActivity(in);
		  } 
          // Also set for blank input, so the search action is consumed even when nothing is
          // launched.
          handled = true;
		}
        return handled;
    }  	

}
