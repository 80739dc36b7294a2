package com.dalvono.dialclient.model;

/**
 * A standby phrase of the voice control: the name holds the voice, the value the standby value.
 */
public class NameValue {

	private String name;
	private String value;

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
