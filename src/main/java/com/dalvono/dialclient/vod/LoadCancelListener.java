/*
 * Cancel listener for the movie finder's loading dialog; it does nothing, and the dialog is
 * created with cancelable set to false.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class LoadCancelListener implements DialogInterface.OnCancelListener {
	
	LoadCancelListener(final MovieFinderFragment fragment) {
		this.fragment = fragment;
	}
	
	final MovieFinderFragment fragment;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// No se hace ninguna acción al cancelar.
	}
}
