/*
 * Handles taps on VOD grid cells. A tap more than two seconds after BoxManager's stored start time
 * highlights the tapped cell, sets clickLocked and the selected movie id, runs a BoxManager
 * refresh and requests the movie's detail. One branch covers positions 2 and above; the other
 * covers a locked BoxManager at any position. Every other tap only restarts the two-second window
 * and makes the grid unclickable.
 */
package com.dalvono.dialclient.adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.VodItem;

import java.util.List;

class VodItemClickListener implements AdapterView.OnItemClickListener {

	final VodContentCallback callback;
	/**
	 * The same list the adapter displays, as passed in by VodContentCallback.
	 */
	@SuppressWarnings("rawtypes")
	private final List movies;

	VodItemClickListener(final VodContentCallback callback,@SuppressWarnings("rawtypes") final List movies) {
		this.callback = callback;
		this.movies = movies;
	}

	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, final View v, int position, long id) {
		long current = System.currentTimeMillis();
		// clicks within 2 seconds of the previous one are ignored
		if((current - callback.fragment.dataManager.getStartTime())>2000 && position>=2){
			callback.fragment.dataManager.setStartTime(current);
			callback.fragment.gridView.setClickable(true);
			int count = callback.fragment.gridView.getChildCount();
			int first = callback.fragment.gridView.getFirstVisiblePosition();
			// Child i holds adapter position first+i: for example, with first = 6, child 0 is
			// position 6. Every other visible cell is cleared to transparent, and the tapped view
			// is painted selected_channel_color.
			for(int i = 0;i<count;i++){
				if((first+i)!=position){
					callback.fragment.gridView.getChildAt(i).setBackgroundColor(callback.fragment.getActivity().getResources().getColor(android.R.color.transparent));
				}
				else{
					v.setBackgroundColor(callback.fragment.getActivity().getResources().getColor(R.color.selected_channel_color));
				}
			}
			Log.d("getdetail","xong forcus");
			callback.fragment.clickLocked = true;
			// In this branch the list index is position − 3: for example, tapping position 5
			// selects movies.get(2).
			callback.fragment.selectedMovieId = ((VodItem)movies.get(position-3)).getId();
			// onItemClick already runs on the UI thread, so runOnUiThread runs the refresh at
			// once, before setMessage and loadDetail.
			callback.fragment.activity.runOnUiThread(new ItemFocusRunnable(this));
			callback.fragment.dataManager.setMessage(callback.fragment.selectedMovieId);
			callback.fragment.loadDetail(callback.fragment.selectedMovieId);
		}
		else if((current - callback.fragment.dataManager.getStartTime())>2000 && callback.fragment.dataManager.isLocked()){
			callback.fragment.dataManager.setStartTime(current);
			callback.fragment.gridView.setClickable(true);
			int count = callback.fragment.gridView.getChildCount();
			int first = callback.fragment.gridView.getFirstVisiblePosition();
			for(int i = 0;i<count;i++){
				if((first+i)!=position){
					callback.fragment.gridView.getChildAt(i).setBackgroundColor(callback.fragment.getActivity().getResources().getColor(android.R.color.transparent));
				}
				else{
					v.setBackgroundColor(callback.fragment.getActivity().getResources().getColor(R.color.selected_channel_color));
				}
			}
			Log.d("getdetail","xong forcus");
			callback.fragment.clickLocked = true;
			// In the locked branch the position is used unshifted: for example, position 4 selects
			// movies.get(4).
			callback.fragment.selectedMovieId = ((VodItem)movies.get(position)).getId();
			callback.fragment.activity.runOnUiThread(new ItemSelectRunnable(this));
			callback.fragment.dataManager.setMessage(callback.fragment.selectedMovieId);
			callback.fragment.loadDetail(callback.fragment.selectedMovieId);
		}
		else{
			// An ignored tap also resets the start time, so rapid tapping stays ignored until
			// there is a two-second gap.
			callback.fragment.dataManager.setStartTime(current);
			callback.fragment.gridView.setClickable(false);
		}	
	}
}
