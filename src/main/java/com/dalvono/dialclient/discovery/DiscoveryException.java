/*
 * Checked exception declared by SsdpDiscoverer.startWithListener; it adds no fields or message.
 */
package com.dalvono.dialclient.discovery;

@SuppressWarnings("serial")
public class DiscoveryException extends Exception {
}
