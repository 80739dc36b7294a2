/*
 * Shows a sport menu built from the BoxManager singleton's menu sections. The first section
 * becomes a clickable header row with its image, upper-cased name and item count, and the
 * remaining sections feed a SportMenuAdapter list. onCreate sets the layout, builds the list and
 * registers a HudServiceSwitcher. onResume registers it again and onPause unregisters it. When the
 * shared session reports isNotifyOnDial on resume, the screen finishes instead.
 */
package com.dalvono.dialclient.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.adapter.SportMenuAdapter;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SportMenuActivity extends BaseActivityWithSecondaryMenu {
	private HudServiceSwitcher hudSwitcher;

	private ListView menuList;

	ActivityLogTask activityLogTask;

	protected ImageView returnButton;

	BoxManager session;

	//Sport menu header
	SportSection headerGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes ahead
		// of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_sportmenu);
			// Must follow setContentView, because initSportMenuList looks up its views with
			// findViewById.
			initSportMenuList();
			hudSwitcher = new HudServiceSwitcher(this);
			hudSwitcher.register(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// session is assigned in initSportMenuList during onCreate. While the box manager
		// reports exiting, the screen closes without registering again.
		if (session.isNotifyOnDial()) {
			this.finish();
			return;
		}
		hudSwitcher.register(this);
	}

	@Override
	public void onPause() {
		// Unregisters before super.onPause, mirroring the register call in onResume.
		hudSwitcher.unregister(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void initSportMenuList() {

		menuList = (ListView) findViewById(R.id.listviewsportmenu);
		session = BoxManager.getInstance();
		// The list must hold at least one element, or get(0) throws IndexOutOfBoundsException.
		// Every element must be a SportSection, or the casts below throw ClassCastException.
		List data = session.getMenuSections();
		headerGroup = (SportSection) data.get(0);
		List<SportSection> videoElements = new ArrayList<SportSection>();
		// Starts at 1 so the header section is not repeated as a row; five sections give one
		// header and four list rows.
		for (int i = 1; i < data.size(); i++) {
			videoElements.add((SportSection) data.get(i));
		}

		View sportHeaderView = View.inflate(this, R.layout.vodmenuitemheader,
				null);
		TextView sportmenuName = (TextView) sportHeaderView
				.findViewById(R.id.textViewSportmenuName);
		TextView sportmenuNumber = (TextView) sportHeaderView
				.findViewById(R.id.textViewSportmenuNumber);
		ImageView sportmenuLogo = (ImageView) sportHeaderView
				.findViewById(R.id.imageViewsportmenu);
		ImageLoader imageLoader = new ImageLoader(this, false, R.drawable.unloading_banner);
		imageLoader.display(headerGroup.getImageUrl(), sportmenuLogo);
		sportmenuName.setText(headerGroup.getName().toUpperCase());

		// An item count of 12 shows as " (12)" beside the name.
		sportmenuNumber.setText(" (" + headerGroup.getItemCount() + ")");

		// The header goes in before setAdapter, because older platform versions reject
		// addHeaderView once an adapter is set. Item-click positions count this header, so the
		// first adapter row arrives at position 1.
		menuList.addHeaderView(sportHeaderView);
		menuList.setAdapter(new SportMenuAdapter(this, videoElements));

		sportHeaderView.setOnClickListener(new SportMenuPlayClickListener(this));

		returnButton = (ImageView) this.findViewById(R.id.return_main_view);

		returnButton.setOnClickListener(new SportMenuSideMenuClickListener(this));
		menuList.setOnScrollListener(new SportScrollListener(this));
		menuList.setOnItemClickListener(new SportMenuItemClickListener(this));

	}

}
