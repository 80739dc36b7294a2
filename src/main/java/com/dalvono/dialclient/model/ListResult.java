/*
 * Fixed pairing of a menu id with its entries; the list reference is kept as passed, not copied.
 */
package com.dalvono.dialclient.model;

import java.util.List;

/**
 * The entries of one menu, kept under the menu's id (its type "1" to "3", or its main id).
 */
public class ListResult {

	private String id;
	private List<MenuEntry> items;

	public ListResult(String id, List<MenuEntry> items) {
		this.id = id;
		this.items = items;
	}

	public String getId() {
		return id;
	}

	public List<MenuEntry> getItems() {
		return items;
	}
}
