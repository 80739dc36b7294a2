/*
 * Handles the movie-detail response sent by VodSearchResultFragment.loadDetailAndRelated. A
 * successful body is parsed into the fragment's movieDetail field, and a non-null result is also
 * stored in the BoxManager singleton. It shares movieDetail and progressDialog with the fragment
 * and with VodResultRelatedCallback, so either callback's onFinish may dismiss the dialog.
 */
package com.dalvono.dialclient.vod;

import android.util.Log;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

/**
 * Fills the owner's movie detail from a response and dismisses the owner's progress dialog.
 */
class VodResultDetailCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final VodSearchResultFragment owner;

    VodResultDetailCallback(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null response leaves owner.movieDetail untouched; a null parse result overwrites it,
        // but BoxManager keeps its earlier detail.
        if (response != null) {
            owner.movieDetail = ResponseParser.parseMovieDetail(response);
            if (owner.movieDetail != null) {
                // The log joins the detail's connection string and the raw response with a colon.
                // String.valueOf prints a null connection string as "null" instead of throwing.
                Log.d("connecttionstring", (new StringBuilder(String.valueOf(owner.movieDetail.getConnectionString()))).append(":").append(response).toString());
                BoxManager.getInstance().setMovieDetail(owner.movieDetail);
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
        // Guarded so that a null or already hidden dialog is left alone.
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("onFailure load vodcontent");
        // This is the same data-error string the cancel listeners show, so a failed request and a
        // cancelled dialog look alike.
        owner.showToast(owner.getResources().getString(R.string.login_string_data_error));
    }
}
