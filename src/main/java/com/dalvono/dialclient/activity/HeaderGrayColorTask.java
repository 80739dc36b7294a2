package com.dalvono.dialclient.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Đổi màu nền của header sang màu xám trong suốt. 
 * 
 */
class HeaderGrayColorTask implements Runnable {

    /** Trình xử lý việc kéo màn hình. */
    final SportScrollListener listener;
    
    /**
     * Constructor.
     * 
     * @param scrollListener trình xử lý việc kéo màn hình.
     */
    HeaderGrayColorTask(final SportScrollListener scrollListener) {
        listener = scrollListener;
    }
    
    /**
     * Touches a view, so run this on the UI thread. "#44666666" is ARGB: alpha 0x44 = 68 of 255,
     * about 27% opaque.
     */
    @Override
    public void run() {
        RelativeLayout headerView = (RelativeLayout) listener.activity.
                findViewById(R.id.header);
        headerView.setBackgroundColor(Color.parseColor("#44666666"));
    }

}
