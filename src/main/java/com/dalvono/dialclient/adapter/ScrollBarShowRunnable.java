/*
 * Gives the activity's sliding_bar layout a strong, nearly opaque blue background;
 * VodScrollListener runs it whenever the grid's first visible position is above zero.
 */
package com.dalvono.dialclient.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;

class ScrollBarShowRunnable implements Runnable {
	final VodScrollListener listener;

	ScrollBarShowRunnable(final VodScrollListener listener) {
		this.listener = listener;
	}

	public void run() {
		RelativeLayout rl = (RelativeLayout)listener.callback.fragment.getActivity().findViewById(R.id.sliding_bar);
		rl.setBackgroundColor(Color.parseColor("#dd0099de"));
	}
}
