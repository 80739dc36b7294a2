/*
 * Shows the details of one VOD movie held by the shared BoxManager and lets the user play it on
 * the selected box, pick an episode, search, manage favorites and enter a parental password.
 * onCreateView picks a layout by episode count. onActivityCreated then looks up views in the
 * activity, builds the screen through initDetailViews and setupControls, and starts playback right
 * away only for a pending push message of type "1". requestPlay builds commands in BoxManager,
 * sends them through CommandSender, and then either offers a resume dialog or sends a second
 * command. Most state, including the selected box and the movie detail, lives in BoxManager rather
 * than in this fragment.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.activity.VODSearchActivity;
import com.dalvono.dialclient.adapter.ChapterAdapter;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.MovieChapter;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.ui.HorizontalListView;
import com.dalvono.dialclient.utils.AppUtils;
import com.dalvono.dialclient.utils.ImageLoader;
import com.dalvono.dialclient.utils.RemoteKeySender;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Màn hình xem chi tiết phim.
 */
public class VodMovieDetailFragment extends BaseFragment {

	protected TextView headerTextView;
	protected EditText searchInput;
	protected ImageButton searchButton, voiceSearchButton, favoriteButton;
	private ImageButton shareButton;
	protected ImageView coverImage, dropdownImage;
	protected ListView chapterList;
	TextView contentView, contentTwoLineView;
	private ScrollView detailScrollView;
	private RelativeLayout chapterLayout;
	protected ImageLoader imageLoader;
	ActivityLogTask reportTask;
	protected Button clockButton;
	protected View rootView;
	protected BoxManager appData;
	/**
	 * Set to 0 by addFavorite and removeFavorite before each request. The reply handlers are given
	 * this fragment.
	 */
	protected int unauthorizedCount;
	protected String openedFrom;
	protected ScrollView dataScrollView;
	private HudServiceSwitcher hudSwitcher;
	private AlertDialog passwordDialog;
	protected Handler handler;
	/**
	 * Created in initDetailViews as a MovieFavoriteBusyTimer with the arguments 2000 and 100.
	 */
	CountDownTimer favoriteBusyTimer;
	/**
	 * The chapter id most recently passed to requestPlay.
	 */
	long currentChapterId;

	protected HorizontalListView suggestList;
	/**
	 * Set to true by requestPlay when the selected box's firmware is 2.2.10 or newer. It chooses
	 * play command "10" over "1".
	 */
	protected boolean newBoxVersion = false;

	/**
	 * Seconds returned in the box reply's "result" field. "0" means no resume point. It is reset
	 * to "0" at the start of each requestPlay and parsed by showResumeDialog.
	 */
	String resumePosition = "0";

	CommandSender vodPlayRequest = null;
	/**
	 * Holds the dialog from the most recent addFavorite or removeFavorite call.
	 */
	protected ProgressDialog progressDialog = null;

	/**
	 * Index into the episode list used by checkPlayback. Its starting value of 0 picks the first
	 * episode.
	 */
	int chapterIndex = 0;
	int chapterScrollPosition = 0;
	ViewPager viewPager = null;

	protected String lastQuery = "";
	boolean favoriteBusy = false;

	private MediaDetail movieDetail = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The movie detail must already be in BoxManager before this fragment creates its view,
		// because episodes are read here.
		List<MovieChapter> list = BoxManager.getInstance().getMovieDetail().getEpisodes();
		
		Log.d("getListMovieRelate", String.valueOf(list.size()));
		View rootView = null;
		// Zero or one episode uses the layout without a chapter section, and two or more use the
		// full layout. The view is inflated with a null parent, so no layout params from the
		// container are applied at inflation.
		if (list.size() <= 1) {
			 rootView = inflater.inflate(R.layout.activity_vodmovie_detail_nonechapter, null);
		} else {
			rootView = inflater.inflate(R.layout.activity_vodmovie_detail, null);
		}
		
		
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			case 1:
				// Request code 1 carries speech recognizer results. The first match becomes the
				// "key" extra for VODSearchActivity, and the selected chapter is set to "-1"
				// before the search starts.
				if (resultCode == Activity.RESULT_OK && null != data) {
					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					Intent searchIntent = new Intent(getActivity(), VODSearchActivity.class);
					searchIntent.putExtra("key", text.get(0).toString());
					BoxManager.getInstance().setSelectedChapter("-1");
					getActivity().startActivity(searchIntent);
				}
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (BoxManager.getInstance().getFavorites().size() == 0) {
			if (BoxManager.getInstance().getVodMenus().size() != 0) {

			}
		}

		// Views are found through the activity's view tree, so every id used here must be unique
		// across the whole activity layout, including the layout inflated in onCreateView.
		this.dropdownImage = (ImageView) this.getActivity().findViewById(R.id.dropdownnoidung);
		this.detailScrollView = (ScrollView) this.getActivity().findViewById(R.id.scroll_movie_detail_data_all);
		this.chapterLayout = (RelativeLayout) this.getActivity().findViewById(R.id.layoutchapter);
		this.chapterList = (ListView) this.getActivity().findViewById(R.id.listviewChapter);

		this.hudSwitcher = new HudServiceSwitcher(this.getActivity());
		
		this.rootView = this.getActivity().findViewById(R.id.activityRoot);

		this.headerTextView = (TextView) this.getActivity().findViewById(R.id.vod_textview);
		
		this.headerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		this.headerTextView.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));

		this.searchInput = (EditText) this.getActivity().findViewById(R.id.vod_search_input_text);
		this.searchInput.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		this.searchInput.addTextChangedListener(new VodDetailSearchTextWatcher(this));
		((ImageView) this.getActivity().findViewById(R.id.backvod)).setOnClickListener(new MovieDetailBackClickListener(this));

		this.searchButton = (ImageButton) this.getActivity().findViewById(R.id.vod_search_button);
		this.voiceSearchButton = (ImageButton) this.getActivity().findViewById(R.id.voice_vod_search_button);
		this.favoriteButton = (ImageButton) this.getActivity().findViewById(R.id.vod_favorite_button);
		this.shareButton = (ImageButton) this.getActivity().findViewById(R.id.vod_share_button);
		this.coverImage = (ImageView) this.getActivity().findViewById(R.id.vod_movie_detail_image);
	
		this.clockButton = (Button) this.getActivity().findViewById(R.id.clock_movie);

		// appData must be set before initDetailViews runs, because that method calls
		// appData.getMovieDetail().
		this.appData = BoxManager.getInstance();

		PushMessage message = null;
		try {
			// A failure while reading the live push message is logged, and message stays null.
			message = this.appData.getPushMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If the live push message is missing or throws, the message saved on disk is used
		// instead.
		if (message == null) {
			message = AppUtils.readPendingMessage(this.getActivity());
		}

		// Automatic playback runs only when a pending session exists and its type is "1". In
		// every other case the dial count, if nonzero, is set to 2 and only the screen is built.
		if ((message == null) || (!message.getType().equals("1"))) {
			if (this.appData.getDialCount() != 0) {
				this.appData.setDialCount(2);
			}
			this.initDetailViews();
			this.setupControls();
		} else {
			// For a type "1" message, the screen is built first, then checkPlayback runs, and then
			// saveMessage(null) clears the GCM_MESSAGE preference.
			this.initDetailViews();
			this.setupControls();
			this.checkPlayback();
			this.saveMessage(null);
		}

		// The scroll view, the chapter list and the portrait suggestion list each get their own
		// touch listener, and each listener is given this fragment.
		this.detailScrollView.setOnTouchListener(new ScrollTouchListener(this));
		
		this.chapterList.setOnTouchListener(new ChapterListTouchListener(this));

		((HorizontalListView) this.getActivity().findViewById(R.id.vod_suggest_movie_on_portrait)).setOnTouchListener(new SuggestTouchListener(this));
		
		this.dropdownImage.setOnClickListener(new ToggleDropdownListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard and then posts ShowSearchControlsRunnable 500 ms later. handler
		// is created in initDetailViews, so this depends on onActivityCreated having run.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		handler.postDelayed(new ShowSearchControlsRunnable(this), 500);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Works like onDestroy, but posts ResetSearchControlsRunnable after 500 ms.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		handler.postDelayed(new ResetSearchControlsRunnable(this), 500);
	}

	protected void initDetailViews() {
		// The same lead text is parsed as HTML into both the full content view and the two-line
		// content view.
		contentView = (TextView) getActivity().findViewById(R.id.movie_detail_content);
		contentView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		contentView.setText(Html.fromHtml(BoxManager.getInstance().getMovieDetail().getLead()));

		contentTwoLineView = (TextView) getActivity().findViewById(R.id.movie_detail_content_2line);
		contentTwoLineView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		contentTwoLineView.setText(Html.fromHtml(BoxManager.getInstance().getMovieDetail().getLead()));

		// imageLoader and handler are created here. bindMovieDetail uses imageLoader on the next
		// lines, and onStop, onDestroy and onResume post to handler, so this method must run
		// before any of them.
		this.imageLoader = new ImageLoader(getActivity(), false, R.drawable.unloading_vod);
		this.handler = new Handler();
		favoriteBusyTimer = new MovieFavoriteBusyTimer(this, 2000, 100);
		// Both binders read the same MediaDetail from appData, which must not be null.
		bindMovieDetail(appData.getMovieDetail());

		this.bindMovieInfo(appData.getMovieDetail());

		TabHost mTabHost = (TabHost) getActivity().findViewById(R.id.tabhost);
		// setup() must be called on a TabHost found by id before tabs are added to it.
		mTabHost.setup();
		viewPager = (ViewPager) getActivity().findViewById(R.id.pager_movie_detail);
		TabPagerAdapter mTabsAdapter = null;

		if (mTabsAdapter == null) {
			mTabsAdapter = new TabPagerAdapter(this.getActivity(), mTabHost, viewPager);
			// Only one tab is added, and it hosts MovieDetailFragment with no arguments.
			mTabsAdapter.addTab(mTabHost.newTabSpec("tabA1").setIndicator(getString(R.string.vod_movie_detail_tab_lead_title)), MovieDetailFragment.class, null);
			// The starting tab comes from the shared BoxManager index. All tabs are reset
			// to the normal background first, and then only the current tab is marked as pressed.
			mTabHost.setCurrentTab(BoxManager.getInstance().index);
			for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
				mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.background_tab_normal);
				TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
				tv.setTextColor(this.getResources().getColor(R.color.service_text_color));
			}
			mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab()).setBackgroundResource(R.drawable.background_tab_press);
			// The tab change listener is given the TabHost so it can restyle the tabs when the
			// current tab changes.
			mTabHost.setOnTabChangedListener(new TabChangeListener(this, mTabHost));
		}
	}

	/*
	 * Setup UI
	 */
	public void setupControls() {
		// Sets the sliding menu offset for the current orientation and screen size before the
		// controls are wired.
		this.updateMenuOffset();

		this.headerTextView.setText(this.getResources().getString(R.string.movie_detail));

		// Each listener is given this fragment, so the listeners act on the fields set in
		// onActivityCreated.
		this.searchInput.setOnTouchListener(new VodDetailVoiceTouchListener(this));
		this.searchButton.setOnClickListener(new VodDetailSearchToggleListener(this));
		this.voiceSearchButton.setOnClickListener(new VodDetailVoiceClickListener(this));
		this.favoriteButton.setOnClickListener(new MoreMenuClickListener(this));

		this.shareButton.setOnClickListener(new VodDetailShareClickListener(this));
		
		this.searchInput.setOnEditorActionListener(new VodDetailSearchActionListener(this));
		// A global layout listener on the root view fires on every layout pass. This is what lets
		// checkKeyboardVisibility notice the keyboard opening or closing.
		this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MovieDetailKeyboardLayoutListener(this));

		List<MovieChapter> list = BoxManager.getInstance().getMovieDetail().getEpisodes();

		// The chapter section shows only with two or more episodes, which matches the layout
		// choice in onCreateView.
		if (list.size() >= 2) {
			chapterLayout.setVisibility(View.VISIBLE);
		} else {
			chapterLayout.setVisibility(View.GONE);
		}

		// The adapter and the item click listener receive the same list instance, so a clicked
		// position maps straight to an episode.
		chapterList.setAdapter(new ChapterAdapter(getActivity(), list));

		chapterList.setOnScrollListener(new ChapterListScrollListener(this));

		chapterList.setOnItemClickListener(new ChapterItemClickListener(this, list));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only while it is accepting text. After that, the menu offset is
		// recomputed for the new configuration.
		if (imm.isAcceptingText()) {
			imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
		}

		this.updateMenuOffset();
	}

	private void updateMenuOffset() {

		// The host activity is cast to SlidingFragmentActivity, so this fragment must be hosted by
		// one.
		SlidingMenu menu = ((SlidingFragmentActivity) this.getActivity()).getSlidingMenu();
		// Portrait and landscape each map the normal, large and xlarge screen sizes to their own
		// offset dimension, and any other size falls back to the normal offset. For example, a
		// large screen in landscape uses slidingmenu_offset_large_land_layout, and a small screen
		// in portrait uses slidingmenu_offset_layout.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
			} else {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
			}
		} else {
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
			} else {
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
			}
		}
	}

	public void bindMovieDetail(MediaDetail detail) {
		// imageLoader must already exist, and initDetailViews creates it just before calling this
		// method.
		this.imageLoader.display(detail.getImageUrl(), this.coverImage);

		Log.d("connectStringDetail", detail.getImageUrl());
		
		// A parental flag of "1" shows the clock button. Any other value makes it INVISIBLE, which
		// keeps its space in the layout.
		if (detail.getParental().equals("1")) {
			this.clockButton.setVisibility(View.VISIBLE);
		} else {
			this.clockButton.setVisibility(View.INVISIBLE);
		}

		TextView title = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_title);
		title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		title.setText(detail.getTitle());

		if (detail.getFavorite().equals("0")) {
			this.favoriteButton.setImageResource(R.drawable.options);
		} else {
			this.favoriteButton.setImageResource(R.drawable.options);
		}

		TextView ratings = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_rating);
		ratings.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		ratings.setText(this.getResources().getString(R.string.vod_movie_detail_rating));

		LinearLayout ratingIcon = (LinearLayout) this.getActivity().findViewById(R.id.vod_movie_detail_rating_icon);
		// getRating() must parse as an integer. Stars alternate left and right halves, and an odd
		// count gets a closing piece. For example, 3 gives left, right, left, then
		// ic_rating_right_lipse.
		int ratingsCount = Integer.parseInt(detail.getRating());
		// Star views are appended to what the rating layout already holds.
		for (int i = 0; i < ratingsCount; i++) {
			ImageView star = new ImageView(this.getActivity());
			if (i % 2 == 0) {
				star.setBackgroundResource(R.drawable.ic_rating_left);
			} else {
				star.setBackgroundResource(R.drawable.ic_rating_right);
			}
			ratingIcon.addView(star);
		}
		// A count of 0 adds nothing. For example, 4 gives left, right, left, right with no closing
		// piece, and 1 gives left followed by ic_rating_right_lipse.
		if (ratingsCount % 2 != 0) {
			ImageView star = new ImageView(this.getActivity());
			star.setBackgroundResource(R.drawable.ic_rating_right_lipse);
			ratingIcon.addView(star);
		}

		TextView totals = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_toptitle);
		totals.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		totals.setText(this.getResources().getString(R.string.vod_movie_detail_total_toptitle) + " " + detail.getTopTitle());

		NumberPicker episodePicker = (NumberPicker) this.getActivity().findViewById(R.id.numberPicker);
		Button playButton = (Button) getActivity().findViewById(R.id.play_movie);
		List<MovieChapter> list = BoxManager.getInstance().getMovieDetail().getEpisodes();
		// The picker shows one entry per episode path, with values 0 to size-1, so value i matches
		// episode i. A single episode, or none, hides the picker and pads the play button instead.
		if (list.size() > 1) {

			// Episode names are copied in list order, so the displayed value at index i is the
			// name of episode i.
			final String episodeNames[] = new String[list.size()];
			for (int i = 0; i < episodeNames.length; i++) {
				episodeNames[i] = list.get(i).getName();
			}

			episodePicker.setDisplayedValues(episodeNames);
			episodePicker.setMinValue(0);
			episodePicker.setMaxValue(episodeNames.length - 1);

			episodePicker.setFocusable(true);
			episodePicker.setFocusableInTouchMode(true);
			episodePicker.setOnValueChangedListener(new NumberPickerChangeListener(this));
			episodePicker.setOnClickListener(new EmptyClickListener(this));
		} else {
			episodePicker.setVisibility(View.GONE);
			// With the picker gone, the play button gets 50 px of left padding.
			playButton.setPadding(50, 0, 0, 0);
		}

		/*
		 * listener watch movie on TV
		 */
		playButton.setOnClickListener(new MoviePlayClickListener(this));

		this.dataScrollView = (ScrollView) this.getActivity().findViewById(R.id.scroll_movie_detail_data);
		// The scroll to the top is posted, so it runs after the layout pass that follows this
		// binding.
		dataScrollView.post(new ScrollToTopRunnable(this));
	}

	/**
	 * Hiển thị dialog nhập password.
	 */
	public void showPasswordDialog() {
		// The dialog holds one password field. The accept listener receives that field so it can
		// read what was typed, and the cancel listener receives it to hide the keyboard.
		AlertDialog.Builder alert = new AlertDialog.Builder(VodMovieDetailFragment.this.getActivity());
		alert.setTitle(VodMovieDetailFragment.this.getResources().getString(R.string.input_password_clock_title));
		alert.setMessage(VodMovieDetailFragment.this.getResources().getString(R.string.password_clock_message));
		final EditText input = new EditText(VodMovieDetailFragment.this.getActivity());
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// A password text field, so the typed PIN is masked.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		input.setHint(VodMovieDetailFragment.this.getResources().getString(R.string.password_hint));
		alert.setView(input);
		alert.setIcon(R.drawable.key);
		alert.setPositiveButton(this.getResources().getString(R.string.accept), new ParentalLoginClickListener(this, input));
		alert.setNegativeButton(this.getResources().getString(R.string.cancel), new HideKeyboardDialogListener(this, input));
		// The dialog is kept in passwordDialog so that onResume can dismiss it.
		this.passwordDialog = alert.create();
		this.passwordDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// passwordDialog is null until showPasswordDialog has run. The empty catch absorbs the
			// exception that causes, along with any failure from dismiss.
			this.passwordDialog.dismiss();
		} catch (Exception e) {
		}

		// When BoxManager reports isNotifyOnDial, the host activity is finished. The keyboard
		// handling below still runs afterward.
		if (appData.isNotifyOnDial()) {
			this.getActivity().finish();
		}
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		handler.postDelayed(new ResetSearchViewRunnable(this), 500);
	}

	void showErrorToast(String str) {
		Toast.makeText(this.getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	/*
	 * Shows a wait dialog and loads the chapter on a background thread.
	 */
	void startChapterLoad(long chapterId) {
		// The message is the chapter wait string followed by "...". The dialog is handed to
		// ChapterLoadRunnable, which runs on a new thread.
		ProgressDialog dialog = ProgressDialog.show(this.getActivity(), "", new StringBuilder(String.valueOf(this.getActivity().getResources().getString(R.string.vod_movie_detail_chapter_wait))).append("...").toString());
		new Thread(new ChapterLoadRunnable(this, chapterId, dialog)).start();
	}

	void requestPlay(long chapterId) {
		// Records the chapter and clears any earlier resume point before the first play command is
		// built.
		this.currentChapterId = chapterId;
		JSONObject json = null;
		resumePosition = "0";

		// Sends an analytics event with category "VOD", action "Play" and the movie title as its
		// label.
		EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("VOD", "Play", appData.getMovieDetail().getTitle(), null).build());

		BoxManager info = BoxManager.getInstance();

		MediaDetail detail = BoxManager.getInstance().getMovieDetail();

		// Reads the firmware string of the box at selectedPosition. An empty string skips the
		// version check and leaves newBoxVersion as it was.
		String boxVersion = appData.getBoxes().get(appData.selectedPosition).getFwVersion();

		// Box firmware 2.2.10 or newer uses the new play command
		if (!boxVersion.equals("")) {

			// The fwVersion string is read as a dotted version and compared against 2.2.10 part by
			// part. For example, "3.0.0" passes on the major part alone, "2.3.0" passes on the
			// minor part, "2.2.10" passes on the patch part, and "2.2.9" does not pass. Once the
			// major part is greater than 2, the later parts are never parsed. Otherwise the string
			// needs at least three numeric parts, or parsing or indexing throws.
			String[] versionInstall = boxVersion.split("\\.");
			int[] targetVersion = { 2, 2, 10 };
			if (Integer.parseInt(versionInstall[0].toString()) > targetVersion[0])
				newBoxVersion = true;

			else if (Integer.parseInt(versionInstall[0].toString()) >= targetVersion[0] && Integer.parseInt(versionInstall[1].toString()) > targetVersion[1]) newBoxVersion = true;

			else if (Integer.parseInt(versionInstall[0].toString()) >= targetVersion[0] && Integer.parseInt(versionInstall[1].toString()) >= targetVersion[1] && Integer.parseInt(versionInstall[2].toString()) >= targetVersion[2]) newBoxVersion = true;
		}
		// Command "10" carries the selected box's getVersionConf() as its last field. The older
		// command "1" leaves every field after "0" empty.
		if (newBoxVersion) {
			info.setCommand("10", detail.getId(), String.valueOf(chapterId), "0", "", "", "",
					 "", appData.boxes.get(appData.selectedPosition).getVersionConf());
		}
		else {
            info.setCommand("1", detail.getId(), String.valueOf(chapterId), "0", "", "",
                    "", "", "");
		}
		vodPlayRequest = new CommandSender(getActivity().getApplicationContext());

		// The command is sent only when getCommandState() is 1. While another command runs, json stays
		// null and the method returns at the errCode check below.
		if (info.getCommandState() == 1)
			json = vodPlayRequest.sendCommand(getActivity());

		// code stays "" when there is no reply or when errCode cannot be read.
		String code = "";
		if (json != null) {
			try {
				code = json.getString("errCode");
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
		}

		// No reply, or an errCode of "1" or "False", ends the call. Any other code, including ""
		// when errCode was missing, goes on to read "result".
		if (((json == null) || code.equals("1") || code.equals("False") || code.equals("1") || code.equals("False"))) {
			return;
		}
		try {

			// A reply with no "result" field throws JSONException. That is caught below, and
			// nothing further is sent.
			resumePosition = json.getString("result");
			// A nonzero result is kept in resumePosition for later display and handed to the UI
			// thread. Only a zero result goes on to send the second command, type "12".
			if (!resumePosition.equals("0")) {

				getActivity().runOnUiThread(new ResumeDialogDelayRunnable(this));
			} else {
				// If isReady() is true, the thread sleeps once for 500 ms. The break means the
				// loop body runs at most one time.
				while (appData.isReady()) {
					try {
						Thread.sleep(500);
					} catch (Exception e) {
					}
					break;
				}

				String modelSTB = appData.getVodModel();

				// When isOpenedFromSearch() is true, search menu types "1", "2" and "3" replace the VOD
				// model with "2", "5" and "4". Any other type keeps getVodModel().
				if (appData.isOpenedFromSearch()) {
					if (appData.getSearchMenuType().equals("1")) {
						modelSTB = "2";
					}
					if (appData.getSearchMenuType().equals("2")) {
						modelSTB = "5";
					}
					if (appData.getSearchMenuType().equals("3")) {
						modelSTB = "4";
					}
				}

				Log.d("modelVOD", modelSTB);

				// The second command, type "12", carries modelSTB in its eighth field and the
				// selected box's getVersionConf() in its last.
				info.setCommand("12" , detail.getId(), String.valueOf(chapterId), "0", "", "",
									"", modelSTB, appData.boxes.get(appData.selectedPosition).getVersionConf());

				vodPlayRequest = new CommandSender(getActivity().getApplicationContext());

				if (info.getCommandState() == 1)
					json = vodPlayRequest.sendCommand(getActivity());

				// After the second command, a reply that comes while BoxManager is not ready
				// triggers verifyPin.
				if (json != null) {
					if (!BoxManager.getInstance().isReady()) {
						this.verifyPin();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	void showResumeDialog(String chapterId) {
		// resumePosition must hold an integer string, as the box's "result" field did.
		int remain = Integer.parseInt(resumePosition);
		int hour = 0;
		int minute = 0;
		int second = 0;

		// resumePosition is taken as a number of seconds and split into hours, minutes and seconds.
		// For example, 3725 gives 1 h, 2 min and 5 s, shown as "01:02:05". An hour count of 10 or
		// more is shown unpadded.
		hour = remain / 3600;
		minute = (remain - (hour * 3600)) / 60;
		second = remain - ((hour * 3600) + (minute * 60));

		String hourStr = String.valueOf(hour);
		String minuteStr = String.valueOf(minute);
		String secondStr = String.valueOf(second);

		// Hours, minutes and seconds below 10 get a leading zero, and a value of 0 becomes "00".
		// For example, 65 seconds gives 0, 1 and 5, shown as "00:01:05".
		if (hour > 0 && hour < 10) {
			hourStr = "0" + hour;
		} else if (hour == 0) {
			hourStr = "00";
		}

		if (minute > 0 && minute < 10) {
			minuteStr = "0" + minute;
		} else if (minute == 0) {
			minuteStr = "00";
		}

		if (second > 0 && second < 10) {
			secondStr = "0" + second;
		} else if (second == 0) {
			secondStr = "00";
		}

		AlertDialog.Builder playConfirm = new AlertDialog.Builder(this.getActivity());
		playConfirm.setTitle(this.getResources().getString(R.string.vod_movie_detail_playing_title));
		playConfirm.setMessage(this.getResources().getString(R.string.vod_movie_detail_playing_message));
		// The positive button's label is the resume time itself, and the negative button starts
		// over. Both listeners receive the chapter id string.
		playConfirm.setPositiveButton(new StringBuilder(String.valueOf(hourStr)).append(":").append(minuteStr).append(":").append(secondStr).toString(), new PlayConfirmListener(this, chapterId));
		playConfirm.setNegativeButton(this.getResources().getString(R.string.vod_movie_detail_playing_start), new PlayFromStartListener(this, chapterId));
		playConfirm.create().show();
	}

	final void addFavorite(String customerId, String menuType, String movieId) {
		// unauthorizedCount is reset to 0 before each favorite request.
		this.unauthorizedCount = 0;

		// The request path names the save web method and passes the selected box's MAC address,
		// the menu type as mainitemid and the movie id as itemid.
		String URL = "PayTVMobile_SaveFavoriteVOD&MAC=" + this.appData.getBoxes().get(this.appData.selectedPosition).getMacAddress() + "&mainitemid=" + menuType + "&itemid=" + movieId;
		Log.d("favod", URL);
		// The progress dialog is indeterminate, cannot be cancelled with the back key and, after
		// the next line, cannot be closed by touching outside it. AddFavoriteHandler receives this
		// fragment when the reply arrives.
		this.progressDialog = ProgressDialog.show(this.getActivity(), "", this.getResources().getString(R.string.msg_progress_add_favorite), true, false);
		this.progressDialog.setCanceledOnTouchOutside(false);
		MobileWebService.sendRequest(URL, null, new AddFavoriteHandler(this));
	}

	final void removeFavorite(String customerId, String movieId) {
		this.unauthorizedCount = 0;

		// This is built the same way as addFavorite, but for the remove web method, and it carries
		// only the MAC address and itemid.
		String URL = "PayTVMobile_RemoveFavoriteVOD&MAC=" + this.appData.getBoxes().get(this.appData.selectedPosition).getMacAddress() + "&itemid=" + movieId;
		Log.d("favod", URL);
		this.progressDialog = ProgressDialog.show(this.getActivity(), "", this.getResources().getString(R.string.msg_progress_remove_favorite), true, false);
		this.progressDialog.setCanceledOnTouchOutside(false);
		MobileWebService.sendRequest(URL, null, new RemoveFavoriteHandler(this));
	}

	final void verifyPin() {
		// Sends a fixed four-byte command through a new RemoteKeySender.
		RemoteKeySender keySender = new RemoteKeySender();
		byte[] command = {0x30, 0x30, 0x30, 0x30};
		keySender.sendRaw(command);
	}

	final void showCenteredToast(String message) {
		Toast toast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
		// This toast is centered on screen, unlike the one from showErrorToast.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	final void setFavorite(String isFav) {
		// The favorite flag is stored on the movie detail, so other screens reading it see
		// the new value.
		BoxManager.getInstance().getMovieDetail().setFavorite(isFav);
		if (isFav.equals("0")) this.favoriteButton.setImageResource(R.drawable.options);
		else this.favoriteButton.setImageResource(R.drawable.options);
	}

	final boolean isNetworkConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo() returns null when there is no active network, and that counts as
		// not connected.
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		if ((info != null) && (info.isConnected())) return true;

		return false;
	}

	private void checkPlayback() {
		if (this.isNetworkConnected()) {
			// A parental flag of "1" requires the password dialog before any chapter loads. The
			// same flag shows the clock button in bindMovieDetail.
			if (BoxManager.getInstance().getMovieDetail().getParental().equals("1")) {
				this.showPasswordDialog();
			} else {
				// The episode id at chapterIndex is parsed as a long, so it must be numeric, and
				// chapterIndex must be within the episode list.
				this.startChapterLoad(Long.valueOf(BoxManager.getInstance().getMovieDetail().getEpisodes().get(chapterIndex).getId()).longValue());
			}
		}
		// The push message is cleared whether or not playback started, including when there is no
		// network.
		this.appData.setPushMessage(null);
	}

	private void saveMessage(String message) {
		// The value is stored under GCM_MESSAGE in the private ONE_TV_REMOTE_CONFIG file and
		// written synchronously with commit(). A null value, as passed from onActivityCreated,
		// removes the entry, because SharedPreferences treats a null string as a removal.
		SharedPreferences prefs = getActivity().getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE);
		prefs.edit().putString("GCM_MESSAGE", message).commit();
	}

	private void bindMovieInfo(MediaDetail detail) {

		TextView release = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_release);
		release.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		// Each line shows its label string, a space and the detail value. The running time also
		// gets the suffix " phút".
		release.setText(this.getResources().getString(R.string.vod_movie_detail_release) + " " + detail.getRelease());

		TextView actors = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_actors);
		actors.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		actors.setText(this.getResources().getString(R.string.vod_movie_detail_actors) + " " + detail.getActors());

		TextView producer = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_producer);
		producer.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		producer.setText(this.getResources().getString(R.string.vod_movie_detail_producer) + " " + detail.getProducers());

		TextView runningTime = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_running_time);
		runningTime.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		runningTime.setText(this.getResources().getString(R.string.vod_movie_detail_running_time) + " " + detail.getRunningTime() + " phút");

		TextView toptitle_detail = (TextView) this.getActivity().findViewById(R.id.vod_movie_detail_toptitledetail);
		toptitle_detail.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), this.getResources().getString(R.string.regular_font_path)));
		toptitle_detail.setText(this.getResources().getString(R.string.vod_movie_detail_total_toptitle) + " " + detail.getTopTitle());
	}

	public void checkKeyboardVisibility() {
		Rect rect = new Rect();
		this.rootView.getWindowVisibleDisplayFrame(rect);
		// heightDiff is the root view's full height minus the height of the visible window frame.
		int heightDiff = this.rootView.getRootView().getHeight() - (rect.bottom - rect.top);

		// A gap of more than 100 px between the root height and the visible frame is taken as the
		// soft keyboard being open. For example, a 1920 px root with 1100 px visible gives 820.
		// The keyboard-shown flag records that state, so the restore branch below runs only once per close.
		if (heightDiff > 100) {
			// While the keyboard stays open, every layout pass sets the flag again and calls
			// switchHud.
			this.appData.setKeyboardShown(true);
			this.hudSwitcher.switchHud(this.getActivity());
		} else if (this.appData.isKeyboardShown()) {
			// On close, the HUD switch timer is started, and the header text comes back in place
			// of the search field and voice button. Any exception from these lookups is swallowed.
			this.hudSwitcher.startSwitchTimer(this.getActivity());
			this.appData.setKeyboardShown(false);
			try {
				TextView text = (TextView) this.getActivity().findViewById(R.id.vod_textview);
				text.setVisibility(View.VISIBLE);
				
				EditText input = (EditText) this.getActivity().findViewById(R.id.vod_search_input_text);
				input.setVisibility(View.INVISIBLE);
				
				ImageButton voiceIcon = (ImageButton) this.getActivity().findViewById(R.id.voice_vod_search_button);
				voiceIcon.setVisibility(View.INVISIBLE);
				ImageButton searchIcon = (ImageButton) this.getActivity().findViewById(R.id.vod_search_button);
				searchIcon.setVisibility(View.VISIBLE);
				searchIcon.setBackgroundResource(R.drawable.icon_search);

			} catch (Exception ex) {
			}

		}
	}

	public void openVodActivity() {
		// This local appData hides the field of the same name and refers to the same BoxManager
		// instance.
		BoxManager appData = BoxManager.getInstance();
		String lastCategoryId = appData.getLastVodCategoryId();
		// The VOD page index is reset to 0, so the list opens on its first page.
		BoxManager.getInstance().setVodPageIndex(0);
		Intent vodIntent = new Intent(this.getActivity(), VODActivity.class);
		int offset = 0;
		int maxCount = 0;
		// This finds the first VOD menu whose getId() equals the last category id. offset
		// stays 0 when none matches.
		for (ListResult res : appData.getVodMenus()) {
			if (res.getId().equals(new StringBuilder(String.valueOf(lastCategoryId)).toString())) {
				offset = res.getItems().size();
				break;
			}
		}
		// The last category id becomes the menu type and is parsed for applyMaxCount.
		appData.setMenuType(new StringBuilder(String.valueOf(lastCategoryId)).toString());
		// The last category id must parse as an integer here.
		appData.applyMaxCount(Integer.parseInt(lastCategoryId));

		String musicImage = "";
		for (ListResult res : appData.getVodMenus()) {
			if (res.getId().equals(new StringBuilder(String.valueOf(lastCategoryId)).toString())) {
				// A matching list must have at least one item, and that item's total must be
				// numeric. With no match, the font name stays empty and the height stays 0.
				musicImage = res.getItems().get(0).getId();
				// The first item's id and numeric total from the matching menu are stored below
				// through setFontName and setItemTotal.
				maxCount = Integer.parseInt(res.getItems().get(0).getTotal());
				break;
			}
		}
		appData.setFontName(musicImage);
		appData.setItemTotal(maxCount);
		// The offset stored in BoxManager is always 0 here, whatever the first loop found.
		appData.setOffset(0);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing VODActivity in the task,
		// so that VODActivity comes to the top.
		vodIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AppUtils.startAndFinish(this.getActivity(), vodIntent);
	}
}
