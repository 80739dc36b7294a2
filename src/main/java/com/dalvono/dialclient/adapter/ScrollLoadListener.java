package com.dalvono.dialclient.adapter;

import android.util.Log;
import android.widget.AbsListView;

import com.dalvono.dialclient.provider.BoxManager;

class ScrollLoadListener implements AbsListView.OnScrollListener
	{
		final SectionLoadCallback callback;
		private final String sectionId;
		
		ScrollLoadListener(SectionLoadCallback callback, String sectionId){
			this.callback = callback;
			this.sectionId = sectionId;
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState){}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// Past the third item the top bar takes the tab colors. Otherwise PanelColorRunnable
			// runs.
			if(firstVisibleItem>=3){
				callback.fragment.getActivity().runOnUiThread(new TabColorRunnable(this));
			}
			else
			{
				callback.fragment.getActivity().runOnUiThread(new PanelColorRunnable(this));
			}
			// getLiveItemTotal() caps the item count. Paging stops once totalItemCount reaches it, or
			// while canLoadMore is false.
			int itemLimit = BoxManager.getInstance().getLiveItemTotal();
			Log.d("crool", itemLimit+" "+totalItemCount+" "+firstVisibleItem);
			// load the next page when the end of the list comes near
			if(totalItemCount <itemLimit && callback.fragment.canLoadMore)
			{
				if((callback.fragment.appState.getScreenSizeBucket()>=3)&&(totalItemCount - 18 <= firstVisibleItem)&&(callback.fragment.gridView.getAdapter() != null))
				{
					callback.fragment.offset +=30;
					// canLoadMore is cleared before the request so that further scroll events do not
					// request again.
					callback.fragment.canLoadMore=false;
					callback.fragment.requestItemListPage(this.sectionId,String.valueOf(callback.fragment.offset));
					Log.d("totalitem",itemLimit+"/"+callback.fragment.offset +"/"+totalItemCount);
				}
				// Pages step by 30. With 40 items loaded and first visible item 25, this requests
				// offset 30.
				else if((totalItemCount - 15 <= firstVisibleItem)&&(callback.fragment.gridView.getAdapter() != null))
				{
					callback.fragment.offset +=30;
					callback.fragment.canLoadMore=false;
					callback.fragment.requestItemListPage(this.sectionId,String.valueOf(callback.fragment.offset));
					Log.d("totalitem",itemLimit+"/"+callback.fragment.offset +"/"+totalItemCount);
				}
			}
		}
	}
