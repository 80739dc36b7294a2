/*
 * Handles the accept button of the turn-on dialog for a box picked from the list. When online, it
 * records the picked index in the fragment's dataCache. It then reads the phone model, UDID, and
 * the box's MAC address and description from that same cache, and starts a BoxTurnOnLoginTask with
 * them and the fragment's device list. When offline, it opens the welcome screen and shows the
 * lost-connection toast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxTurnOnLoginTask;

/**
 * Accept handler for the turn-on dialog shown when an unprotected box is chosen.
 */
class InternetTurnOnConfirmListener implements DialogInterface.OnClickListener
{
  final BoxListItemClickListener outer;
  /**
   * Index into dataCache.getSelectedBoxes(). It must be in range, or the get calls below throw
   * IndexOutOfBoundsException.
   */
  private final int boxIndex;

  InternetTurnOnConfirmListener(BoxListItemClickListener outer, int boxIndex)
  {
    this.outer = outer;
    this.boxIndex = boxIndex;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.outer.fragment.isNetworkConnected())
    {
      // Clears the device list adapter before the login task, which receives that same list,
      // starts.
      this.outer.fragment.deviceList.setAdapter(null);
      // Stored before any of the reads below, so the index is saved even if one of them throws.
      this.outer.fragment.dataCache.setSelectedBoxIndex(this.boxIndex);
      String deviceName = this.outer.fragment.dataCache.getPhoneModel();
      String macAddress = this.outer.fragment.dataCache.getSelectedBoxes().get(this.boxIndex).getMacAddress();
      String udid = this.outer.fragment.dataCache.getUdid();
      String description = this.outer.fragment.dataCache.getSelectedBoxes().get(this.boxIndex).getDescription();
      // From API 11, the thread-pool executor lets this task run alongside other AsyncTasks. Older
      // versions fall back to plain execute.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
        // An empty string is passed as the password, since none is asked for an unprotected box.
        new BoxTurnOnLoginTask(this.outer.fragment.getActivity(), macAddress, udid, deviceName, description, "", this.outer.fragment.getActivity(), this.boxIndex, this.outer.fragment.deviceList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }
      else
      {
        new BoxTurnOnLoginTask(this.outer.fragment.getActivity(), macAddress, udid, deviceName, description, "", this.outer.fragment.getActivity(), this.boxIndex, this.outer.fragment.deviceList).execute(new Void[0]);
      }
    }
    else
    {
        // With no network, it opens the welcome screen without finishing the current activity.
        Intent intent = new Intent(this.outer.fragment.getActivity(), WelcomeActivity.class);
        this.outer.fragment.getActivity().startActivity(intent);
        // The toast text comes from the fragment's resources, so the fragment must still be
        // attached when this runs.
        Toast.makeText(this.outer.fragment.getActivity(), this.outer.fragment.getResources().getString(R.string.internet_lost_connecttion), Toast.LENGTH_LONG).show();
    }
  }
}
