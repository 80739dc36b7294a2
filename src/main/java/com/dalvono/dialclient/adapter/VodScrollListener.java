/*
 * Reacts to grid scrolling by recolouring sliding_bar according to whether the first visible
 * position is above zero. When the end of the list nears, it requests the next page, using the
 * query values VodContentCallback captured.
 */
package com.dalvono.dialclient.adapter;

import android.util.Log;
import android.widget.AbsListView;

import com.dalvono.dialclient.provider.BoxManager;

class VodScrollListener implements AbsListView.OnScrollListener {

	final VodContentCallback callback;
	private final String menuId;
	private final String typeMenu;
	private final String customerId;
	private final String mac;
	private final String parental;
	private final String allowDisplay;

	VodScrollListener(final VodContentCallback callback,final String menuId,final String typeMenu,final String customerId,final String mac,final String parental,final String allowDisplay) {
		this.callback = callback;
		this.menuId = menuId;
		this.typeMenu = typeMenu;
		this.customerId = customerId;
		this.mac = mac;
		this.parental = parental;
		this.allowDisplay = allowDisplay;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// onScroll runs on the UI thread, so the runnable executes immediately and looks up the
		// view again on every scroll event.
		if(first>0){
			callback.fragment.getActivity().runOnUiThread(new ScrollBarShowRunnable(this));
		}
		else{
			callback.fragment.getActivity().runOnUiThread(new ScrollBarHideRunnable(this));
		}
		// BoxManager's item total caps paging: once total reaches it, no more pages are requested.
		int height = BoxManager.getInstance().getItemTotal();
		Log.d("crool", height+":"+first+" "+visible+" "+total);
		// load the next page of 30 items when the end of the list comes near
		if (total < height && callback.fragment.canLoadMore) {
			// For example, with total 30 and first 20, 10 ≤ 12 counts as near the end.
			Boolean nearEnd = (total - first) <= 12;
			if (nearEnd) {
				if(callback.fragment.gridView.getAdapter()!=null){
					// Integer division: total 62 gives page 2, which loadMoreContent turns into
					// index 60.
					int page = (total / 30);

					// Fewer than 30 items gives page 0, which is raised to 1 (index 30) for every
					// menu except "600".
					if (page == 0 && !menuId.equals("600")) {
						page = 1;
					}
					String pageString = page+"";
					// The flag is cleared even when isWatching skips the request, so paging stays
					// off in watching mode and a page is never requested twice.
					callback.fragment.canLoadMore = false;
					if (!callback.fragment.isWatching) {
						callback.fragment.loadMoreContent(typeMenu, menuId, customerId, pageString, mac, parental, allowDisplay);
					}				
				}
			}
		}
	}
}
