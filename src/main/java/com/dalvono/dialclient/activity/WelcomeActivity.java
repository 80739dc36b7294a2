/*
 * Runs the start-up screen. onCreate binds the views and the shared BoxManager. startLoading then
 * registers the device and starts the device-list task, a ProgressThread whose ticks
 * WelcomeHandler draws on the progress bar and circular seek bar, and a ConnectivityCheckRunnable
 * thread that runs box discovery and picks the next screen. Those helpers read and write this
 * class's package-private fields directly, so the fields must be set before the threads start.
 * After a failure the reload button calls startLoading again, and onDestroy stops discovery if it
 * started.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.discovery.DiscoveryException;
import com.dalvono.dialclient.discovery.DiscoveryListener;
import com.dalvono.dialclient.discovery.SsdpDiscoverer;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.DeviceListTask;
import com.dalvono.dialclient.provider.MenuLoader;
import com.dalvono.dialclient.ui.CircularSeekBar;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.UUID;

/**
 * Welcome screen. Shows the loading progress while looking for boxes, then
 * opens the login screen or shows an error with a reload button.
 */
public class WelcomeActivity extends Activity implements OnClickListener,
		DiscoveryListener {

	/**
	 * Plain handler created in initViews on the UI thread; the progress ticks go through
	 * progressHandler instead.
	 */
	protected Handler handler;
	/**
	 * Process-wide BoxManager instance; startLoading clears its box lists on every run.
	 */
	protected BoxManager dataManager;
	protected MenuLoader requestManager;

	/**
	 * Created in initViews with this activity as listener; every stop call on it is guarded by
	 * discoveryStarted.
	 */
	SsdpDiscoverer discoverer;

	protected ProgressBar progressBar;
	/**
	 * Latest tick value, written by WelcomeHandler on the UI thread.
	 */
	int progress;

	protected ImageView reloadButton;
	CircularSeekBar seekBar;
	/**
	 * Replaced on each startLoading; the connectivity and no-Internet paths stop it through
	 * setRunning(0).
	 */
	protected ProgressThread progressThread;

	protected int loadState;
	/**
	 * True once startWithListener returned without error; reset only when a later start throws.
	 */
	boolean discoveryStarted;
	/**
	 * Set to true on the UI thread by ReadyFlagRunnable after a discovery timeout.
	 */
	boolean ready = false;

	/**
	 * Milliseconds ProgressThread sleeps per tick, so 4500 ticks take at least 4.5 s.
	 */
	int progressInterval = 1;
	/**
	 * First value ProgressThread counts from; ReloadClickListener resets it to 0 before reloading.
	 */
	int progressStart = 0;
	/**
	 * Both the progress bar's max and the value at which WelcomeHandler stops ProgressThread.
	 */
	final int maxProgress = 4500;
	private TextView versionText;

	/**
	 * Built when the activity is constructed on the UI thread, so ticks sent from ProgressThread
	 * are handled there and may touch views.
	 */
	@SuppressLint("HandlerLeak")
	final Handler progressHandler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		// Permits every operation on this thread, so StrictMode does not flag network or disk work
		// run on the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		String androidId = Secure.getString(this.getContentResolver(),
				Secure.ANDROID_ID);
		Log.d("deviceid", androidId);
		// Must run before startLoading, which uses dataManager, seekBar and discoverer set
		// here.
		initViews();
		startLoading();
	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance(this).activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// DO NOTHING ON BACK
	}

	/**
	 * Starts one loading run and is also called by ReloadClickListener. progressBar and
	 * progressThread are assigned before the connectivity thread starts, because that thread's
	 * failure paths hide the bar and call progressThread.setRunning(0).
	 */
	protected void startLoading() {
		getDeviceIdentifier();
		registerDeviceName();

		// From Honeycomb on, execute() runs tasks one at a time, so the thread pool lets
		// DeviceListTask run alongside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new DeviceListTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new DeviceListTask(WelcomeActivity.this).execute(new Void[0]);
		}

		// start loading
		dataManager.getSelectedBoxes().clear();
		dataManager.getBoxes().clear();
		// The size bucket (1 to 5, from screenSizeBucket) and the density in dpi are stored on the
		// shared BoxManager.
		dataManager.setScreenSizeBucket(screenSizeBucket(this));
		dataManager.setPriority(getResources().getDisplayMetrics().densityDpi);
		dataManager.getSelectedBoxes().clear();
		dataManager.setCurrentActivity(this);

		progressBar = (ProgressBar) findViewById(R.id.welcome_progress_bar);
		progressBar.setProgress(0);
		progressBar.setMax(maxProgress);

		seekBar.setProgress(0);
		// The seek bar's max is 3800 and the progress bar's is 4500, so with the same ticks the
		// circle fills first, at tick 3800.
		seekBar.setMax(3800);
		seekBar.setVisibility(View.VISIBLE);
		// WelcomeTouchListener consumes every touch, so the circular bar cannot be dragged.
		seekBar.setOnTouchListener(new WelcomeTouchListener(this));

		// all four corners have the same radius
		float[] outerR = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };
		// RoundRectShape reads the eight values as x/y radius pairs, one pair per corner; a null
		// inset gives a filled shape.
		RoundRectShape r = new RoundRectShape(outerR, null, null);
		ShapeDrawable sd = new ShapeDrawable(r);
		sd.getPaint().setColor(Color.parseColor("#238c1e"));

		// Shows only a left-aligned slice of the green bar, sized by the level ProgressBar sets
		// from progress over max; at 2250 of 4500, half the width shows.
		ClipDrawable d = new ClipDrawable(sd, Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		progressBar.setProgressDrawable(d);

		progressBar.setBackgroundResource(android.R.drawable.progress_horizontal);

		progressThread = new ProgressThread(this, progressHandler);
		progressThread.start();

		// The connectivity check, discovery and the 4.6 s wait run off the UI thread.
		new Thread(new ConnectivityCheckRunnable(this)).start();

	}

	/**
	 * Runs on the connectivity thread. discoveryStarted records whether discovery started, so stop()
	 * is called only then.
	 */
	public void startDiscovery() {
		try {
			// Clears the box list just before starting so only boxes reported in this run count.
			dataManager.getBoxes().clear();
			discoverer.startWithListener(WelcomeActivity.this);
			discoveryStarted = true;
		} catch (DiscoveryException e) {
			discoveryStarted = false;

		}
	}

	/**
	 * Creates the handler, the BoxManager reference, the menu loader and the discoverer, binds the
	 * views and shows the package's version name. A lookup failure only prints the trace and
	 * leaves the version text unset.
	 */
	public void initViews() {
		handler = new Handler();
		dataManager = BoxManager.getInstance();
		requestManager = new MenuLoader(this);

		discoverer = new SsdpDiscoverer();
		discoverer.setListener(this);

		seekBar = (CircularSeekBar) findViewById(R.id.circularSeekBar1);
		reloadButton = (ImageView) findViewById(R.id.welcome_reload);
		versionText = (TextView)findViewById(R.id.textViewVersion);
		PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            versionText.setText("FPT Remote "+versionName);
        } catch (NameNotFoundException e) {

                e.printStackTrace();
        }	
		
		reloadButton.setOnClickListener(new ReloadClickListener(this));

		loadState = 0;
	}

	/**
	 * Called on the UI thread by NoInternetRunnable, since Toast.makeText needs a thread with a
	 * Looper.
	 */
	void showToast(String message) {
		Toast.makeText(WelcomeActivity.this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The discovery start, finish and error callbacks do nothing; the box count is read from
	 * BoxManager after the fixed wait.
	 */
	@Override
	public void onStarted() {

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onError(Exception e) {

	}

	/**
	 * A timeout only marks the screen ready; the next screen is still chosen after the fixed wait
	 * in ConnectivityCheckRunnable.
	 */
	@Override
	public void onTimeout() {
		markReady();

	}

	/**
	 * The flag is set through runOnUiThread so it is written on the UI thread whatever thread the
	 * discovery callback comes from.
	 */
	private void markReady() {
		runOnUiThread(new ReadyFlagRunnable(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (discoveryStarted) {
			this.discoverer.stop();
		}

	}
	
	/**
	 * Builds a custom long toast, centered vertically, from toastplayout with the remote-out image
	 * and the data error text; ErrorDisplayRunnable calls it on the UI thread.
	 */
	public void showLoginErrorToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastplayout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		TextView text = (TextView) layout.findViewById(R.id.text_toast);
		ImageView image = (ImageView) layout.findViewById(R.id.image_toast);
		image.setImageResource(R.drawable.remoteout);
		text.setText(getResources().getString(R.string.login_string_data_error));
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * Starts from "default", then takes the Wi-Fi MAC, then a UUID built from three ids. An
	 * exception keeps whichever value was reached, and setUdid runs only when the UUID is built.
	 */
	public String getDeviceIdentifier() {
		String idDevice = "default";
		try {
			WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			idDevice = info.getMacAddress();
			final TelephonyManager telephonyManager = (TelephonyManager) getBaseContext()
					.getSystemService(Context.TELEPHONY_SERVICE);

			final String tmDevice, tmSerial, androidId;
			// Concatenating with "" turns a null id into the text "null" rather than throwing, so
			// the UUID is still built without telephony ids.
			tmDevice = "" + telephonyManager.getDeviceId();
			tmSerial = "" + telephonyManager.getSimSerialNumber();
			androidId = ""
					+ android.provider.Settings.Secure.getString(
							getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID);

			// The high 64 bits come from the Android id's hash. The low 64 are the device id hash
			// shifted into the top 32 bits, OR-ed with the SIM serial hash. The same three ids
			// always give the same UUID.
			UUID deviceUuid = new UUID(androidId.hashCode(),
					((long) tmDevice.hashCode() << 32)
							| tmSerial.hashCode());
			idDevice = deviceUuid.toString();
			dataManager.setUdid(idDevice);
		} catch (Exception e) {
			// keep the value found so far
		}
		return idDevice;
	}
	
	/**
	 * Stores the Bluetooth adapter's name as the phone name and the text from getDeviceModelName
	 * as the model. The name stays "defalt" when there is no adapter or the call throws.
	 */
	public void registerDeviceName() {
		String title = "defalt";
		try {
			title =  BluetoothAdapter.getDefaultAdapter().getName();
		} catch (Exception e) {
			// keep the default name
		}
    	
    	dataManager.setPhoneName(title);
    	dataManager.setPhoneModel(getDeviceModelName());
    	
    }
	
	
	/**
	 * Avoids repeating the maker: manufacturer "acme" with model "X1" gives "Acme X1", and model
	 * "acme X1" is returned alone as "Acme X1"; the prefix check is case-sensitive.
	 */
	public String getDeviceModelName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalizeFirst(model);
		}
		return capitalizeFirst(manufacturer) + " " + model;
	}
	
	/**
	 * Null or empty gives ""; otherwise only the first char is upper-cased, so "x1" becomes "X1"
	 * and "9x" stays as is.
	 */
	private String capitalizeFirst(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		}
		return Character.toUpperCase(first) + s.substring(1);
	}

	/**
	 * Returns the screen size class: 1 (small), 2 (normal), 3 (large),
	 * 4 (extra large) or 5 for any other value.
	 * 
	 * @return the screen size.
	 */
	private static int screenSizeBucket(Context context) {
		Configuration c = context.getResources().getConfiguration();
		// The mask keeps only the size bits of screenLayout; an undefined size lands in default.
		switch (c.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return 1;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return 2;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return 3;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return 4;
		default:
			return 5;
		}
	}

}
