package com.dalvono.dialclient.vod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that wires the return and open-control buttons found in the host activity's layout.
 */
public class VolumeFragment extends Fragment {

	SeekBar volumeSeekBar;
	protected ImageView returnButton;
	protected ImageView openControlButton;
	BoxManager settings;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		settings = BoxManager.getInstance();

		volumeSeekBar = (SeekBar) getActivity().findViewById(R.id.seekbar_volume);
		
		returnButton = (ImageView) getActivity().findViewById(
				R.id.return_main_view);
		returnButton.setOnClickListener(new MenuClickListener(this));
		
		openControlButton = (ImageView)getActivity().findViewById(R.id.opencontroll);
		// The open-control button starts hidden, but it still gets its listener, so it works if it
		// is later made visible.
		openControlButton.setVisibility(View.GONE);
		openControlButton.setOnClickListener(new OpenControlClickListener(this));
	}

	/**
	 * Returns the "volume" value from the fetched config only when the command state is 1. It returns
	 * 0 on any other page, when the config is null, or when the key is missing or not an int.
	 */
	private int readSavedVolume() {
		int volume = 0;
		CommandSender commandSender = new CommandSender(getActivity());
		if (settings.getCommandState() == 1) {
			JSONObject config = commandSender.fetchConfig(getActivity());
			if (config != null) {
				try {
					volume = config.getInt("volume");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return volume;
	}
}
