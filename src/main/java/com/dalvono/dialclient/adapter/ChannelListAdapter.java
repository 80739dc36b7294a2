/*
 * Backs a list of TvChannel rows. Each row shows the channel logo through ImageLoader and is
 * coloured by its id: it gets the selected colour when the id equals BoxManager's last-sync value
 * or the current channel's id, and a translucent grey otherwise. The constructor also publishes
 * its list in the static channels field, so the most recently built adapter's list is the one held
 * there. getFilter hands out an ItemFilter bound to this adapter.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

@SuppressLint("DefaultLocale")
public class ChannelListAdapter extends BaseAdapter implements Filterable {

	protected List items;
	protected ImageLoader imageLoader;
	private Context context;
	/**
	 * Shared by every instance; each constructor call overwrites it with a reference to that
	 * adapter's own list, not a copy.
	 */
	public static List channels;

	public ChannelListAdapter(Context context, List items) {
		this.items = items;
		imageLoader = new ImageLoader(context.getApplicationContext(), true,
				R.drawable.unloading_channel);
		this.context = context;
		channels = items;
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
		// TvChannel ids must be numeric. A non-numeric id throws NumberFormatException here and
		// in getView.
		return Integer.parseInt(((TvChannel) items.get(position)).getId());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old background, so the two branches below must each set one.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_television, null);
		}

		// The id is parsed as a long and compared with getLastSync; for example, id "12" with last
		// sync 12 gives the selected colour.
		if (Long.parseLong(((TvChannel) items.get(position)).getId()) == BoxManager.getInstance().getLastSync()) {
			convertView.setBackgroundColor(parent.getContext().getResources()
					.getColor(R.color.selected_channel_color));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#66222222"));
		}

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.television_ic_item_chanel);
		// Any exception while reading the current channel is swallowed, and currentId then stays
		// empty.
		String currentId = "";
		try {
			currentId = BoxManager.getInstance().getCurrentTvChannel().getId();
		} catch (Exception e) {
		}
		// A row matching the current connection id also gets the selected colour, overriding the
		// grey.
		if (((TvChannel) items.get(position)).getId().equals(currentId)) {
			convertView.setBackgroundColor(parent.getContext().getResources()
					.getColor(R.color.selected_channel_color));
		}

		// The profile's logo field is what the image loader receives as the image source.
		imageLoader.display(((TvChannel) items.get(position)).getLogoUrl(),
				imageView);

		return convertView;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public Filter getFilter() {
		// Each call builds a new ItemFilter on this adapter.
		return new ItemFilter(this);
	}

}
