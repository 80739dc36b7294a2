/*
 * Adapter for related-movie suggestions. Each row inflates the suggestion layout, loads the movie
 * image through ImageLoader, sets the title and shows or hides a clock icon according to the
 * parental field. The items are shown exactly as passed in, with no filtering.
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
import com.dalvono.dialclient.model.RelatedMovie;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

public class VodSuggestAdapter extends BaseAdapter {

	/**
	 * Holds a reference to the caller's list, not a copy, so the caller's later changes show up
	 * once the list view asks for rows again.
	 */
	private List items;
	private ImageLoader imageLoader;

	public VodSuggestAdapter(Context context, List items) {

		this.items = items;
		imageLoader = new ImageLoader(context, true,
				R.drawable.unloading_vod);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// getId must be a numeric string, or parseLong throws.
		return Long.parseLong(((RelatedMovie) items.get(position)).getId());
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A layout is inflated only when there is no view to recycle. A recycled row keeps its
		// previous image, title and clock state until the lines below overwrite them.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_vod_movie_suggest, null);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.vod_suggest_item);
		TextView textView = (TextView) convertView.findViewById(R.id.vod_suggest_item_text);
		
		ImageView ivClock = (ImageView) convertView.findViewById(R.id.vod_sugggest_clock);
		// The clock shows for "1" and turns invisible, keeping its space, for "0". Other values
		// leave the recycled row's previous state, and a null parental throws.
		if(((RelatedMovie) items.get(position)).getParental().equals("1")){
			ivClock.setVisibility(View.VISIBLE);
		}
		if(((RelatedMovie) items.get(position)).getParental().equals("0")){
			ivClock.setVisibility(View.INVISIBLE);
		}
		
		imageLoader.display(((RelatedMovie) items.get(position)).getImageUrl(), imageView);
		// getItem returns the same element as items.get, so the title comes from the same movie as
		// the image and the clock.
		textView.setText(((RelatedMovie) getItem(position)).getTitle());
		return convertView;
	}

}
