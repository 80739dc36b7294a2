/*
 * Supplies introduction pages to a ViewPager. Each entry of pages is a numeric string, "1", "2" or
 * "3", that picks the page's background, picture and two HTML-formatted texts. instantiateItem
 * inflates a new layout for every page, adds it to the pager and returns the layout root as the
 * page key. isViewFromObject and destroyItem cast that key to RelativeLayout.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Holds strings that getView parses as integers; a non-numeric entry throws
	 * NumberFormatException.
	 */
	private List pages;
	/**
	 * Overwritten on every instantiateItem, so it refers to the image of the page built most
	 * recently.
	 */
	ImageView imageView;

	// constructor
	public HelpPagerAdapter(Activity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check: a page's view matches only the exact object that instantiateItem
		// returned for it.
		return view == ((RelativeLayout) object);
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot false, inflate returns the page layout itself, unattached, and addView
		// below attaches it once.
		View viewLayout = inflater.inflate(R.layout.fragment_welcome,
				container, false);

		RelativeLayout backgr = (RelativeLayout) viewLayout
				.findViewById(R.id.RelativeLayout1);
		imageView = (ImageView) viewLayout
				.findViewById(R.id.imageView1);
		TextView tx1 = (TextView) viewLayout
				.findViewById(R.id.textViewgioithieu1);
		TextView tx2 = (TextView) viewLayout
				.findViewById(R.id.textViewgioithieu2);

		// "2" selects case 2; a number outside 1 to 3 matches no case and leaves the layout's own
		// defaults.
		switch (Integer.parseInt((String) this.pages.get(position))) {
		case 1: {
			backgr.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.background_gioithieu1));
			imageView.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.remotegioithieu));
			// The string resources are passed through Html.fromHtml, so markup in them is rendered
			// as styled text.
			tx1.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu_app_name)));
			tx2.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu1)));
		}
			break;
		case 2: {
			backgr.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.background_gioithieu2));
			imageView.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.gioithieu2));
			tx1.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu_HDbox)));
			tx2.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu2)));
		}
			break;
		case 3: {
			backgr.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.background_gioithieu3));
			imageView.setBackground(viewLayout.getResources().getDrawable(
					R.drawable.starcircle));
			tx1.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu_THFPT)));
			tx2.setText(Html.fromHtml(viewLayout.getResources().getString(
					R.string.gioithieu3)));
		}
			break;
		}

		((ViewPager) container).addView(viewLayout);

		// The returned root is the key that destroyItem later removes from the pager.
		return viewLayout;
	}

	/**
	 * Nothing is cached, so a page that scrolls back into range is inflated again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
