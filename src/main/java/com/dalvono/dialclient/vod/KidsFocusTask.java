/*
 * Runnable that marks the owning MenuFragment's kids item as focused with a #3399FF background,
 * white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class KidsFocusTask implements Runnable {
    final MenuFragment owner;

    KidsFocusTask(MenuFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these three view updates are
        // swallowed.
        try {
            owner.kidsLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.kidsLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.kidsIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_thieunhi_focus));
        } catch (Exception e) {
        }
    }
}
