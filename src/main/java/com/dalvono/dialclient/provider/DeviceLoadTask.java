/*
 * Loads a chosen device's configuration and menus on a background thread, then sends the user to a
 * playback screen. onPreExecute builds the loading dialog and resets the flags. doInBackground
 * checks the device's standby value, fetches its config through CommandSender, fetches three VOD
 * menus and the channel menu, and writes the results onto the selected box in the BoxManager
 * singleton. onPostExecute reads the loaded, hasError and connected flags to either register for
 * push and call startPlayback, or show an error. UI work from the background thread goes through
 * small Runnable classes posted with runOnUiThread, and these read this task's package-private
 * fields directly.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.SportActivity;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.adapter.DeviceListAdapter;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.discovery.DiscoveryListener;
import com.dalvono.dialclient.discovery.SsdpDiscoverer;
import com.dalvono.dialclient.storage.FboxDbHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLoadTask extends AsyncTask<Void, Void, Void> implements DiscoveryListener {

	Context context;
	protected MenuLoader menuLoader;
	ProgressDialog loadingDialog;
	BoxManager appState;
	/**
	 * Position of the device in BoxManager's box list. It is copied into selectedPosition in
	 * onPreExecute and again during the load, so later lookups read this device's entry.
	 */
	private int deviceIndex;
	ListView listView;
	protected int pageIndex;
	/**
	 * Set when the first block of doInBackground throws, for example when the box's standby value
	 * is null and equals fails. onPostExecute then shows an error toast and opens WelcomeActivity.
	 */
	private boolean hasError = false;
	protected boolean enabled = false;
	private boolean paused = false;
	ArrayList items;
	/**
	 * Arrives from the constructor. When it is true on entry, the config load is skipped entirely,
	 * and it is cleared only at the end of a completed load.
	 */
	boolean busy = false;
	Activity activity;
	DeviceListAdapter adapter;
	private AdapterView adapterView;
	View selectedView;
	protected ProgressBar progressBar;
	private SsdpDiscoverer listenerRegistry;
	AlertDialog alertDialog;
	IntentFilter receiverFilter;
	CountDownTimer refreshTimer;
	private ProgressDialog progressDialog = null;
	private FboxDbHelper settingsStore;
    /**
     * Length in milliseconds of the RescanTimer that StandbyConfirmListener starts. RescanTimer
     * sets it back to 8000 when it finishes.
     */
    long timeoutMillis = 8000;
	protected boolean refreshing = false;
	protected RelativeLayout passwordLayout;
	private CountDownTimer secondaryTimer;
	Button loginButton;
	final String languageKey = "language";
	final String allowDisplayKey = "allowdisplay";
	final String parentalKey = "parental";
	final String macKey = "MAC";
	protected TextView statusText;
	/**
	 * Becomes true when the task hands off to the power-off dialog or the login prompt. This keeps
	 * onPostExecute from showing the connection error toast.
	 */
	private boolean connected;
	/**
	 * Set only after all menus are loaded and every box field is written without a dial password.
	 * onPostExecute starts playback only when it is true.
	 */
	private boolean loaded;
	/**
	 * Records whether startListening managed to register this task with the discoverer.
	 */
	private boolean registered;
	private ActivityLogTask loginNotification;
	private GCMReceiver receiver;
	String gcmKey = "";

	/**
	 * Only stores its arguments and looks up the password layout and login button. The activity
	 * must therefore already show a layout with those ids, because onPreExecute uses
	 * passwordLayout without a null check.
	 */
	public DeviceLoadTask(Context context, int index, ListView list,
			boolean enabled, AdapterView adapterView, View selectedview,
			boolean busy, ProgressDialog progressDialog, Activity activity,
			DeviceListAdapter adapter, boolean refreshing,
			ProgressBar progressBar, SsdpDiscoverer listenerRegistry,
			boolean registered, TextView textview, AlertDialog alertdialog,
			IntentFilter intentFilter, CountDownTimer secondaryTimer,
			CountDownTimer refreshTimer) {
		this.settingsStore = new FboxDbHelper(context);
		this.context = context;
		menuLoader = new MenuLoader(context);
		deviceIndex = index;
		appState = BoxManager.getInstance();
		listView = list;
		this.enabled = enabled;
		this.adapterView = adapterView;
		this.selectedView = selectedview;
		this.busy = busy;
		this.progressDialog = progressDialog;
		this.activity = activity;
		this.adapter = adapter;
		this.refreshing = refreshing;
		this.progressBar = progressBar;
		this.listenerRegistry = listenerRegistry;
		this.registered = registered;
		this.statusText = textview;
		this.alertDialog = alertdialog;
		this.receiver = receiver;
		this.receiverFilter = intentFilter;
		this.refreshTimer = refreshTimer;
		this.secondaryTimer = secondaryTimer;
		this.passwordLayout = (RelativeLayout) activity
				.findViewById(R.id.layoutpasswordwifi);
		this.loginButton = (Button) activity.findViewById(R.id.buttonloginWifi);
	}

	/**
	 * Runs on the UI thread before doInBackground. The loading dialog is created here but shown
	 * from doInBackground, so it exists before either the show or the dismiss runnable reads it.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loaded = false;
		connected = false;
		items = new ArrayList();
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("Đang tải dữ liệu thiết bị!");
		loadingDialog.setCanceledOnTouchOutside(false);
		// Publishes the chosen index so that the standby lookup in doInBackground reads this
		// device's entry.
		appState.selectedPosition = deviceIndex;
		this.enabled = false;
		passwordLayout.setVisibility(View.GONE);
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {

			activity.runOnUiThread(new ShowLoadDialogRunnable(DeviceLoadTask.this));
			// The default "0" means a missing box or a throwing lookup is treated as powered on,
			// and the load continues.
			String standby = "0";
			try {
				standby = appState.getBoxes().get(appState.selectedPosition).getStandby();
			} catch (Exception ex) {
			}
			// Only "0" continues the load. Any other standby shows the power-off dialog and returns
			// with connected set to true, so onPostExecute shows no error toast.
			if (standby.equals("0")) {
				appState.setLocked(false);
				appState.setReady(false);
			} else {
				BoxManager appState = BoxManager.getInstance();
				connected = true;
				appState.selectedPosition = deviceIndex;
				showPowerOffDialog(deviceIndex);
				try {

					((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();

				} catch (Exception es) {
				}
				return null;
			}
		} catch (Exception ex) {
			this.hasError = true;
			return null;
		}

		// any failure below ends the load silently
		try {
			// If busy was passed in as true, this block is skipped. onPostExecute then sees loaded
			// and connected both false and shows the connection error toast.
			int currentIndex = deviceIndex;
			if (!busy) {
				busy = true;

				// Highlights the chosen row on the UI thread while the load runs.
				activity.runOnUiThread(new HighlightItemRunnable(this, currentIndex));
				// These defaults remain for any key the config lacks or never reaches. If
				// fetchConfig returns null, every box field is written from these values.
				String fwVersion = "";
				String mac = "1";
				String customerId = "1";
				String contract = "1";
				String profile = "1";
				String allowDisplay = "0";
				String special = "0";
				String parental = "0";
				String versionConf = "";
				int volume = 0;
				boolean mute = true;

				View selectedView = this.selectedView;
				BoxManager appState = BoxManager.getInstance();
				String dialPassword = "";
				appState.selectedPosition = deviceIndex;
				CommandSender commander = new CommandSender(
						selectedView.getContext());

				// The load continues only when BoxManager's command state is 1. Otherwise it
				// returns with loaded and connected false, which leads to the connection error
				// toast.
				if (appState.getCommandState() != 1) {
					return null;
				}

				JSONObject json = commander
						.fetchConfig(activity);
				if (json != null) {
					try {
						// macAdress is tried first and MAC second. When both keys exist the MAC
						// value wins, and a missing key keeps the value held before it.
						try {
							mac = json.getString("macAdress");
						} catch (Exception ex2) {
						}
						try {
							mac = json.getString("MAC");
						} catch (Exception ex3) {

						}

						// These keys are required. The first missing one jumps to the
						// JSONException handler, and the keys after it keep their defaults; a
						// non-string passWordDial throws ClassCastException instead, which ends
						// the load through the outer handler.
						contract = json.getString("contract");
						customerId = json.getString("customerId");

						Log.d("customerid", customerId);
						profile = json.getString("profile");
						volume = json.getInt("volume");
						mute = json.getBoolean("mute");
						dialPassword = (String) json.get("passWordDial");
						// The optional keys share one try. The first missing key stops the rest;
						// for example, without special, the fwVersion, parental and versionConf
						// fields keep their defaults.
						try {
							allowDisplay = json.getString("allowDisplay");
							special = json.getString("special");
							fwVersion = json.getString("fwVersion");

							parental = json.getString("parental");
							versionConf = (String) json.get("versionconf");
						} catch (Exception ex2) {

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// An exception in this block leaves loaded false and busy true, so onPostExecute
				// shows the connection error toast.
				try {

					// Menu types 1 to 3. Each parsed menu is appended to BoxManager's VOD menu
					// list, which startPlayback searches by type.
					for (int id = 1; id < 4; id++) {
						loadVodMenu("" + id, allowDisplay, parental, mac);
					}
					// The channel menu is loaded with the parsed customer id, profile and MAC,
					// through MenuLoader.
					menuLoader.loadChannelMenu(customerId, profile, mac);
					// Each value, whether default or parsed, is written onto the selected box and
					// overwrites what an earlier load stored.
					appState.getBoxes().get(appState.selectedPosition)
							.setPassword(dialPassword);
					appState.getBoxes().get(appState.selectedPosition)
							.setVolume(volume);
					appState.getBoxes().get(appState.selectedPosition)
							.setMute(mute);
					appState.getBoxes().get(appState.selectedPosition)
							.setMacAddress(mac);
					appState.getBoxes().get(appState.selectedPosition)
							.setProfile(profile);
					appState.getBoxes().get(appState.selectedPosition)
							.setContract(contract);
					appState.getBoxes().get(appState.selectedPosition)
							.setCustomerId(customerId);
					appState.getBoxes().get(appState.selectedPosition)
							.setFwVersion(fwVersion);
					appState.getBoxes().get(appState.selectedPosition)
							.setAllowDisplay(allowDisplay);
					appState.getBoxes().get(appState.selectedPosition)
							.setSpecial(special);
					appState.getBoxes().get(appState.selectedPosition)
							.setParental(parental);
					appState.getBoxes().get(appState.selectedPosition)
							.setVersionConf(versionConf);
					// Resets VOD paging, so the next VOD screen starts from page 0.
					appState.setVodPageIndex(0);

					Log.d("boxinfor",
							mac + ":" + contract + ":" + profile
									+ ":" + customerId + ":" + fwVersion + ":"
									+ allowDisplay + ":" + special + ":"
									+ parental + ":" + volume + ":" + mute);

					// A non-empty dial password hands off to the login prompt and returns before
					// loaded is set. onPostExecute then neither starts playback nor shows an
					// error, and busy stays true.
					if (!dialPassword.equals("")) {
						connected = true;
						showLoginPrompt();
						return null;
					} else {
						// isDeviceReady returns false, so IdleRunnable, which does nothing, is
						// posted on each password-free load.
						if (!isDeviceReady())
							activity.runOnUiThread(new IdleRunnable(this));
					}
					loaded = true;
					busy = false;

				} catch (Exception e) {
				}
			}
		} catch (Exception ex) {
		}

		return null;
	}

	/**
	 * Runs on the UI thread, so the runOnUiThread call dismisses the loading dialog at once,
	 * before any branch below.
	 */
	@Override
	protected void onPostExecute(Void results) {
		super.onPostExecute(results);
		activity.runOnUiThread(new DismissLoadDialogRunnable(this));
		// After a completed load, the phone is registered for push and playback starts.
		if (loaded) {
			if (!isDeviceReady()) {
				registerForPush();
			}
			startPlayback();
		} else if (hasError) {
			// A failure in the standby check shows a toast and sends the user back to
			// WelcomeActivity.
			Toast.makeText(context, "Sai dữ liệu", 3000).show();
			Intent intent = new Intent(activity, WelcomeActivity.class);
			context.startActivity(intent);
		} else {
			// connected is true after a power-off or login hand-off, so only the other unfinished
			// loads reach this toast.
			if (!connected) {
				Toast.makeText(context, "Không thể kết nối", 3000).show();
			}
		}
	}

	/**
	 * Joins lines with no separator, so lines "a" and "b" give "ab". The stream is closed after
	 * the last line is read.
	 */
	private static String readStream(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String nextLine = "";
		String result = "";
		while ((nextLine = reader.readLine()) != null) {
			result += nextLine;
		}

		in.close();
		return result;

	}

	/**
	 * Posts the dialog to the UI thread because doInBackground calls this off the main thread.
	 */
	public void showPowerOffDialog(int index) {
		activity.runOnUiThread(new PowerOffDialogRunnable(this));
	}

	/**
	 * Posted to the UI thread because doInBackground calls this after the config has been read.
	 */
	private void showLoginPrompt() {

		activity.runOnUiThread(new LoginPromptRunnable(this));
	}

	/**
	 * Constant false. Callers treat the device as never ready, so registerForPush runs after each
	 * completed load.
	 */
	final boolean isDeviceReady() {
		return false;
	}

	/**
	 * Chooses the target activity from the push message type and prepares BoxManager state
	 * before starting it.
	 */
	final void startPlayback() {

		// Posted to the UI thread first, and it runs there independently of the intent chosen
		// below.
		activity.runOnUiThread(new PlaybackStartRunnable(this));

		BoxManager appState = BoxManager.getInstance();
		PushMessage message = appState.getPushMessage();
		if (message != null)
			appState.setPushMessage(message);
		else {
			appState.setPushMessage(null);
		}
		Intent intent = null;

		if (message != null) {

			String messageType = message.getType();
			// Types "0" to "4" are handled below. Any other value opens TelevisionActivity.
			if (messageType.equals("0")) {

				intent = new Intent(context, TelevisionActivity.class);
			} else if (messageType.equals("1")) {
				intent = new Intent(context, VODActivity.class);
				message.getValue1();
				appState.setVodModel("2");
				appState.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);

				int menuIndex = 0;
				ListResult menu = null;
				appState.setLocked(false);
				List menus = appState.getVodMenus();
				// the last menu of the wanted type is used
				for (int i = 0; i < menus.size(); i++) {
					ListResult item = (ListResult) menus.get(i);
					// For example, with menu ids 1, 2, 3 and 1 in the list, menuIndex ends as 3.
					String typeMenu = item.getId();
					if (typeMenu.equals("1")) {
						menu = item;
						menuIndex = i;
					}
				}
				// count stays 0 when no menu matched, because menu.getItems() then throws
				// NullPointerException, which is swallowed. The no-data toast follows, but
				// VODActivity is still started.
				int count = 0;
				try {
					count = menu.getItems().size();
				} catch (Exception ex) {
				}

				if (count > 0) {

					appState.setMenuTitle(context.getResources().getString(
							R.string.vod));
					appState.setMenuType("1");
					// The menu index is that of the chosen menu in the VOD menu list.
					appState.setMenuIndex("" + menuIndex);
					// The page count is parsed from the first item's total. A non-numeric value
					// throws NumberFormatException.
					int totalPage = Integer.parseInt(((MenuEntry) menu
							.getItems().get(0)).getTotal());
					appState.setFontName("");
					appState.setItemTotal(totalPage);
					appState.setOffset(0);

				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.no_data_to_load), Toast.LENGTH_LONG).show();

				}

			} else if (messageType.equals("2")) {
				intent = new Intent(context, VODActivity.class);
				// This branch differs from type "1" only in the URL prefix, VOD model "5", menu id
				// "2" and title string.
				appState.setUrlPrefix("Thiếu Nhi");
				appState.setVodModel("5");
				appState.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);

				int menuIndex = 0;
				ListResult menu = null;
				List menus = appState.getVodMenus();
				for (int i = 0; i < menus.size(); i++) {
					ListResult item = (ListResult) menus.get(i);
					String typeMenu = item.getId();
					if (typeMenu.equals("2")) {
						menu = item;
						menuIndex = i;
					}
				}
				// As for type "1", no menu of the type or an empty one shows the no-data toast.
				int count = 0;
				try {
					count = menu.getItems().size();
				} catch (Exception ex) {
				}

				if (count > 0) {
					appState.setMenuTitle(context.getResources().getString(
							R.string.thieunhi));
					appState.setMenuType("2");
					appState.setMenuIndex("" + menuIndex);
					int totalPage = Integer.parseInt(((MenuEntry) menu
							.getItems().get(0)).getTotal());
					appState.setFontName("");
					appState.setItemTotal(totalPage);
					appState.setOffset(0);
				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.no_data_to_load), Toast.LENGTH_LONG).show();
				}
			} else if (messageType.equals("3")) {
				intent = new Intent(context, VODActivity.class);
				// This branch differs from type "2" only in the URL prefix, VOD model "4", menu id
				// "3" and title string.
				appState.setUrlPrefix("Giải Trí");
				appState.setVodModel("4");
				appState.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);
				int menuIndex = 0;
				ListResult menu = null;
				List menus = appState.getVodMenus();
				for (int i = 0; i < menus.size(); i++) {
					ListResult item = (ListResult) menus.get(i);
					String typeMenu = item.getId();
					if (typeMenu.equals("3")) {
						menu = item;
						menuIndex = i;
					}
				}
				// As for type "1", no menu of the type or an empty one shows the no-data toast.
				int count = 0;
				try {
					count = menu.getItems().size();
				} catch (Exception ex) {
				}

				if (count > 0) {
					appState.setMenuTitle(context.getResources().getString(
							R.string.giaitri));
					appState.setMenuType("3");
					appState.setMenuIndex("" + menuIndex);
					int totalPage = Integer.parseInt(((MenuEntry) menu
							.getItems().get(0)).getTotal());
					appState.setFontName("");
					appState.setItemTotal(totalPage);
					appState.setOffset(0);
				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.no_data_to_load), Toast.LENGTH_LONG).show();
				}
			} else if (messageType.equals("4")) {
				String messageStr = "";

				int count = 0;
				// clubIndex is parsed from the push message's value2 and also indexes getMenuSections,
				// so it must be numeric and within that list's range.
				int clubIndex = Integer.parseInt(message.getValue2());
				appState.applySportSectionIndex(clubIndex);
				BoxManager.getInstance().setSportPageIndex(0);
				intent = new Intent(context, SportActivity.class);
				List menus = appState.getItemLists();
				// The first matching entry sets count and the sport section title.
				for (int i = 0; i < menus.size(); i++) {
					ListResult item = (ListResult) menus.get(i);
					String typeMenu = item.getId();
					// The comparison is by string, so a value2 of "3" matches a list whose id is
					// "3".
					if (typeMenu.equals(clubIndex + "")) {
						count = item.getItems().size();
						appState.setSportSectionTitle(((SportSection) appState.getMenuSections()
								.get(clubIndex)).getTitle());
						break;
					}
				}
				String clubIndexString = "" + clubIndex;
				appState.setSportSectionId(clubIndexString);
				appState.setSportSectionIndex(clubIndex);
				menus = appState.getItemLists();
				// This searches the same list again and overwrites count with the first item's
				// totalItem. When nothing matches, count stays 0 and the message stays empty.
				for (int i = 0; i < menus.size(); i++) {
					ListResult item = (ListResult) menus.get(i);
					String typeMenu = item.getId();
					if (typeMenu.equals("" + clubIndex)) {
						messageStr = ((MenuEntry) item.getItems().get(0)).getId();
						// For example, a matching list whose first item has totalItem "25" leaves
						// count at 25. A non-numeric totalItem keeps the item count from the first
						// loop.
						try {
							count = Integer.parseInt(((MenuEntry) item.getItems().get(0)).getTotalItem());
						} catch (NumberFormatException e) {
						}
						break;
					}
				}
				appState.setLastError(messageStr);
				appState.setLastCode(count);
				appState.setLastStatus(0);
			} else
				intent = new Intent(context, TelevisionActivity.class);
		} else {
			// Without a push message, an analytics event is sent and TelevisionActivity opens with
			// the counters reset to their -1 or 0 defaults.
			EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Category", "Television", "Xem truyen hinh", null).build());
			appState.setLocked(false);
			appState.setMaxDials(0);
			appState.setMaxCount(-1);
			appState.setWidth(-1);
			intent = new Intent(context, TelevisionActivity.class);
			appState.setReady(false);
		}
		// The login is logged through ActivityLogTask only when at least one box is known. It
		// reads the selected box, so selectedPosition must be a valid index here.
		if (appState.getBoxes().size() > 0) {
			loginNotification = new ActivityLogTask(context, 2002, "LFBWF",
					appState.getBoxes().get(appState.selectedPosition)
							.getMacAddress(),
					appState.getBoxes().size() + "", appState.getPhoneName(),
					appState.getPhoneModel(), appState.getBoxes()
							.get(appState.selectedPosition).getStandby(),
					"Login wifi");
			loginNotification.execute();
		}
		appState.setReady(false);
		// intent is set on every branch above, so a target activity is always started, including
		// after a no-data toast.
		context.startActivity(intent);

	}

	/**
	 * Push registration runs on the UI thread through PushRegistrationRunnable.
	 */
	final void registerForPush() {
		activity.runOnUiThread(new PushRegistrationRunnable(this));

	}

	/**
	 * WifiLoadCommandRunnable runs on a new thread, not on the caller's thread.
	 */
	protected void sendCommand(String command) {
		new Thread(new WifiLoadCommandRunnable(this, command)).start();
	}

	/**
	 * Sets forceDial before registering this task with the discoverer. registered then records
	 * whether startWithListener threw.
	 */
	public void startListening() {
		try {
			appState.setForceDial(true);
			listenerRegistry.startWithListener(this);
			registered = true;
		} catch (Exception ex) {
			registered = false;
		}
	}

	/**
	 * The discovery callbacks do nothing. The list refresh after a rescan comes from RescanTimer's
	 * delayed runnables.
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

	@Override
	public void onTimeout() {

	}

	/**
	 * Builds the getMenu query for one menu type. For example, index "2", allowDisplay "0",
	 * parental "0" and MAC "1" give typemenu=2&language=vi&allowdisplay=0&parental=0&MAC=1. A
	 * parsed list is appended to BoxManager's VOD menus under the given index as its id.
	 */
	public void loadVodMenu(String index, String allowDisplay, String parental,
			String mac) {
		// Each menu load resets the paging position to the first page.
		pageIndex = 0;
		String query = "PayTVMobile_getMenu&typemenu=" + index
				+ "&language=vi&allowdisplay=" + allowDisplay + "&parental="
				+ parental + "&MAC=" + mac;
		Log.d("loadVODContent", query);
		String menuResponse = httpGet(query);
		if (menuResponse != null) {
			List vodMenu = ResponseParser.parseCollections(menuResponse);
			if (vodMenu != null) {
				appState = BoxManager.getInstance();
				appState.addVodMenu(new ListResult(index, vodMenu));
			}
		}
	}

	/**
	 * Appends the operation as the method parameter of the fixed service address, so "X&a=1" ends
	 * the URL with method=X&a=1. It returns "" when any step throws and the response text
	 * otherwise.
	 */
	public static String httpGet(String operation) {
		String result = "";
		try {
			HttpClient client = new DefaultHttpClient();
			String url = "http://dial-service.example/MobileWS.ashx?";
			String query = "method=" + operation;
			url += query;
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			InputStream in = response.getEntity().getContent();
			if (in != null)
				result = readStream(in);
			else
				result = "Did not work!";
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Escapes only spaces, so "a b" becomes "a%20b" and other characters pass through unchanged.
	 * Like httpGet, it returns "" on any failure.
	 */
	public static String httpGetEncoded(String url) {
		String result = "";
		try {
			HttpClient client = new DefaultHttpClient();
			url = url.replace(" ", "%20");
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			InputStream in = response.getEntity().getContent();
			if (in != null)
				result = readStream(in);
			else
				result = "Did not work!";
		} catch (Exception e) {
		}
		return result;
	}

}
