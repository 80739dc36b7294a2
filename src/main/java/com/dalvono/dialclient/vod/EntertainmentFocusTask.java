/*
 * Runnable that marks the owning MenuFragment's entertainment item as focused with a #3399FF
 * background, white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class EntertainmentFocusTask implements Runnable {
    final MenuFragment owner;

    EntertainmentFocusTask(MenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these view updates, such as a null
        // activity, are swallowed.
        try {
            owner.entertainmentLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.entertainmentLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.entertainmentIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_giaitri_focus));
        } catch (Exception e) {
        }
    }
}
