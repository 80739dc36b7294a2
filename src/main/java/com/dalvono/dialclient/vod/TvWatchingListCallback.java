/*
 * Response handler for the channel list request of a TelevisionPagerFragment. On success it parses
 * the body into channels, passes them to the data provider and starts a ContentSyncTask thread. It
 * then updates BoxManager's current channel and last sync value and binds a new ChannelListAdapter
 * to the grid. Failures use the same unauthorizedCount field of the fragment as the other
 * callbacks and show a data error toast. onFinish posts a NoOpTask after two seconds.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

/**
 * Writes the parsed channel list into the given TelevisionPagerFragment's fields and fills its
 * channel grid. A null response body does nothing.
 */
class TvWatchingListCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final TelevisionPagerFragment fragment;

    TvWatchingListCallback(TelevisionPagerFragment pagerFragment) {
        super();
        fragment = pagerFragment;
    }

    @Override
    public void onSuccess(String responseStr) {
        System.out.println("Load vodcontent success");
        if (responseStr != null) {
            fragment.channels = ResponseParser.parseChannels(responseStr);
            // setChannels runs before the null check, so a parse that yields null is also passed
            // to the provider.
            fragment.dataProvider.setChannels(fragment.channels);
            if (fragment.channels != null) {
                (new Thread(new ContentSyncTask(this))).start();
                // dataProvider is replaced by the BoxManager singleton after setChannels was
                // called on the previous reference.
                fragment.dataProvider = BoxManager.getInstance();
                // The first channel becomes the connection profile only in default mode with a
                // non-empty list. Its id must parse as a long, e.g. "12345" gives 12345, or
                // Long.valueOf throws NumberFormatException.
                if (fragment.isDefaultType && fragment.channels.size() > 0) {
                    BoxManager.getInstance().setCurrentTvChannel((TvChannel) fragment.channels.get(0));
                    BoxManager.getInstance().setLastSync(Long.valueOf(((TvChannel) fragment.channels.get(0)).getId()).longValue());
                } else {
                    // Otherwise the current channel is cleared, not left over from an earlier
                    // load.
                    BoxManager.getInstance().setCurrentTvChannel((TvChannel) null);
                }
                // A new adapter is built and set on the grid on every successful load, replacing
                // the previous one.
                fragment.channelAdapter = new ChannelListAdapter(fragment.activity, fragment.channels);
                fragment.channelGrid.setAdapter(fragment.channelAdapter);
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    @Override
    public void onFinish() {
        // new Handler() binds to the calling thread's Looper, so onFinish must run on a thread
        // that has one.
        System.out.println("Load vodcontent finish");
        (new Handler()).postDelayed(new NoOpTask(this), 2000L);
    }

    @Override
    public void onFailure(Throwable throwable, String responseStr) {
        System.out.println("onFailure load vodcontent");
        if (responseStr != null) {
            // An "Unauthorized" body only increments unauthorizedCount until it exceeds 7; after that each
            // one shows the error toast.
            if (responseStr.compareTo("Unauthorized") == 0) {
                if (fragment.unauthorizedCount > 7) {
                    fragment.showToast(fragment.getActivity().getResources()
                            .getString(R.string.login_string_data_error));
                } else {
                    // From 0, the count reaches 8 after eight Unauthorized failures, and the ninth
                    // is the first to show the toast.
                    fragment.unauthorizedCount++;
                }
            } else {
                // Any other body always toasts. The catch keeps an exception, such as
                // getActivity() being null on a detached fragment, from escaping.
                try {
                    fragment.showToast(fragment.getActivity().getResources()
                            .getString(R.string.login_string_data_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
