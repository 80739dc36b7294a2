package com.dalvono.dialclient.model;

/**
 * A related movie (ResponseParser.parseShortItems): the key holds its id, the value its image,
 * the label its title and the note its parental flag.
 */
public class Record {

	private String key;
	private String value;
	private String label;
	private String note;
	private String createdBy;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
}
