/*
 * Pops up a two-entry action list, online watching and subtitle download, for an item whose id,
 * name and rotation come from the starting intent. super.onCreate gets null, so no saved state is
 * restored. initViews runs before applyOrientation because the latter reads the extras and views
 * it sets. When the popup pauses while finishing, it launches MovieFinderDetailActivity.
 */
package com.dalvono.dialclient.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.R;
import com.dalvono.dialclient.adapter.ActionListAdapter;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;

import java.util.Arrays;

public class Virtual_popup extends Activity {
	protected TextView linkNameView;
	protected ListView actionList;
	protected ActionListAdapter actionAdapter;
	protected String rotation;

	protected BoxManager session;

	protected String itemName;
	protected String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		setContentView(R.layout.activity_virtual_popup);

		// Init views
		initViews();

		// Apply orientation
		applyOrientation();
	}

	private void initViews() {

		session = BoxManager.getInstance();

		// The intent must carry extras. The "rotate" value must be non-null, since
		// applyOrientation calls equals on it.
		itemId = this.getIntent().getExtras().getString("id");
		itemName = this.getIntent().getExtras().getString("name");
		rotation = this.getIntent().getExtras().getString("rotate");
		linkNameView = (TextView) findViewById(R.id.link_name);
		actionList = (ListView) findViewById(R.id.list_mf_action);

		String[] menu = { getResources().getString(R.string.online_watch),
				getResources().getString(R.string.subtitle_download) };

		actionAdapter = new ActionListAdapter(
				Arrays.asList(menu));
		actionList.setAdapter(actionAdapter);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the popup launches MovieFinderDetailActivity; a pause that only covers it (home,
		// screen lock, another screen) does not.
		if (isFinishing())
			AppUtils.launchActivity(this,
					MovieFinderDetailActivity.class);

	}

	private void applyOrientation() {
		// Only the exact value "land" gives landscape; any other value, such as "port", gives
		// portrait.
		if (rotation.equals("land"))
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Link name view
		linkNameView.setText("\"" + itemName + "\"");

		// Action item click listener
		actionList.setOnItemClickListener(new VirtualPopupItemClickListener(this));

	}

}
