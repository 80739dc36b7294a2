// Stand-in for the Facebook SDK 3.x SessionState (a sign-in service, not served as a jar).
package com.facebook;

public enum SessionState {
	/**
	 * The SDK has more states than these three.
	 */
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
