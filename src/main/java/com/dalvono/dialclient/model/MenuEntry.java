/*
 * Holds one menu entry. Counts such as total, page count and item count stay as text, so any
 * arithmetic on them needs parsing first.
 */
package com.dalvono.dialclient.model;

/**
 * A VOD or sport menu entry (ResponseParser.parseCollections, parseSubmenus); the parser builds
 * it as ParsedMenuEntry. It holds the entry's id, title, total, background image, banner, page
 * count and item count.
 */
public class MenuEntry {

	private String id;
	private String title;
	private String total;
	private String backgroundUrl;
	private String bannerUrl;
	private String totalPage;
	/**
	 * Item count as text: Integer.parseInt("12") gives 12, while null or an empty string throws
	 * NumberFormatException.
	 */
	private String totalItem;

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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public String getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(String totalItem) {
		this.totalItem = totalItem;
	}
}
