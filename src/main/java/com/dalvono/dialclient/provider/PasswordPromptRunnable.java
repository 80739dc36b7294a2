/*
 * Shows the password form on the UI thread for a LoginTask. It dismisses the task's progress
 * dialog, reveals the form with the failure text hidden, clears the field, and hands the login
 * button and the field's key events to listeners that receive this runnable.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;

class PasswordPromptRunnable implements Runnable {
	final LoginTask owner;
	private final Activity activity;

	PasswordPromptRunnable(LoginTask owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		owner.progressDialog.dismiss();
		owner.passwordLayout.setVisibility(View.VISIBLE);
		owner.passwordFailText.setVisibility(View.INVISIBLE);
		EditText pass = ((EditText) activity.findViewById(R.id.editPassword3g));
		pass.setText("");
		Button login = (Button) activity.findViewById(R.id.buttonloginWifi3g);
		login.setOnClickListener(new TelevisionLoginClickListener(this,
				pass, activity));
		pass.setOnKeyListener(new PasswordEnterKeyListener(this,
				pass, activity));
	}
}
