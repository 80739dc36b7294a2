/*
 * Holds one row whose fields are set only by the constructor. Every field has two getters, one
 * named after the column and one after its command role, and both return the same value, so
 * callers may use either.
 */
package com.dalvono.dialclient.storage;

/**
 * A row of VoiceControlDbHelper's control table: a voice phrase and the box command it sends.
 * Replayed through BoxManager.setCommand, the type is read as the command type, the id as the
 * code, the chapter as the extra, the command as the mode and value1 to value3 as value, label
 * and detail. For a channel the id is its channel id.
 */
public class ChannelRecord {

	private int id;
	private String command;
	private String voice;
	private String type;
	private String chapter;
	private String value1;
	private String value2;
	private String value3;
	private String urlLogo;

	public ChannelRecord(int id, String command, String voice, String type, String chapter,
			String value1, String value2, String value3, String urlLogo) {
		this.id = id;
		this.command = command;
		this.voice = voice;
		this.type = type;
		this.chapter = chapter;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.urlLogo = urlLogo;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the same id as getId and getCode; a record carries one integer, whatever role it
	 * plays.
	 */
	public int getChannelId() {
		return id;
	}

	public int getCode() {
		return id;
	}

	public String getCommand() {
		return command;
	}

	/**
	 * Same field as getCommand; the stored command string doubles as the mode.
	 */
	public String getMode() {
		return command;
	}

	public String getVoice() {
		return voice;
	}

	public String getType() {
		return type;
	}

	public String getCommandType() {
		return type;
	}

	public String getChapter() {
		return chapter;
	}

	public String getExtra() {
		return chapter;
	}

	public String getValue1() {
		return value1;
	}

	/**
	 * getValue, getLabel and getDetail are aliases of getValue1, getValue2 and getValue3.
	 */
	public String getValue() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}

	public String getLabel() {
		return value2;
	}

	public String getValue3() {
		return value3;
	}

	public String getDetail() {
		return value3;
	}

	public String getUrlLogo() {
		return urlLogo;
	}

	/**
	 * Same as getUrlLogo; the logo URL is the only field with no command role.
	 */
	public String getLogoUrl() {
		return urlLogo;
	}
}
