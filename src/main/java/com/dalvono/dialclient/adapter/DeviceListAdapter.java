/*
 * Binds BoxDevice entries to rows showing name, host and an online or offline icon, and marks the
 * device BoxManager has selected. The match compares base URLs with BoxManager.getBoxes() at
 * selectedPosition, not with this adapter's own items, so the highlight follows the shared
 * selection. Lookups that throw, such as an out-of-range selected position or a null URL or
 * standby, are caught and leave that part of the row unchanged.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists BoxDevice entries with name and host. The entry whose base URL equals the one at
 * BoxManager's selected position is highlighted.
 */
public class DeviceListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so an adapter built with the no-argument constructor reports zero rows.
	 */
	protected List items = new ArrayList<>();
	private Context context;

	/**
	 * Leaves context null; getView takes its resources from the parent group, so rows still bind.
	 */
	public DeviceListAdapter() {
	}

	public DeviceListAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {

			LayoutInflater li = LayoutInflater.from(group.getContext());
			view = li.inflate(R.layout.item_fbox, null);

		}

		TextView fboxName = (TextView) view.findViewById(R.id.fbox_name);
		TextView fboxIp = (TextView) view.findViewById(R.id.fbox_ip);
		ImageView fboxIcon = (ImageView) view.findViewById(R.id.fbox_icon);

		String baseUrl = ((BoxDevice) this.items.get(i)).getBaseUrl();

		fboxName.setText(((BoxDevice) this.items.get(i)).getBoxName());
		fboxIp.setText(((BoxDevice) this.items.get(i)).getHost());


		try {
			// If this throws, the row keeps whatever background and text colour its recycled view
			// had.
			if (baseUrl
					.equals(((BoxDevice) BoxManager.getInstance().getBoxes()
							.get(BoxManager.getInstance().selectedPosition))
							.getBaseUrl())) {

				view.setBackground(group.getContext().getResources()
						.getDrawable(R.drawable.border_item_listview_full));
				// The selected row gets the full border with black text, and all other rows get
				// the plain border with white text.
				fboxName.setTextColor(Color.parseColor("#000000"));
			} else {
				view.setBackground(group.getContext().getResources()
						.getDrawable(R.drawable.border_item_listview));
				fboxName.setTextColor(Color.parseColor("#FFFFFF"));
			}
		} catch (Exception ex) {

		}
		// online/offline status icon
		try {
		// Standby "0" shows online and any other value offline. A null standby is caught and leaves
		// the icon as it was.
		if (((BoxDevice) this.items.get(i)).getStandby().equals("0")) {
			fboxIcon.setBackground(group.getContext().getResources()
					.getDrawable(R.drawable.icon_box_online));
		} else {
			fboxIcon.setBackground(group.getContext().getResources()
					.getDrawable(R.drawable.icon_box_offline));
		}
		} catch (Exception ex) {

		}

		return view;
	}
}
