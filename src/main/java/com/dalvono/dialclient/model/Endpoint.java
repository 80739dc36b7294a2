package com.dalvono.dialclient.model;

/**
 * A chapter of a movie (ResponseParser.parseChapters): the host holds its id, the path its name.
 */
public class Endpoint {

	private String host;
	private String path;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
