/*
 * Logs a phone into a box over the mobile network. onPreExecute blocks the screen with a progress
 * dialog and resets state, doInBackground posts the code and device details as JSON and parses the
 * reply, and onPostExecute either opens TelevisionActivity or shows an error. When the reply asks
 * for a dial password, LoginViewUpdater updates the screen on the UI thread. Otherwise the parsed
 * fields go into the shared BoxManager singleton as a one-element box list, the box is stored if
 * its MAC is new, and menus are requested. BoxManager's ready flag carries the outcome from the
 * background thread to onPostExecute.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.BoxDevice;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelLoginTask extends AsyncTask<Void, Void, Void> {

	BoxManager settings;
	private String key;
	String udid;
	String description;
	/**
	 * Stays -1 until a reply is parsed; onPostExecute treats 2 specially and any other failing
	 * value, including -1 when the request threw, as a generic failure.
	 */
	private int errCode;
	/**
	 * Set when the server asks for a dial password; onPostExecute then shows nothing itself,
	 * because LoginViewUpdater handles that screen.
	 */
	private boolean passwordRequired;
	FboxDbHelper mDbHelper;
	String name;
	String resultJson;
	BoxDevice box;
	private Activity activity;
	/**
	 * True when a box with the same MAC is already stored, in which case it is not saved again.
	 */
	boolean alreadyRegistered=false;
	protected MenuLoader menuLoader;
	ActivityLogTask analytics;

	private final String keyLanguage="language", keyAllowDisplay="allowdisplay", keyParental="parental";
	private final String keyMac="MAC";

    ProgressDialog mDialog;

    Context context;
	LinearLayout passwordLayout;
	RelativeLayout addBoxLayout;
	protected TextView passwordFailView, passwordView;
	private TextView passwordCheckView;
	/**
	 * Only stores arguments and creates helpers; settings is the shared singleton, so writes made
	 * by this task are seen by the rest of the app.
	 */
	public ChannelLoginTask(Context context, String key, String udid,
			String description, String name, Activity activity) {
        mDbHelper = new FboxDbHelper(context);
        this.context = context;
        this.key = key;
        this.udid = udid;
        this.description = description;
        this.activity = activity;
        this.name = name;
        menuLoader = new MenuLoader(context);
        settings = BoxManager.getInstance();

    }

	private String defaultVolume = "-1";

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Reset on every run so a previous outcome cannot reach onPostExecute; ready is cleared so
		// only a successful parse below can set it again.
		passwordRequired = false;
		errCode = -1;
		BoxManager.getInstance().setReady(false);
        mDialog = new ProgressDialog(context);
        mDialog.setTitle("Đang kết nối với thiết bị!");
        mDialog.setCancelable(false);
        // Not cancelable, so the user waits until onPostExecute dismisses it.
        mDialog.show();
        // Views are looked up here on the UI thread for later use by onPostExecute and
        // LoginViewUpdater; passwordView and passwordCheckView use the same id.
        passwordFailView = (TextView) activity.findViewById(R.id.textviewpasswordfail3gaddbox);
        passwordView = (TextView) activity.findViewById(R.id.textviewpasswordfail3gaddboxpass);
        passwordLayout = (LinearLayout) activity.findViewById(R.id.layoutpassword3gaddbox);
        passwordCheckView = (TextView) activity.findViewById(R.id.textviewpasswordfail3gaddboxpass);
        addBoxLayout = (RelativeLayout) activity.findViewById(R.id.addboxlayout);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost postRequest = new HttpPost(
					"http://api-3g.example/channel/get");
			JSONObject json = new JSONObject();
			json.put("UDID", udid);
			json.put("Key", key);
			json.put("name", name);
			json.put("description", description);
			String jsonString = json.toString();

			StringEntity postEntity = new StringEntity(jsonString);
			postRequest.setEntity(postEntity);
			postRequest.setHeader("Accept", "application/json");
			postRequest.setHeader("Content-Type", "application/json");

			HttpResponse response = httpclient.execute(postRequest);
			InputStream is = response.getEntity().getContent();
			if (is != null) {
				// The whole reply is read into one string before parsing.
				String replyText = readStream(is);

				JSONObject reply = new JSONObject(replyText);

				// errCode arrives as a string; a non-numeric value throws, and the outer catch
				// ends the task with errCode still -1 and ready false.
				errCode = Integer.parseInt(reply.getString("errCode"));

                if(errCode == 0){
                }

				resultJson = reply.getString("result");
				// result is read twice: as text into resultJson, which is parsed again below, and
				// as an object to check passWordDial.
				JSONObject loginResult = reply.getJSONObject("result");

				// Only the exact string True asks for a password; any other value continues as a
				// normal login.
				if (loginResult.getString("passWordDial").equals("True")) {
					passwordRequired = true;
					applyLoginOnUi(loginResult, activity);
				} else {

					// Defaults for missing fields; customerId stays 1 unless the reply supplies
					// one, and that value decides success below.
					String dialPassword = "";
					String mac = "1";
					String contract = "1";
					String profile = "1";
					String customerId = "1";
					String fwVersion = "";
					String allowDisplay = "0";
					String special = "0";
					String boxName = "";
					String boxUrl = "";
					String versionConf = "";
					String parental = "0";

					int volume = 0;
					boolean mute = true;

					BoxManager settings = BoxManager.getInstance();
					settings.selectedPosition = 0;

                    JSONObject jbox = null;

                    try {
                        jbox = new JSONObject(resultJson);
                    } catch (Exception ex1){}

					if (jbox != null) {
						try {
							// MAC, read next, overrides macAdress when both are present; either
							// may be absent.
							mac = jbox.getString("macAdress");
						} catch (Exception ex) {
						}

						try {
							mac = jbox.getString("MAC");
						} catch (Exception ex) {
						}

						// a failure here skips the remaining optional fields
						try {
							contract = jbox.getString("contract");
							customerId = jbox.getString("customerId");
							Log.d("customerid", customerId);
							profile = jbox.getString("profile");
							// For example, a reply without volume keeps volume 0, mute true and an
							// empty password, box name and URL, while contract, customerId and
							// profile already read are kept.
							volume = jbox.getInt("volume");
							mute = jbox.getBoolean("mute");
							dialPassword = jbox.getString("passWordDial");
							boxName = jbox.getString("boxName");
							boxUrl = jbox.getString("url_box");

							try {
								// Cast to String, so a non-string versionconf throws here and
								// versionConf stays empty.
								versionConf = (String) jbox.get("versionconf");
							} catch (Exception ex) {
							}

							try {
								allowDisplay = jbox.getString("allowDisplay");
								special = jbox.getString("special");
								fwVersion = jbox.getString("fwVersion");
								parental = jbox.getString("parental");
							} catch (Exception ex) {
							}
						} catch (JSONException ex) {
							ex.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					// customerId 1 is the default, so an unchanged value means the reply named no
					// customer and the login counts as failed.
					if(!customerId.equals("1"))
					{
						Log.d("customerid", customerId+" "+contract+" "+mac);
						// The box list is replaced by one new BoxDevice, and selectedPosition 0
						// addresses it in each setter below.
						List<BoxDevice> list = new ArrayList<BoxDevice>();
						BoxDevice c = new BoxDevice();
						list.add(c);
						settings.setBoxes(list);
						settings.getBoxes()
								.get(settings.selectedPosition)
								.setPassword(dialPassword);
						settings.getBoxes().get(settings.selectedPosition)
								.setVolume(volume);
						settings.getBoxes().get(settings.selectedPosition)
								.setMute(mute);
						settings.getBoxes().get(settings.selectedPosition)
								.setMacAddress(mac);
						settings.getBoxes().get(settings.selectedPosition)
								.setProfile(profile);
						settings.getBoxes().get(settings.selectedPosition)
								.setContract(contract);
						settings.getBoxes().get(settings.selectedPosition)
								.setCustomerId(customerId);
						settings.getBoxes().get(settings.selectedPosition)
								.setFwVersion(fwVersion);
						settings.getBoxes().get(settings.selectedPosition)
								.setBoxName(boxName);
						settings.getBoxes().get(settings.selectedPosition)
								.setAllowDisplay(allowDisplay);
						settings.getBoxes().get(settings.selectedPosition)
								.setSpecial(special);
						settings.getBoxes().get(settings.selectedPosition)
								.setParental(parental);
						settings.getBoxes().get(settings.selectedPosition)
								.setVersionConf(versionConf);
						settings.setBoxUrl(boxUrl);
						settings.setReady(true);
						settings.setVodPageIndex(0);
						// Logs a successful login as event 2003 with the box MAC and phone
						// details.
						analytics = new ActivityLogTask(context, 2003, "LFB3G", mac, settings.getPhoneName(), settings.getPhoneModel(), "2", "0", "Login 3G");
						analytics.execute();
						menuLoader.loadChannelMenu(customerId, profile, mac);
						FboxDbHelper dbHelper = new FboxDbHelper(context);
						int active = 0;
						// active stores mute as 1 or 0 for the BoxDevice constructor.
						if (mute) {
							active = 1;
						} else {
							active = 0;
						}
						box = new BoxDevice(boxName, "", "", "", "", active,
								volume, dialPassword, mac, contract, customerId,
								fwVersion, settings.getBoxUrl(), this.description);
                        if(mac.length() > 3)
                            BoxManager.getInstance().setReady(true);
						// Stored boxes are checked by MAC so repeated logins with the same box add
						// no duplicate rows.
						if(mDbHelper.hasMacAddress(mac))
							alreadyRegistered = true;
						else
							dbHelper.saveFbox(box, this.description);

						// Favorites menus are fetched only when none are loaded yet: types 1, 2
						// and 3, each answered asynchronously by AddBoxSubmenuCallback.
						if(settings.getFavorites().size()>0){

						}else{
							for(int i=1;i<4;i++){
								requestMenu(i+"", allowDisplay, parental,mac);
							}}
						// The TV menu is loaded only when BoxManager has no sections yet.
						if (settings.getMenuSections().size()>0){

						}
						else{menuLoader.loadTvMenu(customerId);}
					}else
					{
						// With no customerId, ready stays false, so onPostExecute takes the
						// failure path.
						BoxManager.getInstance().setReady(false);
					}
					}
			}
		} catch (Exception ex) {
		}
		return null;
	}

	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
        mDialog.dismiss();
		// Success is read from the singleton's ready flag set in doInBackground, not from errCode.
		if (BoxManager.getInstance().isReady()) {
			EasyTracker tracker = EasyTracker.getInstance(activity);
			tracker.send(MapBuilder.createEvent("Category", "Television", "Xem truyen hinh", null)
				    .build());
			
			// Viewer state in BoxManager is reset and the add-box form hidden before
			// TelevisionActivity opens.
			settings.setLocked(false);
			settings.setMaxDials(0);
			settings.setMaxCount(-1);
			settings.setWidth(-1);
			RelativeLayout layout = ((RelativeLayout)activity.findViewById(R.id.addboxlayout));
			layout.setVisibility(View.GONE);
			TextView tv = ((TextView)activity.findViewById(R.id.editTextcode));
			tv.setVisibility(View.GONE);
			TextView tv1 = ((TextView)activity.findViewById(R.id.editTextnamecode));
			tv1.setVisibility(View.GONE);
			Intent intent = new Intent(context, TelevisionActivity.class);
			activity.startActivity(intent);

		} else {
			// When a password is required, LoginViewUpdater has already changed the screen, so
			// nothing more is shown.
			if (!passwordRequired) {
				// errCode 2 gets its own toast; every other failure shows the password-fail view
				// and logs event 2004.
				if (errCode != 2) {
					passwordFailView.setVisibility(View.VISIBLE);
					try {
						analytics = new ActivityLogTask(context, 2004, "LFB3G", "MAC", settings.getPhoneName(), settings.getPhoneModel(), "Error code 3G", "2", "Login Error");
						analytics.execute();
					} catch (Exception ex) {

					}
				}
				else if (errCode == 2) {
					Toast.makeText(context,
							"Thiết bị đã từng được kết nối với HD Box.Vui Lòng kiểm tra lại!",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * Joins lines with no separator, which suits a single JSON reply; decoding uses the platform
	 * default charset, and the stream is closed after the last line.
	 */
	static String readStream(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line;
		String retString = "";
		while ((line = reader.readLine()) != null) {
			retString += line;
		}
		is.close();
		return retString;
	}

	/**
	 * The login object is not passed on; LoginViewUpdater gets this task and the activity and runs
	 * on the UI thread, since doInBackground cannot touch views.
	 */
	public void applyLoginOnUi(JSONObject login, Activity context) {
		context.runOnUiThread(new LoginViewUpdater(this, context));
	}

	/**
	 * Builds the getMenu query for one menu type with language fixed to vi; the reply goes to
	 * AddBoxSubmenuCallback along with the type.
	 */
	public void requestMenu(final String type, final String AllowDisplay,final String Parental,final String MAC)
    {
		MobileWebService.sendRequest
				(
                        "PayTVMobile_getMenu" +
                                "&typemenu=" + type +
                                "&language=vi" +
                                "&allowdisplay=" + AllowDisplay +
                                "&parental=" + Parental +
                                "&MAC=" + MAC, null, new AddBoxSubmenuCallback(ChannelLoginTask.this, type));
    }
}
