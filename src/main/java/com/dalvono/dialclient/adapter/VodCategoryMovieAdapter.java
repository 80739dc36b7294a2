/*
 * Grid adapter over a raw list of VodItem. Each cell shows the title, a row of rating images, a
 * clock when parental is "1" and the image loaded by ImageLoader. The cell whose id equals
 * BoxManager's message is tinted with selected_channel_color, and every other cell is made
 * transparent. All per-row state is reset on each bind, because cells are recycled.
 */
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
import com.dalvono.dialclient.model.VodItem;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

/**
 * Adapter over VodItem items. Its id is numeric, its rating is the star count, and a parental
 * flag of "1" shows the clock.
 */
public class VodCategoryMovieAdapter extends BaseAdapter {
    protected ImageLoader imageLoader;
	/**
	 * Public and read on every call, so changes to it show on the next refresh. Every element must
	 * be a VodItem.
	 */
	public List movies;

	public VodCategoryMovieAdapter(Context context, List movies) {
		this.movies = movies;
		imageLoader = new ImageLoader(context, true,R.drawable.unloading_vod);
	}

	public int getCount() {
		return movies.size();
	}

	public Object getItem(int index) {
		return movies.get(index);
	}

	/**
	 * Street must parse as an int here and as a long in getView.
	 */
	public long getItemId(int index) {
		// For example, an id of "42" gives 42. A non-numeric id, or one outside int range, throws
		// NumberFormatException.
		return Integer.parseInt(((VodItem) movies.get(index)).getId());
	}

	public View getView(int position, View theView, ViewGroup parent) {
		if (null == theView) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			theView = layoutInflater.inflate(R.layout.item_vod_movie, null);
		}
		// Parsed outside the try, so a non-numeric id throws out of getView itself.
		long id = Long.parseLong(((VodItem) movies.get(position)).getId());
		// Highlights the row whose id equals BoxManager's message. If that message is missing or
		// not numeric, the exception is ignored and the recycled view keeps its old background.
		try{
		    if(id==Long.parseLong(BoxManager.getInstance().getMessage())){
		    	theView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.selected_channel_color));
		    }
		    else{
		    	theView.setBackgroundColor(parent.getContext().getResources().getColor(android.R.color.transparent));
		    }
		} catch (Exception e) {}
		TextView title = (TextView) theView.findViewById(R.id.vod_movie_name);
		ImageView image = (ImageView) theView.findViewById(R.id.vod_movie_image);
		ImageView clock = (ImageView) theView.findViewById(R.id.vod_movie_clock);
		VodItem media = (VodItem) movies.get(position);
		LinearLayout ln = (LinearLayout) theView.findViewById(R.id.rating_star_list);
		// Recycled views still hold the previous row's stars, so those are removed first.
		if(ln.getChildCount()>0){
			ln.removeAllViews();
		}
		// The rating must be a decimal integer string; "0" adds no images.
		int rate = Integer.parseInt(media.getRating());
		// Adds one image per rating unit, alternating left and right. For example, rate 5 gives
		// left, right, left, right, left.
		for(int i=0;i<rate;i++){
			ImageView star = new ImageView(parent.getContext());
			if(i%2 ==0){
				star.setBackgroundResource(R.drawable.ic_rating_left);
			}
			else{	
					star.setBackgroundResource(R.drawable.ic_rating_right);
			}
			ln.addView(star);
		}
		// An odd rating ends on a left image, so ic_rating_right_lipse is appended: rate 5 ends
		// with six views.
		if(rate%2 !=0){
			ImageView star = new ImageView(parent.getContext());
			star.setBackgroundResource(R.drawable.ic_rating_right_lipse);
			ln.addView(star);
		}
		title.setText(((VodItem) movies.get(position)).getTitle());
		// getParental must not be null. Any value other than "1" hides the clock, which also
		// resets a recycled cell.
		if(((VodItem) movies.get(position)).getParental().equals("1")){
			clock.setVisibility(View.VISIBLE);
		}
		else{
			clock.setVisibility(View.GONE);
		}
		// toString is called on the image URL, so getImageUrl must not return null.
		imageLoader.display(((VodItem) movies.get(position)).getImageUrl().toString(), image);

		return theView;  
	}

}
