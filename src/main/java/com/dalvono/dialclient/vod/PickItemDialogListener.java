/*
 * Turns a dialog pick into a box command: the chosen channel record's fields, plus the version
 * configuration of the owner's box at its selected position, are stored in BoxManager. The command
 * is sent only when the command state is 1, and a raw four-byte key message is sent only when
 * BoxManager is not ready.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

import com.dalvono.dialclient.storage.ChannelRecord;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;

import java.util.ArrayList;

class PickItemDialogListener implements DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	private final ArrayList items;
	
	PickItemDialogListener(RemoteControlFragment owner, ArrayList list){
		this.owner=owner;
		this.items=list;
	}

	public void onClick(DialogInterface dialog, int index) {
		
		// index is used directly on items, so items must hold ChannelRecord objects in dialog
		// order.
		ChannelRecord selectedItem = (ChannelRecord) items
				.get(index);
		BoxManager boxManager = BoxManager.getInstance();
		boxManager.setCommand(selectedItem.getCommandType(), selectedItem.getCode()
				+ "", selectedItem.getExtra(), selectedItem.getMode(),
				selectedItem.getValue(), selectedItem.getLabel(),
				selectedItem.getDetail(), "",
				 owner.appData.boxes.get(owner.appData.selectedPosition).getVersionConf());

		com.dalvono.dialclient.provider.CommandSender sender = new CommandSender(owner.getActivity());
		if (boxManager.getCommandState() == 1) {
			sender.sendCommand(owner.getActivity());
		}

		// ASCII "0000"
		byte command[] = new byte[4];
		command[0] = 0x30;
		command[1] = 0x30;
		command[2] = 0x30;
		command[3] = 0x30;

		com.dalvono.dialclient.utils.RemoteKeySender keySender = new com.dalvono.dialclient.utils.RemoteKeySender();
		if (!BoxManager.getInstance().isReady()) {
			keySender.sendRaw(command);
		}

	}

}
