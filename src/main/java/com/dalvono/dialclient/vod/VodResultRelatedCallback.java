/*
 * Receives the related-movies response and stores the parsed short items in the fragment's
 * relatedMovies field. openMovieDetail needs this field and movieDetail both non-null. It runs
 * beside VodResultDetailCallback on the same fragment and dialog, and a failure shows the
 * data-error toast.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.ResponseParser;

class VodResultRelatedCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final VodSearchResultFragment owner;

    VodResultRelatedCallback(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null response keeps the previous related movies; otherwise the parser's result
        // replaces them.
        if (response != null) {
            // A null parse result also overwrites the field, which stops openMovieDetail from
            // navigating.
            owner.relatedMovies = ResponseParser.parseShortItems(response);
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    @Override
    public void onFinish() {
        System.out.println("Load vodcontent finish");
        // Same guard as the content callback: only a showing dialog is dismissed.
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("onFailure load vodcontent");
        owner.showToast(owner.getResources().getString(R.string.login_string_data_error));
    }
}
