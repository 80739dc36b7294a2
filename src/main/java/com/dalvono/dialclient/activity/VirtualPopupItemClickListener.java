/*
 * Answers taps on Virtual_popup's list. The switch only decides whether a dialog opens, and the
 * command step after it runs for every tap, whatever the position.
 */
package com.dalvono.dialclient.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalvono.dialclient.provider.CommandSender;

class VirtualPopupItemClickListener implements OnItemClickListener{
    final Virtual_popup activity;
    
	VirtualPopupItemClickListener(Virtual_popup activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 show a "coming soon" dialog. Every position then sends the command
		// when the command state is 1.
		switch (position+1) {
		case 1:
			new AlertDialog.Builder(activity)
				.setTitle("")
				.setMessage(activity.getString(R.string.coming_soon))
				.setNeutralButton("Close", null).show();
			break;
		case 2:
			new AlertDialog.Builder(activity)
			.setTitle("")
			.setMessage(activity.getString(R.string.coming_soon))
			.setNeutralButton("Close", null).show();
			break;
		default:
			break;
		}
		// A new CommandSender is built from the tapped view's context on each click.
		CommandSender commandSender = new CommandSender(view.getContext());
		if (activity.session.getCommandState() == 1) {
			commandSender.sendCommand(activity);
		}
	}
}
