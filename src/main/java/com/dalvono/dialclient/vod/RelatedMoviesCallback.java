/*
 * Async HTTP handler that parses a list response into fragment.relatedMovies and, if it parses,
 * calls fragment.openMovieDetail. A failed parse or request shows a data-error toast, and the
 * progress dialog is closed when the request ends.
 */
package com.dalvono.dialclient.vod;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.ResponseParser;

class RelatedMoviesCallback extends AsyncHttpResponseHandler {

    final VodSearchResultFragment fragment;

    RelatedMoviesCallback(VodSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null body neither opens the detail nor shows a toast.
        if (response != null) {
            this.fragment.relatedMovies = ResponseParser.parseShortItems(response);
            if ((this.fragment.relatedMovies != null)) {
                // The detail screen opens only after the related list is stored on the fragment.
                this.fragment.openMovieDetail();
            } else {

                this.fragment.showToast(this.fragment.getResources().getString(
                        R.string.login_string_data_error));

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
        // Reached after success or failure alike, so the dialog cannot stay open once the request
        // completes.
        if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing())) {
            this.fragment.progressDialog.dismiss();
        }
    }

    public void onFailure(Throwable error, String response) {
        System.out.println("onFailure load vodcontent");

        this.fragment.showToast(this.fragment.getResources()
                .getString(R.string.login_string_data_error));
    }

}
