/*
 * Hosts a TelevisionFragment in the sliding-menu content frame. onCreate starts a background
 * ChannelLoadTask unless a stored preference opts out, and shows a one-time warning when the
 * shared BoxManager flags an automatic return. It then configures the side menu, swaps in the
 * fragment and records itself as the current activity. The HudServiceSwitcher is registered in
 * onCreate and onResume and unregistered in onPause. On back, the fragment's favoriteFlag decides
 * whether the screen is relaunched with its own intent or finished.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ChannelLoadTask;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.vod.TelevisionFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

@SuppressLint("DefaultLocale")
public class TelevisionActivity extends BaseActivityWithSecondaryMenu {
	private HudServiceSwitcher hudSwitcher;

	protected TelevisionFragment contentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startChannelLoad();

		// The flag is cleared right after the dialog is shown, so the warning appears once each
		// time the flag is set.
		if (BoxManager.getInstance().isAutoReturnTv()) {
			showAutoReturnWarning();
			BoxManager.getInstance().setAutoReturnTv(false);
		}

		if (BoxManager.getInstance().getFavorites().size() == 0) {
			BoxManager.getInstance().getVodMenus().size();
		}

		BoxManager.getInstance().setLastSync(0L);
		contentFragment = new TelevisionFragment();

		hudSwitcher = new HudServiceSwitcher(this);

		SlidingMenu sideMenu = getSlidingMenu();
		sideMenu.setShadowWidthRes(R.dimen.shadow_width);
		sideMenu.setShadowDrawable(R.drawable.shadow);
		// Never true, so the behind offset keeps its default
		if ("a".equals("b")) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
				} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
				} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
				} else {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
				}

			} else {
				if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
				} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
				} else if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
				} else {
					sideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
				}
			}
		}

		sideMenu.setFadeDegree(0.35f);
		// With margin touch mode, the menu opens only by dragging from the screen edge rather than
		// from anywhere on the content.
		sideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		setContentView(R.layout.slidingmenu_content_frame);
		// commitAllowingStateLoss lets the swap go through even after state has been saved, at the
		// cost that the transaction may be lost if the activity is restored.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, contentFragment)
				.commitAllowingStateLoss();
		// Registers this screen as BoxManager's current activity before the switcher is
		// registered.
		BoxManager.getInstance().setCurrentActivity(this);
		hudSwitcher.register(this);
		Log.d("leftcycle", "oncreate");
		// A missing list, an out-of-range index or a non-BoxDevice entry leaves the current channel
		// id at 0.
		try {
			BoxManager.getInstance().setLastSync(BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).getId());
		} catch (Exception e) {

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers on each return to the foreground, balancing the unregister in onPause.
		hudSwitcher.register(this);
		Log.d("leftcycle", "onresum");
	}

	@Override
	public void onPause() {
		Log.d("leftcycle", "onpause");
		hudSwitcher.unregister(this);

		super.onPause();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first. Then a set favoriteFlag starts this screen again with
		// the same intent, while a clear flag finishes it.
		super.onBackPressed();
		if (contentFragment.favoriteFlag)
			this.startActivity(this.getIntent());
		else 
			this.finish();
	}

	/**
	 * Builds a dialog with the warning title and the auto-return message; its single negative "OK"
	 * button is handled by TelevisionDialogListener.
	 */
	private void showAutoReturnWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getResources().getString(R.string.warning));
		builder.setMessage(this.getResources().getString(R.string.auto_return_TV));
		builder.setNegativeButton("OK", new TelevisionDialogListener(this));

		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("leftcycle", "onstop");
	}

	/**
	 * Reads the int "loadvoicecontrol" from the private "MyAppPreferences" store. Any value other
	 * than 1 starts the channel load, including the default 0 used when the key is absent or
	 * reading throws. A stored 1 skips the load; a stored 2 runs it.
	 */
	public void startChannelLoad() {
		SharedPreferences prefs;
		int loadVoiceControl = 0;
		try {
			prefs = getSharedPreferences("MyAppPreferences",
					Context.MODE_PRIVATE);
			loadVoiceControl = prefs.getInt("loadvoicecontrol", 0);
		} catch (Exception e) {

		}

		if (loadVoiceControl != 1)
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				new ChannelLoadTask(getApplicationContext()).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				new ChannelLoadTask(getApplicationContext()).execute();
			}

	}

}
