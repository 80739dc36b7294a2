package com.dalvono.dialclient.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Đổi màu nền của header sang màu xanh. 
 * 
 */
class HeaderBlueColorTask implements Runnable {

    /** Trình xử lý việc kéo màn hình. */
    final SportScrollListener listener;
    
    /**
     * Constructor.
     * 
     * @param scrollListener trình xử lý việc kéo màn hình.
     */
    HeaderBlueColorTask(final SportScrollListener scrollListener) {
        listener = scrollListener;
    }
    
    /**
     * Touches a view, so run this on the UI thread. "#dd0099de" is ARGB: alpha 0xdd = 221 of 255,
     * about 87% opaque.
     */
    @Override
    public void run() {
        RelativeLayout headerView = (RelativeLayout) listener.activity.
                findViewById(R.id.header);
        headerView.setBackgroundColor(Color.parseColor("#dd0099de"));
    }

}
