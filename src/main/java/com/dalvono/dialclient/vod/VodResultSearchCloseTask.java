/*
 * The delayed step of VodResultSearchToggleListener's close branch. It reaches the fragment
 * through the listener's owner field and puts the header back into title mode with the search
 * icon.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class VodResultSearchCloseTask implements Runnable {
    final VodResultSearchToggleListener owner;

    VodResultSearchCloseTask(VodResultSearchToggleListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Runs 500 ms after the toggle's hide request; voiceButton is left as it is.
        owner.owner.titleView.setVisibility(View.VISIBLE);
        owner.owner.searchInput.setVisibility(View.INVISIBLE);
        owner.owner.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
