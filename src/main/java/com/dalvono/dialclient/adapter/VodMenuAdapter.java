/*
 * List adapter over a raw list of MenuEntry. Each row is inflated from sportmenuitem, and its
 * image, title and count are set again on every bind, so a recycled row always shows the current
 * entry.
 */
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
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

/**
 * Adapter over MenuEntry items. The title is shown upper-cased, the total in parentheses,
 * and the background is loaded through ImageLoader.
 */
public class VodMenuAdapter extends BaseAdapter { 	
	/**
	 * Public and read on every call. Every element must be a MenuEntry, or the casts throw.
	 */
	public List items;
	protected ImageLoader imageLoader;

	protected   Activity activity;
	
	public VodMenuAdapter(Context context, List items,Activity activity) {
		super();
		this.items = items;
		// The loader is built from the context argument, with false and unloading_banner as given.
		// The activity is stored separately.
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
	 * The id is the stored id parsed as an int. An id that is not a decimal integer throws
	 * NumberFormatException here.
	 */
	public long getItemId(int position) {
		return Integer.parseInt(((MenuEntry) items.get(position)).getId()) ;
	}


	@SuppressLint("NewApi")
	public View getView(int position, View theView, ViewGroup parent) {
		if (null == theView) {
			// Inflated with a null parent, so the root layout params declared in sportmenuitem are
			// not applied.
			theView = LayoutInflater.from((parent.getContext())).inflate(
					R.layout.sportmenuitem, null);
		}
		 
		ImageView menuImage = (ImageView) theView
				.findViewById(R.id.imageViewsportmenu);
		TextView textViewTitle = (TextView) theView
				.findViewById(R.id.textViewSportmenuName);
		TextView textViewNumber = (TextView) theView
				.findViewById(R.id.textViewSportmenuNumber);
		// For example, total 12 is shown as " (12)".
		textViewNumber.setText(" ("+((MenuEntry) items.get(position)).getTotal()+")");
		// toString is called on the background URL, so getBackgroundUrl must not return null.
		imageLoader.display(((MenuEntry) items.get(position)).getBackgroundUrl().toString(), menuImage);
		// toUpperCase with no argument uses the device's default locale, so under some locales
		// letters map differently.
		textViewTitle.setText(((MenuEntry) items.get(position)).getTitle()
				.toUpperCase());

		return theView;
	}
}
