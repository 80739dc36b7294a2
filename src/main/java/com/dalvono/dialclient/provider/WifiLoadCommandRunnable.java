/*
 * Sends a command to the box after a Wi-Fi load. The command is stored in BoxManager as a type
 * "13" command and sent through CommandClient only when the command state is 1. A fixed four-byte
 * payload then always goes out through RemoteKeySender, whatever the state.
 */
package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.utils.RemoteKeySender;

class WifiLoadCommandRunnable implements Runnable {
    final DeviceLoadTask owner;
    private final String command;

    WifiLoadCommandRunnable(DeviceLoadTask task, String command) {
        super();
        this.owner = task;
        this.command = command;
    }

    public void run() {

        BoxManager boxManager = BoxManager.getInstance();
        boxManager.setCommand("13", this.command, "", "0", this.command,
                "", "", "", "");
        CommandClient client = new CommandClient(this.owner.activity);
        if (boxManager.getCommandState() == 1)
            client.sendCommand();
        RemoteKeySender remoteKeySender = new RemoteKeySender();
        remoteKeySender.sendRaw(new byte[]{48, 48, 48, 48});
    }
}
