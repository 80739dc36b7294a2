/*
 * Binds ChannelRecord rows to channel logos and highlights the row whose channel id equals
 * BoxManager's last sync value. All logos load through one ImageLoader per adapter, with the
 * unloading_channel drawable as its placeholder.
 */
package com.dalvono.dialclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.storage.ChannelRecord;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	protected List items;
	protected ImageLoader imageLoader;
	private Context context;

	public ChannelAdapter(Context context, List items) {
		this.items = items;
		// The loader gets the application context rather than the context passed in.
		this.imageLoader = new ImageLoader(context.getApplicationContext(),
				true, R.drawable.unloading_channel);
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
		// The channel id is used as the row id, so ids follow the channel, not the row position.
		return ((ChannelRecord) this.items.get(i)).getChannelId();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			LayoutInflater layoutinflater = LayoutInflater.from(viewgroup
					.getContext());
			view = layoutinflater.inflate(R.layout.item_television, null);
		}
		// The id is turned into a string and parsed back to a long before comparing; with channel
		// id 12 and last sync 12 the row gets the selected colour. Both branches set a colour, so
		// a recycled row never keeps the highlight.
		if (Long.parseLong(((ChannelRecord) this.items.get(i)).getChannelId() + "") == BoxManager
				.getInstance().getLastSync()) {
			view.setBackgroundColor(viewgroup.getContext().getResources()
					.getColor(R.color.selected_channel_color));
		} else {
			view.setBackgroundColor(viewgroup.getContext().getResources()
					.getColor(android.R.color.transparent));
		}
		ImageView icImageView = (ImageView) view
				.findViewById(R.id.television_ic_item_chanel);
		// Called on every bind so a recycled view gets this row's logo.
		imageLoader.display(((ChannelRecord) this.items.get(i)).getLogoUrl(), icImageView);

		return view;
	}

}
