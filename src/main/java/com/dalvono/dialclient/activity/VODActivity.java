/*
 * Hosts a VodSearchFragment in the sliding-menu content frame and installs a CrashReportHandler as
 * the default uncaught-exception handler. On resume, when the shared BoxManager both allows VOD
 * reloads and has one pending, the screen clears the flag and restarts itself with a fresh intent.
 * Back first reports a detail that is still loading, then collapses an open search field, and
 * leaves only when neither applies.
 */
package com.dalvono.dialclient.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.provider.MenuLoader;
import com.dalvono.dialclient.vod.VodSearchFragment;

public class VODActivity extends BaseActivityWithSecondaryMenu {
	private HudServiceSwitcher hudSwitcher;
	protected ProgressDialog progressDialog = null;
	private VodSearchFragment vodFragment;
	protected Handler handler;

	private int stopCount = 0;
	protected MenuLoader pageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// setDefaultUncaughtExceptionHandler is static, so the handler covers every thread without
		// its own handler, not only the current one.
		Thread.currentThread().setDefaultUncaughtExceptionHandler(
				new CrashReportHandler(this));

		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}

		  handler = new Handler();
		  pageLoader = new MenuLoader(this);

		  vodFragment = new VodSearchFragment();

		  setContentView(R.layout.slidingmenu_content_frame);
		  getSupportFragmentManager() .beginTransaction()
		  .replace(R.id.content_frame, vodFragment) .commit();

		  BoxManager.getInstance().setCurrentActivity(this); hudSwitcher = new
		  HudServiceSwitcher(this);
		  hudSwitcher.register(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// VODMovieDetailActivity.onPause sets the pending flag. Clearing it before starting the
		// new instance keeps that instance's own onResume from restarting again.
		if (BoxManager.getInstance().isVodReloadEnabled() && BoxManager.getInstance().isReloadPending()) {
			BoxManager.getInstance().setReloadPending(false);
			startActivity(new Intent(this, VODActivity.class));
			finish();
		}
		hudSwitcher.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopCount = 0;
	}

	@Override
	public void onPause() {
		hudSwitcher.unregister(this);

		super.onPause();

	}
    @Override
	public void onBackPressed() {
    	// While a detail is loading, back only shows a toast and the screen stays open.
    	if(BoxManager.getInstance().isDetailLoading())
    		Toast.makeText(this, getResources().getString(R.string.loadingdetail), Toast.LENGTH_LONG).show();
    	else if (((EditText) this.findViewById(R.id.vod_search_input_text))
				.getVisibility() == View.VISIBLE) {

			((TextView) this.findViewById(R.id.vod_textview))
					.setVisibility(View.VISIBLE);
			((EditText) this.findViewById(R.id.vod_search_input_text))
					.setVisibility(View.INVISIBLE);

			((ImageButton) this.findViewById(R.id.voice_vod_search_button))
					.setVisibility(View.INVISIBLE);

			((ImageButton) this.findViewById(R.id.vod_search_button))
					.setVisibility(View.VISIBLE);

		} else {
			super.onBackPressed();
			this.finish();
		}

	}

}
