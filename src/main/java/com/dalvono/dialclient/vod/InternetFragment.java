/*
 * Shows the boxes that can be reached over the internet and lets the user reload the list, add a
 * box by typed or scanned code, and open help. On start, an empty selection triggers a network
 * refresh. RefreshRunnable runs fetchBoxList on a background thread, while ShowLoadingRunnable and
 * HideLoadingRunnable update the dialog and the list on the UI thread. Otherwise the cached
 * selection in the shared BoxManager is shown without any request. initViews must run before
 * anything reads dataStore, and it runs again after each refresh to rewire the buttons.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.BoxListAdapter;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.provider.MenuLoader;
import com.dalvono.dialclient.provider.ResponseParser;
import com.dalvono.dialclient.storage.FboxDbHelper;

public class InternetFragment extends Fragment {
	private ImageView reloadButton;

	private ImageView reloadWifiButton;
	private ImageView addBoxButton;

	Dialog helpDialog;

	private RelativeLayout addBoxLayout;

	private HudServiceSwitcher hudSwitcher;

	private FboxDbHelper listHelper;

	/**
	 * Created by ShowLoadingRunnable and dismissed by HideLoadingRunnable, both on the UI thread.
	 * It stays null until the first refresh starts.
	 */
	ProgressDialog loadingDialog;

	protected int selectedIndex = 0;

	protected MenuLoader menuLoader;

	/**
	 * The same BoxManager singleton as dataCache, but it is set only in initViews, so it is null
	 * before the first initViews call.
	 */
	BoxManager dataStore;

	ListView deviceList;

	/**
	 * Replaced from the background refresh thread with the fetched list. HideLoadingRunnable then
	 * reads it on the UI thread to build the adapter.
	 */
	List devices;

	RelativeLayout passwordLayout;
	private RelativeLayout passwordOutsideLayout;
	TextView passwordFailText;
	AlertDialog alertDialog;
	AlertDialog confirmDialog;
	private AlertDialog.Builder dialogBuilder;

	ActivityLogTask reportTask;
	int retryDelayMs = 5000;

	private long timeoutMs = 8000;

	private Spinner roleSpinner;

	private Button scanCodeButton;
	private Button connectButton;

	private Button helpButton;

	private TextView wifiStep1Text;

	private TextView wifiStep2Text;
	private TextView wifiStep3Text;
	private TextView wifiStep4Text;
	private TextView wifiStep5Text;
	private TextView wifiTitleText;

	private TextView internetTitleText;
	private TextView internetStep1Text;
	private TextView internetStep2Text;
	private TextView internetStep3Text;
	private TextView internetStep4Text;
	private TextView internetStep5Text;

	private TextView helpLinkText;
	EditText codeInput;
	BoxManager dataCache;
	EditText nameInput;
	String selectedRelation;
	/**
	 * Runs parallel to relationLabelsPlain: both hold 13 entries in the same order, and the second
	 * array is spelled without diacritics.
	 */
	private final String[] relationLabels = { "Click chọn .....", "Ông", "Bà",
			"Cha", "Mẹ", "Anh Trai", "Em Trai", "Chị Gái", "Em Gái", "Con",
			"Cháu", "Khách", "Khác" };
	private final String[] relationLabelsPlain = { "Chon", "Ong", "Ba", "Cha",
			"Me", "Anh Trai", "Em Trai", "Chi Gai", "Em Gai", "Con", "Chau",
			"Khach", "Khac" };
	View rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.internet3g_frament_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		devices = new ArrayList();
		dataCache = BoxManager.getInstance();
		hudSwitcher = new HudServiceSwitcher(getActivity());
		hudSwitcher.switchHud(getActivity());

		// Must come before the size check below, because dataStore is assigned only inside
		// initViews.
		initViews();
		if(dataStore.getSelectedBoxes().size() == 0){
			// Nothing is selected yet, so the list is loaded from the network on a background
			// thread.
			refreshDevices();
		}else {
			
			helpButton = (Button) getActivity().findViewById(R.id.btn_help);
			deviceList = (ListView)getActivity().findViewById(R.id.lv_fbox_internet);
			
			// Calls initViews once more after 500 ms. The 100 ms ticks do nothing.
			RefreshTimer refreshTimer = new RefreshTimer(this, 500, 100);
			refreshTimer.start();
			
			this.setupDeviceList();
		}
		

	}

	/**
	 * Finds every view through the activity, not the fragment's own view, so the activity's layout
	 * must already contain them. Each call also replaces alertDialog and menuLoader, so
	 * showNameError always uses the dialog from the latest call.
	 */
	public void initViews() {
		helpButton = (Button) getActivity().findViewById(R.id.btn_help);
		
		deviceList = (ListView)getActivity().findViewById(R.id.lv_fbox_internet);
		dialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialog = dialogBuilder.create();
		menuLoader = new MenuLoader(getActivity());
		dataStore = BoxManager.getInstance();

		reloadButton = (ImageView) getActivity().findViewById(R.id.imageviewreload);
		reloadWifiButton = (ImageView) getActivity().findViewById(
				R.id.imageviewreloadwifi);
		addBoxButton = (ImageView) getActivity().findViewById(R.id.imageviewaddbox);
		passwordLayout = (RelativeLayout) getActivity().findViewById(
				R.id.layoutpassword3g);
		passwordOutsideLayout = (RelativeLayout) getActivity().findViewById(
				R.id.layoutpassword3goutside);
		passwordFailText = (TextView) getActivity().findViewById(
				R.id.textviewpasswordfail3g);
		addBoxLayout = (RelativeLayout) getActivity().findViewById(R.id.addboxlayout);
		rootLayout = (RelativeLayout) getActivity().findViewById(R.id.layout3groot);

		reloadButton.setOnClickListener(new ConnectivityClickListener(this));

		addBoxButton.setOnClickListener(new AddBoxClickListener(this));
		passwordOutsideLayout
				.setOnClickListener(new KeyboardToggleClickListener(this));
	}

	/**
	 * Shows the boxes already selected in BoxManager, with no network call.
	 */
	public void setupDeviceList() {
		dataCache = BoxManager.getInstance();
		deviceList.setAdapter(null);
		listHelper = new FboxDbHelper(getActivity());

		BoxListAdapter listAdapter = new BoxListAdapter(dataCache
				.getSelectedBoxes(), getActivity(), getActivity());
		deviceList.setAdapter(listAdapter);	
		bindListItemClick();
	}
	public void bindListItemClick(){
		deviceList.setOnItemClickListener(new BoxListItemClickListener(this));
	}

	/**
	 * The add-box views are looked up only here, so codeInput stays null until this panel has been
	 * shown once.
	 */
	public void showAddBoxPanel() {
		addBoxLayout.setVisibility(View.VISIBLE);
		scanCodeButton = (Button) getActivity().findViewById(R.id.buttonscancode);
		connectButton = (Button) getActivity().findViewById(R.id.buttonconnect);
		codeInput = (EditText) getActivity().findViewById(R.id.editTextcode);
		nameInput = (EditText) getActivity().findViewById(R.id.editTextnamecode);
		roleSpinner = (Spinner) getActivity().findViewById(R.id.spinner1);
		helpLinkText = (TextView) getActivity().findViewById(R.id.textView006);
		helpLinkText.setOnClickListener(new InternetHelpClickListener(this));
		scanCodeButton.setOnClickListener(new ScanQrClickListener(this));
		connectButton.setOnClickListener(new LoginClickListener(this));
		nameInput.setOnKeyListener(new LoginKeyListener(this));
	}

	/**
	 * Builds a new dialog on every call and fills its twelve title and step views from HTML string
	 * resources.
	 */
	public void showHelpDialog() {
		helpDialog = new Dialog(getActivity());
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.activity_help);

		wifiStep1Text = ((TextView) helpDialog.findViewById(R.id.tvwf1));
		wifiStep2Text = ((TextView) helpDialog.findViewById(R.id.tvwf2));
		wifiStep3Text = ((TextView) helpDialog.findViewById(R.id.tvwf3));
		wifiStep4Text = ((TextView) helpDialog.findViewById(R.id.tvwf4));
		wifiStep5Text = ((TextView) helpDialog.findViewById(R.id.tvwf5));
		wifiTitleText = ((TextView) helpDialog.findViewById(R.id.tvtitlewifi));

		wifiStep1Text.setText(Html
				.fromHtml(getResources().getString(R.string.wf1)));
		wifiStep2Text.setText(Html
				.fromHtml(getResources().getString(R.string.wf2)));
		wifiStep3Text.setText(Html
				.fromHtml(getResources().getString(R.string.wf3)));
		wifiStep4Text.setText(Html
				.fromHtml(getResources().getString(R.string.wf4)));
		wifiStep5Text.setText(Html
				.fromHtml(getResources().getString(R.string.wf5)));
		wifiTitleText
				.setText(Html.fromHtml(getResources().getString(R.string.wftitle)));

		internetTitleText = (TextView) helpDialog
				.findViewById(R.id.tvtitleinternet);
		internetStep1Text = (TextView) helpDialog
				.findViewById(R.id.tvinternet1);
		internetStep2Text = (TextView) helpDialog
				.findViewById(R.id.tvinternet2);
		internetStep3Text = (TextView) helpDialog
				.findViewById(R.id.tvinternet3);
		internetStep4Text = (TextView) helpDialog
				.findViewById(R.id.tvinternet4);
		internetStep5Text = (TextView) helpDialog
				.findViewById(R.id.tvinternet5);
		internetTitleText.setText(Html.fromHtml(getResources().getString(
				R.string.tvtitleinternet)));
		internetStep1Text.setText(Html.fromHtml(getResources().getString(
				R.string.tvinternet1)));
		internetStep2Text.setText(Html.fromHtml(getResources().getString(
				R.string.tvinternet2)));
		internetStep3Text.setText(Html.fromHtml(getResources().getString(
				R.string.tvinternet3)));
		internetStep4Text.setText(Html.fromHtml(getResources().getString(
				R.string.tvinternet4)));
		internetStep5Text.setText(Html.fromHtml(getResources().getString(
				R.string.tvinternet5)));

		helpDialog.show();
	}

	public void startQrScan() {
		try {
			Intent intent = new Intent(
					"com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
			// onActivityResult checks for this request code 0.
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			// No installed app handles the scan intent, so the user is offered an install instead.
			showInstallPrompt(getActivity(),
					"Không tìm thấy phần mềm quét code",
					"Tải và cài đặt ngay?", "Không", "Có")
					.show();
		}
	}

	/**
	 * The third argument labels the positive button, which only closes the dialog. The fourth
	 * labels the negative button, which runs InstallClickListener. startQrScan passes the refusal
	 * as the third argument and the acceptance as the fourth. builder.show() creates the dialog
	 * and displays it.
	 */
	private static AlertDialog showInstallPrompt(Activity activity,
			CharSequence title, CharSequence message, CharSequence buttonYes,
			CharSequence buttonNo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton(buttonYes,
				new NoOpClickListener());
		builder.setNegativeButton(buttonNo, new InstallClickListener(
				activity));
		return builder.show();
	}


	// A valid name is 2 to 25 letters, digits or spaces, without leading or trailing spaces
	boolean isValidBoxName(String name) {
		String text = name.replace(" ", "");

		try {
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!name.equals(text)) {
		}

		// Only newlines are removed before the checks, so inner spaces count toward the length.
		// For example, "a\nb" becomes "ab" (length 2, valid), while "Ông" fails because Ô lies
		// outside a-z even when case is ignored. A null name throws at the first replace.
		text = name.replace("\n", "");
		boolean hasInvalidChars = Pattern.compile("[^a-z0-9 ]",
				Pattern.CASE_INSENSITIVE).matcher(text).find();
		int length = text.length();
		return length >= 2 && !text.startsWith(" ") && !text.endsWith(" ")
				&& !hasInvalidChars && length <= 25;

	}

	final void showNameError() {
		// Dismissing a dialog that is not showing may throw. Any failure here is ignored so the
		// message can still be shown.
		try {
			this.alertDialog.dismiss();
		} catch (Exception e) {
		}
		alertDialog.setMessage(getResources().getString(
				R.string.errorname));
		alertDialog.setCanceledOnTouchOutside(true);
		this.alertDialog.setButton("OK",
				new BoxNameErrorOkListener(this));
		this.alertDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 0) {
			getActivity();
			// Only a successful scan copies its text into codeInput; a cancelled scan leaves the
			// field as it was.
			if (resultCode == Activity.RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
				data.getStringExtra("SCAN_RESULT_FORMAT");
				codeInput.setText(contents);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A fragment brought into view while already resumed gets no lifecycle callback, so
		// onResume is called by hand.
		if (isVisibleToUser && isResumed()) {
			onResume();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {

		}
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Applies the same connected-network test as the reload button's listener.
		return cm != null && cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public void refreshDevices() {
		// Each call starts its own thread, because the requests in fetchBoxList must stay off the
		// UI thread.
		new Thread(new RefreshRunnable(this)).start();
	}

	// Loads the boxes of this device, then asks for the standby state of each box
	public List fetchBoxList() {
		// If any exception is thrown below, the method returns the list it holds at that moment.
		// That is empty before parsing, or the parsed boxes with only some standby values set.
		List<InternetBox> list = new ArrayList();
		int i;
		try {
        	HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost("http://box-service.example/device/view/box");
			JSONObject requestJson = new JSONObject();
			requestJson.put("UDID", BoxManager.getInstance().getUdid());
            StringEntity entity = new StringEntity(requestJson.toString());
            post.setEntity(entity);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(post);
	   			InputStream is = response.getEntity().getContent();
            if(is == null)return list; 
	   			String resultstr = readStream(is);
				Log.d("listboxinternet",resultstr);
	   			JSONObject jObj = new JSONObject(resultstr);
	   			
				// errCode is read but its value is not checked
	   			jObj.getString("errCode");
				
				String result = jObj.getString("result");
				JSONArray selectedArr = jObj.getJSONArray("result");
				int numBoxes = selectedArr.length();
				// An empty result array ends the method here with an empty list and leaves
				// BoxManager's available boxes untouched.
				if (numBoxes <= 0)
					return list;
				
				list = ResponseParser.parseDevices(result);
				// Makes one extra request per box, one after another, so N boxes cost N+1 round
				// trips.
				for(i=0;i<list.size();i++){
		        	client = new DefaultHttpClient();
		            post = new HttpPost("http://box-service.example/api/v2.1/box/check");
		            requestJson = new JSONObject();
					requestJson.put("macAdress", list.get(i).getMacAddress());
					Log.d("standby3g",requestJson.toString());
		            entity = new StringEntity(requestJson.toString());
		            post.setEntity(entity);
		            post.setHeader("Accept", "application/json");
		            post.setHeader("Content-type", "application/json");
		            response = client.execute(post);
			   			is = response.getEntity().getContent();
		            // A missing body skips this box, which keeps whatever standby value parsing
		            // gave it.
		            if(is == null)continue; 
			   			resultstr = readStream(is);
			   			Log.d("standby3g",resultstr);
				   			jObj = new JSONObject(resultstr);
					   try{
				   			// For example, {"result":"online","Standby":"1"} sets standby to 1,
				   			// and {"result":"offline"} sets it to 3. A missing or non-numeric
				   			// Standby throws, the exception is swallowed, and the box is left
				   			// unchanged.
				   			if(!jObj.getString("result").equals("offline")){
				   				list.get(i).setStandby(Integer.parseInt(jObj.getString("Standby")));
				   			}else {
				   				list.get(i).setStandby(3);
				   			}
					   }catch (Exception e) {
					}
				}
				// Reached only when every request finished without throwing.
				BoxManager.getInstance().setAvailableBoxes(list);
			} catch (Exception e) {
		}
		 return list;
	}
	private static String readStream(InputStream inputStream) throws IOException {
        // With no charset given, InputStreamReader uses the platform default.
        BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String result="";
        while((line = reader.readLine())!=null){
            // Lines are joined without separators; the JSON parser does not need them.
            result += line;
        }
        inputStream.close();
        return result;

    }
}
