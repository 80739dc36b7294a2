/*
 * Sends one named command from a background thread. It stores the command in the BoxManager
 * singleton, sends it through CommandClient when the manager's command state is 1, and then always
 * sends four raw bytes through RemoteKeySender. The owning fragment is used only for the activity
 * that CommandClient is built with.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandClient;
import com.dalvono.dialclient.utils.RemoteKeySender;

/**
 * Started on its own thread by WifiFragment.sendCommand. The command name is passed twice into
 * setCommand.
 */
class WifiCommandRunnable implements Runnable {

	@Override
	public void run() {
		BoxManager boxManager = BoxManager.getInstance();
		// setCommand runs first, on the shared singleton, before the command state is checked and
		// before the client sends. The first argument is always "13".
		boxManager.setCommand("13", command, "", "0", command, "", "", "", "");
		
       // The client is built from the fragment's activity on this worker thread, even when the
       // state check below skips it.
       CommandClient commandClient = new CommandClient(owner.getActivity());
  
        // CommandClient is used only when the command state is 1. The four-byte raw send below runs
        // in every case.
        if(boxManager.getCommandState() == 1)
        {
	     	commandClient.sendCommand();
        }
        RemoteKeySender remote = new RemoteKeySender();
        // A new RemoteKeySender is made on every run, and its raw send follows the command in
        // every case.
        remote.sendRaw(new byte[] { 0x30, 0x30, 0x30, 0x30 });
	}
 
	final WifiFragment owner;
	private final String command;
	 WifiCommandRunnable(WifiFragment fragment, String commandName) {
		owner = fragment;
		command = commandName;
	}
}
