/*
 * Runs one SSDP search on a background thread. It sends a single M-SEARCH datagram to the
 * configured host and port, then reads replies until none arrives for 5 seconds or the search is
 * cancelled. Each reply's USN, LOCATION and Standby values become a BoxDevice in the BoxManager
 * singleton, but only while its volume is 0 and no box with the same URL exists. The listener gets
 * onStarted first and onFinished last, with onTimeout or onError possibly in between. cancel,
 * called from another thread, clears the volatile flag and closes the socket so a blocked receive
 * fails.
 */
package com.dalvono.dialclient.discovery;

import android.annotation.SuppressLint;
import android.util.Log;

import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.List;

class SearchThread extends Thread {

	// Set here, not in run, so a cancel before the thread runs holds.
	private volatile boolean running = true;

	private MulticastSocket socket = null;

	private String host;

	private int port;

	private DiscoveryListener listener;

	SearchThread(String host, int port, DiscoveryListener listener) {
		this.host = host;
		this.port = port;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onStarted();
		try {
			socket = openSocket();

			sendSearchAndReceive();

		} catch (IOException e) {
			// A socket closed by cancel surfaces here as an IOException. Because running is then
			// false, it is not reported as an error, though onFinished still follows.
			if (running)
				listener.onError(e);
		} finally {
			closeSocket();
		}

		listener.onFinished();
	}

	protected MulticastSocket openSocket() throws IOException {
		if (socket != null)
			socket.close();
		// Resolves the host up front; fails here if it is unknown
		InetAddress.getByName(host);
		MulticastSocket s = new MulticastSocket();
		// The timeout applies to each receive, so the loop ends via onTimeout after 5000 ms
		// without a reply.
		s.setSoTimeout(5000);
		return s;
	}

	private void closeSocket() {
		if (socket != null)
			socket.close();
	}

	public void cancel() {
		running = false;
		closeSocket();
	}

	protected void sendSearchAndReceive() throws IOException {
		String ssdpRequest = "M-SEARCH * HTTP/1.1\r\n"
				+ "HOST: 239.255.255.250:1900\r\n" + "MAN: \"ssdp:discover\"\r\n"
				+ "MX: 10\r\n" + "ST: urn:dial-fbox" + "\r\n\r\n";
		byte[] ssdpRequestData = ssdpRequest.getBytes();

		DatagramPacket ssdpRequestPacket = new DatagramPacket(ssdpRequestData,
				ssdpRequestData.length, InetAddress.getByName(host), port);
		socket.send(ssdpRequestPacket);

		try {
			while (running) {
				byte[] ssdpResponseData = new byte[100 * 1024];
				DatagramPacket ssdpResponsePacket = new DatagramPacket(
						ssdpResponseData, ssdpResponseData.length);
				socket.receive(ssdpResponsePacket);

				byte[] data = ssdpResponsePacket.getData();
				// getLength limits the text to the bytes actually received rather than the whole
				// 100 KB buffer; decoding uses the platform default charset.
				int len = ssdpResponsePacket.getLength();

				String response = new String(data, 0, len);

				handleResponse(response);
			}
		} catch (SocketTimeoutException e) {
			listener.onTimeout();
		}

	}

    @SuppressLint({"ParserError", "ParserError"})
    public void handleResponse(String response) {
		Log.d("scanfbox", response);
		String[] temp = response.split("\r\n");
		int pos;
		String USN = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].startsWith("USN:")) {
				// The value is the text after the last colon, so "USN: uuid:abc" gives "abc".
				pos = temp[i].lastIndexOf(":");
				USN = temp[i].substring(pos + 1);
				break;
			}
		}
		String Location = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].startsWith("LOCATION: ")) {
				// The location is the part after the first '='
				pos = temp[i].indexOf('=');
				// With no '=' in the line, indexOf returns -1 and the whole line, header included,
				// is kept.
				Location = temp[i].substring(pos + 1);
				break;
			}

		}
		// A header missing from the reply leaves its value as an empty string.
		String standby = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].startsWith("Standby:")) {
				pos = temp[i].lastIndexOf(":");
				standby = temp[i].substring(pos + 1).trim();
				break;
			}
		}

		USN = USN.trim();
		registerDevice(USN, Location, standby);

	}

	private void registerDevice(String code, String url,
			String standby) {

		// Replies are only registered while the manager's volume reads 0; any other value drops
		// them.
		int volume = BoxManager.getInstance().getVolume();
		try {

			if (volume == 0) {
				BoxManager boxManager = BoxManager.getInstance();
				String tenbox;
				List<BoxDevice> boxes = boxManager.getBoxes();
				for (int i = 0; i < boxes.size(); i++) {
					// The match is an exact URL comparison, so repeated replies from one box add
					// it only once.
					if (boxes.get(i).getUrl().compareTo(url) == 0) {
						return;
					}

				}
				tenbox = code;
				Log.d("standbybox", tenbox + ":" + standby);
				BoxDevice box = new BoxDevice(tenbox);
				box.setStandby(standby);
				box.setUrl(url);

				boxManager.addBox(box);
				boxManager.setForceDial(true);

			}
		} catch (Exception e) {

		}
	}
}
