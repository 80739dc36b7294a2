/*
 * Runnable that marks the owning MenuFragment's movie item as focused with a #3399FF background,
 * white label text and the focused icon drawable.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

class MovieFocusTask implements Runnable {
    final MenuFragment owner;

    MovieFocusTask(MenuFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        owner.applyTheme();
        // applyTheme runs outside this try, so only failures in these view updates are swallowed.
        try {
            owner.movieLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            owner.movieLabel.setTextColor(Color.parseColor("#ffffff"));
            owner.movieIcon.setBackground(owner.getActivity().getResources().getDrawable(R.drawable.icon_phimtruyen_focus));
        } catch (Exception e) {
        }
    }
}
