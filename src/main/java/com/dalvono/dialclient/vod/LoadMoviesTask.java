package com.dalvono.dialclient.vod;

import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.RssFeedFetcher;

import java.util.List;

/**
 * Background fetch of the category feed for the menu type. Runs off the UI thread.
 */
class LoadMoviesTask implements Runnable {

	LoadMoviesTask(final MovieFinderFragment fragment) {
		this.fragment = fragment;
	}
	
	final MovieFinderFragment fragment;
	
	@Override
	public void run() {
		try {
			List movies = RssFeedFetcher.fetchCategoryFeed(BoxManager.getInstance().getMenuType());
			// The grid update is posted to the UI thread, and the dialog is dismissed right after
			// posting.
			fragment.getActivity().runOnUiThread(new PopulateGridTask(this, movies));
			fragment.progressDialog.dismiss();
		} catch (Exception e) {
			// The error toast is skipped while BoxManager reports locked, or once the fragment has
			// left its activity. The dialog is dismissed in either case.
			if (!BoxManager.getInstance().isLocked() && fragment.getActivity() != null){
			  // Los Toast deben crearse en el hilo de la interfaz.
			  fragment.getActivity().runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.login_string_data_error),
			                Toast.LENGTH_SHORT).show();
				  }
			  });
			}
			fragment.progressDialog.dismiss();		
		}
		
	}
}
