/*
 * Handles the reply to the item-list request sent by VodFragment.loadContent. On success it parses
 * movies, stores them on the fragment and installs a grid adapter, a click listener and a paging
 * scroll listener. On failure it counts unauthorized replies or shows a data-error toast.
 * AsyncHttpResponseHandler calls onFinish after either outcome.
 */
package com.dalvono.dialclient.adapter;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

class VodContentCallback extends AsyncHttpResponseHandler {

	/**
	 * Package-visible so that the click and scroll listeners can reach the fragment through
	 * callback.fragment.
	 */
	final VodFragment fragment;
	/**
	 * These query values are passed on to VodScrollListener so that later pages repeat the same
	 * menu, box and parental settings.
	 */
	private final String menuId;
	private final String typeMenu;
	private final String customerId;
	private final String mac;
	private final String parental;
	private final String allowDisplay;
	
	VodContentCallback(VodFragment vodFragment,final String menuId,final String typeMenu,final String customerId,final String mac,final String parental,final String allowDisplay) {
		this.fragment = vodFragment;
		this.menuId = menuId;
		this.typeMenu = typeMenu;
		this.customerId = customerId;
		this.mac = mac;
		this.parental = parental;
		this.allowDisplay = allowDisplay;
	}

	@Override
	public void onSuccess(String response) {
		System.out.println("Load vodcontent success");
		if(response==null){
			return;
		}

		List movies = ResponseParser.parseVideos(response);
		Log.d("loadVODContent",response);
		// The assignment happens before the null check, so a reply that fails to parse clears the
		// fragment's previous list.
		fragment.movies = movies;
		if(movies==null){
			return;
		}
		// dataManager is assigned before the listeners are installed, because both listeners read
		// it through the fragment.
		fragment.dataManager = BoxManager.getInstance();

		try{	
			VodCategoryMovieAdapter adapter = new VodCategoryMovieAdapter(fragment.getActivity(),movies);
			fragment.gridView.setAdapter(adapter);
		}catch(Exception e){
			e.printStackTrace();
		}	

		// The click listener gets the same list the adapter shows, so grid positions can be mapped
		// back to VodItems.
		fragment.gridView.setOnItemClickListener(new VodItemClickListener(this,movies));

		fragment.gridView.setOnScrollListener(new VodScrollListener(this, menuId, typeMenu, customerId, mac, parental, allowDisplay));
	}

	@Override
	public void onStart() {
		System.out.println("Start");
	}

	@Override
	public void onFinish() {
		System.out.println("Load vodcontent finish");
		// Posts VodContentFinishRunnable 2 seconds later on a Handler bound to the calling thread's
		// looper.
		new Handler().postDelayed(new VodContentFinishRunnable(this), 2000L);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		System.out.println("onFailure load vodcontent");
		if(content ==null) return;
		// Only an exact reply body of "Unauthorized" counts. Starting from 0, the first eight such
		// replies raise retryCount to 8, and the ninth and later replies show the toast without
		// incrementing further.
		if (content.compareTo("Unauthorized") == 0) {
			// the error is only shown after more than 7 unauthorized replies
			if(fragment.retryCount>7){
				// While BoxManager is locked, the error toast is suppressed.
				if (!fragment.dataManager.isLocked()){
					fragment.showToast(fragment.getActivity().getResources().getString(R.string.login_string_data_error));}
			}
			else{
				fragment.retryCount = fragment.retryCount+1;
			}

		}
		else{
			try {
				if (!fragment.dataManager.isLocked()){
					fragment.showToast(fragment.getResources().getString(R.string.login_string_data_error));}
			} catch (Exception e) {
				error.printStackTrace();
			}
		}
	}
}
