/*
 * Hosts a VodDetailFragment in the sliding-menu content frame and marks a BoxManager reload as
 * pending on each pause, which VODActivity.onResume reacts to. Back first collapses an open search
 * field. Otherwise it resets the chapter and search-origin state, then uses the session's loaded,
 * connecting, registered and dial-count flags to decide whether to reopen VODActivity on a
 * category. Every such back path ends by clearing the registered flag, movie detail and related
 * movies, and finishing.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.utils.AppUtils;
import com.dalvono.dialclient.vod.VodDetailFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Iterator;
import java.util.List;

public class VODMovieDetailActivity extends BaseActivityWithSecondaryMenu {
	/**
	 * Static, so it is shared by all instances; each onCreate replaces it with a new fragment.
	 */
	protected static VodDetailFragment detailFragment;
	private HudServiceSwitcher hudSwitcher;
	protected String fromSource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromSource = this.getIntent().getStringExtra("from");
		setContentView(R.layout.slidingmenu_content_frame);

		BoxManager session = BoxManager.getInstance();
		// Both values are reset each time a detail screen opens.
		session.setLastUpdate(-1L);
		session.index = 0;
		detailFragment = new VodDetailFragment();
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, detailFragment).commit();
		SlidingMenu sideMenu = getSlidingMenu();
		sideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		BoxManager.getInstance().setCurrentActivity(this);
		hudSwitcher = new HudServiceSwitcher(this);
		hudSwitcher.register(this);

	}

	@Override
	protected void onResume() {
		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}
		hudSwitcher.register(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		// Read by VODActivity.onResume and cleared by VODMenuActivity.onResume.
		BoxManager.getInstance().setReloadPending(true);
		hudSwitcher.unregister(this);

		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onBackPressed() {
		// Collapses an open search field and also restores the search button's icon_search
		// background.
		if (((EditText) findViewById(R.id.vod_search_input_text))
				.getVisibility() == View.VISIBLE) {

			((TextView) findViewById(R.id.vod_textview)).setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.vod_search_input_text))
					.setVisibility(View.INVISIBLE);

			((ImageButton) findViewById(R.id.voice_vod_search_button))
					.setVisibility(View.INVISIBLE);

			((ImageButton) findViewById(R.id.vod_search_button))
					.setVisibility(View.VISIBLE);
			((ImageButton) findViewById(R.id.vod_search_button))
					.setBackgroundResource(R.drawable.icon_search);

		} else {
			super.onBackPressed();
			BoxManager session = BoxManager.getInstance();
			session.setSelectedChapter("-1");
			BoxManager.getInstance().setOpenedFromSearch(false);
			// When the session is loaded, not connecting and registered, the last category is
			// reopened. The later !isLoaded test then fails, so its else branch clears registered.
			// VODSearchActivity sets connecting while it is open.
			if (session.isLoaded() && session.isConnecting() == false
					&& session.isRegistered() == true) {
				this.reopenLastCategory();
				this.finish();
			}
			if (!session.isLoaded()) {
				// This unbraced if governs the whole dial-count block. With a non-empty "from"
				// extra, nothing here runs, and the shared cleanup below still finishes the
				// screen.
				if (this.fromSource == null || this.fromSource.equals(""))

					if (session.getDialCount() != 0) {
						session.setDialCount(0);

						Intent vodIntent = new Intent(VODMovieDetailActivity.this,
								VODActivity.class);
						// Category 1 is used both as the menu type "1" and as the max-dials value
						// 1.
						long categoryId = 1;
						String headerId = "";
						int count = 0;
						session.setMenuType("" + categoryId);
						session.setMaxDials((int) categoryId);
						session.setMaxCount(0);
						// Takes the header id and the parsed total from the first item of category
						// "1"; a total of "24" gives 24. With no matching category, the header id
						// stays empty and the count stays 0.
						Iterator<ListResult> it = session.getVodMenus().iterator();
						while (it.hasNext()) {
							ListResult category = it.next();
							if (category.getId().equals("" + categoryId)) {

								headerId = category.getItems().get(0).getId();

								count = Integer.parseInt(category
										.getItems().get(0).getTotal());
								break;
							}
						}
						session.setFontName(headerId);
						session.setItemTotal(count);
						session.setOffset(0);
						// With CLEAR_TOP, an existing VODActivity in the task is brought forward
						// and the activities above it are removed.
						vodIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AppUtils.startAndFinish(
								VODMovieDetailActivity.this, vodIntent);
						session.setRegistered(false);
						this.finish();
					} else
						this.finish();
			} else {
				session.setRegistered(false);
				this.finish();
			}
			session.setRegistered(false);

			BoxManager.getInstance().setMovieDetail(null);
			BoxManager.getInstance().setRelatedMovies(null);
			this.finish();
		}

	}

	/**
	 * Reopens VODActivity on the last VOD category id. That id must be numeric or parseInt throws
	 * NumberFormatException. The first pass stores the matching category's item count. The second
	 * pass replaces it with the first item's parsed total and takes that item's id as the header
	 * id. With no match, the count stays 0 and the header id stays empty.
	 */
	public void reopenLastCategory() {
		BoxManager session = BoxManager.getInstance();
		String lastCategoryId = session.getLastVodCategoryId();
		BoxManager.getInstance().setVodPageIndex(0);
		Intent vodIntent = new Intent(VODMovieDetailActivity.this,
				VODActivity.class);

		List<ListResult> categories = session.getVodMenus();
		int count = 0;
		String headerId = "";
		Iterator<ListResult> it = categories.iterator();
		while (it.hasNext()) {
			ListResult category = it.next();
			if (category.getId().equals("" + lastCategoryId)) {
				count = category.getItems().size();

				break;
			}
		}

		session.setMenuType("" + lastCategoryId);
		session.applyMaxCount(Integer.parseInt(lastCategoryId));

		Iterator<ListResult> it1 = categories.iterator();
		while (it1.hasNext()) {
			ListResult category = it1.next();
			if (category.getId().equals("" + lastCategoryId)) {

				headerId = category.getItems().get(0).getId();
				count = Integer
						.parseInt(category.getItems().get(0).getTotal());
				break;
			}
		}
		session.setFontName(headerId);
		session.setItemTotal(count);
		session.setOffset(0);
		vodIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AppUtils.startAndFinish(
				VODMovieDetailActivity.this, vodIntent);
	}

}
