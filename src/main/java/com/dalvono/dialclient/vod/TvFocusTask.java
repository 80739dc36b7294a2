/*
 * Runnable that marks the owning MenuFragment's TV item as focused with a #3399FF background,
 * white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class TvFocusTask implements Runnable {
    final MenuFragment owner;

    TvFocusTask(MenuFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these view updates are swallowed.
        try {
            owner.tvLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.tvLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.tvIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_tv_focus));
        } catch (Exception e) {
        }
    }
}
