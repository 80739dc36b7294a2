/*
 * List adapter that shows each string of a list as one row of the platform's simple_list_item_1
 * layout, writing it into text1.
 */
package com.dalvono.dialclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Action rows of Virtual_popup, one label each. Rows are inflated from the list's own context, so
 * no activity is passed in.
 */
public class ActionListAdapter extends BaseAdapter {
	/**
	 * The caller's list itself is stored and read on every call, so later changes appear after
	 * notifyDataSetChanged.
	 */
	private List<String> actions;

	public ActionListAdapter(List<String> actions) {
		this.actions = actions;
	}

	@Override
	public int getCount() {
		return actions.size();
	}

	@Override
	public Object getItem(int position) {
		return actions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow an action when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its text is replaced below.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(actions.get(position));
		return convertView;
	}

}
