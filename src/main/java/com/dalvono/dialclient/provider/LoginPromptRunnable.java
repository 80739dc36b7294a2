/*
 * Touches views, so run and onClick must be on the UI thread. run swaps the loading dialog for the
 * password panel with an emptied field and makes this object the login button's listener. onClick
 * compares the entry with the password of the box at appState.selectedPosition.
 */
package com.dalvono.dialclient.provider;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;

/**
 * Shows the Wi-Fi password panel for a box whose config carries a dial password, and handles its
 * login button: the entry must equal that password, which the load stored as the box's password.
 * A match finishes the load as onPostExecute does for a box without a password.
 */
class LoginPromptRunnable implements Runnable, View.OnClickListener {

	final DeviceLoadTask task;

	LoginPromptRunnable(DeviceLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.loadingDialog.dismiss();
		task.passwordLayout.setVisibility(View.VISIBLE);
		((EditText) task.passwordLayout.findViewById(R.id.editPasswordwifi)).setText("");
		task.loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String entered = ((EditText) task.passwordLayout.findViewById(R.id.editPasswordwifi))
				.getText().toString();
		String password = task.appState.getBoxes().get(task.appState.selectedPosition)
				.getPassword();
		if (entered.equals(password)) {
			// registerForPush is called only when isDeviceReady returns false. Playback starts on
			// every match.
			if (!task.isDeviceReady()) {
				task.registerForPush();
			}
			task.startPlayback();
		} else {
			// A mismatch only shows a toast; the panel stays open for another try.
			Toast.makeText(task.context, task.context.getString(R.string.password_error),
					Toast.LENGTH_SHORT).show();
		}
	}
}
