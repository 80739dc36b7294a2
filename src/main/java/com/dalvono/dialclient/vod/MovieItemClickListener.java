/*
 * Handles taps on the movie grid. It sends an analytics event labelled with the tapped item's
 * name, then shows a dialog with the coming-soon message and a Close button.
 */
package com.dalvono.dialclient.vod;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.FeedItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
	
	MovieItemClickListener (final PopulateGridTask task) {
		this.task = task;
	}
	
	final PopulateGridTask task;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {	
		             
		// Grid items must be FeedItem or the cast throws.
		FeedItem movie = (FeedItem)parent.getItemAtPosition(position);		
		
		// The activity is reached through PopulateGridTask, then LoadMoviesTask, then the
		// fragment.
		EasyTracker tracker = EasyTracker.getInstance(this.task.task.fragment.getActivity());
        // The event value is null; only the category, the action and the item name as label are
        // sent.
        tracker.send(MapBuilder
            .createEvent("MovieFinder", "Watch", movie.getName(), null)
            .build()
        );
		
		AlertDialog.Builder b = new AlertDialog.Builder(this.task.task.fragment.getActivity());   	     	   
		 
		 b.setTitle("");
		 b.setMessage(this.task.task.fragment.getString(R.string.coming_soon));
		 b.setNeutralButton("Close", null);
		 b.show();	
		
		
	}
}
