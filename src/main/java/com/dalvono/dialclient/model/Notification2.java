package com.dalvono.dialclient.model;

/**
 * A VOD or sport menu entry (ResponseParser.parseCollections, parseSubmenus); the parser builds
 * it as Notification. The message holds its id, the category its total, the icon its background
 * image, the timestamp its banner, the link its page count and the sound its item count.
 */
public class Notification2 {

	private String message;
	private String title;
	private String category;
	private String icon;
	private String timestamp;
	private String link;
	private String sound;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCount() {
		return category;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImageUrl() {
		return icon;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}
}
