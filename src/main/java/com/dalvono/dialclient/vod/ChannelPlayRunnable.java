/*
 * Background task that switches the box to a channel given by name. It builds a command from that
 * name and the selected box's versionConf, sends it only when the command state is 1, may send a
 * fixed raw key buffer, and then closes the progress dialog it was given.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.utils.RemoteKeySender;

class ChannelPlayRunnable
  implements Runnable
{
  ChannelPlayRunnable(TelevisionPagerFragment owner, String name, ProgressDialog dialog)
  {
    this.owner = owner;
    this.name = name;
    this.dialog = dialog;
  }

  public void run()
  {
	  // The first step is queued onto the UI thread before any network work starts here.
	  owner.getActivity().runOnUiThread(new ChannelPlayNoOpRunnable(this));
	  BoxManager dataProvider = BoxManager.getInstance();
	  // The name goes in the second field, where the watch flow puts a channel id, and versionConf
	  // comes from the box at dataProvider.selectedPosition.
	  dataProvider.setCommand("0", String.valueOf(name), "", "0", "", "", "", "", owner.dataProvider.boxes.get(owner.dataProvider.selectedPosition).getVersionConf());
	  CommandSender sender = new CommandSender(owner.getActivity().getApplicationContext());
	  if (dataProvider.getCommandState() == 1)
	  {
		  sender.sendCommand(owner.getActivity());
	  }
	  byte[] buff = { 48, 48, 48, 48 };
	  RemoteKeySender senderRemotKeys = new RemoteKeySender();
	  // The four-byte raw buffer is sent only when the BoxManager reports it is not ready.
	  if (!BoxManager.getInstance().isReady())
		senderRemotKeys.sendRaw(buff);
	  dialog.dismiss();
  }
  final TelevisionPagerFragment owner;
  private final String name;
  private final ProgressDialog dialog;
}
