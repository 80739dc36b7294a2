/*
 * Paints the sport page's sliding bar and tab strip in one fixed dark colour. It reaches the
 * activity through listener.callback.fragment, so it must run while that fragment is attached;
 * otherwise getActivity returns null.
 */
package com.dalvono.dialclient.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

class PanelColorRunnable implements Runnable {
   final ScrollLoadListener listener;

   PanelColorRunnable(ScrollLoadListener scrollLoadListener) {
      listener = scrollLoadListener;
   }

   @Override
   public void run() {
      ((RelativeLayout)listener.callback.fragment.getActivity().findViewById(R.id.sliding_bar_sport)).setBackgroundColor(Color.parseColor("#1c1f24"));
      ((PagerSlidingTabStrip)listener.callback.fragment.getActivity().findViewById(R.id.sport_tabs)).setBackgroundColor(Color.parseColor("#1c1f24"));
   }

}
