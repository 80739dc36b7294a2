/*
 * Sets up the VOD browsing screen. It finds the activity's search, share, favorite and back
 * controls, wires their listeners, and shows the VOD item picked by BoxManager's menu and item
 * indexes in a ViewPager with a tab strip. onActivityCreated runs initViews, then loadVodTabs,
 * then checks for a push message that can open a movie detail through loadDetail. Most state comes
 * from the BoxManager singleton, whose lock flag changes the back icon and hides the tab strip. A
 * voice search result returns through onActivityResult and starts VODSearchActivity with the
 * recognised text.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODSearchActivity;
import com.dalvono.dialclient.adapter.VodPagerAdapter;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.provider.MenuLoader;
import com.dalvono.dialclient.provider.MovieDetailTask;
import com.dalvono.dialclient.utils.AppUtils;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class VodSearchFragment extends BaseFragment {

	protected View rootView;
	protected Handler handler;
	/**
	 * Set to true by initViews only when the box is locked and the watching back icon loads.
	 */
	protected boolean watching;
	protected ImageButton voiceSearchButton, searchButton, favoriteButton;
	protected ImageButton shareButton;
	protected EditText searchInput;
	protected TextView titleView;
	protected ImageView backButton;
    /**
     * The BoxManager singleton, cached in initViews.
     */
    protected BoxManager dataManager;

	protected MenuLoader menuLoader;

	protected String searchQuery = "";

	/**
	 * Category list from BoxManager.getVodMenus(); each entry is cast to ListResult.
	 */
	protected List categoryList;
	/**
	 * After loadVodTabs holds just the selected MenuEntry; stays null when there are no
	 * categories.
	 */
	protected List vodItems;

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
    HudServiceSwitcher hudSwitcher;
	
	/**
	 * Built only when the pager has no adapter yet.
	 */
	private VodPagerAdapter pagerAdapter;
    ActivityLogTask searchLogger;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout params are not applied. Views are
		// later looked up through the activity, not through this view.
		return inflater.inflate(R.layout.sliding_vod_main, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}
		
		new MenuDelayTimer(this, 2000, 100);
		// initViews must run before loadVodTabs, which uses dataManager and titleView assigned
		// there.
		initViews();
		loadVodTabs();
		// Hidden here whatever the lock state; setupPager hides it again only when the box is
		// locked.
		tabStrip.setVisibility(View.GONE);
		// A push message from the box manager takes priority. The pending message is read only
		// when there is none, and a read failure leaves it null.
		PushMessage pushMessage = dataManager.getPushMessage();
		if (pushMessage == null) {
			try {
				pushMessage = AppUtils.readPendingMessage(getActivity());
			} catch (Exception e) {
			}
		}
		if (pushMessage != null) {
			// Only type values "1", "2" or "3" load a movie detail, with the value1 field
			// passed as the movie id.
			if (pushMessage.getType().equals("1") || pushMessage.getType().equals("2") || pushMessage.getType().equals("3")) {
				loadDetail(pushMessage.getValue1());
			}
		}
	}
	@SuppressLint("DefaultLocale")
	protected void loadVodTabs() {
		categoryList = dataManager.getVodMenus();
		tabStrip = ((PagerSlidingTabStrip) getActivity().findViewById(R.id.vod_tabs));
		// With no categories the pager is left untouched, but the page listener is still attached
		// at the end.
		if (categoryList.size() > 0) {
			// The menu index string indexes categoryList and the VOD item index indexes that category's
			// items. A non-numeric menu index throws NumberFormatException.
			List list = ((ListResult) categoryList.get(Integer.parseInt(dataManager.getMenuIndex())))
					.getItems();
			// vodItems always ends up holding exactly one item, the one picked by the VOD item index.
			vodItems = new ArrayList();
		
			// Index into the chosen category's items. A value out of range throws
			// IndexOutOfBoundsException, which nothing here catches.
			int signalLevel = dataManager.getVodItemIndex();
			vodItems.add(list.get(signalLevel));
			titleView.setText(dataManager.getMenuTitle());

			
			// The item's total must be numeric; it is parsed and stored as the item total.
			BoxManager.getInstance().setItemTotal(Integer.parseInt(((MenuEntry) vodItems.get(0)).getTotal()));
			// Looked up through the activity, so the activity's layout must contain vod_pager.
			viewPager = (ViewPager) getActivity().findViewById(R.id.vod_pager);

			// If the pager already has an adapter, none is built and setupPager leaves the pager
			// as it is.
			if (viewPager.getAdapter() == null) {
				// When locked, a separate list holding only the first entry of vodItems is passed.
				if (dataManager.isLocked()) {
					List firstItemOnly = new ArrayList();
					firstItemOnly.add(vodItems.get(0));
					pagerAdapter = new VodPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), firstItemOnly);
				} else {
					pagerAdapter = new VodPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), vodItems);
				}
				
			}
			
			// Exceptions from setupPager are caught and ignored, and the page listener below is
			// still attached.
			try {
				setupPager();
			} catch (Exception ex) {

			}
		}
		// Attached on every call, whether or not categories exist.
		tabStrip.setOnPageChangeListener(new VodCategoryPageListener(this));
	}
	/**
	 * Every view is found through getActivity().findViewById, so this needs the activity's view
	 * hierarchy to exist; calling it from onActivityCreated provides that. It must run before
	 * loadVodTabs and onResume, which use these fields.
	 */
	public void initViews() {
		watching = false;
		hudSwitcher = new HudServiceSwitcher(getActivity());
		rootView = getActivity().findViewById(R.id.activityRoot);
		// Created from onActivityCreated, so it is bound to the main thread's Looper.
		handler = new Handler();
		dataManager = BoxManager.getInstance();
		menuLoader = new MenuLoader(getActivity());
		voiceSearchButton = (ImageButton) getActivity().findViewById(
				R.id.voice_vod_search_button);
		searchButton = (ImageButton) getActivity().findViewById(
				R.id.vod_search_button);

		favoriteButton = (ImageButton) getActivity().findViewById(
				R.id.vod_favorite_button);
		// The favorite button is hidden when the view is set up.
		favoriteButton.setVisibility(View.GONE);
		shareButton = (ImageButton) getActivity().findViewById(
				R.id.vod_share_button);
		searchInput = (EditText) getActivity().findViewById(
				R.id.vod_search_input_text);
		titleView = (TextView) getActivity().findViewById(R.id.vod_textview);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		searchInput.setTextColor(Color.parseColor("#666666"));
	    searchInput.setBackgroundColor(Color.TRANSPARENT);

		searchInput.setOnTouchListener(new VodSearchVoiceTouchListener(this));
		searchInput.setOnEditorActionListener(new VodSearchActionListener(this));
		searchInput.addTextChangedListener(new VodSearchInputColorWatcher(this));

		searchButton.setOnClickListener(new VodSearchButtonToggleListener(this));
		voiceSearchButton.setOnClickListener(new VodSearchVoiceClickListener(this));
		shareButton.setOnClickListener(new VodSearchShareClickListener(this));
		// Receives every global layout pass of the activity root view.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

		backButton = (ImageView) getActivity().findViewById(R.id.backvod);
		backButton.setBackground(getActivity().getResources().getDrawable(
				R.drawable.go_back_vod_state));
		// With a locked box, the back icon switches to the watching state and watching becomes
		// true. If loading the drawable throws, the default icon stays and watching stays false.
		if (dataManager.isLocked()) {
			try {
				backButton.setBackground(getActivity().getResources()
						.getDrawable(R.drawable.goleft_state_watching));
				watching = true;
			} catch (Exception ex) {
			}
		}
		backButton.setOnClickListener(new VodSearchBackClickListener(this));
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			// Request code 1 is the voice recognition started in VodSearchVoiceTouchListener; the first
			// result becomes the search key.
			if (resultCode == getActivity().RESULT_OK && null != data) {
				ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Intent newIntent = new Intent(getActivity(), VODSearchActivity.class);
				newIntent.putExtra("key", result.get(0).toString());
				getActivity().startActivity(newIntent);
			}

			break;
		}

		}
	}
	
	// Shows a toast message.
	final void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// When isNotifyOnDial is set the activity finishes, but the resets below still run in this
		// call.
		if (dataManager.isNotifyOnDial()){
			getActivity().finish();
		}
		
		// Puts the search header back in its idle look each time the fragment resumes and clears
		// any typed query.
		searchInput.setVisibility(View.INVISIBLE);
		searchInput.setTextColor(Color.parseColor("#666666"));
		searchInput.setText("");
		titleView.setVisibility(View.VISIBLE);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard tied to the search input's window before the fragment leaves the
		// screen.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		titleView.setVisibility(View.VISIBLE);
		searchInput.setVisibility(View.INVISIBLE);
		searchInput.setTextColor(Color.parseColor("#666666"));
		searchButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Acts only while the pager has no adapter, so calls after the first do nothing. Needs
	 * viewPager, pagerAdapter and tabStrip, which loadVodTabs assigns.
	 */
	private void setupPager() {
		if (viewPager.getAdapter() == null) {
			viewPager.setAdapter(pagerAdapter);
			// Converts 4 dp to pixels using the display density, for example 4 px at density 1.0
			// or 12 px at 3.0.
			int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
							.getDisplayMetrics());
			viewPager.setPageMargin(pageMargin);
			// The strip is attached after the adapter is set because it builds its tabs from the
			// pager's adapter.
			tabStrip.setViewPager(viewPager);
			// Opaque light grey in ARGB form.
			tabStrip.setIndicatorColor(0xffdddddd);
			if (dataManager.isLocked()) {
				tabStrip.setVisibility(View.GONE);
			}
			// Reopens the page last stored by VodCategoryPageListener.
			viewPager.setCurrentItem(BoxManager.getInstance().getVodPageIndex());
			try {
				// Stores the selected item's title as the dial URL; any failure here is ignored.
				if (vodItems.size() > 0)
					dataManager.setDialUrl(((MenuEntry) vodItems.get(0)).getTitle());
			} catch (Exception ex) {
			}
		}
	}
	/**
	 * Builds two request strings for a movie, one for its detail and one for its related VODs,
	 * both keyed by the customer id of the box at selectedPosition, then runs MovieDetailTask with
	 * them. For example, movieId 42 gives "PayTVMobile_GetDetailVODMobile&movieid=42&customerid="
	 * followed by that box's customer id. Any exception, such as no box at selectedPosition, is
	 * caught and ignored.
	 */
	private void loadDetail(String movieId) {
		try {
			BoxManager boxManager = BoxManager.getInstance();
			String connectStringDetail = "PayTVMobile_GetDetailVODMobile&movieid=" + movieId + "&customerid=" + BoxManager.getInstance().getBoxes().get(boxManager.selectedPosition).getCustomerId();
			String connectStringList = "PayTVMobile_GetRelatedVOD&movieid=" + movieId
					+ "&customerid="
					+ BoxManager.getInstance().getBoxes().get(boxManager.selectedPosition).getCustomerId();
			Log.d("connectStringDetail", connectStringDetail);
			Log.d("getdetail", "lay connectionString");
			// From Honeycomb on, AsyncTask.execute() runs tasks one at a time on a single thread,
			// so the thread pool executor is requested to let this task run in parallel. Earlier
			// versions call plain execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new MovieDetailTask(boxManager.getActivity(), boxManager.getActivity(), connectStringDetail, connectStringList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new MovieDetailTask(boxManager.getActivity(), boxManager.getActivity(), connectStringDetail, connectStringList).execute();
			}
		} catch (Exception ex) {

		}
	}
	
}
