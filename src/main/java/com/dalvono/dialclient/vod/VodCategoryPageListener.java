/*
 * Page-change listener for the VOD category pager of a VodSearchFragment. Only page selection is
 * handled. It reads the selected category's total and title from vodItems and records the total,
 * title and page index in BoxManager and in the fragment's dataManager.
 */
package com.dalvono.dialclient.vod;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Syncs the box manager with the page the user lands on.
 */
class VodCategoryPageListener implements ViewPager.OnPageChangeListener {
    final VodSearchFragment owner;
    
    VodCategoryPageListener(VodSearchFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Logs the current heap size and the maximum heap size under the memory_log tag on every
        // page switch.
        Log.d("memory_log", new StringBuilder(String.valueOf(Runtime.getRuntime().totalMemory())).append(" ").append(Runtime.getRuntime().maxMemory()).toString());
        // position indexes vodItems, so the pager must not have more pages than vodItems. The
        // total must parse as an int.
        BoxManager.getInstance().setItemTotal(Integer.parseInt(((MenuEntry) this.owner.vodItems.get(position)).getTotal()));
        // The category title is the value setDialUrl receives.
        this.owner.dataManager.setDialUrl(((MenuEntry) this.owner.vodItems.get(position)).getTitle());
        // Stored so setupPager reopens the same page later.
        BoxManager.getInstance().setVodPageIndex(position);
    }
}
