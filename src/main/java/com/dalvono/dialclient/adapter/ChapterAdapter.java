package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.MovieChapter;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

/**
 * Lists MovieChapter names as chapters. The current one, whose id matches BoxManager's default
 * state, is white; the others are grey.
 */
public class ChapterAdapter extends BaseAdapter {
	public List items;
	protected ImageLoader imageLoader;

	public ChapterAdapter(Context context, List items) {
		this.items = items;
		imageLoader = new ImageLoader(context, true,
				R.drawable.unloading_vod);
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
		// The id must be a decimal integer string: "12" gives id 12, and anything else throws.
		return Integer.parseInt(((MovieChapter) this.items.get(i)).getId());
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			LayoutInflater layoutinflater = LayoutInflater.from(viewgroup
					.getContext());
			view = layoutinflater.inflate(R.layout.one_chapter_item, null);
		}

		TextView textView = (TextView) view
				.findViewById(R.id.textviewNameChapter);

		textView.setText(((MovieChapter) this.items.get(i)).getName());

		// A selected chapter of "-1" marks the first row as current, whatever its id. Every branch
		// sets a colour so recycled rows do not keep the old one.
		if (BoxManager.getInstance().getSelectedChapter().equals("-1") && i == 0) {
			((TextView) view.findViewById(R.id.textviewNameChapter))
					.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (!((MovieChapter) this.items.get(i)).getId().equals(
				BoxManager.getInstance().getSelectedChapter())) {
			((TextView) view.findViewById(R.id.textviewNameChapter))
					.setTextColor(Color.parseColor("#6b6d6f"));
		}
		else {
			((TextView) view.findViewById(R.id.textviewNameChapter))
					.setTextColor(Color.parseColor("#ffffff"));
		}
		return view;
	}

}
