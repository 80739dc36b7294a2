/*
 * Lists the items of one VOD category, picked by BoxManager's menu index. The first item becomes a
 * header row with its background image, upper-cased title and total, and the rest feed a
 * VodMenuAdapter list. A search field is wired with text, touch, editor-action and toggle
 * listeners, plus a global-layout listener on the root view. Voice results return through
 * onActivityResult with request code 1 and open VODSearchActivity with the first recognized
 * phrase. onStop resets the search UI and hides the keyboard.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.adapter.VodMenuAdapter;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VODMenuActivity extends BaseActivityWithSecondaryMenu {
	HudServiceSwitcher hudSwitcher;
	protected ImageView returnButton;
	ActivityLogTask activityLogTask;
	BoxManager session;

	// Vod menu header
	private MenuEntry headerMovie;
	private ListView menuList;

	ImageButton searchButton;
	ImageButton voiceSearchButton;
	EditText searchInput;
	Handler handler;
	View rootView;
	TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The layout must be set before initVodMenuList and initSearchViews look up views.
		setContentView(R.layout.activity_vodmenu);
		initVodMenuList();
		initSearchViews();

		hudSwitcher = new HudServiceSwitcher(this);
		hudSwitcher.register(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the pending-reload flag that VODMovieDetailActivity.onPause sets and
		// VODActivity.onResume checks.
		BoxManager.getInstance().setReloadPending(false);
		// session is assigned in initVodMenuList during onCreate.
		if (session.isNotifyOnDial()) {
			this.finish();
			return;
		}
		hudSwitcher.register(this);

	}

	@Override
	public void onPause() {
		hudSwitcher.unregister(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop returns the search area to its closed state: empty text, input gone, title and
		// search button shown.
		searchInput.setText("");
		searchInput.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard via the search input's window token; flag 0 requests no special
		// hide behaviour.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

	}

	public void initVodMenuList() {
		session = BoxManager.getInstance();

		menuList = (ListView) findViewById(R.id.listviewsportmenu);

		titleView = (TextView) findViewById(R.id.vod_textview);
		titleView.setText(this.session.getMenuTitle());
		// Any failure here, such as a non-numeric index, a missing category or an empty item list,
		// shows the load error. The listeners below are still attached.
		try {

			// The menu index is stored as a string and parsed; "2" selects the third category of
			// getVodMenus.
			List data = session.getVodMenus().get(
					Integer.parseInt(session.getMenuIndex())).getItems();
			headerMovie = (MenuEntry) data.get(0);
			List<MenuEntry> videoElements = new ArrayList<MenuEntry>();
			// Index 0 is the header item, so rows start at 1.
			for (int i = 1; i < data.size(); i++) {
				videoElements.add((MenuEntry) data.get(i));
			}

			View headerView = View.inflate(this,
					R.layout.vodmenuitemheader, null);
			TextView headerName = (TextView) headerView
					.findViewById(R.id.textViewSportmenuName);
			TextView headerCount = (TextView) headerView
					.findViewById(R.id.textViewSportmenuNumber);
			ImageView headerLogo = (ImageView) headerView
					.findViewById(R.id.imageViewsportmenu);
			ImageLoader imageLoader = new ImageLoader(this, false,
					R.drawable.unloading_banner);
			imageLoader.display(headerMovie.getBackgroundUrl(), headerLogo);

			headerName.setText(headerMovie.getTitle().toUpperCase());

			// A total of 40 shows as " (40)" beside the title.
			headerCount.setText(" (" + headerMovie.getTotal() + ")");

			menuList.setAdapter(new VodMenuAdapter(this, videoElements, this));

			menuList.addHeaderView(headerView);
			headerView
					.setOnClickListener(new VodMenuFavoriteClickListener(this));

		} catch (Exception e) {
			showToast(getResources().getString(R.string.error_load_data));
		}

		returnButton = (ImageView) this.findViewById(R.id.return_main_view);
		returnButton.setOnClickListener(new VodMenuSideMenuClickListener(this));
		menuList.setOnScrollListener(new VodScrollListener(this));
		menuList.setOnItemClickListener(new VodItemClickListener(this));

	}

	public void initSearchViews() {

		rootView = this.findViewById(R.id.activityRoot);

		// Get references to controls
		voiceSearchButton = (ImageButton) findViewById(R.id.voice_vod_search_button);

		// Created during onCreate on the main thread, so it posts to the main looper.
		handler = new Handler();
		searchInput = (EditText) findViewById(R.id.vod_search_input_text);
		searchButton = (ImageButton) findViewById(R.id.vod_search_button);

		// Set change listener on search text field
		searchInput.addTextChangedListener(new VodSearchTextWatcher(this));

		searchInput.setOnTouchListener(new VodVoiceSearchTouchListener(this));

		searchInput.setOnEditorActionListener(new VodEditorActionListener(this));
		searchButton.setOnClickListener(new VodSearchToggleListener(this));

		// Fires on every layout pass of the root view, for example when the soft keyboard resizes
		// the window.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new VodKeyboardLayoutListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the voice-search request. Only a RESULT_OK with data is handled, and
		// the first entry of the recognizer's result list is the top-ranked phrase.
		case 1:
			if (resultCode == RESULT_OK && null != data) {
				ArrayList<String> results = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Intent intent = new Intent(VODMenuActivity.this,
						VODSearchActivity.class);
				intent.putExtra("key", results.get(0).toString());
				startActivity(intent);
			}
			break;
		}
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
