/*
 * Holds one movie's details as they are read: every value except the chapter list is kept as text,
 * with no parsing, range check or default beyond null. The setters only store, so the order of
 * calls does not matter, and a field never set stays null. Several fields can be stored through a
 * setter but have no getter here, so code that needs one of them back must add a getter first.
 */
package com.dalvono.dialclient.model;

import java.util.List;

/**
 * A movie's details (ResponseParser.parseMovieDetail), each field named after the key it is read
 * from. The start index is the position of the current chapter, kept as text while the parser
 * rotates the chapters to start there.
 */
public class MediaDetail {

	private String id;
	private String title;
	private String imageUrl;
	private String lead;
	/**
	 * Left as text, so a rating such as "4.5" must be parsed by whatever shows it.
	 */
	private String rating;
	private String release;
	private String actors;
	private String directors;
	private String producers;
	private String countries;
	private String runningTime;
	private String options;
	private String publishDate;
	private String unpublishDate;
	/**
	 * Favourite flag as text, the same form TvChannel uses; no value is interpreted here.
	 */
	private String favorite;
	private String chapterId;
	private String parental;
	private String ageRating;
	private String price;
	/**
	 * Whole-movie and per-chapter durations are held separately, both as text with no unit fixed
	 * by this class.
	 */
	private String totalDuration;
	private String chapterDuration;
	private String topTitle;
	private String localType;
	private String aspectRatio;
	/**
	 * Text, not int, so callers parse it themselves: Integer.parseInt("2") gives 2, while null or
	 * a non-numeric value throws NumberFormatException only at that point.
	 */
	private String startIndex;
	/**
	 * Null until setEpisodes is called, which stores the caller's list by reference.
	 */
	private List<MovieChapter> episodes;
	private String connectionString;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLead() {
		return lead;
	}

	public void setLead(String lead) {
		this.lead = lead;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public String getProducers() {
		return producers;
	}

	public void setProducers(String producers) {
		this.producers = producers;
	}

	public void setCountries(String countries) {
		this.countries = countries;
	}

	public String getRunningTime() {
		return runningTime;
	}

	public void setRunningTime(String runningTime) {
		this.runningTime = runningTime;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setUnpublishDate(String unpublishDate) {
		this.unpublishDate = unpublishDate;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getParental() {
		return parental;
	}

	public void setParental(String parental) {
		this.parental = parental;
	}

	public void setAgeRating(String ageRating) {
		this.ageRating = ageRating;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTotalDuration(String totalDuration) {
		this.totalDuration = totalDuration;
	}

	public void setChapterDuration(String chapterDuration) {
		this.chapterDuration = chapterDuration;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	public String getTopTitle() {
		return topTitle;
	}

	public void setLocalType(String localType) {
		this.localType = localType;
	}

	public void setAspectRatio(String aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public String getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * Returns the held list itself, so a caller that edits it changes this detail's chapters.
	 */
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
