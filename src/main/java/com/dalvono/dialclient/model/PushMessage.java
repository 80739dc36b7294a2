/*
 * Holds one push message. The four values are positional slots kept as text, and this class gives
 * none of them a meaning.
 */
package com.dalvono.dialclient.model;

/**
 * A push message (AppUtils.parseMessage): its type, its text and its values 1 to 4.
 */
public class PushMessage {

	/**
	 * Null until set, so getType().equals(...) throws on a message whose type was never set.
	 */
	private String type;
	private String text;
	private String value1;
	private String value2;
	private String value3;
	private String value4;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}
}
