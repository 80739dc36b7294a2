/*
 * Callbacks a SearchThread calls on its own thread during one search.
 */
package com.dalvono.dialclient.discovery;

public interface DiscoveryListener {
	public void onStarted();

	public void onFinished();

	public void onTimeout();

	public void onError(Exception e);
}
