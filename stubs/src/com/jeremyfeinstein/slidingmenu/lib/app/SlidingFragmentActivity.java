// Stand-in for the SlidingMenu library's SlidingFragmentActivity (served only as an apklib): a
// FragmentActivity whose window holds a SlidingMenu; setContentView fills the above view and
// setBehindContentView the menu behind it. Back while the menu shows brings the content back.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.getAboveView().removeAllViews();
		getLayoutInflater().inflate(layoutResID, slidingMenu.getAboveView(), true);
	}

	/**
	 * Nothing here checks that this was called, while the library's activity throws in
	 * onPostCreate when no behind view was set.
	 */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.getBehindView().removeAllViews();
		getLayoutInflater().inflate(layoutResID, slidingMenu.getBehindView(), true);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
