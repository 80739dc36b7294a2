/*
 * Gives the activity's sliding_bar layout a low-alpha grey background; VodScrollListener runs it
 * whenever the grid's first visible position is zero.
 */
package com.dalvono.dialclient.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;

class ScrollBarHideRunnable implements Runnable {
	final VodScrollListener listener;

	ScrollBarHideRunnable(final VodScrollListener listener) {
		this.listener = listener;
	}

	public void run() {
		RelativeLayout rl = (RelativeLayout)listener.callback.fragment.getActivity().findViewById(R.id.sliding_bar);
		rl.setBackgroundColor(Color.parseColor("#44666666"));
	}
}
