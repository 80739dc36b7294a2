package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Click handler for channelGrid that selects and starts a channel. It rejects clicks less than
 * 1000 ms after dataProvider's start time, then loads the customer channel list, highlights the
 * clicked cell, shows a wait dialog and hands the play work to a ChannelWatchRunnable thread.
 */
class ChannelItemClickListener
  implements AdapterView.OnItemClickListener
{
  ChannelItemClickListener(TelevisionPagerFragment owner)
  {
    this.owner = owner;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  owner.lastLongPressTime = System.currentTimeMillis();
	  // For example, with a start time of 5000 ms a click at 5600 ms gives 600 < 1000, so the
	  // click is refused and the start time moves to 5600. A second click must then wait until
	  // 6600 ms.
	  if (owner.lastLongPressTime - owner.dataProvider.getStartTime() < 1000)
	  {
		  Toast.makeText(owner.getActivity(), owner.getActivity().getResources().getString(R.string.favorite_onfast_click), 3000).show();
		  owner.dataProvider.setHasUpdate(false);
		  owner.dataProvider.setStartTime(owner.lastLongPressTime);
		  return;
	  }
	  // Returns before the flag handling below, so contextMenuShown is not cleared when there is
	  // no network.
	  if (!owner.isNetworkAvailable())
		  return;
	  // A pending suppressLoad or a shown context menu skips loading. suppressLoad is consumed in
	  // the else branch, so only one click is skipped.
	  if ((!owner.suppressLoad) && (!owner.contextMenuShown))
	  {
		  owner.dataProvider.setStartTime(owner.lastLongPressTime);
		  BoxDevice selectedBox = owner.dataProvider.getBoxes().get(owner.dataProvider.selectedPosition);
		  owner.loadChannelListWithCustomer(selectedBox.getMacAddress(), selectedBox.getProfile(), owner.section.getId());
		  owner.dataProvider.setStatusCode(position);
		  ((ImageButton)owner.getActivity().findViewById(R.id.televison_favorite_button)).setImageResource(R.drawable.ic_favorite);
		  owner.selectedPosition = position;
		  ProgressDialog dialog = ProgressDialog.show(owner.getActivity(), "", owner.getActivity().getResources().getString(R.string.vod_movie_detail_chapter_wait) + "...");
		  int gridViewCount = owner.channelGrid.getChildCount();
		  int pos = owner.channelGrid.getFirstVisiblePosition();
		  // Child i maps to adapter position first visible + i. For example, with the first
		  // visible position 10 and a click on position 12, child 2 gets the selected colour
		  // through the clicked view, and every other visible child is dimmed.
		  for (int i = 0; i < gridViewCount; i++)
		  {
			  if (pos + i != position)
			  {
				  owner.channelGrid.getChildAt(i).setBackgroundColor(Color.parseColor("#66222222"));
				  continue;
			  }
			  view.setBackgroundColor(owner.getActivity().getResources().getColor(R.color.selected_channel_color));
		  }
		  BoxManager dataProvider = BoxManager.getInstance();
		  dataProvider.setLastSync(id);
		  // The thread owns the wait dialog from here. ChannelWatchRunnable dismisses it when it
		  // finishes.
		  new Thread(new ChannelWatchRunnable(this, position, view, dialog)).start();
	  }else
	  {
		  owner.suppressLoad = false;
	  }
	  owner.contextMenuShown = false;
  }
  final TelevisionPagerFragment owner;
}
