/*
 * Click handler for the first tab of the login screen: it tells LoginActivity to show the wifi
 * tab, then turns the activity's loginPager to page 0.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Nút tab đầu tiên trong màn hình đăng nhập. 
 * 
 */
class LoginWifiTabClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final LoginActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    LoginWifiTabClickListener(final LoginActivity inActivity) {
        // The listener keeps this activity for its whole life. If it is null, every click throws.
        activity = inActivity;
    }
    
    /**
     * Shows the wifi tab before moving the pager, so the tab state and page 0 change together.
     * Index 0 must be the wifi page.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        activity.showWifiTab();
        activity.loginPager.setCurrentItem(0);
    }

}
