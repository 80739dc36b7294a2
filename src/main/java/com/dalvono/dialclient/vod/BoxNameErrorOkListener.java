/*
 * Dialog button listener that closes the owner's alertDialog rather than the dialog passed to
 * onClick.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class BoxNameErrorOkListener implements DialogInterface.OnClickListener {
	final InternetFragment owner;
	BoxNameErrorOkListener(InternetFragment owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		this.owner.alertDialog.dismiss();
	}
}
