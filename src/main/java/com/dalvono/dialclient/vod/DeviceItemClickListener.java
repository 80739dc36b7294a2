/*
 * Handles a tap on a discovered device. When a network is up, a tap within 2000 ms of the last
 * accepted one is ignored. An accepted tap stores its position in the shared BoxManager and either
 * starts a DeviceLoadTask or opens the turn-on dialog first. With no network, it opens
 * WelcomeActivity, shows a toast and finishes the current activity.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.DeviceLoadTask;

class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 if(owner.isNetworkConnected())
		{
			
			
				// Resets the force-dial flag, which the scan button sets to true.
				owner.settings.setForceDial(false);
				long now = System.currentTimeMillis();
				// Debounce on the start time kept in BoxManager. If the last accepted tap was at
				// 10000 ms, a tap at 11500 ms (1500 apart) is dropped and does nothing, while a
				// tap at 12500 ms is accepted and becomes the new start time.
				if(now - owner.settings.getStartTime() > 2000)
				{
					owner.settings.setStartTime(now);				
					owner.settings.selectedPosition = position;	
					try
					{
						// Any exception here (an index past the list, a non-BoxDevice item, a null
						// standby) jumps to the catch, which still loads the device.
						BoxDevice selectedManagement = owner.settings.getBoxes().get(owner.settings.selectedPosition);
					
					// Standby "0" loads the device directly. Any other standby shows the turn-on
					// dialog first.
					if(selectedManagement.getStandby().equals("0") == true)
					{					
				 		 // From Honeycomb on, plain execute() runs AsyncTasks one at a time, so
				 		 // the thread pool lets this load run beside other tasks. Older versions
				 		 // run tasks in parallel with execute().
				 		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
							   new DeviceLoadTask(owner.getActivity(),position, owner.deviceList, owner.clickLocked, parent, view, owner.busyFlag, owner.standbyDialog, owner
										.getActivity(), owner.deviceAdapter,owner.scanning,owner.rescanProgress, owner.boxFinder,owner.finderBound,owner.listLabel,owner.turnOnDialog,owner.networkFilter
										, owner.clickLockTimer, owner.scanTimer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							   // Returning here skips the list refresh below, so only the
							   // turn-on-dialog path reaches it.
							   return;
							} else {
								new DeviceLoadTask(owner.getActivity(),position, owner.deviceList, owner.clickLocked, parent, view, owner.busyFlag, owner.standbyDialog, owner
										.getActivity(), owner.deviceAdapter,owner.scanning,owner.rescanProgress, owner.boxFinder,owner.finderBound,owner.listLabel,owner.turnOnDialog,owner.networkFilter
										, owner.clickLockTimer, owner.scanTimer).execute();
								return;
							}
					}
					else
					{
						
						// Records the tapped position before the turn-on dialog opens.
						BoxManager settings = BoxManager.getInstance();
						settings.selectedPosition = position;
						owner.showTurnOnDialog(position);
					}
					
					}
					catch(Exception e)
					{
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						   new DeviceLoadTask(owner.getActivity(),position, owner.deviceList, owner.clickLocked, parent, view, owner.busyFlag, owner.standbyDialog, owner
									.getActivity(), owner.deviceAdapter,owner.scanning,owner.rescanProgress, owner.boxFinder,owner.finderBound,owner.listLabel,owner.turnOnDialog,owner.networkFilter
									, owner.clickLockTimer, owner.scanTimer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						   return;
						} else {
							new DeviceLoadTask(owner.getActivity(), position,owner.deviceList, owner.clickLocked, parent, view, owner.busyFlag, owner.standbyDialog, owner
									.getActivity(), owner.deviceAdapter,owner.scanning,owner.rescanProgress, owner.boxFinder,owner.finderBound,owner.listLabel,owner.turnOnDialog,owner.networkFilter
									, owner.clickLockTimer, owner.scanTimer).execute();
							return;
						}
					}
					// During a scan the list's adapter is null because DeviceListTimer detaches
					// it, so this cast or call can throw, and the exception is swallowed.
					try
					{
					((BaseAdapter)owner.deviceList.getAdapter()).notifyDataSetChanged();
					}
					catch(Exception e){}
				}
		}
		else
		{
			// Sends the user back to WelcomeActivity, then finishes this activity so it leaves the
			// back stack.
			Intent mainIntent = new Intent(owner.getActivity(),
					WelcomeActivity.class);
			owner.getActivity().startActivity(mainIntent);
			Toast.makeText(owner.getActivity(),
					owner.getResources().getString(R.string.internet_lost_connecttion),
					Toast.LENGTH_LONG).show();
			owner.getActivity().finish();
		}
	}

	final WifiFragment owner;
	DeviceItemClickListener(WifiFragment fragment) {
		owner = fragment;
	}
}
