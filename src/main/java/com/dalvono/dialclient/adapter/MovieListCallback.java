/*
 * Handles the HTTP response for the sport page's channel list. A successful body is parsed into
 * live channels, which are appended to the fragment's items up to the manager's live total; the
 * grid is then rebuilt at its previous scroll position. A failure whose body is exactly
 * "Unauthorized" increments the fragment's retryCount. Any other failure, and the start and finish
 * callbacks, do nothing.
 */
package com.dalvono.dialclient.adapter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

class MovieListCallback
  extends AsyncHttpResponseHandler
{
  final SportPageFragment fragment;

  MovieListCallback(SportPageFragment fragment)
  {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void onStart() {}
  
  @Override
  public void onFailure(Throwable throwable, String response)
  {
    // compareTo returns 0 only for an exact match, so a difference in case or surrounding
    // whitespace does not count.
    if ((response != null) && (response.compareTo("Unauthorized") == 0)) {
      fragment.retryCount += 1;
    }
  }
  
  @Override
  public void onSuccess(String response)
  {
    if (response != null)
    {
      List list = ResponseParser.parseLiveChannels(response);
      if ((list != null) && (list.size() > 0))
      {
        int i = 0;
        // Entries are appended until fragment.items holds getLiveItemTotal() entries. Any further
        // parsed entries are dropped.
        while ((i < list.size()) && (fragment.items.size() < BoxManager.getInstance().getLiveItemTotal()))
        {
          fragment.items.add((SportChannel)list.get(i));
          i += 1;
        }
        // The first visible position is read before the adapter is swapped, because setting a new
        // adapter resets the scroll; the two calls below then return to it, for example to row 12.
        int position = fragment.gridView.getFirstVisiblePosition();
        Log.d("sportGridviewMovie", position+"");
        fragment.gridView.setAdapter(null);
        // The new SportListAdapter wraps the same items list that the fragment owns and has just
        // extended.
        fragment.gridView.setAdapter(new SportListAdapter(fragment.getActivity(), fragment.items));
        fragment.gridView.smoothScrollToPosition(position);
        fragment.gridView.setSelection(position);
        // canLoadMore becomes true only after a non-empty parse.
        fragment.canLoadMore = true;
      }
    }
  }
  
  @Override
  public void onFinish() {}
}
