package com.dalvono.dialclient.model;

import android.net.Uri;

/**
 * A box: found on the network (name, url, region) or logged in over the Internet. The arguments
 * of the long constructor follow the columns of FboxDbHelper's fbox table.
 */
public class Channel extends Box {

	private long id;
	private String channelName;
	private String host;
	private String url;
	private String baseUrl;
	private boolean enabled;
	private int index;
	private String quality;
	private String cookie;
	private String port;
	private String logo;
	private String nameUser;
	private String region;
	private String thumbnail;

	public Channel() {
	}

	public Channel(String channelName) {
		this.channelName = channelName;
	}

	public Channel(String channelName, String host, String url, String baseUrl,
			String description, int enabled, int index, String quality, String category,
			String cookie, String userAgent, String port, String logo, String nameUser) {
		this.channelName = channelName;
		this.host = host;
		this.url = url;
		this.baseUrl = baseUrl;
		setDescription(description);
		this.enabled = enabled != 0;
		this.index = index;
		this.quality = quality;
		setCategory(category);
		this.cookie = cookie;
		setUserAgent(userAgent);
		this.port = port;
		this.logo = logo;
		this.nameUser = nameUser;
	}

	public long getId() {
		return id;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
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

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getLogo() {
		return logo;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * The parental level, read back as the description.
	 */
	public void setParental(String parental) {
		setDescription(parental);
	}
}
