/*
 * Fixed pair of a spoken phrase and the standby value that goes with it; both are set at
 * construction and never checked.
 */
package com.dalvono.dialclient.model;

/**
 * A standby phrase of the voice control: its voice and its standby value.
 */
public class StandbyPhrase {

	private String voice;
	private String value;

	public StandbyPhrase(String voice, String value) {
		this.voice = voice;
		this.value = value;
	}

	public String getVoice() {
		return voice;
	}

	public String getValue() {
		return value;
	}
}
