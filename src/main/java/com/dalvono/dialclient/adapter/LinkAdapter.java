/*
 * List adapter over FeedLink items. Rows are inflated from simple_list_item_1 using the context
 * given to the constructor, and text1 shows each link's title.
 */
package com.dalvono.dialclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvono.dialclient.model.FeedLink;

import java.util.List;

/**
 * Link list of a Movie Finder detail: one row per FeedLink, showing its title (the link title).
 */
public class LinkAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is stored by reference and read on every call, so changes show after
	 * notifyDataSetChanged.
	 */
	private List<FeedLink> links;

	public LinkAdapter(Context context, List<FeedLink> links) {
		this.context = context;
		this.links = links;
	}

	@Override
	public int getCount() {
		return links.size();
	}

	@Override
	public Object getItem(int position) {
		return links.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when links are reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating against parent with attachToRoot false gives the row the list's layout params
		// without attaching it; the ListView adds it itself. A recycled row only has its text
		// replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(links.get(position)
				.getTitle());
		return convertView;
	}

}
