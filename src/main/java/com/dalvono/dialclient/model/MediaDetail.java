package com.dalvono.dialclient.model;

import java.util.List;

/**
 * A movie's details (ResponseParser.parseMovieDetail). The network holds its favourite flag, also
 * read as its url; the top title is also read as its studio.
 */
public class MediaDetail {

	private String title;
	private String subtitle;
	private String genre;
	private String director;
	private String cast;
	private String year;
	private String duration;
	private String rating;
	private String posterUrl;
	private String backdropUrl;
	private String trailerUrl;
	private String synopsis;
	private String country;
	private String releaseDate;
	private String network;
	private String tagline;
	private String ratingCount;
	private String ageRating;
	private String price;
	private String status;
	private String currency;
	private String topTitle;
	private String writer;
	private String producer;
	private String description;
	private List<MovieChapter> episodes;
	private String connectionString;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getCast() {
		return cast;
	}

	public void setCast(String cast) {
		this.cast = cast;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public void setBackdropUrl(String backdropUrl) {
		this.backdropUrl = backdropUrl;
	}

	public String getTrailerUrl() {
		return trailerUrl;
	}

	public void setTrailerUrl(String trailerUrl) {
		this.trailerUrl = trailerUrl;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getUrl() {
		return network;
	}

	public String getTagline() {
		return tagline;
	}

	public void setTagline(String tagline) {
		this.tagline = tagline;
	}

	public String getRatingCount() {
		return ratingCount;
	}

	public void setRatingCount(String ratingCount) {
		this.ratingCount = ratingCount;
	}

	public void setAgeRating(String ageRating) {
		this.ageRating = ageRating;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	public String getStudio() {
		return topTitle;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<MovieChapter> getEpisodes() {
		return episodes;
	}

	public void setEpisodes(List<MovieChapter> episodes) {
		this.episodes = episodes;
	}

	public String getConnectionString() {
		return connectionString;
	}
}
