/*
 * Runs on the UI thread with the list fetched by LoadMoviesTask. It sets a grid adapter and the
 * tap listener only when the list is non-empty. A null or empty list leaves the grid unchanged and
 * shows the data-error toast unless BoxManager reports locked.
 */
package com.dalvono.dialclient.vod;

import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.MovieGridAdapter;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

class PopulateGridTask implements Runnable {

	PopulateGridTask(final LoadMoviesTask task, final List movies) {
		this.task = task;
		this.movies = movies;
	}
	
	final LoadMoviesTask task;
	
	private final List movies;
	
	@Override
	public void run() {
		if (this.movies != null && this.movies.size() > 0){
			MovieGridAdapter adapter = new MovieGridAdapter(movies, task.fragment.getActivity());
			task.fragment.gridView.setAdapter(adapter);
			// Passes itself so that the listener can reach the fragment through task.
			task.fragment.gridView.setOnItemClickListener(new MovieItemClickListener(this));
		}
		else{
			if (!BoxManager.getInstance().isLocked()){
			  Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getResources().getString(R.string.login_string_data_error),
	                Toast.LENGTH_SHORT).show();
			}
		} 
	}
}
