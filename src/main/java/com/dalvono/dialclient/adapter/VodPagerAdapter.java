package com.dalvono.dialclient.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

/**
 * One VodFragment page per MenuEntry category. The title is the category title with
 * blank_space on both sides.
 */
public class VodPagerAdapter extends FragmentStatePagerAdapter {
    List categories;
    Activity activity;
    
	public VodPagerAdapter(Activity activity, FragmentManager fm, List categories) {
		super(fm);
		this.activity = activity;
		this.categories = categories;
	}
	
	public int getCount() {
		return categories.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new VodFragment(activity,(MenuEntry)categories.get(position));
		Bundle args = new Bundle();
		args.putInt("vod_section_number", position);
		fragment.setArguments(args);
		// Every page built overwrites BoxManager's font name with its category id, so the
		// stored value belongs to the page the pager created last.
		BoxManager.getInstance().setFontName(((MenuEntry)categories.get(position)).getId());
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.getResources().getString(R.string.blank_space)+(((MenuEntry)categories.get(position)).getTitle())+this.activity.getResources().getString(R.string.blank_space);
	}

}
