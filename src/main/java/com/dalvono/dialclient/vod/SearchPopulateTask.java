/*
 * Runs on a worker thread. It calls searchFeed with the fragment's query, then posts the result to
 * the fragment's handler, so views are touched only on that handler's thread. The posted block
 * closes the progress dialog, then either shows a toast or binds a MovieGridAdapter. It also
 * attaches an item listener that stores the tapped FeedItem in BoxManager and opens
 * MovieFinderDetailActivity.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.MovieFinderDetailActivity;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.MovieGridAdapter;
import com.dalvono.dialclient.model.FeedItem;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.RssFeedFetcher;

import java.util.List;

/**
 * Background search of the movie feed for the fragment's query. The grid is filled, or an error
 * shown, on the UI thread through the fragment's handler.
 */
class SearchPopulateTask implements Runnable {

	final MovieSearchFragment fragment;

	SearchPopulateTask(MovieSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The query is read here on the worker thread, so it has to be set before the task starts.
		final List movies = RssFeedFetcher.searchFeed(fragment.query);
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				// The screen may have been left while the feed was loading.
				if (!fragment.isAdded()) {
					return;
				}
				// Closed before the branches, so it also closes on failed or empty results.
				fragment.progressDialog.dismiss();
				// A null list is a failed fetch; an empty one means nothing matched.
				if (movies == null) {
					fragment.showToast(fragment.getString(R.string.login_string_data_error));
				} else if (movies.size() == 0) {
					fragment.showToast(fragment.getString(R.string.no_data_to_load));
				} else {
					fragment.resultGrid.setAdapter(new MovieGridAdapter(movies, fragment.getActivity()));
					// A tapped title becomes the catalog entry the detail screen shows.
					fragment.resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The intent below carries no extras; the selection reaches the detail
							// screen only through BoxManager.
							BoxManager.getInstance().setSelectedFeedItem((FeedItem) parent.getItemAtPosition(position));
							fragment.startActivity(new Intent(fragment.getActivity(), MovieFinderDetailActivity.class));
						}
					});
				}
			}
		});
	}

}
