/*
 * Holds one live sport channel with all values kept as text. A live check compares the live string
 * instead of reading a boolean, and the channel number is not parsed.
 */
package com.dalvono.dialclient.model;

/**
 * A live sport channel (ResponseParser.parseLiveChannels): its id, title, image, url, notify logo,
 * logo url, channel number, live flag and live time.
 */
public class SportChannel {

	private String id;
	private String title;
	private String imageUrl;
	private String url;
	private String logoNotify;
	private String logoUrl;
	/**
	 * Text, so compared as strings "10" comes before "9"; numeric order needs parsing first.
	 */
	private String channelNo;
	private String live;
	/**
	 * Text, with no time format fixed by this class.
	 */
	private String liveTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLogoNotify(String logoNotify) {
		this.logoNotify = logoNotify;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getLive() {
		return live;
	}

	public void setLive(String live) {
		this.live = live;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
}
