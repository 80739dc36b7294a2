/*
 * Handles the HTTP reply for one section's channel list. On success it parses the body into
 * fragment.items, sets fragment.appState, binds a SportListAdapter to the grid and attaches the
 * click and scroll listeners, which reach the fragment through this callback. onFailure counts
 * "Unauthorized" replies in fragment.retryCount.
 */
package com.dalvono.dialclient.adapter;

import android.os.Handler;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

class SectionLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler
{
    final SportPageFragment fragment;
    private final String sectionId;
    
    SectionLoadCallback(SportPageFragment fragment, String sectionId)
    {
        this.fragment = fragment;
        this.sectionId = sectionId;
    }

    @Override
    public void  onSuccess(String response){ 
    	System.out.println("Load vodcontent success");
            if (response != null)
            {
        fragment.items = ResponseParser.parseLiveChannels(response);
        List items = fragment.items;
        if (items != null)
        {
        	// Must be set before the listeners below are created, because both read appState.
        	fragment.appState =BoxManager.getInstance();
        	 try {
        		SportListAdapter adapter =  new SportListAdapter(fragment.getActivity(),items);
        		// If building the adapter fails, the error is printed and the listeners are still
        		// attached.
        		fragment.gridView.setAdapter(adapter);
   			} catch (Exception e) {
   				e.printStackTrace();
   			}
            fragment.gridView.setOnItemClickListener(new ItemClickListener(this, items));
            fragment.gridView.setOnScrollListener(new ScrollLoadListener(this, this.sectionId));
        }
            }
     
    }
    
	@Override
	public void onStart() {
		
		System.out.println("Start");
		
	}

	@Override
	public void onFinish() {
		System.out.println("Load vodcontent finish");
		
		// A Handler with no arguments posts to the calling thread's looper, two seconds later.
		new Handler().postDelayed(new EmptyRunnable(this), 2000);
				
	}
	
	 @Override
	    public void onFailure(Throwable error, String content) {
	    	System.out.println("onFailure load vodcontent");
	    	if(content!= null){
	    		// compareTo returns 0 only for an exact, case-sensitive match.
	    		int j = content.compareTo("Unauthorized");
	    		if(j == 0){
	    			fragment.retryCount++;
	    		}
	    	}
	    }
	  
}
