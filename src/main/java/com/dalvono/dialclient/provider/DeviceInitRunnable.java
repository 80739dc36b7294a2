package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.utils.RemoteKeySender;

class DeviceInitRunnable implements Runnable {
    final DeviceLoadTask owner;
    private final String deviceId;

    DeviceInitRunnable(DeviceLoadTask task, String device) {
        super();
        this.owner = task;
        this.deviceId = device;
    }

    public void run() {

        BoxManager boxManager = BoxManager.getInstance();
        boxManager.setCommand("13", this.deviceId, "", "0", this.deviceId,
                "", "", "", "");
        CommandClient client = new CommandClient(this.owner.activity);
        if (boxManager.getCommandState() == 1)
            client.sendCommand();
        RemoteKeySender remoteKeySender = new RemoteKeySender();
        remoteKeySender.sendRaw(new byte[]{48, 48, 48, 48});
    }
}
