package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;

class DeleteVoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;
	private final TvChannel channelItem;

	DeleteVoiceDialogListener(TelevisionPagerFragment owner, TvChannel channelItem) {
		this.owner = owner;
		this.channelItem = channelItem;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		// Channel ids are numeric text. A non-numeric id makes parseInt throw, so no toast
		// shows and the mode is not reset.
		owner.voiceControl.deleteCommand(Integer.parseInt(channelItem.getId()));
		Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.delete_voice_ok), 1000).show();
		owner.voiceMode = 0;
	}
}
