package com.dalvono.dialclient.model;

/**
 * A section of the sport menu (ResponseParser.parseSections): id, title, image, item count and
 * banner image. The title is also read as its name and host, the item count as its count, the
 * banner as its token.
 */
public class Channel2 extends DialEntry {

	private String id;
	private String imageUrl;
	private String itemCount;
	private String token;

	public Channel2(String id, String title, String imageUrl, String itemCount, String token) {
		super(title);
		this.id = id;
		this.imageUrl = imageUrl;
		this.itemCount = itemCount;
		this.token = token;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return getName();
	}

	public String getHost() {
		return getName();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemCount() {
		return itemCount;
	}

	public String getCount() {
		return itemCount;
	}

	public String getToken() {
		return token;
	}
}
