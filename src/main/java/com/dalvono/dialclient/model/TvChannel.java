/*
 * Holds one channel. getDisplayName returns the same name field as getName, so setName also
 * changes what ItemFilter matches on.
 */
package com.dalvono.dialclient.model;

/**
 * A TV channel (ResponseParser.parseChannels): its id, its name, its logo URL and its favourite
 * flag.
 */
public class TvChannel extends Item {

	private String id;
	private String name;
	private String logoUrl;
	/**
	 * Favourite flag kept as text, not as a boolean.
	 */
	private String favorite;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
}
