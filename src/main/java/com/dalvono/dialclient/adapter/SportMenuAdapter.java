/*
 * Adapter for a menu of SportSection rows. Each row shows the section's image through ImageLoader,
 * its name in upper case and its item count in brackets, for example " (7)". The count, image and
 * name are set on every call, so a recycled row shows none of its previous section's values.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

public class SportMenuAdapter extends BaseAdapter {

	public List items;
	protected ImageLoader imageLoader;

	public SportMenuAdapter(Context context, List items) {
		this.items = items;
		imageLoader = new ImageLoader(context, false, R.drawable.unloading_banner);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The section id must be numeric text within int range, or parseInt throws.
		return Integer.parseInt(((SportSection) items.get(position)).getId());
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.sportmenuitem, null);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewsportmenu);
		TextView textView = (TextView) convertView.findViewById(R.id.textViewSportmenuName);
		TextView textViewNumber = (TextView) convertView.findViewById(R.id.textViewSportmenuNumber);
		textViewNumber.setText(" ("+((SportSection)items.get(position)).getItemCount()+")");
		// The image URL is passed through toString, so a null value throws here.
		imageLoader.display(((SportSection) items.get(position)).getImageUrl().toString(), imageView);
		// toUpperCase without a locale argument uses the device's default locale, so the result
		// can differ between locales.
		textView.setText(((SportSection)items.get(position)).getName().toUpperCase());

		return convertView;
	}

}
