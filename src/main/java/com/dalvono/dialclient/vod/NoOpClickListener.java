/*
 * A dialog button listener that does nothing, so the button only closes the dialog.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
