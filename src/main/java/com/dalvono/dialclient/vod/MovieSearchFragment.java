/*
 * Shows search results for a query set through setQuery before the activity is created. With no
 * favorites and no VOD menus it goes to the welcome screen. Otherwise it binds the views, titles
 * the header with the query, attaches the search listeners and starts SearchPopulateTask on a new
 * thread behind a loading dialog. Column count and sliding-menu offset depend on orientation and
 * screen size.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class MovieSearchFragment extends VolumeFragment {
    
	protected TextView titleView;
	protected EditText searchInput;
	protected ImageButton searchButton;
	protected Handler handler;
	/**
	 * Must be set before onActivityCreated; loadContent dereferences it, so a null query throws
	 * there.
	 */
	protected String query;
	protected ProgressDialog progressDialog;
	protected GridView resultGrid;
	
	/**
	 * Stores the text as given; "%20" is turned into spaces only for the title.
	 */
	public void setQuery(final String query) {
			this.query = query;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.activity_movie_finder_search, null);
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Si no hay boxes regresar al inicio.
		if (BoxManager.getInstance().getFavorites().size() == 0 && BoxManager.getInstance().getVodMenus().size() == 0){
			// This launches the welcome screen and finishes this one; the setup below is skipped.
			AppUtils.launchActivity(this.getActivity(), WelcomeActivity.class);
			return;
		}
		
        bindViews();
        loadContent();
	}
	
	private void bindViews() {
	    titleView = (TextView) getActivity().findViewById(R.id.vod_textview);
	    searchInput = (EditText) this.getActivity().findViewById(R.id.vod_search_input_text);
	    searchButton = (ImageButton) this.getActivity().findViewById(R.id.vod_search_button);
	    handler = new Handler();
	    resultGrid = (GridView)this.getActivity().findViewById(R.id.mf_search_result_grid);
	    // Runs after the grid lookup because it sets the grid's columns.
	    updateGridColumns();
	}
	
	private void loadContent() {
		
		// For example the query "star%20wars" shows the result_search_for text, a space, then
		// "star wars" in double quotes. Other escapes stay as they are.
		titleView.setText(getResources().getString(R.string.result_search_for) + " \"" + query.replace("%20", " ") + "\"");
		searchButton.setOnClickListener(new MovieSearchToggleListener(this));
		searchInput.setOnEditorActionListener(new MovieSearchActionListener(this));

		// Indeterminate, not cancelable and not dismissed by outside touches; nothing in this
		// class dismisses it.
		progressDialog = ProgressDialog.show(this.getActivity(), "",
				getResources().getString(R.string.msg_progress_loading), true,
				false, new MovieSearchCancelListener(this));
		progressDialog.setCanceledOnTouchOutside(false);
		// Started last, once the title, the listeners and the dialog exist.
		new Thread(new SearchPopulateTask(this)).start();
		
	}
	
	/**
	 * Package-private helper that needs the fragment to be attached, because it uses getActivity.
	 */
	final void showToast(final String msg) {
			Toast t = Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT);
			t.show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		updateGridColumns();
	}
	
	/**
	 * Both orientations branch on screen size. Portrait: normal 2 columns, large 3, xlarge 4,
	 * others 2. Landscape: normal 3, large 4, xlarge 5, others 3. For example a large tablet
	 * turned sideways goes from 3 to 4 columns and from the large to the large-landscape offset.
	 * Unknown sizes reuse the normal offsets.
	 */
	private void updateGridColumns(){
		// The cast throws unless the host activity is a SlidingFragmentActivity.
		SlidingMenu menu = ((SlidingFragmentActivity) getActivity()).getSlidingMenu();
		
		if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
		
		    if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
	         		 
	         menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
	         resultGrid.setNumColumns(2);
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			      
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
	        resultGrid.setNumColumns(3);
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			      
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
	        resultGrid.setNumColumns(4);
		     } else {
		        		
		    	menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
		    	resultGrid.setNumColumns(2);
		     }
		  }else{
			    	    
			     if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
			    	 
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
	        resultGrid.setNumColumns(3);
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			     	    	 
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
	        resultGrid.setNumColumns(4);
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			      
	         menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
	         resultGrid.setNumColumns(5);
		     } else {
		        		
		    	menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
		    	resultGrid.setNumColumns(3);
		     }
		}
	}
	       
}
