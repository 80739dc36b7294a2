/*
 * Holds the five texts of one share. The setters only store, so a field left unset stays null, and
 * link and picture are kept as strings, not parsed as URLs.
 */
package com.dalvono.dialclient.model;

/**
 * The content of a Facebook share: its title, caption, description, link and picture.
 */
public class Payload {

	private String title;
	private String caption;
	private String description;
	private String link;
	private String picture;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
