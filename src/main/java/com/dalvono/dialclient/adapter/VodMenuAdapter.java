package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.Notification2;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

/**
 * Adapter over Notification2 items. The title is shown upper-cased, the category in parentheses,
 * and the icon is loaded through ImageLoader.
 */
public class VodMenuAdapter extends BaseAdapter { 	
	public List items;
	protected ImageLoader imageLoader;

	protected   Activity activity;
	
	public VodMenuAdapter(Context context, List items,Activity activity) {
		super();
		this.items = items;
		imageLoader = new ImageLoader(context, false,R.drawable.unloading_banner);
		this.activity = activity;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}
	/**
	 * The id is the message parsed as an int. A message that is not a decimal integer throws
	 * NumberFormatException here.
	 */
	public long getItemId(int position) {
		return Integer.parseInt(((Notification2) items.get(position)).getMessage()) ;
	}


	@SuppressLint("NewApi")
	public View getView(int position, View theView, ViewGroup parent) {
		if (null == theView) {
			theView = LayoutInflater.from((parent.getContext())).inflate(
					R.layout.sportmenuitem, null);
		}
		 
		ImageView menuImage = (ImageView) theView
				.findViewById(R.id.imageViewsportmenu);
		TextView textViewTitle = (TextView) theView
				.findViewById(R.id.textViewSportmenuName);
		TextView textViewNumber = (TextView) theView
				.findViewById(R.id.textViewSportmenuNumber);
		// For example, category 12 is shown as " (12)".
		textViewNumber.setText(" ("+((Notification2) items.get(position)).getCategory()+")");
		imageLoader.display(((Notification2) items.get(position)).getIcon().toString(), menuImage);
		textViewTitle.setText(((Notification2) items.get(position)).getTitle()
				.toUpperCase());

		return theView;
	}
}
