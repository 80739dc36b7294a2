package com.dalvono.dialclient.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.vod.TelevisionPagerFragment;

import java.util.List;

/**
 * One pager page per entry of sections. Each entry must be a ChannelCategory.
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
	private Activity activity;
	private List sections;
	public ChannelPagerAdapter(Activity activity,FragmentManager fm,List sections) {
		super(fm);
		this.activity = activity;
		this.sections = sections;
	}

	public int getCount() {
		return sections.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The page index is passed as "section_number" in the arguments, beside the ChannelCategory
		// given to the constructor.
		Fragment fragment = new TelevisionPagerFragment(activity,(ChannelCategory) sections.get(position));
		Bundle args = new Bundle();
		args.putInt("section_number", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The tab title is the entry's name with blank_space_tv on both sides.
		return activity.getResources().getString(R.string.blank_space_tv)+((ChannelCategory) sections.get(position)).getName()+this.activity.getResources().getString(R.string.blank_space_tv);
	}

	public List getSections() {
		return sections;
	}

}
