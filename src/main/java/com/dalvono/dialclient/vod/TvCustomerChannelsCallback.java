/*
 * Handles the channel request for a TelevisionPagerFragment. On success it replaces the fragment's
 * channels with the parsed body. On failure it counts Unauthorized responses in the fragment's
 * unauthorizedCount. On finish it posts an empty runnable two seconds later.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.provider.ResponseParser;

/**
 * Replaces owner.channels with the parsed response. Unlike TvChannelListCallback, it leaves the
 * adapter and voice records untouched.
 */
class TvCustomerChannelsCallback extends AsyncHttpResponseHandler {
	final TelevisionPagerFragment owner;

	TvCustomerChannelsCallback(TelevisionPagerFragment owner) {
		this.owner = owner;
	}

	public void onSuccess(String content)
	{
		System.out.println("Load vodcontent success");
		// A null body leaves the fragment's channels as they were.
		if (content != null)
			owner.channels = ResponseParser.parseChannels(content);
	}

	public void onStart()
	{
		System.out.println("Start");
	}

	public void onFinish()
	{
		System.out.println("Load vodcontent finish");
		// new Handler() binds to the Looper of the calling thread, so onFinish must run on a
		// thread that has one.
		new Handler().postDelayed(new TvCustomerChannelsNoOpRunnable(this), 2000L);
	}

	public void onFailure(Throwable error, String content)
	{
		System.out.println("onFailure load vodcontent");
		// Each "Unauthorized" body increments unauthorizedCount until it passes 7. No message is shown in
		// either case.
		if (content != null)
			if (content.compareTo("Unauthorized") == 0)
			{
				if (owner.unauthorizedCount > 7)
				{
					return;
				}
				// Starting from 0, eight Unauthorized failures raise the count to 8, and every
				// later one takes the early return.
				TelevisionPagerFragment fragment = owner; fragment.unauthorizedCount = (fragment.unauthorizedCount + 1);
			}
	}
}
