/*
 * Runnable that sets the header view's background, found through listener.callback.fragment's
 * activity, to a fixed ARGB color; as a view change it must run on the UI thread.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dalvono.dialclient.activity.R;

class HeaderBlueRunnable implements Runnable {

    final HeaderScrollListener listener;

    HeaderBlueRunnable(HeaderScrollListener listener) {
        this.listener = listener;
    }

    public void run() {
        ((RelativeLayout) listener.callback.fragment.getActivity().findViewById(R.id.header))
                .setBackgroundColor(Color.parseColor("#dd0099de"));
    }

}
