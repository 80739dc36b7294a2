// Stand-in for the Facebook SDK 3.x WebDialog (a sign-in service, not served as a jar): the feed
// dialog shows what would be shared and reports Share (a Bundle with a post id) or cancel
// (FacebookOperationCanceledException) to its listener; nothing is posted anywhere.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	private static final String[] FEED_FIELDS = { "name", "caption", "description", "link", "picture" };

	private OnCompleteListener listener;

	WebDialog(Context context, Bundle params) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String field : FEED_FIELDS) {
			if (params.getString(field) != null) {
				TextView text = new TextView(context);
				text.setText(params.getString(field));
				layout.addView(text);
			}
		}
		Button share = new Button(context);
		share.setText("Share");
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle values = new Bundle();
				// The post id is the current time in milliseconds, not an id that Facebook
				// returns.
				values.putString("post_id", Long.toString(System.currentTimeMillis()));
				complete(values, null);
			}
		});
		layout.addView(share);
		Button cancel = new Button(context);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		layout.addView(cancel);
		setContentView(layout);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException("User canceled the feed dialog"));
			}
		});
	}

	private void complete(Bundle values, FacebookException error) {
		dismiss();
		if (listener != null) {
			listener.onComplete(values, error);
		}
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * The session is ignored here, while the SDK's builder takes the session's access token
		 * from it.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context, params);
			dialog.listener = listener;
			return dialog;
		}
	}
}
