/*
 * Fragment that finds boxes on the local network with SSDP and lists them for selection. initViews
 * wires the views, an adapter over BoxManager's boxes, two countdown timers and the listener
 * classes, and takes a Wi-Fi multicast lock that onDestroy releases. A scan (from onResume, the
 * reload icon or the scan button) detaches the list adapter, restarts scanTimer, which reattaches
 * it after 3000 ms, and starts the discoverer. A posted runnable hides the loading dialog or
 * progress bar 3000 ms later. The package's listener and timer classes read and write its
 * package-visible fields directly, so those fields are shared state.
 */
package com.dalvono.dialclient.vod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.DeviceListAdapter;
import com.dalvono.dialclient.discovery.DiscoveryException;
import com.dalvono.dialclient.discovery.DiscoveryListener;
import com.dalvono.dialclient.discovery.SsdpDiscoverer;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.provider.MenuLoader;
import com.google.analytics.tracking.android.EasyTracker;

public class WifiFragment extends Fragment implements View.OnClickListener, DiscoveryListener{
	private ViewPager loginPager;
	protected int tabIndex = 0; 
	View rootWifiLayout;
	private TextView wifiTab, threeGTab;
	private ImageView reload3gImage, reloadWifiImage,addBoxImage;
	private Dialog helpDialog;
	/**
	 * Set in onActivityCreated from BoxManager.getInstance(). The listener classes read the
	 * selected position, start time and status code through it.
	 */
	protected BoxManager settings;
	private TextView wifiTip1, wifiTip2,wifiTip3,wifiTip4,wifiTip5,helpTitle,
					 internetTitle,internetTip1,internetTip2,internetTip3,internetTip4,internetTip5;
	private Button scanButton, helpButton,connectButton;
	/**
	 * Its adapter is null while a scan runs and is restored by DeviceListTimer, so any code
	 * calling getAdapter() must allow for null.
	 */
	protected ListView deviceList;
	protected TextView listLabel;
	
	/**
	 * Built over BoxManager's boxes list, so clearing that list empties the display on the next
	 * notifyDataSetChanged.
	 */
	DeviceListAdapter deviceAdapter;;
	protected MenuLoader menuLoader;
	protected RelativeLayout passwordWifiLayout;
	private RelativeLayout passwordOutsideLayout;
	protected ProgressBar rescanProgress;
	private HudServiceSwitcher hudSwitcher;
	/**
	 * Cleared by WifiTurnOnClickUnlockTimer and ClickLockTimer when they finish. DeviceLoadTask receives a copy
	 * of the value, so changes it makes do not reach this field.
	 */
	protected boolean clickLocked = false;
	long standbyDelay = 8000;
	private long tickInterval = 1000;
	private ActivityLogTask helpRequest;
	/**
	 * reloadDevices creates a new loadingDialog each time, and DismissRunnable dismisses whichever
	 * instance the field holds when it runs.
	 */
	ProgressDialog loadingDialog, standbyDialog = null;
	/**
	 * Created in initViews: scanTimer is a 3000 ms DeviceListTimer and clickLockTimer a 1500 ms
	 * ClickLockTimer. Both are handed to DeviceLoadTask.
	 */
	CountDownTimer clickLockTimer, scanTimer;
	boolean busyFlag = false;
	protected LinearLayout rescanLayout;
	AlertDialog turnOnDialog;
	
	/**
	 * True from the start of a scan until DeviceListTimer finishes. initViews attaches the adapter
	 * only while it is false.
	 */
	protected boolean scanning = false;
	
	/**
	 * Created in initViews with this fragment as listener, and started again for each scan by
	 * registerFinderListener.
	 */
	SsdpDiscoverer boxFinder; 
	IntentFilter networkFilter;
	WifiManager.MulticastLock multicastLock;
	/**
	 * Whether the last startWithListener call succeeded.
	 */
	boolean finderBound;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		
		// With a null parent, the layout's root gets no parent to resolve its layout attributes
		// against, so the container decides its placement.
		return inflater.inflate(R.layout.wifi_frament_layout, null);
	}
	
  
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	 {
		
		super.onActivityCreated(savedInstanceState);
		hudSwitcher = new HudServiceSwitcher(getActivity());
		hudSwitcher.switchHud(getActivity());
		settings = BoxManager.getInstance();
		
		menuLoader = new MenuLoader(getActivity());

		// Any exception while wiring views is swallowed, so fields assigned after the failing step
		// stay null.
		try{
		initViews();
		}catch(Exception e){}
		

	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	
		// A set connected flag is consumed here and skips one scan. Only when it is clear does a
		// status code of 0 start reloadDevices.
		if(settings.isConnected())
		{
			settings.setConnected(false);// de sau khi back tu player
			// khong goi reloaddevices
		}
		else
		if(settings.getStatusCode() == 0 )
		{
			reloadDevices();
		}
	
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The lock initViews took; it stays unset if initViews failed before taking it.
		if(multicastLock != null)
		{
			multicastLock.release();
		}
	}

	
	@Override
	public void onClick(View v) 
	{
		int viewId = v.getId();
		if(viewId==R.id.btn_scan_fbox )
        {
       		// Unlike reloadDevices, the scan button empties the box list, so the adapter shows
       		// only newly found boxes.
       		settings.getBoxes().clear();
       		settings.setForceDial(true);
       		deviceList.setAdapter(null);
       		// Cancel before start restarts the 3000 ms countdown from zero if a scan is already
       		// running.
       		scanTimer.cancel();
       		scanning = true;
       		scanTimer.start();
     		
       		listLabel.setText(getResources().getString(R.string.rescan_label) + " ...");
       		try
       		{
       		((BaseAdapter)deviceList.getAdapter()).notifyDataSetChanged();
       		}
       		catch(Exception e){}
       		settings.selectedPosition = -1;
       		// The progress bar is looked up from the activity here, not in initViews.
       		// ScanDoneUiRunnable hides it again.
       		rescanProgress = (ProgressBar) getActivity().findViewById(R.id.rescan_progressbar);
    		rescanProgress.setVisibility(View.VISIBLE);
    		registerFinderListener();
     		// Posts ManualScanDoneRunnable on this thread's looper after 3000 ms, the same length
     		// as scanTimer.
     		new Handler().postDelayed(new ManualScanDoneRunnable(this), 3000);
       		
       		
        }
		
		if(viewId==R.id.btn_help )
        {
			// Any earlier help dialog is dismissed before the field is replaced, so only one stays
			// open.
			if(helpDialog != null)
			{
				helpDialog.dismiss();
			}
			showHelpDialog();
			// Each help press also logs a usage record through ActivityLogTask with the fixed
			// arguments shown.
			helpRequest	= new ActivityLogTask
              ( getActivity(), 
                2001, 
                "LFBWF", 
                settings.getPhoneName(), 
                settings.getPhoneModel(), 
                "1", 
                "", 
                "", 
                "Help" );
            helpRequest.execute();
        }
	}

	public void registerFinderListener()
	{
		// A DiscoveryException leaves finderBound false and does not propagate, so the scan timers
		// and dialogs still run without discovery.
		try
		{
		boxFinder.startWithListener(this);
		finderBound = true;
		}
		catch(DiscoveryException e)
		{
			finderBound = false;
		}
	}
	public  void initViews()
	{
		
		// This is a second getInstance() result. Only its boxes list is used here, as the adapter's
		// data.
		BoxManager boxManager = BoxManager.getInstance();
		// Registers the hosting activity with BoxManager before any view lookups.
		settings.setCurrentActivity(getActivity());
		WifiManager wifi = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		// SSDP relies on multicast, which Android drops on Wi-Fi unless a multicast lock is held.
		// It is held until onDestroy.
		multicastLock = wifi.createMulticastLock("mydebuginfo");
		multicastLock.acquire();

		passwordWifiLayout = (RelativeLayout)getActivity().findViewById(R.id.layoutpasswordwifi);
		passwordOutsideLayout = (RelativeLayout)getActivity().findViewById(R.id.layoutpasswordwifioutside);
		rootWifiLayout = getActivity().findViewById(R.id.layoutrootwifi);
		
		wifiTab = (TextView) getActivity().findViewById(R.id.imageViewwifi);
		threeGTab = (TextView) getActivity().findViewById(R.id.imageView3g);
		loginPager = (ViewPager) getActivity().findViewById(R.id.login_pager);
		reload3gImage = (ImageView) getActivity().findViewById(R.id.imageviewreload);
		reloadWifiImage = (ImageView) getActivity().findViewById(R.id.imageviewreloadwifi);
		addBoxImage = (ImageView) getActivity().findViewById(R.id.imageviewaddbox);
		listLabel = (TextView) getActivity().findViewById(R.id.label_listDial);
		rescanLayout = (LinearLayout) getActivity().findViewById(R.id.layouttilerescanwifi);
		
		
		scanButton = (Button) getActivity().findViewById(R.id.btn_scan_fbox);
		// The buttons may be absent from the layout, so each listener is attached only when its
		// view is found.
		if(scanButton != null)
		{
			scanButton.setOnClickListener(this);
		}
		
		helpButton = (Button) getActivity().findViewById(R.id.btn_help);
		if(helpButton != null)
		{
			helpButton.setOnClickListener(this);
		}
		
		connectButton = (Button) getActivity().findViewById(R.id.btn_connect_internet);
		if(connectButton != null)
		{
			connectButton.setOnClickListener(this);
		}
		
		boxFinder = new SsdpDiscoverer();
		boxFinder.setListener(this);
		deviceList	= (ListView)getActivity().findViewById(R.id.lv_fbox_finder);
		deviceAdapter = new DeviceListAdapter(boxManager.boxes, getActivity());
		// scanTimer runs 3000 ms with about 500 ms ticks, each of which detaches the adapter.
		// clickLockTimer runs 1500 ms with 500 ms ticks.
		scanTimer = new DeviceListTimer(this, 3000, 500);
		clickLockTimer = new ClickLockTimer(this, 1500, 500);
	
		// While a scan is still marked as running, the adapter is left for DeviceListTimer to
		// attach.
		if(scanning == false)
		{
		deviceList.setAdapter(deviceAdapter);
		deviceAdapter.notifyDataSetChanged();
		// Reset to -1, as onClick and reloadDevices also do before a scan.
		settings.selectedPosition = -1;
		}
		// Each listener gets this fragment and works on its package-visible fields.
		deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
		
		reloadWifiImage.setOnClickListener(new RefreshClickListener(this));
		loginPager.setOnPageChangeListener(new WifiLoginPageListener(this));
		
		passwordOutsideLayout.setOnClickListener(new PasswordLayoutClickListener(this));
	}
	
	/**
	 * Shows the Wi-Fi reload icon, hides the 3G icons, and gives the Wi-Fi tab the selected
	 * background with black text. showThreeGTab is the mirror case. View.setBackground needs API
	 * 16 or later.
	 */
	public void showWifiTab()
	{
		addBoxImage.setVisibility(View.GONE);
		reload3gImage.setVisibility(View.GONE);
		reloadWifiImage.setVisibility(View.VISIBLE);
		wifiTab.setBackground(getResources().getDrawable(R.drawable.border_item_listview_selected_wifi));
		threeGTab.setBackground(getResources().getDrawable(R.drawable.border_item_listview));
		wifiTab.setTextColor(Color.parseColor("#000000"));
		threeGTab.setTextColor(Color.parseColor("#ffffff"));
	}
	public void showThreeGTab()
	{
		addBoxImage.setVisibility(View.VISIBLE);
		reload3gImage.setVisibility(View.VISIBLE);
		reloadWifiImage.setVisibility(View.GONE);
		threeGTab.setBackground(getResources().getDrawable(R.drawable.border_item_listview_selected_3g));
		wifiTab.setBackground(getResources().getDrawable(R.drawable.border_item_listview));
		threeGTab.setTextColor(Color.parseColor("#000000"));
		wifiTab.setTextColor(Color.parseColor("#ffffff"));
		
	}
	
	public void showHelpDialog()
	{
		
		// Each call builds a new untitled dialog and fills both tip sections from string resources
		// parsed with Html.fromHtml, so markup in those strings is rendered.
		helpDialog = new Dialog(getActivity());
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.activity_help);
		
		wifiTip1 = (TextView) helpDialog.findViewById(R.id.tvwf1);
		wifiTip2 = (TextView) helpDialog.findViewById(R.id.tvwf2);
		wifiTip3 = (TextView) helpDialog.findViewById(R.id.tvwf3);
		wifiTip4 = (TextView) helpDialog.findViewById(R.id.tvwf4);
		wifiTip5 = (TextView) helpDialog.findViewById(R.id.tvwf5);
		helpTitle = (TextView) helpDialog.findViewById(R.id.tvtitlewifi);
		wifiTip1.setText(Html.fromHtml(getResources().getString(R.string.wf1)));
		wifiTip2.setText(Html.fromHtml(getResources().getString(R.string.wf2)));
		wifiTip3.setText(Html.fromHtml(getResources().getString(R.string.wf3)));
		wifiTip4.setText(Html.fromHtml(getResources().getString(R.string.wf4)));
		wifiTip5.setText(Html.fromHtml(getResources().getString(R.string.wf5)));
		helpTitle.setText(Html.fromHtml(getResources().getString(R.string.wftitle)));
		
		internetTitle = (TextView) helpDialog.findViewById(R.id.tvtitleinternet);
		internetTip1 = (TextView) helpDialog.findViewById(R.id.tvinternet1);
		internetTip2 = (TextView) helpDialog.findViewById(R.id.tvinternet2);
		internetTip3 = (TextView) helpDialog.findViewById(R.id.tvinternet3);
		internetTip4 = (TextView) helpDialog.findViewById(R.id.tvinternet4);
		internetTip5 = (TextView) helpDialog.findViewById(R.id.tvinternet5);
		internetTitle.setText(Html.fromHtml(getResources().getString(R.string.tvtitleinternet)));
		internetTip1.setText(Html.fromHtml(getResources().getString(R.string.tvinternet1)));
		internetTip2.setText(Html.fromHtml(getResources().getString(R.string.tvinternet2)));
		internetTip3.setText(Html.fromHtml(getResources().getString(R.string.tvinternet3)));
		internetTip4.setText(Html.fromHtml(getResources().getString(R.string.tvinternet4)));
		internetTip5.setText(Html.fromHtml(getResources().getString(R.string.tvinternet5)));
		
		helpDialog.show();	
	}
	
	
	public boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the connectivity service or the active network is missing, and true
		// only when the active network reports it is connected.
		return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * After the dialog is shown, a 1000 ms WifiTurnOnClickUnlockTimer clears clickLocked.
	 */
	public void showTurnOnDialog(final int pos)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
		
        builder.setTitle(getResources().getString(R.string.turnonbox_title));
        builder.setMessage(getResources().getString(R.string.turnonbox_messes));
        builder.setIcon(R.drawable.key);
        builder.setPositiveButton(getResources().getString(R.string.accept), new WifiTurnOnConfirmListener(this));
        
        builder.setNegativeButton(getResources().getString(R.string.cancel), new WifiTurnOnCancelListener(this));
        
        // Kept in turnOnDialog so it can be passed to DeviceLoadTask along with the other fields.
        turnOnDialog = builder.create();  
        turnOnDialog.show();
        CountDownTimer turnOnTimer = new WifiTurnOnClickUnlockTimer(this, 1000, 200);
		turnOnTimer.start();
       

	}
	protected void sendCommand(String commandName)
	{
		// Each command runs on its own new thread, so calls do not block the caller and may finish
		// in any order.
		new Thread(new WifiCommandRunnable(this, commandName)).start();
	}
	/**
	 * The DiscoveryListener callbacks do nothing here. The end of a scan is handled by timers, not
	 * by onFinished or onTimeout.
	 */
	@Override
	public void onStarted() {
		
	}
	@Override
	public void onFinished() {
		
	}
	@Override
	public void onError(Exception error) {
		
	}
	@Override
	public void onTimeout() {
		
	}
	
	
	
	/**
	 * Runs a full reload. It hides the password panel, clears the selection, restarts scanTimer
	 * with the adapter detached, and starts discovery. It then shows a loading dialog, which a
	 * posted runnable dismisses 3000 ms later. Unlike the scan button, it keeps BoxManager's
	 * existing boxes.
	 */
	public void reloadDevices()
	{
		RelativeLayout passWordLayout = (RelativeLayout)getActivity().findViewById(R.id.layoutpasswordwifi); 
		passWordLayout.setVisibility(View.GONE);	
		settings.selectedPosition = -1;

		// Reports an activity start to EasyTracker on every reload, whether it came from onResume
		// or a click.
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	
		
		Log.d("starting","onResume");
		hudSwitcher.switchHud(getActivity());
	
		
		deviceList.setAdapter(null);
		scanTimer.cancel();
		scanning = true;
		scanTimer.start();
	
		try
		{
		((BaseAdapter)deviceList.getAdapter()).notifyDataSetChanged();
		}
		catch(Exception e){}
		registerFinderListener();
		// The adapter is detached at this point, so this refresh only affects what shows once
		// DeviceListTimer reattaches it.
		deviceAdapter.notifyDataSetChanged();
	
		
	
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setMessage("Đang tải danh sách thiết bị!");
		
		// Taps outside do not close the dialog, but the back key still can, because the dialog
		// stays cancelable.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// Posted on a Handler for the calling thread. DismissDelayRunnable then passes the
		// dismissal to the UI thread.
		new Handler().postDelayed(new DismissDelayRunnable(this), 3000);
	
		
		
	}
}
