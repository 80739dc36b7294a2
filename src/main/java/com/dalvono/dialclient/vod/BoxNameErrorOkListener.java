package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class BoxNameErrorOkListener implements DialogInterface.OnClickListener {
	final InternetFragment owner;
	BoxNameErrorOkListener(InternetFragment owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface di, int i) {
		this.owner.alertDialog.dismiss();
	}
}
