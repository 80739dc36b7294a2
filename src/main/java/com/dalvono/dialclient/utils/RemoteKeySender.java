/*
 * Turns a remote-control button id into a three-byte command and keeps it, with an optional
 * payload, in public fields. Both are sent through SocketSendTask on the calling thread. sendKey
 * is throttled by the start time shared in BoxManager, while sendRaw is not.
 */
package com.dalvono.dialclient.utils;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

public class RemoteKeySender {
    public byte[] command;
    public byte[] payload;
    public long lastSentTime;

    public void sendKey(int id, byte[] payload) {
        lastSentTime = System.currentTimeMillis();
        // Presses within 700 ms of the last accepted send are dropped. If the last start time was
        // 1000 and now is 1500, the difference of 500 is below 700 and nothing is sent.
        if (lastSentTime - BoxManager.getInstance().getStartTime() >= 700) {
            BoxManager.getInstance().setStartTime(lastSentTime);
            command = new byte[3];
            command[0] = (byte) 240;
            // Most keys keep 240 as the first byte, but OK and Back reset it to 0. An id that is
            // not listed leaves the second byte at 0.
            switch (id) {
                case R.id.btnUp:
                    command[1] = (byte) 2;
                    break;
                case R.id.btnDown:
                    command[1] = (byte) 3;
                    break;
                case R.id.btnLeft:
                    command[1] = (byte) 0;
                    break;
                case R.id.btnRight:
                    command[1] = (byte) 1;
                    break;
                case R.id.btnOK:
                    command[0] = (byte) 0;
                    command[1] = (byte) 13;
                    break;
                case R.id.btnHome:
                    command[1] = (byte) 5;
                    break;
                case R.id.btnBack:
                    command[0] = (byte) 0;
                    command[1] = (byte) 27;
                    break;
                case R.id.btnRev:
                    command[1] = (byte) 89;
                    break;
                case R.id.btnFwd:
                    command[1] = (byte) 90;
                    break;
                case R.id.btnPlay:
                    command[1] = (byte) 81;
                    break;
                case R.id.btnPause:
                    command[1] = (byte) 10;
                    break;
                case R.id.btnStop:
                    command[1] = (byte) 82;
                    break;
            }
            command[2] = (byte) 0;
            this.payload = payload;
            transmit(command);
        }
    }

    /**
     * Always sends the fixed bytes 240, 27, 0 followed by paload, with no throttling and without
     * updating the shared start time.
     */
    public void sendRaw(byte[] paload) {
        command = new byte[3];
        command[0] = (byte) 240;
        command[1] = (byte) 27;
        command[2] = (byte) 0;
        payload = paload;
        transmit(command);
    }

    private void transmit(byte[] key) {
        // run is called directly rather than on a new thread, so the connect and write block the
        // caller. SocketSendTask reads command and payload from this object's fields.
        SocketSendTask socketSendTask = new SocketSendTask(this);
        socketSendTask.run();
    }
}
