package com.dalvono.dialclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginJobsTest extends AppTest {

	/** Job 1: the welcome screen finds the stand-in box by SSDP and opens the login screen with it. */
	@Test
	public void findsBoxesAndOpensLogin() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		LoginActivity login = follow(LoginActivity.class);
		final ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		await("the Wi-Fi list", new Callable<Boolean>() {
			public Boolean call() {
				return wifi.getAdapter() != null && wifi.getAdapter().getCount() > 0;
			}
		});
		idle(500);
		TextView name = (TextView) wifi.getChildAt(0).findViewById(R.id.fbox_name);
		assertEquals(stubs.box.name(), name.getText().toString());
	}

	/** Job 4: tapping the Wi-Fi box reads its config, loads the menus and opens the TV screen. */
	@Test
	public void connectsToWifiBox() throws Exception {
		TelevisionActivity tv = connectWifi();
		assertTrue(tv.findViewById(R.id.tabs).isShown());
	}
}
