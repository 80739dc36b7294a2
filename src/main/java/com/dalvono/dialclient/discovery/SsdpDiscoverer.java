/*
 * Keeps at most one SearchThread at a time. start cancels any current search and launches a new
 * one with the current listener, and stop cancels the search and forgets it so a later start
 * begins afresh.
 */
package com.dalvono.dialclient.discovery;

public class SsdpDiscoverer {
	private String host;
	private int port;

	private DiscoveryListener listener;
	private SearchThread searchThread;

	public SsdpDiscoverer() {
		// Defaults to the standard SSDP multicast group and port.
		this("239.255.255.250", 1900);
	}

	public SsdpDiscoverer(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void setListener(DiscoveryListener listener) {
		this.listener = listener;
	}

	public void startWithListener(DiscoveryListener listener) throws DiscoveryException {
		setListener(listener);
		start();
	}

	public void start() {
		// The listener is captured when the thread is created, so changing it later does not
		// affect a running search.
		if (listener == null)
			throw new IllegalStateException("No listener set");

		stop();

		if (searchThread != null)
			throw new IllegalAccessError("Discovery already started");

		searchThread = createSearchThread();
		searchThread.start();
	}

	protected SearchThread createSearchThread() {
		return new SearchThread(host, port, listener);
	}

	public void stop() {
		if (searchThread != null) {
			searchThread.cancel();
			searchThread = null;
		}
	}
}
