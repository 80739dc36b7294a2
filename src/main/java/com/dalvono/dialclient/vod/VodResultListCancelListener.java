/*
 * Cancel listener for the dialog that loadSearchResults shows. Because
 * setCanceledOnTouchOutside(true) is called, the dialog can be cancelled by back or by a touch
 * outside it.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

import com.dalvono.dialclient.activity.R;

class VodResultListCancelListener implements
        DialogInterface.OnCancelListener {
    final VodSearchResultFragment owner;

    VodResultListCancelListener(VodSearchResultFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog only shows the data-error toast; no other state is reset.
        owner.showToast(owner.getResources().getString(
                R.string.login_string_data_error));
    }
}
