/*
 * Holds one feed entry. setItems stores the caller's list by reference, not a copy, so later
 * changes to that list show through getItems.
 */
package com.dalvono.dialclient.model;

import java.util.List;

/**
 * One item of the RSS feed: its name, description and poster URL; its items are the links of its
 * fshare block.
 */
public class FeedItem {

	private String name;
	private String description;
	private String posterUrl;
	/**
	 * Null until setItems is called.
	 */
	private List<FeedLink> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public List<FeedLink> getItems() {
		return items;
	}

	public void setItems(List<FeedLink> items) {
		this.items = items;
	}
}
