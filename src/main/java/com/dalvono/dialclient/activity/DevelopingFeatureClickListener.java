package com.dalvono.dialclient.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Hiển thị thông báo cho người dùng khi chức năng chưa hỗ trợ.
 * 
 */
class DevelopingFeatureClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final HelpActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    DevelopingFeatureClickListener(final HelpActivity inActivity) {
        activity = inActivity;
    }

    /**
     * Shows the same long toast for any clicked view; the activity serves only as the toast's
     * context.
     */
    @Override
    public void onClick(final View v) {
        Toast.makeText(activity, "Tính năng đang phát triển!", Toast.LENGTH_LONG).show();
    }

}
