/*
 * ChannelGridHeaderScrollListener posts this once the grid leaves the top. Each run looks the
 * header views up again through the fragment's activity.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

class ChannelGridHeaderBlueRunnable
  implements Runnable
{
  ChannelGridHeaderBlueRunnable(ChannelGridHeaderScrollListener owner)
  {
    this.owner = owner;
  }

  /**
   * Header, line and tab container get the same translucent blue. The tab strip itself is set to 0
   * (transparent) so the container color shows through.
   */
  public void run()
  {
    ((RelativeLayout)owner.fragment.getActivity().findViewById(R.id.header)).setBackgroundColor(Color.parseColor("#dd0099de"));
    // Each lookup goes through getActivity, so the fragment must still be attached when this runs.
    owner.fragment.getActivity().findViewById(R.id.line_view).setBackgroundColor(Color.parseColor("#dd0099de"));
    ((PagerSlidingTabStrip)owner.fragment.getActivity().findViewById(
      R.id.tabs)).setBackgroundColor(0);
    ((RelativeLayout)owner.fragment.getActivity().findViewById(R.id.layouttabs)).setBackgroundColor(Color.parseColor("#dd0099de"));
  }
  final ChannelGridHeaderScrollListener owner;
}
