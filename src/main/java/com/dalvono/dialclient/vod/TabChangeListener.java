/*
 * Keeps the tab strip and the pager in step. On each change every tab gets the normal background,
 * the current one gets the pressed background, and viewPager moves to the page with the same
 * index.
 */
package com.dalvono.dialclient.vod;

import android.widget.TabHost;

import com.dalvono.dialclient.activity.R;

class TabChangeListener implements TabHost.OnTabChangeListener {
    private final TabHost tabHost;
    final VodMovieDetailFragment fragment;

    TabChangeListener(VodMovieDetailFragment movieDetailFragment, TabHost tabhost) {
        super();
        fragment = movieDetailFragment;
        tabHost = tabhost;
    }

    @Override
    public void onTabChanged(String tabId) {

        // Resetting every tab first clears the pressed look from the tab selected before.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.background_tab_normal);
        }

        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.background_tab_press);

        fragment.viewPager.setCurrentItem(tabHost.getCurrentTab());
    }
}
