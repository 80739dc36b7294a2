/*
 * Marks MenuFragment's logout row as focused. applyTheme runs first, then the row gets a blue
 * background, a white label and the focused logout icon.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class LogoutHighlightRunnable implements Runnable {
    final MenuFragment fragment;

    LogoutHighlightRunnable(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.applyTheme();
        this.fragment.logoutLayout.setBackgroundColor(Color.parseColor("#3399FF"));

        // Any exception while setting the label or icon is swallowed, so the background change
        // stays even if these views or the activity are unavailable.
        try {
            this.fragment.logoutLabel.setTextColor(Color.parseColor("#ffffff"));
            this.fragment.logoutIcon.setBackground(
                    this.fragment.getActivity().getResources().getDrawable(R.drawable.icon_dangxuat_focus));
        } catch (Exception e) {
        }

    }
}
