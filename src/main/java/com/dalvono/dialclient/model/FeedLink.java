/*
 * Pairs a link's URL with its title. Neither is checked or parsed, so any string, null included,
 * is kept.
 */
package com.dalvono.dialclient.model;

/**
 * A link of an RSS item: its URL and its title.
 */
public class FeedLink {

	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
