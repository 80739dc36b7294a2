/*
 * Worker started by the channel click listener once a grid item is picked. It records the picked
 * channel as both selected and current, updates the favorite icon on the UI thread, logs an
 * analytics "Watch" event and sends the play command. It then closes the progress dialog that the
 * listener opened.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.utils.RemoteKeySender;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class ChannelWatchRunnable
  implements Runnable
{
  ChannelWatchRunnable(ChannelItemClickListener owner, int position,
                       View view, ProgressDialog dialog)
  {
    this.owner = owner;
    this.position = position;
    this.view = view;
    this.dialog = dialog;
  }

  public void run()
  {
	  BoxManager dataProvider = BoxManager.getInstance();
	  // The channel is read through the grid's adapter at the clicked position, which is the same
	  // index the listener highlighted.
	  TvChannel current = (TvChannel)owner.owner.channelGrid.getItemAtPosition(position);
	  owner.owner.dataProvider.setSelectedTvChannel(current);
	  // The icon check runs on the UI thread because it touches a view. The listener has already
	  // set the plain icon before this thread started.
	  owner.owner.getActivity().runOnUiThread(new FavoriteIconRunnable(this, position));
	  dataProvider.setCurrentTvChannel(current);
	  Log.d("idtv", current.getId());
	  // Only the channel id and the selected box's versionConf are set. The other fields are "0" or
	  // empty.
	  dataProvider.setCommand("0", current.getId(), "", "0", "", "", "", "", owner.owner.dataProvider.boxes.get(owner.owner.dataProvider.selectedPosition).getVersionConf());
	  EasyTracker.getInstance(owner.owner.getActivity()).send(MapBuilder.createEvent("Television", "Watch", current.getName(), null).build());
	  owner.owner.getActivity().runOnUiThread(new BoxCustomerIdReadRunnable(this));
	  CommandSender sender = new CommandSender(view.getContext());
	  // The command goes out only when the command state is 1.
	  if (dataProvider.getCommandState() == 1)
	  {
		  sender.sendCommand(owner.owner.getActivity());
	  }
	  byte[] buff = { 48, 48, 48, 48 };
	  RemoteKeySender senderRemotKeys = new RemoteKeySender();
	  // The same fixed four-byte raw buffer as in the name-based play task is sent only when the
	  // BoxManager is not ready.
	  if (!BoxManager.getInstance().isReady())
		senderRemotKeys.sendRaw(buff);
	  // Closing the dialog here is the only place the wait dialog from the click listener is
	  // dismissed.
	  dialog.dismiss();
  }
  final ChannelItemClickListener owner;
  private final int position;
  private final View view;
  private final ProgressDialog dialog;
}
