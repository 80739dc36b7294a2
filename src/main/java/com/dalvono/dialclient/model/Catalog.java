package com.dalvono.dialclient.model;

import java.util.List;

/**
 * One item of the RSS feed; its items are the links of its fshare block.
 */
public class Catalog {

	private String name;
	private String description;
	private String category;
	private List<Token> items;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<Token> getItems() {
		return items;
	}

	public void setItems(List<Token> items) {
		this.items = items;
	}
}
