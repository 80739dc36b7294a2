package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;

/**
 * Switches ChannelLoginTask's screen from the add-box layout to the password form. It touches views, so
 * it must run on the UI thread.
 */
class LoginViewUpdater implements Runnable {

	private final Activity activity;
	final ChannelLoginTask loginTask; // captured outer-class pointer

	LoginViewUpdater(ChannelLoginTask loginTask, Activity activity) {
		this.loginTask = loginTask;
		this.activity = activity;
	}

	public void run() {
		// Dismisses the progress dialog before the layouts change, so it never covers the form.
		loginTask.mDialog.dismiss();
		loginTask.addBoxLayout.setVisibility(View.GONE);
		loginTask.passwordLayout.setVisibility(View.VISIBLE);
		loginTask.passwordView.setVisibility(View.INVISIBLE);

		EditText etpass = (EditText) this.activity
				.findViewById(R.id.editPassword3gaddbox);
		// Cleared on every run so an earlier entry is not shown again.
		etpass.setText("");
		Button btnlogin = (Button) this.activity
				.findViewById(R.id.buttonloginWifi3gaddbox);
		// Both setters replace any earlier listener, so repeated runs do not stack handlers.
		btnlogin.setOnClickListener(new LoginButtonListener(this, etpass, activity));
		etpass.setOnKeyListener(new AddBoxPasswordKeyListener(this, etpass, activity));

	}

}
