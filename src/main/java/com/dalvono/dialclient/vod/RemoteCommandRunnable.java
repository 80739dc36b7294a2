/*
 * Runnable that stages a command with the stored code through BoxManager, sends it with a
 * CommandClient when the command state is 1, and then sends four raw key bytes through
 * RemoteKeySender. It reads the box list and selected position from BoxManager itself rather than
 * from the fragment's appData.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Stages command type "13" with the code in two fields, using the selected box's versionConf.
 */
class RemoteCommandRunnable implements Runnable{
	
	final RemoteControlFragment owner;
	private final String code;
	
	RemoteCommandRunnable(RemoteControlFragment owner,String command){
		this.owner=owner;
		this.code=command;
	}

	/**
	 * No UI step is posted, unlike the other remote jobs.
	 */
	public void run() {
		BoxManager boxManager = BoxManager.getInstance();
		boxManager.setCommand("13", code, "", "0", code, "", "", "",
				boxManager.boxes.get(boxManager.selectedPosition).getVersionConf());
		// Uses CommandClient rather than CommandSender, and sends only when the command state is 1.
		com.dalvono.dialclient.provider.CommandClient client = new com.dalvono.dialclient.provider.CommandClient(
				owner.getActivity());
		if(boxManager.getCommandState()==1){
			client.sendCommand();
		}
		// ASCII "0000"
		byte command[] = new byte[4];
		command[0] = 0x30;
		command[1] = 0x30;
		command[2] = 0x30;
		command[3] = 0x30;

		com.dalvono.dialclient.utils.RemoteKeySender keySender = new com.dalvono.dialclient.utils.RemoteKeySender();
		// Unlike the other jobs, the raw key bytes are always sent, whatever the ready state.
		keySender.sendRaw(command);
	}

}
