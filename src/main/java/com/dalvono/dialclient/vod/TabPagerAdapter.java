/*
 * Keeps a TabHost and a ViewPager in step and serves each tab's page as a newly instantiated
 * fragment. The constructor installs this object as the pager's adapter and as the listener on
 * both widgets, so a tab click moves the pager and a swipe moves the tab. addTab appends a
 * FragmentInfo in the same order the TabHost adds its tabs, which lets a tab index serve as the
 * page position.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

final class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, TabAdder {
    private Context context;
    private TabHost tabHost;
    private ViewPager pager;
    /**
     * Raw list of FragmentInfo; entry i describes the page for tab i.
     */
    private ArrayList tabs;
    
    public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.tabs = new ArrayList();
        this.context = activity;
        this.tabHost = tabHost;
        this.pager = pager;
        this.tabHost.setOnTabChangedListener(this);
        this.pager.setAdapter(this);
        this.pager.setOnPageChangeListener(this);
    }
    
    @Override
    public void addTab(TabHost.TabSpec spec, Class fragmentClass, Bundle args) {
        spec.setContent(new TabFactory(this.context));
        FragmentInfo info = new FragmentInfo(fragmentClass, args);
        this.tabs.add(info);
        this.tabHost.addTab(spec);
        // Tells the pager that the page count has grown so it can create the new page.
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return this.tabs.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        FragmentInfo info = (FragmentInfo)this.tabs.get(position);
        // Builds a new fragment from the class name and stored arguments on each call.
        // FragmentStatePagerAdapter decides when to call it.
        return Fragment.instantiate(this.context, info.fragmentClass.getName(), info.arguments);
    }
    
    @Override
    public void onTabChanged(String tabId) {
        // getCurrentTab() equals the page index because tabs and pages are added in the same
        // order.
        this.pager.setCurrentItem(this.tabHost.getCurrentTab());
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Block focus changes in the tab widget while switching to the selected tab
        TabWidget tabWidget = this.tabHost.getTabWidget();
        int oldFocusability = tabWidget.getDescendantFocusability();
        tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // setCurrentTab fires onTabChanged, which sets the pager to the page it already shows.
        this.tabHost.setCurrentTab(position);
        tabWidget.setDescendantFocusability(oldFocusability);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
