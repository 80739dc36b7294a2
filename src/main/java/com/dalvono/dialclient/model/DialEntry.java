package com.dalvono.dialclient.model;

/**
 * A section of the sport menu by its name; the entries are built as Channel2.
 */
public class DialEntry {

	private String name;

	protected DialEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
