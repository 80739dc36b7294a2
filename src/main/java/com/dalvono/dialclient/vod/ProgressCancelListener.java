/*
 * When the loading dialog that loadMovieDetail opens is cancelled, for example by a touch outside
 * it, shows the login data-error string as a short toast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

import com.dalvono.dialclient.activity.R;

class ProgressCancelListener implements android.content.DialogInterface.OnCancelListener {
    final VodDetailFragment fragment;

    ProgressCancelListener(VodDetailFragment detailFragment) {
        super();
        fragment = detailFragment;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        fragment.showLoadErrorToast(fragment.getResources().getString(
                (R.string.login_string_data_error)));
    }
}
