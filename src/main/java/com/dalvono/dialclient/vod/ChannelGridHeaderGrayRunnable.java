/*
 * Counterpart of ChannelGridHeaderBlueRunnable, run when the grid is back at its first item. Both
 * set the same three container views.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;

class ChannelGridHeaderGrayRunnable
  implements Runnable
{
  ChannelGridHeaderGrayRunnable(ChannelGridHeaderScrollListener owner)
  {
    this.owner = owner;
  }

  /**
   * Opaque dark grey for the header, line and tab container. The tab strip keeps whatever
   * background was last set on it.
   */
  public void run()
  {
    ((RelativeLayout)owner.fragment.getActivity().findViewById(R.id.header)).setBackgroundColor(Color.parseColor("#1c1f24"));
    // As in the blue runnable, the views are found again through the activity on every run.
    owner.fragment.getActivity().findViewById(R.id.line_view).setBackgroundColor(Color.parseColor("#1c1f24"));
    ((RelativeLayout)owner.fragment.getActivity().findViewById(R.id.layouttabs)).setBackgroundColor(Color.parseColor("#1c1f24"));
  }
  final ChannelGridHeaderScrollListener owner;
}
