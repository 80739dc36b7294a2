/*
 * Confirm handler for adding a voice command: it stores the typed phrase against the currently
 * selected channel through voiceControl, clears voiceMode and shows a success toast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.storage.ChannelRecord;

class AddVoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;
	private final String voiceText;

	AddVoiceDialogListener(TelevisionPagerFragment owner, String voiceText) {
		this.owner = owner;
		this.voiceText = voiceText;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		// The record's numeric key is the selected channel's id parsed from text, and the phrase
		// is upper-cased, so "news" is stored as "NEWS". The remaining fields are "0" or empty.
		ChannelRecord ch = new ChannelRecord(Integer.parseInt(owner.selectedChannel.getId().toString()), "0", voiceText.toUpperCase(), "0", "", "", "", "", "");
		owner.voiceControl.insertCommand(ch);
		owner.voiceMode = 0;
		Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.add_voice_ok), 1000).show();
	}
}
