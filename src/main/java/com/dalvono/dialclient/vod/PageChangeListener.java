/*
 * Page listener registered through the tab strip. It stores the selected page index in BoxManager,
 * reloads the pager for the favorite page or page 0, and shows the focused favorite icon only on
 * the favorite page.
 */
package com.dalvono.dialclient.vod;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.dalvono.dialclient.activity.R;

/** Handles ViewPager page selection for channel switching. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TelevisionBaseFragment fragment;

    PageChangeListener(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("excute", "setOnPageChangeListener");
        fragment.appState.setSelectedIndex(position);
        Log.d("memory_log", position + "");
        // The flag is set before reloadData, and setupPager clears it only after its
        // setCurrentItem. A page selection fired by that restore therefore does not start a second
        // reload of the favorite page.
        if (position == fragment.favoritePosition && !fragment.pendingFavoriteSelect) {
            fragment.pendingFavoriteSelect = true;
            fragment.reloadData();
        } else if (position == 0) {
            fragment.reloadData();
        }
        if (position == fragment.favoritePosition) {
            fragment.favoriteButton.setImageResource(R.drawable.ic_favorite_focus);
        } else {
            fragment.favoriteButton.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
