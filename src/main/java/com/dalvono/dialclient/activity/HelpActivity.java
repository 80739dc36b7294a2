/*
 * Shows a help screen with three swipeable pages under a circle page indicator, a search icon
 * handled by DevelopingFeatureClickListener and a return icon handled by HelpMenuClickListener.
 * Pressing back finishes this screen and starts TelevisionActivity.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.dalvono.dialclient.adapter.HelpPagerAdapter;
import com.dalvono.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivityWithSecondaryMenu {
	ViewPager viewPager;
	CirclePageIndicator pageIndicator;
	protected ImageView returnButton;
	private ImageView searchButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, which is why it comes before
		// super.onCreate, where the base sets the behind view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_new);

		searchButton = (ImageView) this.findViewById(R.id.searchabout);
		searchButton.setOnClickListener(new DevelopingFeatureClickListener(this));
		
		returnButton = (ImageView) this.findViewById(R.id.return_main_view);

		returnButton.setOnClickListener(new HelpMenuClickListener(this));
		 
		viewPager = (ViewPager) findViewById(R.id.pager_welcome);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		
		// Add list of id
		List<String> list = new ArrayList<String>();
		// The three ids become the adapter's list of three pages.
		list.add("1");
		list.add("2");
		list.add("3");

		// Set adapter to view pager
		HelpPagerAdapter adapter = new HelpPagerAdapter(this, list);
		// The adapter is set before the indicator is bound, so the indicator sees the pages.
		viewPager.setAdapter(adapter);

		// bind list into view pager
		pageIndicator.setViewPager(viewPager);

	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; TelevisionActivity is then started,
		// and any exception from starting it is swallowed.
		super.onBackPressed();
		try {
			startActivity(new Intent(this, TelevisionActivity.class));
			finish();
		} catch (Exception e) {

		}
	}

}
