/*
 * Grid adapter over a raw list whose elements are cast to FeedItem. Each cell, inflated from
 * item_vod_movie, shows the item's name, hides the clock image and loads the poster through one
 * shared ImageLoader.
 */
package com.dalvono.dialclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.FeedItem;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

/**
 * Movie Finder grid over the feed's FeedItem items: the name under the poster, whose URL the feed
 * handler keeps as the posterUrl.
 */
public class MovieGridAdapter extends BaseAdapter {
	protected ImageLoader imageLoader;
	/**
	 * Raw list: every element must be a FeedItem, or getView throws ClassCastException.
	 */
	private List movies;

	public MovieGridAdapter(List movies, Context context) {
		this.movies = movies;
		// One loader serves every cell. It is built with the context, the flag true and
		// unloading_vod as given.
		imageLoader = new ImageLoader(context, true, R.drawable.unloading_vod);
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params declared in item_vod_movie
			// are not applied to the cell.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_vod_movie, null);
		}
		FeedItem movie = (FeedItem) movies.get(position);
		((TextView) convertView.findViewById(R.id.vod_movie_name)).setText(movie.getName());
		// Feed films carry no parental lock.
		convertView.findViewById(R.id.vod_movie_clock).setVisibility(View.GONE);
		// display runs on every bind, so a recycled cell is pointed at the new poster URL rather
		// than keeping the old one.
		imageLoader.display(movie.getPosterUrl(),
				(ImageView) convertView.findViewById(R.id.vod_movie_image));
		return convertView;
	}

}
