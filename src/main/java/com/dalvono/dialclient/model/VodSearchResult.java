/*
 * Holds one search hit with every value kept as text. Unlike VodItem it also carries cost, folder
 * and a main item id, and the main item id can be read back.
 */
package com.dalvono.dialclient.model;

/**
 * A VOD search result (ResponseParser.parseMediaItems): its id, title, image, rating, cost,
 * folder, parental flag and main item id.
 */
public class VodSearchResult {

	private String id;
	private String title;
	private String imageUrl;
	private String rating;
	/**
	 * Cost as text, with no currency or number format fixed here.
	 */
	private String cost;
	private String folder;
	private String parental;
	/**
	 * Null until setMainItemId is called, and getMainItemId then returns null.
	 */
	private String mainItemId;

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

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getParental() {
		return parental;
	}

	public void setParental(String parental) {
		this.parental = parental;
	}

	public String getMainItemId() {
		return mainItemId;
	}

	public void setMainItemId(String mainItemId) {
		this.mainItemId = mainItemId;
	}
}
