/*
 * Runnable that marks the owning MenuFragment's sport item as focused with a #3399FF background,
 * white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class SportsFocusTask implements Runnable {
    final MenuFragment owner;

    SportsFocusTask(MenuFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these three view updates are
        // swallowed.
        try {
            owner.sportLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.sportLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.sportIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_thethao_focus));
        } catch (Exception e) {
        }
    }
}
