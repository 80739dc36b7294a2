package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.Profile;

class DeleteVoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	final TelevisionPagerFragment owner;
	private final Profile channelItem;

	DeleteVoiceDialogListener(TelevisionPagerFragment owner, Profile channelItem) {
		this.owner = owner;
		this.channelItem = channelItem;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		// Channel names are numeric ids. A non-numeric name makes parseInt throw, so no toast
		// shows and the mode is not reset.
		owner.voiceControl.deleteCommand(Integer.parseInt(channelItem.getName()));
		Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.delete_voice_ok), 1000).show();
		owner.voiceMode = 0;
	}
}
