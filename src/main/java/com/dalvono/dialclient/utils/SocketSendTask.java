/*
 * Sends the sender's command bytes to port 40000 on the host of the box currently selected in
 * BoxManager, followed by its payload when that is non-empty. A first connection with a 500 ms
 * timeout acts as a reachability probe and is closed, and a second socket then carries the data.
 * Any exception, including an unreachable host or a null payload, ends in the catch that prints a
 * message.
 */
package com.dalvono.dialclient.utils;

import android.util.Log;

import com.dalvono.dialclient.provider.BoxManager;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketSendTask implements Runnable {
    final RemoteKeySender sender;

    public SocketSendTask(RemoteKeySender sender) {
        super();
        this.sender = sender;
    }

    @Override
    public void run() {
        Socket socket;
        int port = 40000;
        try {
            InetAddress iServer = InetAddress.getByName(BoxManager.getInstance().getBoxes()
                    .get(BoxManager.getInstance().selectedPosition)
                    .getHost());
            int timeoutMs = 500; // 500ms
            SocketAddress sockaddr = new InetSocketAddress(iServer, port);
            socket = new Socket();
            socket.connect(sockaddr, timeoutMs);
            if (socket.isConnected()) {
                socket.close();
                // This second socket uses the default connect timeout, not the 500 ms one.
                socket = new Socket(iServer, port);
                if (socket != null) {
                    DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                    if (sender.payload.length > 0) {
                        // Example: a 3-byte command and a 5-byte payload give an 8-byte array,
                        // with the payload starting at index 3.
                        byte[] fullbyte = new byte[sender.command.length + sender.payload.length];
                        System.arraycopy(sender.command, 0, fullbyte, 0, sender.command.length);
                        System.arraycopy(sender.payload, 0, fullbyte, sender.command.length,
                                sender.payload.length);
                        // Only the first two command bytes are logged, in two-digit hex, so 240
                        // appears as f0.
                        Log.d(" >>>> send_message", "message = "
                                + String.format("%02x", sender.command[0]) + " "
                                + String.format("%02x", sender.command[1]));
                        dos.write(fullbyte);
                    } else
                        dos.write(sender.command);
                    dos.flush();
                    socket.close();
                }
            }
        } catch (Exception e) {
            System.out.println("Error, create a socket is error");
        }
    }

}
