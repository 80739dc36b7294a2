/*
 * Does nothing when run; DeviceLoadTask posts it after a password-free load.
 */
package com.dalvono.dialclient.provider;

class IdleRunnable implements Runnable {
	final DeviceLoadTask task;

	public void run() {
	}

	IdleRunnable(DeviceLoadTask deviceloadtask) {
		this.task = deviceloadtask;
	}
}
