/*
 * Runnable that queues an empty UI step, then stages a command carrying channelId through
 * BoxManager. When the command state is 1, it sends the command with a CommandSender and records
 * channelId as the dial state. It also sends four raw key bytes through RemoteKeySender whenever
 * appData is not ready.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.utils.RemoteKeySender;

/**
 * Background job that stages command type "3" carrying channelId, using the selected box's versionConf.
 * It posts an empty UI step first.
 */
class RemoteChannelSwitchRunnable implements Runnable{

	final RemoteControlFragment owner;

	private final int channelId;

	RemoteChannelSwitchRunnable(RemoteControlFragment owner,int code){
		this.owner=owner;
		// Kept as an int and turned into its decimal string for setCommand, so 105 becomes "105".
		this.channelId=code;
	}

	public void run() {
		this.owner.getActivity().runOnUiThread(new RemoteChannelSwitchUiRunnable(this));

		BoxManager boxManager = BoxManager.getInstance();
		boxManager.setCommand("3",
				String.valueOf(channelId),
				"",
				"0",
				"",
				"",
				"",
				"",  owner.appData.boxes.get(owner.appData.selectedPosition).getVersionConf());
		com.dalvono.dialclient.provider.CommandSender sender=new CommandSender(owner.getActivity().getApplicationContext());

		// The command is sent and the dial state recorded only when the command state is 1.
		if(boxManager.getCommandState()==1){
			sender.sendCommand(owner.getActivity());
			// Runs only after sendCommand returns. A command state other than 1 leaves the dial
			// state as it was.
			boxManager.setDialState(channelId);
		}

		// The raw key bytes go out only while appData reports not ready.
		if(!owner.appData.isReady()){
			// ASCII "0000"
			byte command[] = new byte[4];
			command[0] = 0x30;
			command[1] = 0x30;
			command[2] = 0x30;
			command[3] = 0x30;

			com.dalvono.dialclient.utils.RemoteKeySender keySender=new RemoteKeySender();
			keySender.sendRaw(command);
		}
	}

}
