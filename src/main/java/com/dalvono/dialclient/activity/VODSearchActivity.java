/*
 * Shows a VodSearchResultFragment for the "key" extra of the starting intent. The fragment gets
 * both the raw term and a copy with spaces replaced by %20 and then trimmed. While the session is
 * loaded, BoxManager is marked as connecting, and leaving through back clears that flag. The
 * HudServiceSwitcher is registered in onCreate and onResume and unregistered in onPause.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.vod.VodSearchResultFragment;

public class VODSearchActivity extends BaseActivityWithSecondaryMenu {
	protected VodSearchResultFragment searchFragment;
	private HudServiceSwitcher hudSwitcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}
		// VODMovieDetailActivity's back handling reopens a category only when connecting is false.
		if (BoxManager.getInstance().isLoaded())
			BoxManager.getInstance().setConnecting(true);

		// The intent must carry a "key" extra, or this chain throws. Only spaces are replaced:
		// "top gun" becomes "top%20gun".
		String encodedKeyword = getIntent().getExtras().getString("key")
				.replace(" ", "%20").trim();

		searchFragment = new VodSearchResultFragment();
		searchFragment.setSearchTerm(getIntent().getExtras().getString("key"));
		searchFragment.setKeyword(encodedKeyword);

		setContentView(R.layout.slidingmenu_content_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, searchFragment).commit();
		BoxManager.getInstance().setCurrentActivity(this);
		hudSwitcher = new HudServiceSwitcher(this);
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
	public void onBackPressed() {
		if (((EditText) findViewById(R.id.vod_search_input_text))
				.getVisibility() == View.VISIBLE) {

			((TextView) findViewById(R.id.vod_textview))
					.setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.vod_search_input_text))
					.setVisibility(View.INVISIBLE);

			((ImageButton) findViewById(R.id.voice_vod_search_button))
					.setVisibility(View.INVISIBLE);

			((ImageButton) findViewById(R.id.vod_search_button))
					.setVisibility(View.VISIBLE);

		} else {
			// Clears the connecting flag set in onCreate as the screen leaves.
			super.onBackPressed();
			BoxManager.getInstance().setConnecting(false);
			this.finish();
		}

	}

}
