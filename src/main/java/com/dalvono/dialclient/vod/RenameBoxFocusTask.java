/*
 * Runnable that holds a MenuFragment and restyles that fragment's rename row to its focused look.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

/**
 * Re-applies the theme, then paints the rename row in its focused colours and icon.
 */
class RenameBoxFocusTask implements Runnable {
    final MenuFragment fragment;

    RenameBoxFocusTask(MenuFragment menuFragment) {
        super();
        fragment = menuFragment;
    }

    @Override
    public void run() {
        // Runs first, so the highlight below is painted over the themed colours and not replaced
        // by them.
        fragment.applyTheme();
        // If this fails, for example with no activity, the theme stays applied without the
        // highlight.
        try {
            fragment.renameLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            fragment.renameLabel.setTextColor(Color.parseColor("#ffffff"));
            // getActivity() is null once the fragment is detached; the catch then skips only the
            // icon, and the two colour changes above stay applied.
            fragment.renameIcon.setBackground(fragment.getActivity().getResources().getDrawable(R.drawable.icon_doitenbox_focus));
        } catch (Exception e) {
        }
    }

}
