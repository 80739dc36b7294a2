/*
 * Handles the reply to the movie-detail request sent by loadMovieDetail. On success it clears the
 * fragment's dialog reference, and the detail it stores is what the more-menu later reads for its
 * favourite icon. An unparsable reply or a failure shows a toast and dismisses the dialog if it is
 * still showing. Unauthorized failures are counted first on unauthorizedCount, which is shared
 * with RelatedVodCallback.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

/**
 * Stores the parsed movie detail as BoxManager's movie detail and closes the loading dialog.
 */
class VodDetailCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final VodDetailFragment fragment;

    VodDetailCallback(VodDetailFragment detailFragment) {
        super();
        fragment = detailFragment;
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null body does nothing: no toast, and the dialog stays open.
        if (response != null) {
            MediaDetail mediaDetail = ResponseParser.parseMovieDetail(response);
            if (mediaDetail != null) {

                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    // Nulling the field makes the null checks here and in RelatedVodCallback skip
                    // a dialog that is already gone.
                    fragment.progressDialog = null;
                }
                // appData now points at the BoxManager singleton, the object whose
                // selectedPosition loadMovieDetail reads.
                fragment.appData = BoxManager.getInstance();
                fragment.appData.setMovieDetail(mediaDetail);
            } else {
                // Parse failures use loading_string_data_error, while every other error path in
                // the two callbacks uses login_string_data_error.
                fragment.showLoadErrorToast(fragment.getResources()
                        .getString(R.string.loading_string_data_error));
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing())) {
                    fragment.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    @Override
    public void onFinish() {
        System.out.println("Load vodcontent finish");
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        System.out.println("onFailure load vodcontent");
        // A null content body goes straight to the generic error path.
        if (content != null) {
            if (content.compareTo("Unauthorized") == 0) {
                // An Unauthorized body only increments unauthorizedCount until it exceeds 5. loadMovieDetail
                // resets it to 0 for each movie.
                if (fragment.unauthorizedCount > 5) {
                    {
                        fragment.showLoadErrorToast(fragment.getResources()
                                .getString(R.string.login_string_data_error));
                        if ((fragment.progressDialog != null)
                                && (fragment.progressDialog.isShowing())) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                } else {
                    // This branch does nothing else: no toast, no dismissal and no new request, so
                    // the dialog stays up until it is cancelled.
                    fragment.unauthorizedCount++;
                }
            } else {
                fragment.showLoadErrorToast(fragment.getResources().getString(
                        R.string.login_string_data_error));
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing())) {
                    fragment.progressDialog.dismiss();
                }
            }
        } else {
            fragment.showLoadErrorToast(fragment.getResources().getString(
                    R.string.login_string_data_error));
            if ((fragment.progressDialog != null)
                    && (fragment.progressDialog.isShowing())) {
                fragment.progressDialog.dismiss();
            }
        }
    }

}
