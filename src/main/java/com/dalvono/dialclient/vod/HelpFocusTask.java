/*
 * Runnable for MenuFragment that highlights the help entry by restyling helpLayout, helpLabel and
 * helpIcon after the theme pass.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;

import com.dalvono.dialclient.activity.R;

/**
 * Reapplies the menu theme, then marks the help entry with a blue background, white text and focus
 * icon.
 */
class HelpFocusTask implements Runnable {
    final MenuFragment owner;
    
    HelpFocusTask(MenuFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void run() {
        // applyTheme runs first, so the highlight below overrides whatever it set on the help
        // views.
        this.owner.applyTheme();
        // Exceptions here are swallowed; applyTheme has already run by then.
        try {
            this.owner.helpLayout.setBackgroundColor(Color.parseColor("#3399FF"));
            this.owner.helpLabel.setTextColor(Color.parseColor("#ffffff"));
            this.owner.helpIcon.setBackground(this.owner.getActivity().getResources().getDrawable(R.drawable.icon_gioithieu_focus));
        }
        catch(Exception e) {
        }
    }
}
