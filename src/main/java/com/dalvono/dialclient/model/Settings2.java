package com.dalvono.dialclient.model;

/**
 * A push message (AppUtils.parseMessage): the locale holds its type, the theme its text and the
 * timezone, region, version and language its values 1 to 4.
 */
public class Settings2 {

	private String locale;
	private String theme;
	private String timezone;
	private String region;
	private String version;
	private String language;

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
