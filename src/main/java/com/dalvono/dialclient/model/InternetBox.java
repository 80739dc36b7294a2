/*
 * Holds one entry of the box list. Unlike BoxDevice, it keeps standby as an int and the password
 * need as a boolean rather than as text.
 */
package com.dalvono.dialclient.model;

/**
 * A box of the Internet box list (ResponseParser.parseDevices): its MAC address, its name,
 * whether it asks for a password, its standby state and its description.
 */
public class InternetBox {

	private String macAddress;
	private String boxName;
	/**
	 * False unless setPasswordRequired is called.
	 */
	private boolean passwordRequired;
	/**
	 * 0 until set; no range is enforced.
	 */
	private int standby;
	private String description;

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getBoxName() {
		return boxName;
	}

	public void setBoxName(String boxName) {
		this.boxName = boxName;
	}

	public boolean isPasswordRequired() {
		return passwordRequired;
	}

	public void setPasswordRequired(boolean passwordRequired) {
		this.passwordRequired = passwordRequired;
	}

	public int getStandby() {
		return standby;
	}

	public void setStandby(int standby) {
		this.standby = standby;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
