/*
 * Runs on the UI thread when ScrollLoadListener sees the first visible item at 3 or more. It finds
 * the sport sliding bar and the tab strip in the fragment's activity and gives both the same
 * color.
 */
package com.dalvono.dialclient.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

class TabColorRunnable implements Runnable
{
	TabColorRunnable(ScrollLoadListener listener) {
		this.listener = listener;
	}
	final ScrollLoadListener listener;
	@Override
	public void run()
	{
		final RelativeLayout topPanel=(RelativeLayout)this.listener.callback.fragment.getActivity().findViewById(R.id.sliding_bar_sport);
		// The string uses #AARRGGBB form, so dd is the alpha.
		topPanel.setBackgroundColor(Color.parseColor("#dd0099de"));
		
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) this.listener.callback.fragment.getActivity().findViewById(R.id.sport_tabs);
		tabStrip.setBackgroundColor(Color.parseColor("#dd0099de"));
	}
}
