package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	final InternetFragment owner;
	DismissClickListener2(InternetFragment owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface di, int i) {
		this.owner.alertDialog.dismiss();
	}
}
