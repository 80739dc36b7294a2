package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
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

/**
 * Runs the same login as the button when Enter is pressed in the password field: posts the
 * password with the device identity, stores the returned box details and opens TelevisionActivity
 * on success.
 */
class AddBoxPasswordKeyListener implements View.OnKeyListener{
	private final EditText passwordInput;
	final LoginViewUpdater screen;
	private final Activity activity;
	AddBoxPasswordKeyListener(final LoginViewUpdater loginViewUpdater, EditText input, Activity activity) {
		this.screen = loginViewUpdater;
		this.passwordInput = input;
		this.activity = activity;
	}
	
@SuppressWarnings("deprecation")
@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
    			final String text = this.passwordInput.getText().toString();
    
    			try { 
    				final BoxManager deviceManager = BoxManager.getInstance();
    				HttpClient client = new DefaultHttpClient();  
    			    String postURL = "https://dial-api.example/channel/get";
    			    HttpPost post = new HttpPost(postURL); 
    			    JSONObject jsonObj;
    			    JSONObject jsonObj1;
    				// resultJson must hold a "macAdress" entry; if it is missing or not JSON, the
    				// outer catch ends the key handling with the password error shown.
    				jsonObj = new JSONObject(this.screen.loginTask.resultJson);
    				
    				jsonObj1 = new JSONObject();
    				
    				jsonObj1.put("macAdress", jsonObj.get("macAdress")); 
    			    jsonObj1.put("passWordDial", text);
    			    jsonObj1.put("UDID", this.screen.loginTask.udid);
    			    jsonObj1.put("name", this.screen.loginTask.name);
    			    jsonObj1.put("description", this.screen.loginTask.description);
    				
    		        String tmp = jsonObj1.toString();
    				
    		        StringEntity entity = new StringEntity(tmp);
    			    post.setEntity(entity);
    			    post.setHeader("Accept", "application/json");
    			    post.setHeader("Content-type", "application/json");
    			    
    			    // This blocks until the server answers; any network or parse failure falls to
    			    // the outer catch, which shows the password error.
    			    String resultString = ChannelLoginTask.readStream(client.execute(post).getEntity().getContent());
    				JSONObject jsonObj0 = new JSONObject(resultString);
    				// Either "False" or "0" in errCode counts as success; a missing errCode throws
    				// to the outer catch below.
    				if(jsonObj0.getString("errCode").equals("False") || jsonObj0.getString("errCode").equals("0")){
    					try{
    						// The progress dialog is dismissed only on this branch.
    						this.screen.loginTask.mDialog.dismiss();
    						
    						// CustomerId keeps "1" when no customer was read, and the check after
    						// parsing treats "1" as no login.
    						String passWordDial = "", MAC = "1", Contract = "1", Profile = "1", CustomerId = "1",allowDisplay ="0",
        							versionconf_ = "",special = "0",fwVersion = "",boxName = "";
            	    			JSONObject result3G = null;
            	    			int volume = 0;
            	    			boolean mute = true;
            	    			// All box updates below go to index 0; if getBoxes() is empty, get
            	    			// throws and the success path stops before navigating.
            	    			deviceManager.selectedPosition = 0;
            					try{
            						result3G = jsonObj0.getJSONObject("result");
            					}  
            	                catch (Exception e) {}
            					String error = "";
            					String url_Box = "";
            					String parental = "0";
            	    			try {
            	    				// If "result" was absent, result3G is null and this throws;
            	    				// the null check below then skips parsing.
            	    				error = result3G.getString("error");
            	    			} 
            	                catch (Exception e) {}

            	                try {
            	    				if(result3G!=null && error!=null && error.length() < 1){
            	    					try{
            	    						MAC = result3G.getString("macAdress");
            	    					}
            	    					catch (Exception e) {}
            	    					
            	    					try{
            	    						// A "MAC" key overrides "macAdress" when both are
            	    						// present.
            	    						MAC = result3G.getString("MAC");
            	    					}
            	    					catch (Exception e) {}
            	    					// A failure here skips the remaining fields
            	    					Contract = result3G.getString("contract");
            	    					CustomerId =  result3G.getString("customerId");
            	    					Log.d("customerid", CustomerId);
            	    					Profile = result3G.getString("profile");
            	    					volume = result3G.getInt("volume");
            	    					mute = result3G.getBoolean("mute");
            	    					passWordDial = result3G.getString("passWordDial");
            	    					boxName = result3G.getString("boxName");
            	    					url_Box = result3G.getString("url_box");
            	    					
            	    					try{
            	    						// versionconf is optional and must be a JSON string,
            	    						// or the cast fails and "" is kept.
            	    						versionconf_ = (String)	result3G.get("versionconf");
            	    					}catch (Exception e){}
            	    					// One try for the four display fields: the first missing
            	    					// key leaves it and all later ones at their defaults.
            	    					try{
            	    						allowDisplay = result3G.getString("allowDisplay");
            	    						special = result3G.getString("special");
            	    						fwVersion = result3G.getString("fwVersion");
            	    						parental = result3G.getString("parental");
            	                		}
            	                		catch (Exception e) {
            	    						
            	                		}
            	    				}
            	                }
            	                catch (Exception e) {
            	                	e.printStackTrace();
            					}
    						
    	    				// Only a customerId other than "1" counts as a real login; otherwise
    	    				// the manager is marked not ready, but the screen still moves on.
    	    				if(!CustomerId.equals("1")){
    	    					Log.d("customerid", CustomerId+" "+Contract+" "+MAC);
    	    					
    	    					BoxDevice channel = new BoxDevice();
    	    					
    	    					List<BoxDevice> channels = new ArrayList<BoxDevice>();
    	    					
    	    					channels.add(channel);
    	    					
    	    					deviceManager.setBoxes(channels);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setPassword(passWordDial);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setVolume(volume);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setMute(
    	    							mute);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setMacAddress(MAC);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setProfile(Profile);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setContract(Contract);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setCustomerId(
    	    							CustomerId);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setFwVersion(fwVersion);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setBoxName(boxName);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setAllowDisplay(allowDisplay);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setParental(special);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setParental(parental);
    	    					deviceManager.getBoxes().get(deviceManager.selectedPosition).setVersionConf(versionconf_);
    	    					deviceManager.setBoxUrl(url_Box);
    	    	    			deviceManager.setReady(true);
    	    	    			deviceManager.setVodPageIndex(0);
    	    	    			this.screen.loginTask.analytics = new ActivityLogTask(this.screen.loginTask.context,2003,"LFB3G",MAC,deviceManager.getPhoneName(),deviceManager.getPhoneModel(),"2","0","Login 3G");
    	    		    		this.screen.loginTask.analytics.execute();
    	    	    			this.screen.loginTask.menuLoader.loadChannelMenu(CustomerId, Profile, MAC);
    	    	    			FboxDbHelper fboxDb = new FboxDbHelper(this.screen.loginTask.context);
    	    	    			int mute_ = 0;
    	    	    			// BoxDevice takes mute as an int: true becomes 1, false 0.
    	    	    			if(mute)mute_ = 1;
    	    	    			this.screen.loginTask.box = new BoxDevice(boxName,"", "", "", "", mute_, volume,passWordDial, MAC, Contract, CustomerId,fwVersion, deviceManager.getBoxUrl(),this.screen.loginTask.description);
    	    	    				
    	    	    				if (MAC.length() > 3)BoxManager.getInstance().setReady(true);
    	    	    				// A MAC already in the device database is flagged instead of
    	    	    				// saved again.
    	    	    				if(this.screen.loginTask.mDbHelper.hasMacAddress(MAC))
    	    	    					this.screen.loginTask.alreadyRegistered=true;
    	    	    				else
    	    	    					fboxDb.saveFbox(this.screen.loginTask.box,this.screen.loginTask.description);
    	    	    				
    	    	    				// With no favorites yet, menus of types "1", "2" and "3" are
    	    	    				// requested.
    	    	    				if(deviceManager.getFavorites().size() <= 0){
    	    	    					for (int i = 1; i < 4; ++i) {
    	    	    		    			this.screen.loginTask.requestMenu(String.valueOf(i), allowDisplay,parental, MAC);
    	    	    		    		}
    	    	    				}
    	    	    				// The channel list is loaded only when no menu sections exist
    	    	    				// yet.
    	    	    				if(deviceManager.getMenuSections().size() <= 0){
    	    	    					this.screen.loginTask.menuLoader.loadTvMenu(CustomerId);
    	    	    				}
    	    					
    	    				}else{
    	    	    			BoxManager.getInstance().setReady(false);
    	    	    		}
    						
    	    				com.google.analytics.tracking.android.EasyTracker.getInstance(this.activity).send(com.google.analytics.tracking.android.MapBuilder.createEvent("Category",
    	    						"Television", "Xem truyen hinh", null).build());
    	    				
    				        // Settings are reset on every success, even when no customer was read.
    				        this.screen.loginTask.settings.setLocked(false);
    				        this.screen.loginTask.settings.setMaxDials(0);
    				        this.screen.loginTask.settings.setMaxCount(-1);
    				        this.screen.loginTask.settings.setWidth(-1);
    						
    		    			final Intent intent = new Intent(this.screen.loginTask.context,TelevisionActivity.class);
    		    			this.activity.startActivity(intent);
    		    			
    					    // The password UI is hidden and cleared only after the activity is
    					    // started.
    					    this.screen.loginTask.passwordLayout.setVisibility(View.GONE);
							this.passwordInput.setText("");
							this.screen.loginTask.passwordView.setVisibility(View.GONE);
							new DeviceListTask(this.activity).execute(new Void[0]);
    						
    					}catch (Exception e1) {}
    				}else{
    					try {
    			    		// Error code 2004 is reported for a rejected password; a reporting
    			    		// failure does not stop the prompt from showing.
    			    		this.screen.loginTask.analytics = new ActivityLogTask(this.screen.loginTask.context,2004,"LFB3G","MAC",this.screen.loginTask.settings.getPhoneName(),this.screen.loginTask.settings.getPhoneModel(),"Error password 3G","2","Login Error");
    				    	this.screen.loginTask.analytics.execute();
    					} catch (Exception e) {}
						this.screen.loginTask.passwordView.setVisibility(View.VISIBLE);
    					}
    					}catch (Exception e1) {
    						this.screen.loginTask.passwordView.setVisibility(View.VISIBLE);
    					}
			}
    	// Returning false leaves every key, Enter included, unconsumed, so other handlers still
    	// receive it.
    	return false;
		
	}

}
