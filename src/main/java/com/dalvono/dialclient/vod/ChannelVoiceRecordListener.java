/*
 * Dialog button listener that starts voice capture for the owner fragment. voiceMode is written
 * before startVoiceRecognition is called, so the mode is already set when recognition begins.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class ChannelVoiceRecordListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;

	ChannelVoiceRecordListener(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	/**
	 * Sets mode 1 before starting recognition, as menu item 2 does for a channel with no voice
	 * entry.
	 */
	public void onClick(DialogInterface dialog, int id)
	{
		owner.voiceMode = 1;
		owner.startVoiceRecognition();
	}
}
