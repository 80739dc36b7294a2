/*
 * Holds one related movie with every value kept as text. parental is a flag string, not a boolean,
 * so callers compare its text.
 */
package com.dalvono.dialclient.model;

/**
 * A related movie (ResponseParser.parseShortItems): its id, image, title, parental flag and main
 * item id.
 */
public class RelatedMovie {

	/**
	 * This movie's own id, separate from mainItemId.
	 */
	private String id;
	private String imageUrl;
	private String title;
	private String parental;
	private String mainItemId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getParental() {
		return parental;
	}

	public void setParental(String parental) {
		this.parental = parental;
	}

	public void setMainItemId(String mainItemId) {
		this.mainItemId = mainItemId;
	}
}
