/*
 * Runs the login screen: a ViewPager with two pages, page 0 for the Wi-Fi tab and page 1 for the
 * 3G tab, plus two tab labels whose styling and side buttons are switched by showWifiTab and
 * show3gTab. onCreate sets up the pager and the HUD switcher, then initViews picks the first page
 * from whether BoxManager already holds any boxes. Each resume switches the HUD again, starts a
 * fresh countdown timer and resets the slot to -1. Back presses close one open overlay panel at a
 * time before asking whether to leave the app.
 */
package com.dalvono.dialclient.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvono.dialclient.adapter.LoginPagerAdapter;
import com.dalvono.dialclient.discovery.DiscoveryListener;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;

public class LoginActivity extends FragmentActivity implements View.OnClickListener, DiscoveryListener {

	ViewPager loginPager;
	private boolean started = false;
	private ImageView addBoxButton;
	HudServiceSwitcher hudSwitcher;

	private TextView wifiLabel;
	private TextView label3g;
	private BoxManager dataManager;
	private View layout3gRoot;
	private ImageView reloadButton;
	private TextView listDialLabel;
	private LinearLayout rescanLayout;
	private ImageView reloadWifiButton;
	private LoginPagerAdapter pagerAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Auto-registration is turned off on BoxManager as soon as the login screen is created.
		BoxManager.getInstance().setAutoRegister(false);
		pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
		loginPager = (ViewPager) findViewById(R.id.login_pager);
		loginPager.setAdapter(pagerAdapter);
		// The switcher is built once here and reused by onResume, which calls switchHud again on
		// every return to this screen.
		hudSwitcher = new HudServiceSwitcher(this);
		hudSwitcher.switchHud(this);
		// initViews calls setCurrentItem on the pager, so the adapter has to be set before it
		// runs.
		initViews();
	}


	/**
	 * Looks up the tab views and buttons, then chooses the starting tab; the pager page and the
	 * volume value always match the tab chosen.
	 */
	public void initViews(){
		layout3gRoot = (RelativeLayout) findViewById(R.id.layout3groot);
		listDialLabel = (TextView) findViewById(R.id.label_listDial);
		rescanLayout = (LinearLayout) findViewById(R.id.layouttilerescan);
		wifiLabel = (TextView) findViewById(R.id.imageViewwifi);
		label3g = (TextView) findViewById(R.id.imageView3g);
		addBoxButton = (ImageView) findViewById(R.id.imageviewaddbox);
		dataManager = BoxManager.getInstance();
		
		reloadButton = (ImageView) findViewById(R.id.imageviewreload);
		reloadWifiButton = (ImageView) findViewById(R.id.imageviewreloadwifi);
		// With at least one known box the Wi-Fi tab, page 0 and setVolume(0) are used; with none,
		// the 3G tab, page 1 and setVolume(1).
		if(dataManager.getBoxes().size()>0){
			showWifiTab();
			loginPager.setCurrentItem(0);
			dataManager.setVolume(0);
		}else{
			show3gTab();
			loginPager.setCurrentItem(1);
			dataManager.setVolume(1);
		}
		// Each tab label gets its own listener, which is given this activity.
		wifiLabel.setOnClickListener(new LoginWifiTabClickListener(this));
		label3g.setOnClickListener(new Login3gTabClickListener(this));
	}

	@Override
	protected void onResume() {
		// Dial notification is turned off before super.onResume, so it is already off when the
		// resumed screen is shown.
		BoxManager.getInstance().setNotifyOnDial(false);
		super.onResume();
		hudSwitcher.switchHud(this);
		// A 2000 ms countdown ticking every 200 ms gives ten ticks; a new timer is created and
		// started on every resume.
		final long countdownMillis = 2000;
		final long tickMillis = 200;
		(new LoginCountdownTimer(this, countdownMillis, tickMillis)).start();
		BoxManager.getInstance().setSlot(-1);
	}

	/**
	 * Clicks routed to the activity itself do nothing; the tab labels use their own listeners.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Discovery events have no effect on this screen: onStarted, onFinished, onError and onTimeout
	 * all have empty bodies.
	 */
	@Override
	public void onStarted() {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onError(Exception ex) {
	}

	@Override
	public void onTimeout() {
	}


	/**
	 * Closes only the first visible panel, in the fixed order 3G password, Wi-Fi password,
	 * add-box; the exit dialog appears only when none of the three is visible.
	 */
	@Override
	public void onBackPressed() {
		RelativeLayout wifiPasswordLayout = (RelativeLayout) findViewById(R.id.layoutpasswordwifi);
		RelativeLayout password3gLayout = (RelativeLayout) findViewById(R.id.layoutpassword3g);
		RelativeLayout addBoxLayout = (RelativeLayout) findViewById(R.id.addboxlayout);
		
		if(password3gLayout.getVisibility()==View.VISIBLE){
			password3gLayout.setVisibility(View.GONE);
		}else if(wifiPasswordLayout.getVisibility()==View.VISIBLE){
			wifiPasswordLayout.setVisibility(View.GONE);
		}else if(addBoxLayout.getVisibility()==View.VISIBLE){
			addBoxLayout.setVisibility(View.GONE);
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.outapp_title);

			builder.setMessage(R.string.outapp_messenger);
			builder.setIcon(R.drawable.remoteout);
			
			// The positive button's listener is handed this activity; the negative button gets a
			// separate cancel listener.
			builder.setPositiveButton("Có", new LoginExitConfirmListener(this));

			builder.setNegativeButton("Không", new LoginDialogCancelListener(this));

			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	@SuppressWarnings("deprecation")
	public void showWifiTab(){
		// -1 matches no View visibility constant, so if the lookup throws, the panel counts as not
		// visible and the tab restyling branch runs.
		int addBoxVisibility=-1;
		try{
			addBoxVisibility=((RelativeLayout)findViewById(R.id.addboxlayout)).getVisibility();
		}catch(Exception e){

		}
		if(addBoxVisibility==View.VISIBLE){
			// Without an open soft keyboard the add-box panel is simply closed
			try{		
				Rect r = new Rect();
				((RelativeLayout)findViewById(R.id.addboxlayout)).getWindowVisibleDisplayFrame(r);
				int screenHeight = ((RelativeLayout)findViewById(R.id.addboxlayout)).getRootView().getHeight();
				// Root view height minus visible frame height estimates the keyboard: 1920 - 1200
				// = 720 keeps the panel open, while 1920 - 1850 = 70 is within 100 and closes it.
				int heightDiff = screenHeight - (r.bottom - r.top);
				if (heightDiff <= 100) {
					((RelativeLayout)findViewById(R.id.addboxlayout)).setVisibility(View.GONE);
					return;
				}

			}catch(Exception e){
				((RelativeLayout)findViewById(R.id.addboxlayout)).setVisibility(View.GONE);
				return;

			}
			
			// The keyboard is hidden for both text fields, each in its own try, so a failure on
			// the first does not skip the second; the panel stays visible.
			try{		
				EditText edit = (EditText) findViewById(R.id.editTextcode);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

			}catch(Exception e){

			}
			try{		
				EditText edit = (EditText) findViewById(R.id.editTextnamecode);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

			}catch(Exception e){

			}
		}else{
			// On the Wi-Fi tab only the Wi-Fi reload button is shown; show3gTab reverses these
			// three visibilities.
			reloadButton.setVisibility(View.GONE);
			reloadWifiButton.setVisibility(View.VISIBLE);
			addBoxButton.setVisibility(View.GONE);
			
			// getDrawable(int) is deprecated, which is what the SuppressWarnings annotation
			// covers; setBackground needs API level 16 or later.
			wifiLabel.setBackground(getResources().getDrawable(R.drawable.border_item_listview_selected_wifi));
			label3g.setBackground(getResources().getDrawable(R.drawable.border_item_listview));
			wifiLabel.setTextColor(Color.parseColor("#000000"));
			label3g.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@SuppressWarnings("deprecation")
	public void show3gTab(){
		int addBoxVisibility=-1;
		try{
			addBoxVisibility=((RelativeLayout)findViewById(R.id.addboxlayout)).getVisibility();
		}catch(Exception e){

		}
		if(addBoxVisibility==View.VISIBLE){
			// Without an open soft keyboard the add-box panel is simply closed
			try{		
				Rect r = new Rect();
				((RelativeLayout)findViewById(R.id.addboxlayout)).getWindowVisibleDisplayFrame(r);
				int screenHeight = ((RelativeLayout)findViewById(R.id.addboxlayout)).getRootView().getHeight();
				int heightDiff = screenHeight - (r.bottom - r.top);
				if (heightDiff <= 100) {
					((RelativeLayout)findViewById(R.id.addboxlayout)).setVisibility(View.GONE);
					return;
				}

			}catch(Exception e){
				((RelativeLayout)findViewById(R.id.addboxlayout)).setVisibility(View.GONE);
				return;

			}
			
			try{		
				EditText edit = (EditText) findViewById(R.id.editTextcode);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

			}catch(Exception e){

			}
			try{		
				EditText edit = (EditText) findViewById(R.id.editTextnamecode);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

			}catch(Exception e){

			}
		}else{
			reloadButton.setVisibility(View.VISIBLE);
			reloadWifiButton.setVisibility(View.GONE);
			addBoxButton.setVisibility(View.VISIBLE);
			
			label3g.setBackground(getResources().getDrawable(R.drawable.border_item_listview_selected_3g));
			wifiLabel.setBackground(getResources().getDrawable(R.drawable.border_item_listview));
			label3g.setTextColor(Color.parseColor("#000000"));
			wifiLabel.setTextColor(Color.parseColor("#ffffff"));
		}
	}

}
