/*
 * Binds the rename screen. It shows the selected box's name in a font loaded from assets and wires
 * the edit button to RenameClickListener, which reads nameInput and nameView from here. Renames
 * run through RenameBoxTask on a new thread, and isNetworkConnected is what the listener checks
 * before any rename.
 */
package com.dalvono.dialclient.vod;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Settings screen that shows the selected box's box name and a button to rename it.
 */
public class SettingsFragment extends VolumeFragment {

	private Button editButton = null;
	TextView nameView = null;
	EditText nameInput;
	String pendingName = "";
	/**
	 * Set to false by RenameClickListener on each click that passes the connection check.
	 */
	boolean busy = false;
	private AlertDialog renameDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fbox_settings, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	/**
	 * Views are looked up in the activity layout, so this runs from onActivityCreated, once the
	 * activity exists.
	 */
	private void bindViews() {
		nameView = (TextView) getActivity().findViewById(R.id.fbox_name);
		// The asset path of the font comes from R.string.regular_font_path.
		nameView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				getResources().getString(R.string.regular_font_path)));
		nameInput = (EditText) getActivity().findViewById(
				R.id.edittext_new_name);
		editButton = (Button) getActivity().findViewById(R.id.edit_fbox_name);
		nameView.setText(BoxManager.getInstance().getBoxes()
				.get(BoxManager.getInstance().selectedPosition).getBoxName());

	
		editButton.setOnClickListener(new RenameClickListener(this));
	}

	 final void renameBox(String name)
	  {
	    // The rename runs off the UI thread, on a new thread for each call.
	    new Thread(new RenameBoxTask(this, name)).start();
	  }
	
	 final void showToast(String msg)
	  {
	    Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
	    // Shown at the top centre with no offset.
	    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	    toast.show();
	  }

	public boolean isNetworkConnected()
	  {
	    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The result is false when
	    // there is no manager, no active network, or the active network is not connected.
	    ConnectivityManager manager = (ConnectivityManager)getActivity().getSystemService("connectivity");
	    return manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
	  }
}
