/*
 * Confirm handler for replacing a channel's voice phrase. A new phrase replaces the record keyed
 * by channelItem's id. A phrase that is already in use opens the overwrite dialog instead.
 * voiceMode returns to 0 on both paths.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.storage.ChannelRecord;

class UpdateVoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;
	private final String voiceText;
	private final TvChannel channelItem;

	UpdateVoiceDialogListener(TelevisionPagerFragment owner, String voiceText, TvChannel channelItem) {
		this.owner = owner;
		this.voiceText = voiceText;
		this.channelItem = channelItem;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		// A phrase already known to voiceControl is not written here. It goes to
		// showOverwriteVoiceDialog instead.
		if (!owner.voiceControl.hasControlVoice(voiceText))
		{
			ChannelRecord ch = new ChannelRecord(Integer.parseInt(owner.selectedChannel.getId().toString()), "0", voiceText.toUpperCase(), "0", "", "", "", "", "");
			// The old record is found by channelItem's id, while the new record carries
			// selectedChannel's id, so the phrase moves to the selected channel.
			owner.voiceControl.updateCommand(Integer.parseInt(channelItem.getId()), ch);
			owner.voiceMode = 0;
			Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.update_voice_ok), 1000).show();
			owner.voiceMode = 0;
		}else
		{
			// voiceMode is cleared right after the overwrite dialog is shown, without waiting for
			// the user to answer it.
			owner.showOverwriteVoiceDialog(voiceText);
			owner.voiceMode = 0;
		}
	}
}
