package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.model.Record;

/**
 * Loads the tapped suggestion. Adapter items must be Record, and the key is used as the movie id.
 */
class SuggestItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VodDetailFragment fragment;

    SuggestItemClickListener(VodDetailFragment detailFragment) {
        super();
        fragment = detailFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position,
                            long id) {
        Record selectedItem = (Record) adapterview
                .getItemAtPosition(position);

        // get movie id
        String movieid = selectedItem.getKey();

        fragment.loadMovieDetail(movieid);
    }
}
