/*
 * Click handler that holds a SportMenuActivity and forwards every click to its showMenu.
 */
package com.dalvono.dialclient.activity;

import android.view.View;

/**
 * Mở menu khi người dùng bấm nút.
 * 
 */
class SportMenuSideMenuClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportMenuActivity activity;

    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    SportMenuSideMenuClickListener(final SportMenuActivity inActivity) {
        // The activity is kept for the listener's lifetime. A null activity makes every click
        // throw.
        activity = inActivity;
    }

    /**
     * Any click opens the activity's menu, whatever view was clicked.
     */
    @Override
    public void onClick(final View v) {
        activity.showMenu();
    }

}
