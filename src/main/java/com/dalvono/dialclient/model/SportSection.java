/*
 * Read-only section built in one constructor call. Its title goes to SportSectionBase and is read
 * back through getName, so getTitle and getName always return the same value.
 */
package com.dalvono.dialclient.model;

/**
 * A section of the sport menu (ResponseParser.parseSections): id, title, image, item count and
 * banner image. The title is also read as its name.
 */
public class SportSection extends SportSectionBase {

	private String id;
	private String imageUrl;
	/**
	 * Item count as text, never parsed here.
	 */
	private String itemCount;
	private String bannerUrl;

	public SportSection(String id, String title, String imageUrl, String itemCount, String bannerUrl) {
		super(title);
		this.id = id;
		this.imageUrl = imageUrl;
		this.itemCount = itemCount;
		this.bannerUrl = bannerUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return getName();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemCount() {
		return itemCount;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}
}
