/*
 * Runnable that marks the owning MenuFragment's watching item as focused with a #3399FF
 * background, white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class DangXemFocusTask implements Runnable {
    final MenuFragment owner;

    DangXemFocusTask(MenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these three view updates are
        // swallowed.
        try {
            owner.watchingLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.watchingLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.watchingIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_dangxem_focus));
        } catch (Exception e) {
        }
    }
}
