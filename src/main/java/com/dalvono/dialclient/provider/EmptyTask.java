/*
 * Runnable whose run does nothing; it only holds its CommandSender.
 */
package com.dalvono.dialclient.provider;

class EmptyTask implements Runnable {
	final CommandSender owner;

	EmptyTask(CommandSender commandSender) {
		this.owner = commandSender;
	}

	public void run() {
	}
}
