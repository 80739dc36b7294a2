/*
 * Handles taps on search results: it requests the tapped movie's detail, records its main item id
 * as the search menu type, and starts the fragment's timer.
 */
package com.dalvono.dialclient.vod;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.model.VodSearchResult;

import java.util.List;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Raw list read by position, so it must line up with the adapter's rows.
     */
    private final List movies;
    final VodResultListCallback callback;

    SearchResultItemClickListener(VodResultListCallback callback,
            List movies) {
        this.callback = callback;
        this.movies = movies;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive while a load is in progress are ignored; this listener never resets the
        // flag.
        if (!callback.fragment.loading) {
            callback.fragment.loading = true;

            // The getId() value is what is sent as the movieid; elements must be
            // VodSearchResult or the cast throws.
            callback.fragment.loadMovieDetail(((VodSearchResult) movies.get(position)).getId());

            // The same list element is read again here and in the log line.
            callback.fragment.sessionManager.setSearchMenuType(((VodSearchResult) movies.get(position))
                    .getMainItemId());
            Log.d("modelVOD", ((VodSearchResult) movies.get(position)).getMainItemId());
            // The timer starts only after the request has been issued.
            callback.fragment.timer.start();
        }
    }

}
