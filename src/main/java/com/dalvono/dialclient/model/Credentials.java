package com.dalvono.dialclient.model;

/**
 * A TV channel category (ResponseParser.parseCategories): the username holds its id, which is
 * also read as the customer id, and the password its name.
 */
public class Credentials {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCustomerId() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
