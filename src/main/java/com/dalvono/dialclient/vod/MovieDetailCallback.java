/*
 * Async HTTP handler that parses a movie-detail response into fragment.movieDetail and publishes
 * it through the BoxManager singleton. Errors are reported with a toast, and the fragment's
 * progress dialog is closed when the request ends.
 */
package com.dalvono.dialclient.vod;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

class MovieDetailCallback extends AsyncHttpResponseHandler {

    final VodSearchResultFragment fragment;

    MovieDetailCallback(VodSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null body does nothing here: no toast and no parse; the dialog is still closed by
        // onFinish.
        if (response != null) {
            this.fragment.movieDetail = ResponseParser.parseMovieDetail(response);
            if ((this.fragment.movieDetail != null)) {
                Log.d("connecttionstring", this.fragment.movieDetail.getParental() + ":"
                        + response);
                // Only the successfully parsed detail is shared; a failed parse leaves
                // BoxManager's stored value unchanged.
                BoxManager.getInstance().setMovieDetail(this.fragment.movieDetail);
            } else {

                this.fragment.showToast(this.fragment.getResources().getString(
                        R.string.login_string_data_error));

                // Checking isShowing avoids dismissing a dialog that is already closed; onFinish
                // runs the same check afterwards.
                if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing())) {
                    this.fragment.progressDialog.dismiss();
                }
            }
        }
    }

    public void onStart() {
        System.out.println("Start");
    }

    public void onFinish() {
        System.out.println("Load vodcontent finish");
        // The async-http library calls onFinish after both onSuccess and onFailure, so the dialog
        // closes whatever the outcome.
        if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing())) {
            this.fragment.progressDialog.dismiss();
        }
    }

    public void onFailure(Throwable error, String response) {
        System.out.println("onFailure load vodcontent");

        // The failure path only shows the toast; the dialog is dismissed later in onFinish.
        this.fragment.showToast(this.fragment.getResources()
                .getString(R.string.login_string_data_error));
    }

}
