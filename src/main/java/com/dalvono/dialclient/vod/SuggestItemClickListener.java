package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.model.RelatedMovie;

/**
 * Loads the tapped suggestion. Adapter items must be RelatedMovie, and the id is used as the movie id.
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
        RelatedMovie selectedItem = (RelatedMovie) adapterview
                .getItemAtPosition(position);

        // get movie id
        String movieid = selectedItem.getId();

        fragment.loadMovieDetail(movieid);
    }
}
