/*
 * Sets up the sport screen once the activity exists. Unless the app has no favorites, VOD menus or
 * known boxes, initViews finds and wires the header widgets in the activity, then loadSportTabs
 * picks the matching item list, fills the pager and tab strip, and updates BoxManager. BoxManager,
 * held as appData, is the shared state: the last code, API key and sport page index are written by
 * both the pager setup and SportPageChangeListener, which reads this fragment's channels and
 * appData fields.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.SportPagerAdapter;
import com.dalvono.dialclient.model.SportSectionBase;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.utils.AppUtils;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.Iterator;
import java.util.List;

/**
 * Sport listing screen. It finds the item list whose menu id matches the sport section id and
 * shows that result's items as pager tabs.
 */
public class SportFragment extends BaseFragment {
protected ImageButton searchButton;
	
	protected ImageButton favoriteButton;
	
	/**
	 * Items of the matched list; tab positions index into it. It stays null if no list id equals
	 * the sport section id.
	 */
	protected List channels;
	
	protected EditText searchInput;

	protected TextView titleView;
	
	protected com.dalvono.dialclient.provider.BoxManager appData;
	
	protected com.dalvono.dialclient.provider.MenuLoader menuLoader;

	private ViewPager pager;

	protected ImageView backButton;
	
	com.dalvono.dialclient.provider.ActivityLogTask shareRequest;

	protected List sports;
	
	private PagerSlidingTabStrip tabStrip;

	protected String searchText = "";

	private SportPagerAdapter pagerAdapter;

	protected ImageButton shareButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the later lookups go through the activity, so they work only
		// once this view is attached.
		return inflater.inflate(
				com.dalvono.dialclient.activity.R.layout.sliding_sport_main, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With no favorites, VOD menus or known boxes, the welcome screen is launched and the setup
		// below is skipped.
		if (com.dalvono.dialclient.provider.BoxManager.getInstance().getFavorites()
				.size() == 0
				&& com.dalvono.dialclient.provider.BoxManager.getInstance().getVodMenus()
						.size() == 0
				&& com.dalvono.dialclient.provider.BoxManager.getInstance().getKnownBoxes().size() == 0) {
			AppUtils.launchActivity(getActivity(),
					com.dalvono.dialclient.activity.WelcomeActivity.class);
			// Returning here leaves initViews and loadSportTabs unrun, so the view fields stay
			// unset.
			return;
		}

		// initViews must run first because it assigns appData, which loadSportTabs reads.
		initViews();
		loadSportTabs();

	}

	@SuppressLint("DefaultLocale")
	protected void loadSportTabs() {
		// Every item list from BoxManager is scanned; only the first whose id equals the sport
		// section id is used.
		sports = appData.getItemLists();
		tabStrip = (PagerSlidingTabStrip) getActivity()
				.findViewById(R.id.sport_tabs);
		if (sports.size() > 0) {
			for (Iterator iterator = sports.iterator(); iterator.hasNext();) {
				ListResult result = (ListResult) iterator
						.next();
				if (result.getId().equals(appData.getSportSectionId())) {
					channels = result.getItems();
					
					// The title comes from the menu section at the sport section index, which must
					// be within getMenuSections.
					titleView.setText(((SportSectionBase) appData.getMenuSections().get(appData.getSportSectionIndex())).getName());
					
					// Needs at least one item; an empty list throws. An empty or non-numeric totalItem
					// leaves the last code as it was.
					try {
						com.dalvono.dialclient.provider.BoxManager.getInstance().setLastCode(Integer.parseInt((
								(MenuEntry) channels.get(0)).getTotalItem()));
					} catch (NumberFormatException e) {
					}
					
					// Locked mode hides the tabs and shows a fixed title instead of the section
					// name.
					if(appData.isLocked()){
						tabStrip.setVisibility(View.GONE);
						titleView.setText("THỂ THAO");
					}
					
					pager = (ViewPager) getActivity().findViewById(
							R.id.sport_pager);
					

					// When the pager already has an adapter, no new one is built, and setupPager
					// also skips its setup.
					if (pager.getAdapter() == null) {
						pagerAdapter = new SportPagerAdapter(
								getActivity(), getActivity()
										.getSupportFragmentManager(), channels);
					}

					// Any exception from setupPager is swallowed, so the loop still stops and the
					// listener below is still attached.
					try {
						setupPager();
					} catch (Exception e) {

					}

					break;
				}
			}

		}		
		
		// The page listener is attached whether or not a list matched.
		tabStrip.setOnPageChangeListener(new SportPageChangeListener(this));
	}
	
	public void initViews() {

		appData = com.dalvono.dialclient.provider.BoxManager.getInstance();

		menuLoader = new com.dalvono.dialclient.provider.MenuLoader(getActivity());

		searchButton = (ImageButton) getActivity().findViewById(R.id.vod_search_button);
		// INVISIBLE keeps the search button's space in the layout, while GONE below removes the
		// favorite button's space.
		searchButton.setVisibility(View.INVISIBLE);

		favoriteButton = (ImageButton) getActivity().findViewById(R.id.vod_favorite_button);
		favoriteButton.setVisibility(View.GONE);
		
		shareButton=(ImageButton) getActivity().findViewById(R.id.vod_share_button);
		
		searchInput = (EditText) getActivity().findViewById(R.id.vod_search_input_text);
		
		titleView=(TextView) getActivity().findViewById(R.id.vod_textview);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// Listeners
		searchInput.setOnEditorActionListener(new SportSearchActionListener(this));

		searchButton.setOnClickListener(new SportSearchButtonListener(this));
		
		shareButton.setOnClickListener(new SportShareMenuListener(this));

		backButton = (ImageView) getActivity().findViewById(R.id.backvod);
		
		// Locked mode shows a different back graphic. SportBackClickListener then opens the menu
		// instead of finishing.
		if(appData.isLocked()){
			backButton.setBackground(getActivity().getResources().getDrawable(R.drawable.goleft_watching));
		}else{
			backButton.setBackground(getActivity().getResources().getDrawable(R.drawable.go_back_vod_state));
		}
		
		backButton.setOnClickListener(new SportBackClickListener(this));
	}

	final void showToast(String message) {
		Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume hides and empties the search input and shows the title again.
		searchInput.setVisibility(View.INVISIBLE);
		searchInput.setText("");

		titleView.setVisibility(View.VISIBLE);
	}

	private void setupPager() {
		// An empty list leaves the API key unchanged; otherwise tab 0's title becomes the key
		// until another tab is selected.
		if (channels.size() > 0) {
			appData.setApiKey(((MenuEntry) channels.get(0)).getTitle());
		}

		if (pager.getAdapter() == null) {

			pager.setAdapter(pagerAdapter);

			// 4 dp turned into pixels for the screen density; at density 2.0 this gives an 8 px
			// gap between pages.
			final int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
							.getDisplayMetrics());
			pager.setPageMargin(pageMargin);

			tabStrip.setViewPager(pager);

			tabStrip.setIndicatorColor(0xffdddddd);

			// Reopens the tab whose position SportPageChangeListener last stored in BoxManager.
			pager.setCurrentItem(com.dalvono.dialclient.provider.BoxManager.getInstance().getSportPageIndex());
		}
	}
}
