/*
 * Sport screen that shows a SportFragment and can resume a program named by a pending push
 * message. If the stored message has type "4", its value1 is parsed as an offset, a wait dialog
 * appears, and after 1.5 s a background thread sends command "11". A non-zero result opens a
 * dialog, on the UI thread, that offers to resume at that time in hh:mm:ss; a zero result sends
 * command "7" and a key sequence. The HUD switcher timer starts on create and resume, and
 * switchHud runs on pause.
 */
package com.dalvono.dialclient.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.provider.MenuLoader;
import com.dalvono.dialclient.utils.RemoteKeySender;
import com.dalvono.dialclient.vod.SportFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SportActivity extends BaseActivityWithSecondaryMenu {

	protected Handler handler;
	protected MenuLoader menuLoader;
	private BoxManager dataManager;
	CommandSender requestHelper;
	String offsetResult;
	protected ProgressDialog progressDialog = null;
	private SportFragment sportFragment;
	private long movieId;
	private HudServiceSwitcher hudSwitcher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		Thread.currentThread();
		// The crash handler is installed as the default for every thread in the process, and it is
		// installed again each time this activity is created.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
		if(BoxManager.getInstance().getMenuSections().size()==0){
			BoxManager.getInstance().getItemLists().size();
		}
		handler = new Handler();
		menuLoader = new MenuLoader(this);
		
		sportFragment = new SportFragment();
		hudSwitcher = new HudServiceSwitcher(this);
		
		setContentView(R.layout.slidingmenu_content_frame);

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, sportFragment)
				.commit();
		
		dataManager = BoxManager.getInstance();
		// Only a category "4" session triggers loading. Its value1 field must parse as a long
		// offset. The session and the saved message are then cleared so they are not replayed. Any
		// failure is ignored.
		try{
			// A null message, a non-numeric value1 or any other failure is swallowed, and the
			// screen opens normally.
			PushMessage config = dataManager.getPushMessage();
			String activityName = config.getType();
			if(activityName.equals("4")){
				long offsetTime = Long.valueOf(config.getValue1());
				startLoading(offsetTime);
				dataManager.setPushMessage(null);
				saveGcmMessage(null);
			}
		}catch(Exception e){

		}
		hudSwitcher.startSwitchTimer(this);
	}

	@Override
	protected void onResume() {
		if(BoxManager.getInstance().getMenuSections().size()==0){
			BoxManager.getInstance().getItemLists().size();
		}
		hudSwitcher.startSwitchTimer(this);
		super.onResume();

	}
	
	@Override
	public void onPause() {
		// The HUD is switched as the screen leaves the foreground; onCreate and onResume start the
		// switch timer instead.
		hudSwitcher.switchHud(this);
		super.onPause();
	}
	

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void startLoading(long offsetTime) {
		// The dialog is shown on the UI thread; the runnable waits 1500 ms, dismisses it if still
		// showing, then runs requestOffsetTime on that same background thread.
		final ProgressDialog loadingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.vod_movie_detail_chapter_wait) + "...");

		final long offsetTimeload = offsetTime;

		Runnable loadingTimer = new Runnable() {
			public void run() {
				try{
					Thread.sleep(1500);
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					requestOffsetTime(offsetTimeload);
				}catch(Exception e){

				}
			}
		};

		Thread loadingThread = new Thread(loadingTimer);
		loadingThread.start();
	}

	/**
	 * Runs on the background thread. selectedPosition must be a valid index into boxes. Commands
	 * are sent only when the command state is 1.
	 */
	void requestOffsetTime(long offsetTime) {
		// offsetResult is reset to "0" on every call, and showResumeDialog later parses it.
		movieId = offsetTime;
		JSONObject resultJson = null;
		offsetResult = "0";
		BoxManager dataManager = BoxManager.getInstance();
		BoxManager.getInstance().getSelectedSportChannel();
		// The offset fills two argument slots, and the version conf comes from the currently
		// selected box.
		dataManager.setCommand("11", offsetTime+"", "", "0", offsetTime+"", "", "", "", dataManager.boxes.get(dataManager.selectedPosition).getVersionConf());
		CommandSender commandSender = new CommandSender(this);

		// Outside command state 1 nothing is sent and resultJson stays null, so the getString
		// below throws a NullPointerException that the runnable's catch absorbs, ending the flow.
		if (dataManager.getCommandState() == 1) {
			resultJson = commandSender.sendCommand(this);
		}
		String errCode = "";
		try {
			// A reply without errCode is printed as a JSONException and leaves errCode empty,
			// which still passes the check below.
			errCode = resultJson.getString("errCode");
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
		if (resultJson != null && !(errCode.equals("1")) && !(errCode.equals("False")) && !(errCode.equals("1")) && !(errCode.equals("False"))) {
			try {

				offsetResult = resultJson.getString("result");
				Log.d("offsetTime", offsetResult);
				// Any result other than "0" goes to the UI thread, because dialogs must be built
				// there.
				if (!offsetResult.equals("0")) {
					runOnUiThread(new SportResumeDialogTask(this, offsetTime));
				} else {
					// When the box reports ready, the thread pauses 500 ms before the second
					// command.
					if (dataManager.isReady()) {
						try {
							Thread.sleep(500);
						} catch (Exception e) {

						}
					}
					dataManager.setCommand("7", offsetTime+"", "", "0", offsetTime+"", "", "", "3", dataManager.boxes.get(dataManager.selectedPosition).getVersionConf());
					commandSender = new CommandSender(getApplicationContext());
					if (dataManager.getCommandState() == 1) {
						resultJson = commandSender.sendCommand(this);
					}
					// The keys go out only when the second command returned a reply.
					if (resultJson != null) {
						sendZeroKeys();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * offsetResult must parse as an int number of seconds, for example 3725 gives 1 h, 2 min and 5
	 * s.
	 */
	void showResumeDialog(final String offsetTime) {

		this.requestHelper = new CommandSender(this);
		String hoursStr;
		String minuteStr;
		String secondStr;

		int offsetTimeTemp = Integer.parseInt(offsetResult);
		int hoursTemp = offsetTimeTemp / 3600;
		int minuteTemp = (offsetTimeTemp - hoursTemp * 3600) / 60;
		int secondTemp = offsetTimeTemp - hoursTemp * 3600 - minuteTemp * 60;

		hoursStr = hoursTemp + "";
		minuteStr = minuteTemp + "";
		secondStr = secondTemp + "";

		// Values from 1 to 9 get a leading zero, 0 becomes "00" and larger values print as is, so
		// 3725 shows "01:02:05" and 45296 shows "12:34:56".
		if (hoursTemp > 0 && hoursTemp < 10) {
			hoursStr = "0" + hoursTemp;
		}
		else if (hoursTemp == 0)
		{
			hoursStr = "00";
		}
		if (minuteTemp > 0 && minuteTemp < 10) {
			minuteStr = "0" + minuteTemp;
		}
		else if (minuteTemp == 0)
		{
			minuteStr = "00";
		}
		if (secondTemp > 0 && secondTemp < 10) {
			secondStr = "0" + secondTemp;
		}
		else if (secondTemp == 0)
		{
			secondStr = "00";
		}


		// show confirm dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(SportActivity.this);
		builder.setTitle(getResources().getString(R.string.vod_movie_detail_playing_title));

		builder.setMessage(getResources().getString(R.string.vod_movie_detail_playing_message));

		final String offtimeTemp = offsetTime;

		// The positive button is labelled with the saved time, and both listeners receive the
		// offset string passed in.
		builder.setPositiveButton(hoursStr + ":" + minuteStr + ":" + secondStr,
				new SportConfirmListener(SportActivity.this,offtimeTemp));

		builder.setNegativeButton(getResources().getString(R.string.vod_movie_detail_playing_start),
				new SportConfirmResetListener(SportActivity.this,offtimeTemp));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// Sends the raw "0000" key sequence
	final void sendZeroKeys() {
		RemoteKeySender remoteControl = new RemoteKeySender();
		remoteControl.sendRaw(new byte[] { 48, 48, 48, 48 });
	}
	
	/**
	 * Writes to the private "ONE_TV_REMOTE_CONFIG" preferences; a null message removes
	 * "GCM_MESSAGE", and commit writes synchronously.
	 */
	private void saveGcmMessage(String message) {
		SharedPreferences config = getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE);

		config.edit().putString("GCM_MESSAGE", message).commit();
	}

}
