/*
 * Holds one VOD listing entry with all five values kept as text exactly as set, and null for any
 * field never set. rating and parental are not parsed, so callers compare or convert them
 * themselves.
 */
package com.dalvono.dialclient.model;

/**
 * A VOD item (ResponseParser.parseVideos): its id, title, image, rating and parental flag.
 */
public class VodItem {

	private String id;
	private String title;
	private String imageUrl;
	private String rating;
	private String parental;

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

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getParental() {
		return parental;
	}

	public void setParental(String parental) {
		this.parental = parental;
	}
}
