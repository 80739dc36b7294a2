/*
 * One helper that opens a screen and then suppresses its transition through
 * AppUtils.disableTransition.
 */
package com.dalvono.dialclient.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * Screen switches from the sliding menu. Unlike AppUtils.startAndFinish, the current screen stays
 * on the back stack.
 */
public class ActivityUtils {

	/**
	 * Starts the target with the transition animation turned off, so the new screen replaces the
	 * menu at once.
	 */
	public static void startActivity(FragmentActivity activity, Intent intent) {
		activity.startActivity(intent);
		// Runs after startActivity, so it acts on the switch just requested.
		AppUtils.disableTransition(activity);
	}
}
