/*
 * FragmentStatePagerAdapter over a raw list of MenuEntry sections. Each page is a new
 * SportPageFragment for one section, built with the activity and titled with the section's title.
 * Building a page also records that section's id in BoxManager.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

@SuppressLint("NewApi")
public class SportPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Every element must be a MenuEntry, because the adapter casts without checking.
     */
    List sections;
    Activity activity;
    /**
     * The activity is passed on to every page fragment built here.
     */
    public SportPagerAdapter(Activity activity,FragmentManager fm, List sections) {
        super(fm);
        this.activity=activity;
        this.sections = sections;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((MenuEntry) sections.get(position)).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on every call and given the section and its index.
        Fragment fragment = new SportPageFragment(this.activity,(MenuEntry) sections.get(i));
        Bundle args = new Bundle();
        // The index is stored under vod_section_number; SportPageFragment itself builds everything
        // from the section passed to its constructor.
        args.putInt("vod_section_number", i);
        fragment.setArguments(args);
        // This runs for every page built, including neighbours the pager builds ahead. lastError
        // therefore holds the last built section's id, not necessarily the visible one's.
        BoxManager.getInstance().setLastError(((MenuEntry) sections.get(i)).getId());
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so after the list changes notifyDataSetChanged
        // must be called.
        return sections.size();
    }
}
