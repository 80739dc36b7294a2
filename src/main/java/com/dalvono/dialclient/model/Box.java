/*
 * Holds the login values of one box as plain strings, stored exactly as given with no parsing or
 * checks. A null or empty value is kept as it is.
 */
package com.dalvono.dialclient.model;

/**
 * The login data of a box: its allowDisplay flag, parental level, MAC address, profile, customer
 * id and config version. The boxes in BoxManager are built as BoxDevice, its full form.
 */
public class Box {

	/**
	 * The password login keeps "0" here when the reply carries no allowDisplay.
	 */
	private String allowDisplay;
	private String parental;
	private String macAddress;
	private String profile;
	/**
	 * The password listener reads a customer id of "1" as meaning no customer was returned.
	 */
	private String customerId;
	/**
	 * Stays empty after a login whose reply has no versionconf string.
	 */
	private String versionConf;

	public String getAllowDisplay() {
		return allowDisplay;
	}

	public void setAllowDisplay(String allowDisplay) {
		this.allowDisplay = allowDisplay;
	}

	public String getParental() {
		return parental;
	}

	public void setParental(String parental) {
		this.parental = parental;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getVersionConf() {
		return versionConf;
	}

	public void setVersionConf(String versionConf) {
		this.versionConf = versionConf;
	}
}
