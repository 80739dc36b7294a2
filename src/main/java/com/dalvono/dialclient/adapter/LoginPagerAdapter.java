/*
 * Provides the two login pages to a pager: position 0 is WifiFragment and position 1 is
 * InternetFragment.
 */
package com.dalvono.dialclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvono.dialclient.vod.InternetFragment;
import com.dalvono.dialclient.vod.WifiFragment;

public class LoginPagerAdapter extends FragmentPagerAdapter {

	public LoginPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any other position returns null; getCount of 2 keeps the pager to positions 0 and 1.
		Fragment fragment = null;
		switch (position) {
		case 0:

			fragment = new WifiFragment();
			break;
		case 1:
			fragment = new InternetFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
