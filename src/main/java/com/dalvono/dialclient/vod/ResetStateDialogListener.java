/*
 * Dialog click handler that only sets the fragment's voiceMode back to 0. No other fragment state
 * changes.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class ResetStateDialogListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;

	ResetStateDialogListener(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		owner.voiceMode = 0;
	}
}
