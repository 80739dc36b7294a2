/*
 * Runnable that restores the search header reached through owner.owner: the title reappears, the
 * search input becomes INVISIBLE (still taking layout space) and the search button gets the plain
 * search icon.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class KeyboardHideTask implements Runnable {
    final SearchResultKeyboardListener owner;

    KeyboardHideTask(SearchResultKeyboardListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.titleView.setVisibility(View.VISIBLE);
        owner.owner.searchInput.setVisibility(View.INVISIBLE);
        owner.owner.searchButton
                .setBackgroundResource(R.drawable.icon_search);
    }
}
