package com.dalvono.dialclient.model;

/**
 * A VOD item (ResponseParser.parseVideos): the street holds its id, the city its title, the state
 * its image, the country its rating and the postal code its parental flag.
 */
public class Address {

	private String street;
	private String city;
	private String state;
	private String country;
	private String postalCode;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
