/*
 * Receives the keyword search response from loadSearchResults, parses it into media items and
 * installs them in the fragment's resultGrid with an adapter, a click listener and a scroll
 * listener. Both onSuccess and onFinish dismiss the fragment's progressDialog and set the field to
 * null, so whichever runs second finds null and skips it. A failure shows the shared data-error
 * toast.
 */
package com.dalvono.dialclient.vod;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.VodMovieAdapter;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

/**
 * Fills the result grid from the search response.
 */
class VodResultListCallback extends AsyncHttpResponseHandler {

    final VodSearchResultFragment fragment;

    VodResultListCallback(VodSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null response does nothing in this method.
        if (response != null) {
            List movies = ResponseParser.parseMediaItems(response);
            // A null parse shows a toast and returns before this method dismisses the dialog; onFinish()
            // also dismisses it.
            if (movies == null) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.not_fault),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
                // Setting the field to null lets onFinish and the fragment tell that no dialog is
                // left to dismiss.
                fragment.progressDialog = null;
            }

            // The adapter and the click and scroll listeners are set only when results exist; an
            // empty list leaves the grid unchanged.
            if (movies.size() > 0) {

                fragment.resultGrid.setAdapter(new VodMovieAdapter(fragment.getActivity(), movies));

                // The same movies list backs both the adapter and the click listener.
                fragment.resultGrid.setOnItemClickListener(new SearchResultItemClickListener(this,
                        movies));

                fragment.resultGrid.setOnScrollListener(new HeaderScrollListener(this));
            } else {
                // An unparsable result and an empty one both end with the not_fault toast.
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.not_fault),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onStart() {
        System.out.println("Start");
    }

    public void onFinish() {
        System.out.println("Load vodcontent finish");
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

    }

    public void onFailure(Throwable error, String response) {
        System.out.println("onFailure load vodcontent");
        fragment.showToast(fragment.getResources().getString(R.string.login_string_data_error));
    }
}
