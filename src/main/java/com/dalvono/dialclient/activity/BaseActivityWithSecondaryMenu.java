/*
 * Adds two things to the sliding-menu base: a secondary menu frame that is swapped between a
 * portrait fragment and a landscape fragment, and a Facebook feed-sharing flow. Each lifecycle
 * callback (create, resume, pause, save state, destroy, activity result) is forwarded to a
 * UiLifecycleHelper so the SDK session follows this activity. startShare keeps the payload in
 * shareData and opens the active session with statusCallback. showFeedDialog turns a payload into
 * feed parameters and shows a WebDialog whose result goes to FacebookPostListener.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.FeedDialogBuilder;
import com.dalvono.dialclient.model.Payload;

/**
 * Common business logic for swapping the secondary menu and sharing Facebook
 * content.
 */
public class BaseActivityWithSecondaryMenu extends BaseActivity {
	/**
	 * Subclasses must set both fragments before a configuration change, since updateSecondaryMenu
	 * hands one of them to replace.
	 */
	protected Fragment portraitFragment;
	protected Fragment landscapeFragment;
	protected UiLifecycleHelper facebookHelper;

	Payload shareData = null;
	
	/**
	 * Static, so it is shared by every instance for the life of the process: a found session's
	 * token is cleared once, on the first onCreate that finds an active session.
	 */
	private static boolean sessionCleared = false;

	private StatusCallback statusCallback = new FacebookSessionCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The helper gets no callback of its own; session state changes reach this class only
		// through statusCallback, which is passed when a session is opened.
		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);
		Session activeSession = Session.getActiveSession();
        if (activeSession != null && !sessionCleared) {
            activeSession.closeAndClearTokenInformation();
            sessionCleared = true;
        }
	}
		
	private void updateSecondaryMenu() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// commitAllowingStateLoss lets the swap run even after state has been saved; such a
			// swap may simply be missing after a restore.
			getSupportFragmentManager().beginTransaction().replace(R.id.secondary_menu_frame, portraitFragment).commitAllowingStateLoss();						
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.secondary_menu_frame, landscapeFragment).commitAllowingStateLoss();			
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// onConfigurationChanged only runs when the activity handles the change itself; otherwise
		// the activity is recreated and this swap is not reached.
		updateSecondaryMenu();
	}

	// handle Facebook Connect flow
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ShareResultListener receives the result of the SDK's login or dialog activity that
		// started from this one.
		facebookHelper.onActivityResult(requestCode, resultCode, data, new ShareResultListener(this));		
	}

	@Override
	protected void onResume() {
		super.onResume();
		facebookHelper.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebookHelper.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		facebookHelper.onPause();		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		facebookHelper.onDestroy();
	}
	
	// start Facebook Feed dialog flow
	public void startShare(Payload data) {
		
		// data must be non-null, since getLink is called on it right away.
		shareData = data; // keep reference for showFeedDialog method 

		if (shareData.getLink().equals("")) {
		}

		Session activeSession = Session.getActiveSession();
		// A session that is neither opened nor closed, such as a freshly created one, is opened
		// for reading; any other state makes openActiveSession build a new active session, with
		// true allowing the login UI. getActiveSession must not return null here.
		if (!activeSession.isOpened() && !activeSession.isClosed()) {
			activeSession.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}

	}

	/**
	 * Maps payload fields to feed params: title to name, and the others to the params of their own names.
	 * The picture is used when non-empty, else a fixed image.
	 */
	void showFeedDialog(Payload data) {

		String tempName;
		Bundle params = new Bundle();

		if (data.getLink().equals("")) {
			tempName = "https://play.google.com/store/apps/details?id="+ getPackageName();
		}

		params.putString("name", data.getTitle());
		params.putString("caption", data.getCaption());
		params.putString("description", data.getDescription());
		// The link parameter is a fixed string; the payload's own link is not sent.
		params.putString("link", "http://tv.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing");
		
		// getPicture must not return null, because equals is called on it.
		params.putString("picture" , !data.getPicture().equals("") ? data.getPicture()
						: "https://lh6.ggpht.com/IjTxxoUK2LZ6tGb4lATMacT3SKXYUsjk6vCuJfaOgHN2hhiibe3CeyBrsF4LcF9eB3VO=h900-rw");

		// The dialog uses whatever session is active at this moment.
		WebDialog feedDialog = (new FeedDialogBuilder(this, Session.getActiveSession(), params)).setOnCompleteListener(
						new FacebookPostListener(this)).build();

		feedDialog.show();
	}

}
