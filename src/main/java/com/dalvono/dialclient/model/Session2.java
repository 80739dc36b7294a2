package com.dalvono.dialclient.model;

/**
 * A box of the Internet box list (ResponseParser.parseDevices): the user id holds its MAC
 * address, the expiry its name, the active flag whether it asks for a password, the retry count
 * its standby state and the token its description.
 */
public class Session2 {

	private String userId;
	private String expiry;
	private boolean active;
	private int retryCount;
	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
