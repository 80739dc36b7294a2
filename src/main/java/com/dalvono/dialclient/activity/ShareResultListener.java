/*
 * FacebookDialog.Callback that logs each share result under the "Facebook" tag. On error it also
 * shows a short toast through the activity's application context.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;

/**
 * Receives the outcome of a Facebook share dialog forwarded through onActivityResult. A failure is
 * shown to the user, as FacebookPostListener does for the feed dialog.
 */
class ShareResultListener implements FacebookDialog.Callback {

	/**
	 * The activity is read only in onError, to get a context for the toast.
	 */
	final BaseActivityWithSecondaryMenu activity;

	ShareResultListener(BaseActivityWithSecondaryMenu activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		// Success is only logged; the pending call and the data bundle are ignored.
		Log.i("Facebook", "Share dialog completed");
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		// The exception goes into the log through string concatenation, so a null error prints as
		// "null".
		Log.e("Facebook", "Share dialog error: " + error);
		Toast.makeText(activity.getApplicationContext(),
				"Error posting story", Toast.LENGTH_SHORT).show();
	}

}
