/*
 * Runnable that first queues an empty RemoteBoxSearchUiRunnable on the UI thread. It then stages
 * the search command and sends it with a fresh CommandSender built from the application context.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;

/**
 * Background job that stages command type "14" with the search keyword and the selected box's
 * versionConf.
 */
class RemoteBoxSearchRunnable implements Runnable{
	
	final RemoteControlFragment owner;
	/**
	 * Passed as the second setCommand field without any check.
	 */
	private final String keyword;
	
	RemoteBoxSearchRunnable(RemoteControlFragment owner, String keyword){
		this.owner=owner;
		this.keyword=keyword;
	}

	public void run() {
		this.owner.getActivity().runOnUiThread(new RemoteBoxSearchUiRunnable(this));

		BoxManager boxManager = BoxManager.getInstance();
		// appData.selectedPosition must index appData.boxes, and getActivity must be non-null when
		// this runs off the UI thread.
		boxManager.setCommand("14", keyword, "", "0", "", "",
				"", "",  owner.appData.boxes.get(owner.appData.selectedPosition).getVersionConf());
		com.dalvono.dialclient.provider.CommandSender commandSender = new CommandSender(owner.getActivity().getApplicationContext());
		// Sends only when the command state is 1. Unlike the channel job, no raw key bytes follow.
		if(boxManager.getCommandState()==1){
			commandSender.sendCommand(owner.getActivity());
		}
	}

}
