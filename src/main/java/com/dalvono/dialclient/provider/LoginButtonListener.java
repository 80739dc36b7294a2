/*
 * Handles the password button on the login screen. It posts the box MAC from the login task's
 * earlier result, the entered password, and the phone's UDID, name and description as JSON to the
 * channel endpoint, and reads the reply on the calling thread. On a success code it fills a single
 * BoxDevice in the shared BoxManager from the reply's "result" object, logs a login event, starts
 * menu and channel loading, saves the box if its MAC is new, and opens TelevisionActivity. Failure
 * codes and exceptions outside the success block show the password error view.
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class LoginButtonListener implements View.OnClickListener{

	private final EditText passwordInput;
	
	private final Activity activity;
	
	/**
	 * Gives access to loginTask, which holds the dialog, views, settings, helpers and login state
	 * used below.
	 */
	final LoginViewUpdater screen;
	
	@SuppressWarnings("deprecation")
	LoginButtonListener(final LoginViewUpdater loginViewUpdater, EditText input, Activity activity) {
		this.screen = loginViewUpdater;
		this.passwordInput = input;
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		final String enteredPassword = this.passwordInput.getText().toString();
		try{
			
			final BoxManager deviceManager = BoxManager.getInstance();
			// A new client is built on every click.
			HttpClient client = new DefaultHttpClient();  
		    String postURL = "https://dial-api.example/channel/get";
		    HttpPost post = new HttpPost(postURL); 
		    JSONObject boxResult;
		    JSONObject request;
			// resultJson must hold a "macAdress" entry; if it is missing or not JSON, the outer
			// catch ends the click with the password error shown.
			boxResult = new JSONObject(this.screen.loginTask.resultJson);
			
			request = new JSONObject();
			
			// The value is copied as it stands, without conversion to a string.
			request.put("macAdress", boxResult.get("macAdress")); 
		    request.put("passWordDial", enteredPassword);
		    request.put("UDID", this.screen.loginTask.udid);
		    request.put("name", this.screen.loginTask.name);
		    request.put("description", this.screen.loginTask.description);
			
	        String requestText = request.toString();
			
	        StringEntity entity = new StringEntity(requestText);
		    post.setEntity(entity);
		    post.setHeader("Accept", "application/json");
		    post.setHeader("Content-type", "application/json");
		    
		    // This blocks until the server answers; any network or parse failure falls to the
		    // outer catch, which shows the password error.
		    String resultString = ChannelLoginTask.readStream(client.execute(post).getEntity().getContent());
			JSONObject response = new JSONObject(resultString);
			// Either "False" or "0" in errCode counts as success; a missing errCode throws to the
			// outer catch below.
			if(response.getString("errCode").equals("False") || response.getString("errCode").equals("0")){
				try{
					// Any exception from here to the end of the block is swallowed by the catch
					// below, leaving the screen as it is with no error shown.
					this.screen.loginTask.mDialog.dismiss();
					
					// customerId keeps "1" when no customer was read, and the check after parsing
					// treats "1" as no login.
					String dialPassword = "", mac = "1", contract = "1", profile = "1", customerId = "1",allowDisplay ="0",
					versionConf = "",special = "0",fwVersion = "",boxName = "";
	    			JSONObject result = null;
	    			int volume = 0;
	    			boolean mute = true;
	    			// Index 0 is right because the box list is rebuilt below with exactly one
	    			// entry.
	    			deviceManager.selectedPosition = 0;
					try{
						result = response.getJSONObject("result");
					}  
	                catch (Exception e) {}
					String error = "";
					String boxUrl = "";
					String parental = "0";
	    			try {
	    				// If "result" was absent, result is null and this throws; the null check
	    				// below then skips parsing.
	    				error = result.getString("error");
	    			} 
	                catch (Exception e) {}

	                try {
	    				// Fields are parsed only when "error" is an empty string: with "" they are
	    				// read, while with "bad" they are skipped and customerId stays "1".
	    				if(result!=null && error!=null && error.length() < 1){
	    					try{
	    						mac = result.getString("macAdress");
	    					}
	    					catch (Exception e) {}
	    					
	    					try{
	    						// When both keys are present, "MAC" overrides "macAdress".
	    						mac = result.getString("MAC");
	    					}
	    					catch (Exception e) {}
	    					// A failure here skips the remaining fields
	    					contract = result.getString("contract");
	    					// If contract is read but customerId is missing, customerId stays "1"
	    					// and the login is treated as failed below.
	    					customerId =  result.getString("customerId");
	    					Log.d("customerid", customerId);
	    					profile = result.getString("profile");
	    					volume = result.getInt("volume");
	    					mute = result.getBoolean("mute");
	    					dialPassword = result.getString("passWordDial");
	    					boxName = result.getString("boxName");
	    					boxUrl = result.getString("url_box");
	    					
	    					try{
	    						// The cast throws if versionconf is not a string; the catch then
	    						// leaves it as "".
	    						versionConf = (String)	result.get("versionconf");
	    					}catch (Exception e){}
	    					try{
	    						// The four fields share one try, so a missing allowDisplay leaves
	    						// special, fwVersion and parental at their defaults.
	    						allowDisplay = result.getString("allowDisplay");
	    						special = result.getString("special");
	    						fwVersion = result.getString("fwVersion");
	    						parental = result.getString("parental");
	                		}
	                		catch (Exception e) {
	    						
	                		}
	    				}
	                }
	                catch (Exception e) {
	                	e.printStackTrace();
					}
					
    				if(!customerId.equals("1")){
    					Log.d("customerid", customerId+" "+contract+" "+mac);
    					
    					BoxDevice newBox = new BoxDevice();
    					
    					List<BoxDevice> boxes = new ArrayList<BoxDevice>();
    					
    					boxes.add(newBox);
    					
    					// The previous box list is replaced, so selectedPosition 0 refers to the
    					// new box.
    					deviceManager.setBoxes(boxes);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setPassword(dialPassword);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setVolume(volume);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setMute(
    							mute);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setMacAddress(mac);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setProfile(profile);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setContract(contract);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setCustomerId(
    							customerId);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setFwVersion(fwVersion);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setBoxName(boxName);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setAllowDisplay(allowDisplay);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setParental(special);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setParental(parental);
    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setVersionConf(versionConf);
    					deviceManager.setBoxUrl(boxUrl);
    	    			deviceManager.setReady(true);
    	    			deviceManager.setVodPageIndex(0);
    	    			// Logs a successful login as event 2003 with the parsed MAC.
    	    			this.screen.loginTask.analytics = new ActivityLogTask(this.screen.loginTask.context,2003,"LFB3G",mac,deviceManager.getPhoneName(),deviceManager.getPhoneModel(),"2","0","Login 3G");
    		    		this.screen.loginTask.analytics.execute();
    	    			this.screen.loginTask.menuLoader.loadChannelMenu(customerId, profile, mac);
    	    			FboxDbHelper fboxDb = new FboxDbHelper(this.screen.loginTask.context);
    	    			int active = 0;
    	    			// BoxDevice takes mute as an int: true becomes 1, false 0.
    	    			if(mute)active = 1;
    	    			// This box is the one saved below when its MAC is new.
    	    			this.screen.loginTask.box = new BoxDevice(boxName,"", "", "", "", active, volume,dialPassword, mac, contract, customerId,fwVersion, deviceManager.getBoxUrl(),this.screen.loginTask.description);
    	    				
    	    				if (mac.length() > 3)BoxManager.getInstance().setReady(true);
    	    				// A known MAC only sets alreadyRegistered; otherwise the box is saved
    	    				// with the login task's description.
    	    				if(this.screen.loginTask.mDbHelper.hasMacAddress(mac))
    	    					this.screen.loginTask.alreadyRegistered=true;
    	    				else
    	    					fboxDb.saveFbox(this.screen.loginTask.box,this.screen.loginTask.description);
    	    				
    	    				if(deviceManager.getFavorites().size() <= 0){
    	    					// With no favorites, menus "1", "2" and "3" are requested.
    	    					for (int i = 1; i < 4; ++i) {
    	    		    			this.screen.loginTask.requestMenu(String.valueOf(i), allowDisplay,parental, mac);
    	    		    		}
    	    				}
    	    				// The channel list is loaded only when no menu sections exist yet.
    	    				if(deviceManager.getMenuSections().size() <= 0){
    	    					this.screen.loginTask.menuLoader.loadTvMenu(customerId);
    	    				}
    					
    				}else{
    	    			// Reached when customerId is still "1", whether from a parse failure or a
    	    			// non-empty error.
    	    			BoxManager.getInstance().setReady(false);
    	    		}
					
    				com.google.analytics.tracking.android.EasyTracker.getInstance(this.activity).send(com.google.analytics.tracking.android.MapBuilder.createEvent("Category",
    						"Television", "Xem truyen hinh", null).build());
    				
			        // These settings are reset after either outcome of the customerId check.
			        this.screen.loginTask.settings.setLocked(false);
			        this.screen.loginTask.settings.setMaxDials(0);
			        this.screen.loginTask.settings.setMaxCount(-1);
			        this.screen.loginTask.settings.setWidth(-1);
					
	    			// TelevisionActivity starts even when the box was marked not ready.
	    			final Intent intent = new Intent(this.screen.loginTask.context,TelevisionActivity.class);
	    			this.activity.startActivity(intent);
	    			
				    // The password views are hidden and the input cleared only after the activity
				    // has been started.
				    this.screen.loginTask.passwordLayout.setVisibility(View.GONE);
					this.passwordInput.setText("");
					this.screen.loginTask.passwordView.setVisibility(View.GONE);
					new DeviceListTask(this.activity).execute(new Void[0]);
				}catch (Exception e1) {}
					
			    }
				else{
				try {
		    		// A failure code is logged as event 2004, with the literal "MAC" in place of
		    		// an address.
		    		this.screen.loginTask.analytics = new ActivityLogTask(this.screen.loginTask.context,2004,"LFB3G","MAC",this.screen.loginTask.settings.getPhoneName(),this.screen.loginTask.settings.getPhoneModel(),"Error password 3G","2","Login Error");
					this.screen.loginTask.analytics.execute();
				} catch (Exception e) {}
				this.screen.loginTask.passwordView.setVisibility(View.VISIBLE);
				}
		   }catch (Exception e) {
				// Reached for network errors, unreadable JSON or a missing errCode.
				this.screen.loginTask.passwordView.setVisibility(View.VISIBLE);
			}
		}
	}
