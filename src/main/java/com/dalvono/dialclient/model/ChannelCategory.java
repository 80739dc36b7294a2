/*
 * Holds one category's id and display name, both kept as the strings read, with no checks.
 */
package com.dalvono.dialclient.model;

/**
 * A TV channel category (ResponseParser.parseCategories): its id and its name.
 */
public class ChannelCategory {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
