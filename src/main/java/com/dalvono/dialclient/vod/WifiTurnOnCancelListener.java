/*
 * Dialog button listener that only cancels its dialog. Because it calls cancel rather than
 * dismiss, any cancel listener set on that dialog also runs.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Dialog button whose only effect is to cancel the dialog it belongs to.
 */
class WifiTurnOnCancelListener implements DialogInterface.OnClickListener {

	WifiTurnOnCancelListener (final WifiFragment host) {
		this.host = host;
	}
	
	final WifiFragment host;
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
