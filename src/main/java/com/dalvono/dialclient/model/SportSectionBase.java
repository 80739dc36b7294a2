/*
 * Holds one name fixed at construction. The protected constructor limits creation to subclasses
 * and same-package code.
 */
package com.dalvono.dialclient.model;

/**
 * A section of the sport menu by its name; the entries are built as SportSection.
 */
public class SportSectionBase {

	private String name;

	protected SportSectionBase(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
