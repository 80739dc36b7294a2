/*
 * Starts a new GcmRegisterTask for the stored registration id each time run is called, on whatever
 * thread runs it.
 */
package com.dalvono.dialclient.provider;

class RegisterStarter implements Runnable {
	private final String registrationId;
	final GCMReceiver receiver;

	RegisterStarter(GCMReceiver parentGCMReceiver, String registrationId) {
		receiver = parentGCMReceiver;
		this.registrationId = registrationId;
	}

	public void run() {
		new GcmRegisterTask(receiver, registrationId).execute(new String[0]);
	}

}
