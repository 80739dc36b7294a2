/*
 * Runs the TV login when the password button is clicked. The typed password and the owner's UDID,
 * MAC, model and description are sent as a JSON POST to the channel service, and the call blocks
 * until the reply is read. An accepted errCode ("False" or "0") leads to parsing the optional
 * result object. If that yields a customer id other than "1", the BoxManager session is rebuilt
 * around a single box, the login is logged, the box is stored and the menus are requested. Every
 * accepted reply then unlocks the session and starts TelevisionActivity. A rejection or an
 * exception dismisses the dialog through LoginErrorDismissTask and reveals the failure text.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.storage.FboxDbHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class TelevisionLoginClickListener implements View.OnClickListener {
	
	private final EditText passwordInput;
	private final Activity activity;
	final PasswordPromptRunnable screen;

	TelevisionLoginClickListener(PasswordPromptRunnable screen, EditText passwordInput, Activity activity) {
		this.screen = screen;
		this.passwordInput = passwordInput;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String enteredPassword = passwordInput.getText().toString();
		
		try {
			BoxManager session = BoxManager.getInstance();
			
			// Shown before the synchronous request. It is dismissed directly on acceptance, or
			// through a posted LoginErrorDismissTask on every failure path.
			screen.owner.progressDialog.show();
			String result = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost("https://tv-api.example/channel/get");
			JSONObject request = new JSONObject();
			request.put("UDID", screen.owner.udid);
			request.put("macAdress", screen.owner.macAddress);
			request.put("name", screen.owner.phoneModel);
			request.put("description", screen.owner.description);
			request.put("passWordDial", enteredPassword);
			
			String requestText = request.toString();

			httpPost.setEntity(new StringEntity(requestText));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();

            result = LoginTask.readStream(content);

			// Non-JSON bodies, or a missing errCode, throw into the outer catch and look like a
			// wrong password to the user.
			JSONObject reply = new JSONObject(result);
			
			String errorCode = reply.getString("errCode");
		
			// "False" or "0" means the login was accepted
			if( errorCode.equals("False") || errorCode.equals("0"))
			{
				
				screen.owner.progressDialog.dismiss();
				
				// The result object is optional; without it boxResult stays null and the defaults
				// below are kept.
				JSONObject boxResult = null;
				try {
				  boxResult = reply.getJSONObject("result");
				} catch (Exception e) {}

				// customerid keeps "1" unless box data was read, and the check below relies on
				// that value.
				String mac = "1";
				String parental = "0";
				String error = "";
				String contract = "1";
				String customerid = "1";
				String profile = "1";
				int volume = 0;
				boolean mute = true;
				String dialPassword = "";
				String boxUrl = "";
				String boxName = "";
				String versionconf = "";

				String allowDisplay = "0";
				String fwVersion = "";
				String special = "0";

				// Matches the single box placed at index 0 below.
				session.selectedPosition = 0;

						// A null boxResult makes this throw; the catch leaves error as "".
						try {
							error = boxResult.getString("error");
						} catch (Exception ex) {}
						
						if(boxResult != null) {
							try {
								// When the reply carries an error, nothing is read, and the
								// default customerid makes the session not ready.
								if(error.length() > 0) {
								} else {
									try {
										mac = boxResult.getString("macAdress");
									} catch (Exception ex) {}
									// A MAC key wins over macAdress. If both are absent, mac
									// remains "1".
									try{
										mac = boxResult.getString("MAC");
									} catch (Exception ex) {}
									// a missing field here skips all remaining fields
									contract = boxResult.getString("contract");
									customerid = boxResult.getString("customerId");
									Log.d("customerid",customerid);
									profile = boxResult.getString("profile");
									// A value that cannot be converted to int or boolean throws to
									// the printStackTrace catch, and the remaining fields keep
									// their defaults.
									volume = boxResult.getInt("volume");
									mute = boxResult.getBoolean("mute");
									dialPassword = boxResult.getString("passWordDial");
									boxName = boxResult.getString("boxName");
									boxUrl = boxResult.getString("url_box");

									try{
										// A non-string versionconf, such as a number, fails the
										// cast and leaves versionconf empty.
										versionconf = (String)boxResult.get("versionconf");
									}catch (Exception ex) {}
								// One try covers all four reads. A missing fwVersion keeps the
								// allowDisplay and special already read, leaves fwVersion "" and
								// forces parental to "0".
								try {
									allowDisplay = boxResult.getString("allowDisplay");
									special = boxResult.getString("special");
									fwVersion = boxResult.getString("fwVersion");
									parental = boxResult.getString("parental");
								} catch (Exception ex) {
									parental = "0";
								}


								}
							} catch (Exception ex) {
								ex.printStackTrace();
							} 
						}
						
				// The boxes are replaced only when the reply produced a customer id; otherwise
				// only the ready flag is cleared.
				if(!customerid.equals("1")){
					Log.d("customerid",customerid +" "+ contract+" "+ mac);
					// The old list is dropped, and the fresh BoxDevice at index 0 receives every
					// parsed field.
					BoxDevice newBox = new BoxDevice();
					List<BoxDevice> boxes = new ArrayList<BoxDevice>();
					boxes.add(newBox);	
					session.setBoxes(boxes);
					session.getBoxes().get(session.selectedPosition).setPassword(dialPassword);
					session.getBoxes().get(session.selectedPosition).setVolume(volume);
					session.getBoxes().get(session.selectedPosition).setMute(mute);
					session.getBoxes().get(session.selectedPosition).setMacAddress(mac);
					session.getBoxes().get(session.selectedPosition).setProfile(profile);
					session.getBoxes().get(session.selectedPosition).setContract(contract);
					session.getBoxes().get(session.selectedPosition).setCustomerId(customerid);
					session.getBoxes().get(session.selectedPosition).setFwVersion(fwVersion);
					session.getBoxes().get(session.selectedPosition).setBoxName(boxName);
					session.getBoxes().get(session.selectedPosition).setAllowDisplay(allowDisplay);
					session.getBoxes().get(session.selectedPosition).setSpecial(special);
					session.getBoxes().get(session.selectedPosition).setParental(parental);
					session.getBoxes().get(session.selectedPosition).setVersionConf(versionconf);
					session.setBoxUrl(boxUrl);
					session.setReady(true);
					session.setVodPageIndex(0);
					// Success is logged with code 2003 and the parsed MAC.
					screen.owner.tracker = new ActivityLogTask(
							screen.owner.context, 2003, 
							"LFB3G", mac, session.getPhoneName(),
							session.getPhoneModel(), "3", 
							"0", "Login 3G");
					screen.owner.tracker.execute();
				
					screen.owner.menuLoader.loadChannelMenu(customerid,profile,mac);
					
					FboxDbHelper database = new FboxDbHelper(screen.owner.context);
					// active is 1 when mute is true and 0 otherwise.
					int active = 0;
					if (mute) {
						active = 1;
					}
					screen.owner.box = new BoxDevice(boxName, "", "", "", "", active,volume,dialPassword,mac,contract,customerid,fwVersion,session.getBoxUrl(),screen.owner.phoneModel);
					if (mac.length() > 3) {
						BoxManager.getInstance().setReady(true);
					}
					// The box is stored only if its MAC is not yet in the database, which prevents
					// duplicates across logins.
					if (!screen.owner.database.hasMacAddress(mac))
					{
						database.saveFbox(screen.owner.box, screen.owner.phoneModel);
					}
					
					// Without favourites, menus "1", "2" and "3" are fetched using the owner's
					// MAC, not the MAC from the reply.
					if(session.getFavorites().size() <= 0)
					{
						int i = 1;
						do {
							screen.owner.fetchMenu(i + "", allowDisplay, parental, screen.owner.macAddress);
							i++;
						} while (i < 4);
						
					}
					// The TV menu is requested only while no sections exist.
					if(session.getMenuSections().size() <= 0)
					{
					screen.owner.menuLoader.loadTvMenu(customerid);
					}
				}else{
					 BoxManager.getInstance().setReady(false);
				}
				
				// Recorded for every accepted reply, including one without box data.
				EasyTracker easyTracker = EasyTracker.getInstance(activity);
				easyTracker.send(
						MapBuilder.createEvent("Category", "Television", "Xem truyen hinh", null)
								                     .build());

						// These resets and the launch of TelevisionActivity happen for any
						// accepted errCode, even when customerid is still "1".
						screen.owner.session.setLocked(false);
						screen.owner.session.setMaxDials(0);
						screen.owner.session.setMaxCount(-1);
						screen.owner.session.setWidth(-1);
						screen.owner.session.setEnabled(true);
						screen.owner.passwordLayout.setVisibility(View.GONE);
						Intent intent = new Intent(screen.owner.context, TelevisionActivity.class);
						activity.startActivity(intent);
			} 
			else {
				// The dismiss is posted to the UI thread before code 2004 is logged. A logging
				// exception is ignored so the failure text is still shown.
				this.activity.runOnUiThread(new LoginErrorDismissTask(this));
				try {
					screen.owner.tracker = new ActivityLogTask(
							screen.owner.context, 2004, 
							"LFB3G", "MAC", screen.owner.session.getPhoneName(),
							screen.owner.session.getPhoneModel(), "Error password 3G", 
							"2", "Login Error");
					screen.owner.tracker.execute();
				} catch (Exception ex) {}
				
				
				screen.owner.passwordFailText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			this.activity.runOnUiThread(new LoginErrorDismissTask(this));
			screen.owner.passwordFailText.setVisibility(View.VISIBLE);
		}
		
	}
}
