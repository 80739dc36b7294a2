/*
 * Shows the movie grid for the current menu type. It sets the header title, shows a loading dialog
 * and starts LoadMoviesTask on a new thread; PopulateGridTask then fills the grid on the UI
 * thread. The task and listener classes read the protected fields through their fragment
 * reference. With no favorites and no VOD menus it goes to the welcome screen instead. Column
 * count and sliding-menu offset follow orientation.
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

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class MovieFinderFragment extends VolumeFragment {
  	
	protected GridView gridView;
	/**
	 * Created in loadContent and dismissed from the worker thread by LoadMoviesTask on both
	 * success and failure.
	 */
	protected ProgressDialog progressDialog;
	protected TextView titleView;
	protected EditText searchInput;
	protected ImageButton searchButton;
	protected Handler handler;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.activity_movie_finder, null);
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
		
		
        // bindViews sets gridView before loadContent starts the fetch, so PopulateGridTask finds
        // the grid when it runs.
        bindViews();
        loadContent();
	}
	
	private void bindViews() {
		gridView = (GridView)this.getActivity().findViewById(R.id.mf_cotent_grid);
		// Called right after the grid lookup because it sets the grid's column count.
		updateGridColumns();
		titleView = (TextView) getActivity().findViewById(R.id.vod_textview);
		searchInput = (EditText) getActivity().findViewById(R.id.vod_search_input_text);
		searchButton = (ImageButton) getActivity().findViewById(R.id.vod_search_button);
	    handler = new Handler();

	}
	
	private void loadContent() {
		 
		// The title comes from the known box at the index returned by BoxManager's getWidth. That
		// entry must be a SportSection or the cast throws.
		titleView.setText(((SportSection) BoxManager.getInstance().getKnownBoxes().get(BoxManager.getInstance().getWidth())).getTitle());
		// Indeterminate and not cancelable; together with setCanceledOnTouchOutside(false), it
		// stays up until LoadMoviesTask dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), "",
				getResources().getString(R.string.msg_progress_loading), true,
				false, new LoadCancelListener(this));
		progressDialog.setCanceledOnTouchOutside(false);

		// The fetch runs off the UI thread. The search listeners below do not depend on its
		// result, so they are attached at once.
		new Thread(new LoadMoviesTask(this)).start();
		searchButton.setOnClickListener(new MovieFinderSearchToggleListener(this));
		searchInput.setOnEditorActionListener(new MovieFinderSearchActionListener(this));
	
	}
			
	
	/**
	 * Reapplies the column count and offset for the new configuration; the grid keeps its adapter.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		updateGridColumns();
	}
	
	/**
	 * Portrait gives 3 columns and any other orientation 4. The offset follows the detail screen's
	 * rules: the large offset only for large portrait screens, the default for other portrait
	 * sizes, and the landscape offset otherwise.
	 */
	private void updateGridColumns(){
	
		
		if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
		   SlidingMenu menu = ((SlidingFragmentActivity) getActivity()).getSlidingMenu();
		   if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
	         		 
	         menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
	     
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			      
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
	     
		     } else if ((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			      
	        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
	     
		     } else {
		        		
		    	menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
		     }
		   
	
	     gridView.setNumColumns(3);
	     
	    }else{
	
			((SlidingFragmentActivity) getActivity()).getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
			
		    gridView.setNumColumns(4);
		   
		}
	
		
	}

}
