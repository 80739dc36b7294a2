package com.dalvono.dialclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.VodSearchResult;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

public class VodMovieAdapter extends BaseAdapter {

	protected List items;
	protected ImageLoader imageLoader;
	/**
	 * Counts the entries the constructor drops because their image path ends in neither jpg nor
	 * png.
	 */
	protected int hiddenCount = 0;

	public VodMovieAdapter(Context context, List items) {
		this.items = items;
		imageLoader = new ImageLoader(context, true,
				R.drawable.unloading_vod);
		// Drop entries whose image is neither jpg nor png
		for(int i = 0; i < this.items.size();i ++){
			if(!((VodSearchResult) items.get(i)).getImageUrl().endsWith("jpg") && !((VodSearchResult) items.get(i)).getImageUrl().endsWith("png")){
				this.items.remove(i);
				// Steps back because the next entry shifts into index i: removing index 2 of 5
				// moves old index 3 to 2. The caller's list itself shrinks.
				i --;
				hiddenCount ++;
			}
		}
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
		// getId must hold a numeric string, or parseLong throws.
		return Long.parseLong(((VodSearchResult) items.get(position)).getId());
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_vod_movie, null);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.vod_movie_image);
		imageLoader.display(((VodSearchResult) items.get(position)).getImageUrl(),
				imageView);
		
		ImageView ivClock = (ImageView) convertView.findViewById(R.id.vod_movie_clock);
		
		TextView tvRatingBar = (TextView) convertView.findViewById(R.id.vod_movie_name);
		tvRatingBar.setText(((VodSearchResult) items.get(position)).getTitle());

		VodSearchResult item = ((VodSearchResult) items.get(position));

		LinearLayout ratingBar = (LinearLayout) convertView.findViewById(R.id.rating_star_list);
		// Cleared first because a recycled row still holds the previous item's star images.
		if (ratingBar.getChildCount() > 0)
			ratingBar.removeAllViews();

		// Set rating bar information
		int rate = Integer.parseInt(item.getRating());
		// getRating must be numeric; zero or less adds no images. Images alternate left and
		// right, so rate 5 gives left, right, left, right, left.
		for (int i = 0; i < rate; i++) {
			ImageView imgStar = new ImageView(parent.getContext());
			
			if ( i % 2 == 0)
				imgStar.setBackgroundResource(R.drawable.ic_rating_left);
			else
				imgStar.setBackgroundResource(R.drawable.ic_rating_right);
			
			ratingBar.addView(imgStar);
		}

		// An odd rate ends on a left image, so a closing image is added; rate 5 yields six views.
		if(rate % 2 != 0){
			ImageView imgStar = new ImageView(parent.getContext());
			imgStar.setBackgroundResource(R.drawable.ic_rating_right_lipse);
			ratingBar.addView(imgStar);
		}
		
		// Visibility changes only for "1" or "0". Any other value, or a null parental (thrown and
		// caught), leaves the recycled row's previous state.
		try{
			if(((VodSearchResult) items.get(position)).getParental().equals("1")){
				ivClock.setVisibility(View.VISIBLE);
			}
			if(((VodSearchResult) items.get(position)).getParental().equals("0")){
				ivClock.setVisibility(View.GONE);
			}
		}catch (Exception e) {
		}
		return convertView;
	}

}
