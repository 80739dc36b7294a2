/*
 * Dialog button listener that sends an ACTION_VIEW intent for the scanner's store page through the
 * activity given at construction.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the store page of the barcode scanner that startQrScan needs. Without a store app it only
 * shows a toast.
 */
class InstallClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	InstallClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.google.zxing.client.android"));
		// startActivity throws ActivityNotFoundException when nothing installed handles the store
		// URI. That is the no-store case the toast reports.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Không tìm thấy ứng dụng cửa hàng", Toast.LENGTH_LONG).show();
		}
	}

}
