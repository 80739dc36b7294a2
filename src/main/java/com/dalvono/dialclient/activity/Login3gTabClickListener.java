/*
 * Click handler for the second tab of the login screen: it tells LoginActivity to show the 3G tab,
 * then turns the activity's loginPager to page 1.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.view.View;

/** 
 * Nút tab thứ hai trong màn hình đăng nhập. 
 * 
 */
class Login3gTabClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final LoginActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    Login3gTabClickListener(final LoginActivity inActivity) {
        // The listener keeps this activity for its whole life. If it is null, every click throws.
        activity = inActivity;
    }
    
    /**
     * Shows the 3G tab before moving the pager, so the tab state and page 1 change together. Index
     * 1 must be the 3G page.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        activity.show3gTab();
        activity.loginPager.setCurrentItem(1);
    }

}
