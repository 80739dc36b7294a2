package com.dalvono.dialclient.model;

/**
 * A TV channel (ResponseParser.parseChannels): the name holds its id, the email its name, the
 * phone its logo URL and the avatar its favourite flag.
 */
public class Profile extends Item {

	private String name;
	private String email;
	private String phone;
	private String avatar;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String getDisplayName() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getData() {
		return phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
