/*
 * Reports the result of a feed-post web dialog as a short toast. A null error with a post_id means
 * the story was posted. A null error without one, or a cancel exception, means the user backed
 * out. Any other error is shown as a generic failure.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class FacebookPostListener implements WebDialog.OnCompleteListener {

	final BaseActivityWithSecondaryMenu activity;

	FacebookPostListener(BaseActivityWithSecondaryMenu activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null) {
			// When the story is posted, echo the success
			final String postId = values.getString("post_id");
			// values is read only when error is null, so the error paths never touch it.
			if (postId != null) {
				Toast.makeText(activity.getApplicationContext(),
						"Posted successful", Toast.LENGTH_SHORT).show();
			} else {
				// User clicked the Cancel button
				Toast.makeText(activity.getApplicationContext(),
						"Publish cancelled", Toast.LENGTH_SHORT).show();
			}
		} else if (error instanceof FacebookOperationCanceledException) {
			// User clicked the "x" button
			Toast.makeText(activity.getApplicationContext(),
					"Publish cancelled", Toast.LENGTH_SHORT).show();
		} else {
			// Generic, ex: network error
			Toast.makeText(activity.getApplicationContext(),
					"Error posting story", Toast.LENGTH_SHORT).show();
		}
	}

}
