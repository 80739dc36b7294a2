/*
 * Cancel listener for the progress dialog that loadMovieDetail opens; it keeps the fragment only
 * to reach its resources and showToast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

import com.dalvono.dialclient.activity.R;

/**
 * Runs when the progress dialog is cancelled by back or by an outside touch.
 */
class VodResultDetailCancelListener implements DialogInterface.OnCancelListener {

    final VodSearchResultFragment fragment;

    VodResultDetailCancelListener(VodSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only shows a toast; the pending request is untouched, so its callbacks can still arrive.
     */
    public void onCancel(DialogInterface dialog) {
        // This text is the same data-error string the request callbacks show in onFailure.
        fragment.showToast(this.fragment.getResources().getString(
                R.string.login_string_data_error));
    }

}
