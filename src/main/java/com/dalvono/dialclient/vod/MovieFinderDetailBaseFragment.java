/*
 * Shows the feed item that BoxManager has selected: poster, name, description and a list of its
 * links, under a header that switches between a label and a search field. With neither favorites
 * nor VOD menus it goes to the welcome screen. Otherwise bindViews looks up the views and
 * loadContent fills them and attaches three listeners, which read the protected fields back. The
 * sliding menu offset follows orientation and screen size.
 */
package com.dalvono.dialclient.vod;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.adapter.LinkAdapter;
import com.dalvono.dialclient.model.FeedItem;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;
import com.dalvono.dialclient.utils.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class MovieFinderDetailBaseFragment extends VolumeFragment {
	
	protected ImageLoader imageLoader;
	protected ImageView posterImage;
	protected TextView titleView;
	protected TextView descriptionView;
	protected ListView linkList;
	protected TextView searchLabel;
	protected EditText searchInput;
	protected ImageButton searchButton;
	/**
	 * Created in bindViews on the calling thread, the UI thread during onActivityCreated;
	 * DetailSearchToggleListener posts the delayed search close on it.
	 */
	protected Handler handler;
			
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	// Inflated without a parent, so layout_* attributes on the layout's root are not applied.
    	return inflater.inflate(R.layout.activity_movie_finder_detail, null); 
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
		
        // bindViews must run first, because loadContent and every listener dereference the fields
        // it sets.
        bindViews();
        loadContent();
	}
	
	/**
	 * Looks views up in the activity, not in this fragment's own view, so the IDs must resolve in
	 * the activity's hierarchy once the fragment view is attached.
	 */
	protected void bindViews() {
	
		imageLoader = new ImageLoader(getActivity(), true, R.drawable.unloading_vod);
		handler = new Handler();
		posterImage = (ImageView) getActivity().findViewById(R.id.mf_detail_image);
		titleView = (TextView) getActivity().findViewById(R.id.mf_detail_title);
		descriptionView = (TextView) getActivity().findViewById(R.id.mf_detail_description);
		
		linkList = (ListView) getActivity().findViewById(R.id.mf_listview_link);
		searchLabel = (TextView) getActivity().findViewById(R.id.vod_textview);
		searchInput = (EditText) getActivity().findViewById(R.id.vod_search_input_text);
		searchButton = (ImageButton) getActivity().findViewById(R.id.vod_search_button);

	}

	
	/**
	 * Fills the screen from BoxManager's selected feed item and wires up the list and search listeners.
	 */
	protected void loadContent() {
		
		// Applied here as well, so the offset is right on first display and not only after a
		// configuration change.
		updateMenuOffset();
		
		FeedItem current = BoxManager.getInstance().getSelectedFeedItem();
		// The posterUrl string is what the image loader is given for the poster.
		imageLoader.display(current.getPosterUrl(), posterImage);
		titleView.setText(current.getName());
		descriptionView.setText(current.getDescription());
				
	    // Mostrar la etiqueta del detalle.
		searchLabel.setText(getResources().getString(R.string.movie_detail));
			      
		// Each row is an item of the selected feed item. DetailLinkClickListener casts rows to FeedLink, so
		// every item must be a FeedLink.
		LinkAdapter adapter = new LinkAdapter(this.getActivity(), BoxManager.getInstance().getSelectedFeedItem().getItems());
		linkList.setAdapter(adapter);
		linkList.setOnItemClickListener(new DetailLinkClickListener(this));
		searchButton.setOnClickListener(new DetailSearchToggleListener(this));
		searchInput.setOnEditorActionListener(new DetailSearchActionListener(this));
	}

	/**
	 * Package-private so DetailSearchActionListener can show its blank-input message; it needs the
	 * fragment to be attached to an activity.
	 */
	final void showToast(final String msg) {
	      Toast t = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
	      t.show();
	}
	
	@Override
	public void onPause() {
		 super.onPause();
	}

	@Override
	public void onResume() {
		 super.onResume();
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Called only when the activity handles configuration changes itself; otherwise the
		// activity is recreated and onActivityCreated sets the offset again.
		super.onConfigurationChanged(newConfig);
		
		updateMenuOffset();
	}
	
	/**
	 * In portrait only large screens get the large offset, while normal, xlarge and unknown sizes
	 * share the default one; any other orientation gets the landscape offset. For example, an
	 * upright large tablet uses slidingmenu_offset_large_layout. The host must be a
	 * SlidingFragmentActivity or the cast throws.
	 */
	private void updateMenuOffset(){
		
		 if (getResources().getConfiguration().orientation
	                == Configuration.ORIENTATION_PORTRAIT) {
			 
			 SlidingMenu menu = ((SlidingFragmentActivity) getActivity()).getSlidingMenu();
			 
			 // screenLayout packs several fields; the mask keeps only the size class for
			 // comparison.
			 if ((getResources().getConfiguration().screenLayout &
		                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
				 
			     menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			     
			 }else if ((getResources().getConfiguration().screenLayout &
		                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
				
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
				 
			 }
			 else if ((getResources().getConfiguration().screenLayout &
		                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){

				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
				
			 }
			 else{
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			 }
	    }else{
		    ((SlidingFragmentActivity) getActivity()).getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
	    }
	}
	
	
}
