/*
 * Extends Box with what is needed to reach and drive one box: its addresses, audio state, password
 * and account details. Network discovery builds it bare and fills it through setters, with setUrl
 * deriving the host. The long constructor rebuilds a stored row and passes the inherited parental,
 * MAC and customer id through Box's setters. No method here assigns id, so it reads 0.
 */
package com.dalvono.dialclient.model;

import android.net.Uri;

/**
 * A box: found on the network (name, url, standby state) or logged in over the Internet. The
 * arguments of the long constructor follow the columns of FboxDbHelper's fbox table.
 */
public class BoxDevice extends Box {

	private long id;
	private String boxName;
	private String host;
	private String url;
	private String baseUrl;
	/**
	 * A boolean here, although the long constructor takes it as an int.
	 */
	private boolean mute;
	private int volume;
	private String password;
	private String contract;
	private String fwVersion;
	private String internetUrl;
	private String nameUser;
	private String standby;
	private String special;

	public BoxDevice() {
	}

	public BoxDevice(String boxName) {
		this.boxName = boxName;
	}

	/**
	 * profile, allowDisplay and versionConf are not among the arguments, so they stay null after
	 * this constructor.
	 */
	public BoxDevice(String boxName, String host, String url, String baseUrl,
			String parental, int mute, int volume, String password, String macAddress,
			String contract, String customerId, String fwVersion, String internetUrl, String nameUser) {
		this.boxName = boxName;
		this.host = host;
		this.url = url;
		this.baseUrl = baseUrl;
		setParental(parental);
		// Any non-zero value means muted: 1 and -1 both give true, only 0 gives false.
		this.mute = mute != 0;
		this.volume = volume;
		this.password = password;
		setMacAddress(macAddress);
		this.contract = contract;
		setCustomerId(customerId);
		this.fwVersion = fwVersion;
		this.internetUrl = internetUrl;
		this.nameUser = nameUser;
	}

	public long getId() {
		return id;
	}

	public String getBoxName() {
		return boxName;
	}

	public void setBoxName(String boxName) {
		this.boxName = boxName;
	}

	public String getHost() {
		return host;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A box found on the network is reached at its location: commands go to it as the base URL,
	 * key frames to its host.
	 */
	public void setUrl(String url) {
		this.url = url;
		this.baseUrl = url;
		this.host = Uri.parse(url).getHost();
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getFwVersion() {
		return fwVersion;
	}

	public void setFwVersion(String fwVersion) {
		this.fwVersion = fwVersion;
	}

	public String getInternetUrl() {
		return internetUrl;
	}

	public String getStandby() {
		return standby;
	}

	public void setStandby(String standby) {
		this.standby = standby;
	}

	public void setSpecial(String special) {
		this.special = special;
	}
}
