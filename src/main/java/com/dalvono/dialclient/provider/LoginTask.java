/*
 * Runs a login handshake off the UI thread. A progress dialog is shown first. The background step
 * posts the device identity as JSON and then either shows the password form or copies the returned
 * box fields into the shared BoxManager singleton. When it copies them, it also stores the box
 * locally and starts loading the menus. BoxManager's ready flag is cleared before the request and
 * set only when a customer id other than "1" comes back. The post-execute step uses that flag and
 * the channel category count to open a screen, retry once, or show an error toast.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.SportActivity;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.storage.FboxDbHelper;
import com.dalvono.dialclient.utils.AppUtils;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<Void, String, Void>{
	Context context;
	String macAddress;
	String udid;
	String phoneModel;
	String description;
	String alreadyLoggedIn;
	Activity activity;
	private String resultJson;
	ProgressDialog progressDialog;
    protected MenuLoader menuLoader;
    /**
     * Set whenever the password form is shown. This keeps onPostExecute from showing the error
     * toast when the user is simply being asked for a password.
     */
    private boolean passwordOk = false;
    FboxDbHelper database;
    BoxManager session;
    private final String allowDisplayKey = "allowdisplay";
	private final String parentalKey = "parental";
	private final String languageKey = "language";
	private final String macKey = "MAC";
	ActivityLogTask tracker;
    IntentFilter intentFilter;
    private String lastCode = "-1";
    /**
     * Only the follow-up task started from onPostExecute has this set, so an empty category list
     * leads to at most one retry.
     */
    boolean retried = false;
    String gcmKey = "";
    RelativeLayout passwordLayout;
    TextView passwordFailText;
    BoxDevice box;
    /**
     * The password views are looked up here so that PasswordPromptRunnable can show them later
     * from the UI thread. The activity's current layout must contain both ids.
     */
    public LoginTask(Context context,
            String macAddress, String udid,String phoneModel, String description,String alreadyLoggedIn,Activity activity){
    	database = new FboxDbHelper(context);
    	this.context = context;
    	this.macAddress = macAddress;
    	this.udid = udid;
    	this.phoneModel = phoneModel;
    	this.activity = activity;
    	this.description = description;
    	this.alreadyLoggedIn = alreadyLoggedIn;
    	menuLoader = new MenuLoader(context);
    	passwordOk = false;
    	session = BoxManager.getInstance();
    	passwordLayout = ((RelativeLayout) activity.findViewById(R.id.layoutpassword3g));
		passwordFailText = (TextView) activity.findViewById(R.id.textviewpasswordfail3g);
    	
	}	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Clearing the flag first means any path that does not reach the success branch ends with
		// isReady() false, which sends onPostExecute to its error branch.
		BoxManager.getInstance().setReady(false);
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Đang kết nối với thiết bị!");
		// The dialog cannot be cancelled, so it stays up until one of the dismiss calls runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// alreadyLoggedIn must be non-null. Only the exact text "True" skips the request and goes
		// straight to the password form.
		if (alreadyLoggedIn.equals("True")) {
			progressDialog.dismiss();
			passwordOk=true;
			showPasswordPrompt(activity);
		} else {
			 try {
				 HttpClient httpClient = new DefaultHttpClient();
				 HttpPost httpPost = new HttpPost("http://dial-3g.example/channel/get");
				 JSONObject jsonObject= new JSONObject();
				 jsonObject.put("UDID", udid);
				 jsonObject.put("macAdress", macAddress);
				 jsonObject.put("name", phoneModel);
				 jsonObject.put("description", description);
				 // The password is always sent empty; the server's reply says whether a password
				 // is required.
				 jsonObject.put("passWordDial", "");
				 Log.d("jsonObject", jsonObject.toString());
				 String json = jsonObject.toString();
		 
		 
		         StringEntity se = new StringEntity(json); 
		         httpPost.setEntity(se);
		         httpPost.setHeader("Accept", "application/json");
		         httpPost.setHeader("Content-type", "application/json");
		 
		         // This call blocks the worker thread. Any network or parse failure in this block
		         // lands in the outer catch, which dismisses the dialog and leaves the box not
		         // ready.
		         HttpResponse httpResponse = httpClient.execute(httpPost);
		         InputStream inputStream = httpResponse.getEntity().getContent();
				 if (inputStream != null) {
		             String result = readStream(inputStream);
		             // These defaults survive when the server omits fields. customerId "1" serves
		             // as the marker, checked below, that no account was read.
		             String macAdress = "1";
		             String contract ="1";
		             String profile ="1";
		             String customerId = "1";
		             String fwVersion = "";
		             String special="0";
		             String allowdisplay = "0";
		             String parental ="0";
		             String boxName ="";
		             String url_box="";
		             String token="";
		             int volume =0;
		             boolean mute = true;
		             JSONObject jsonObjectResult = new JSONObject(result);
					 // Any errCode other than "True" is treated as success; "True" only dismisses
					 // the dialog.
					 if (!jsonObjectResult.getString("errCode").equals("True")) {
						 // The "result" member is kept as text and parsed again below into a fresh
						 // object.
						 resultJson = jsonObjectResult.getString("result");
						 JSONObject obj = jsonObjectResult.getJSONObject("result");
						 // When the server asks for a password, no box fields are copied and the
						 // form is shown instead.
						 String requirePassword = obj.getString("passWordDial");
						 if(requirePassword.equals("True"))
						 {	
							 passwordOk=true;
							 showPasswordPrompt(activity);
						 }
						 else
						 {
							 // Reset to 0 because a single-entry box list is installed below and
							 // every setter indexes it through selectedPosition.
							 BoxManager.getInstance().selectedPosition=0;
							 String dialPassword="";
			            	 String error = "";
			            	 try {
			            		 jsonObjectResult = new JSONObject(resultJson);
			            	 } catch (Exception e) {
			            		 // With a null object, the getString call that follows throws, so
			            		 // error falls back to an empty string.
			            		 jsonObjectResult = null;
			            	 }
			            	 try {
								error = jsonObjectResult.getString("error");
							} catch (Exception e) {	
								error = "";
							}
			            	 if (jsonObjectResult != null) {
			            		 try {
			            			// A non-empty error leaves every default in place, so
			            			// customerId stays "1" and the box is marked not ready.
			            			if(error.length()>0)
			            			{}
			            			else
			            			{
				            			try {
				            				macAdress = jsonObjectResult.getString("macAdress");
										} catch (Exception e) {
											macAdress = "1";
										}
				            			try {
				            				// When a "MAC" key is present it overrides the value
				            				// read from "macAdress".
				            				macAdress = jsonObjectResult.getString("MAC");
										} catch (Exception e) {
											// keep the value read from "macAdress"
										}
				            			
				            			// These reads share one try. The first missing key skips
				            			// the rest and keeps their defaults; for example, if
				            			// "volume" is missing, volume stays 0 and mute stays true,
				            			// but customerId has already been read, so login still
				            			// proceeds.
				            			contract = jsonObjectResult.getString("contract");
				            			customerId = jsonObjectResult.getString("customerId");
				            			Log.d("customerid",customerId);
				            			profile = jsonObjectResult.getString("profile");
				            			volume = jsonObjectResult.getInt("volume");
				            			mute = jsonObjectResult.getBoolean("mute");
				            			dialPassword = jsonObjectResult.getString("passWordDial");
				            			boxName = jsonObjectResult.getString("boxName");
				            			url_box = jsonObjectResult.getString("url_box");
				            			Log.d("Password",url_box);
				            			try {
				            				// A value that is not a String makes the cast throw,
				            				// which leaves the token empty.
				            				token = (String) jsonObjectResult.get("versionconf");
										} catch (Exception e) {
											token ="";
										}
				            			try {
				            				// These four reads also share one catch. If "special"
				            				// is missing, allowdisplay keeps the value just read,
				            				// fwVersion stays "", and parental is forced to "0".
				            				allowdisplay = jsonObjectResult.getString("allowDisplay");
				            				special = jsonObjectResult.getString("special");
				            				fwVersion = jsonObjectResult.getString("fwVersion");
				            				parental = jsonObjectResult.getString("parental");
										
				            			} catch (Exception e) {
				            				parental="0";
										}
		   				            }
			            		 } catch (JSONException e) {
			            			 e.printStackTrace();
			            		 } catch (Exception e) {
			            			 e.printStackTrace();
								}
			                 }
			            	 // Only a real customer id turns the response into a stored, ready
			            	 // box.
			            	 if(!customerId.equals("1"))
			            	 {
			            	 Log.d("customerid", customerId+" "+contract+" "+macAdress);
			            	 BoxDevice newBox = new BoxDevice();
		    				 List<BoxDevice> boxes=new ArrayList<BoxDevice>();
		    				 boxes.add(newBox);
		    				 // Replaces any earlier list with exactly one new box, so index 0 is
		    				 // always valid for the setters below.
		    				 BoxManager.getInstance().setBoxes(boxes);
		    				 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setPassword(dialPassword);
		    				 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setVolume(volume);
		    				 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setMute(mute);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setMacAddress(macAdress);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setProfile(profile);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setContract(contract);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setCustomerId(customerId);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setFwVersion(fwVersion);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setBoxName(boxName);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setAllowDisplay(allowdisplay);
	    					 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setSpecial(special);
	                		 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setParental(parental);
	                		 // The box URL is stored on the singleton and read back from it when
	                		 // the BoxDevice record is built.
	                		 BoxManager.getInstance().setBoxUrl(url_box);
	                		 BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setVersionConf(token);
	                		 tracker = new ActivityLogTask(context,2003,"LFB3G",macAdress, BoxManager.getInstance().getPhoneName(), BoxManager.getInstance().getPhoneModel(),"3","0","Login 3G");
	                    	 tracker.execute();
			            	 // The channel menu is requested with the MAC from the server, not the
			            	 // one given to the constructor.
			            	 menuLoader.loadChannelMenu(customerId, profile, macAdress);
							 Log.d("boxinfor",dialPassword+":"+macAdress+":"+contract+":"+profile+":"+customerId+":"+fwVersion+":"+allowdisplay+":"+special+":"+parental+":"+volume+":"+mute);
			   				 BoxManager.getInstance().setReady(true);
		   			         BoxManager.getInstance().setVodPageIndex(0);
		   					 FboxDbHelper dbHelper = new FboxDbHelper(context);
		    				 int active = 0;
		    				 // mute true maps to active 1; mute false maps to 0.
		    				 if(mute)
		    				 	active = 1;
		    				 else
		    					active = 0;
			        		 box = new BoxDevice(boxName, "", "", "", "", active, volume, dialPassword, macAdress, contract, customerId, fwVersion, BoxManager.getInstance().getBoxUrl(),this.phoneModel);
		    				 if (macAdress.length() > 3) {    			
		    					 BoxManager.getInstance().setReady(true);
		    				 }
		    				 // Boxes are keyed by MAC, so a box whose MAC is already stored is not
		    				 // saved a second time.
		    				 if(!this.database.hasMacAddress(macAdress))
		    					 dbHelper.saveFbox(box, this.phoneModel);
		           			 // load channel
		       			     if(BoxManager.getInstance().getFavorites().size()>0 ){
		       				   
		       			     }else{
		       			    	 // Issues three menu requests with type values "1", "2" and "3",
		       			    	 // using the MAC passed to the constructor. Each reply is handled
		       			    	 // separately by SubmenuLoadCallback.
		       			    	 for(int typeMenu = 1; typeMenu< 4;typeMenu++)
		    						{
		       			    		fetchMenu(typeMenu+"", allowdisplay, parental, macAddress);
		    						 
		    						}
		       			     }
		       					// load TV
		       				 if(BoxManager.getInstance().getMenuSections().size()>0 ){
		       				 }else{			
		    					 // The TV menu is loaded only when no sections are already cached
		    					 // in the session.
		    					 menuLoader.loadTvMenu(customerId);
		    				 }
		    				}
			            	 else
			            	 {
			            		 BoxManager.getInstance().setReady(false);
			            	 }
				        }	
					 }
					else
					{
					 	progressDialog.dismiss();
					}
		            
		         }
			 } catch (Exception e) {
					// The ready flag stays false from onPreExecute, so onPostExecute takes the
					// error branch unless the password form was shown.
					progressDialog.dismiss();
			 }
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void a) {
		super.onPostExecute(a);
		// Dismissed again here because the background paths dismiss it only on some branches.
		progressDialog.dismiss();
		if (hasPendingMenu()) {
		} else {
			registerForPush();
		}
		// Moves on only when the login succeeded and the channel categories are already filled.
		if(BoxManager.getInstance().isReady() && session.getChannelCategories().size()>0) {
			PushMessage result = new PushMessage();
			PushMessage message = AppUtils.readPendingMessage(activity);
			// With no pending push message, the user goes straight to television with the dial,
			// count and width settings reset. Otherwise the message decides the screen.
			if (message == null) {
				EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Category", "Television", "Xem truyen hinh",null).build());
	    		BoxManager.getInstance().setLocked(false);
	    	    BoxManager.getInstance().setMaxDials(0);
	    	    BoxManager.getInstance().setMaxCount(-1);
	    	    BoxManager.getInstance().setWidth(-1);
				Intent intentTV = new Intent(context, TelevisionActivity.class);
				activity.startActivity(intentTV);
			} else {
				openNextScreen();
			} 
		} else if( BoxManager.getInstance().isReady() && session.getChannelCategories().size() ==0 && !retried){
			new LoginTask(context, macAddress, udid, phoneModel, description, alreadyLoggedIn, activity);
			LoginTask loginTask = new LoginTask(context, macAddress, udid,
					phoneModel,
					description,alreadyLoggedIn,activity);
			loginTask.retried = true;
			// From Honeycomb on, plain execute() runs tasks one after another, so the thread pool
			// is chosen to run this task alongside others.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			else 
				loginTask.execute(new Void[] {});
		}
		else {
			// When the password form is shown, the failed state is expected, so no toast or error
			// log is sent.
			if(!passwordOk)
			{
				Toast.makeText(context, "Không lấy được thông tin! Vui lòng nhập code và kết nối lại!", 3000).show();
				tracker = new ActivityLogTask(context,2004,"LFB3G","MAC",session.getPhoneName(), session.getPhoneModel(),"Error code 3G","2","Login Error");
	    		tracker.execute();
			}
		}
	}

	/**
	 * Joins lines without separators; for example, a body "{\n}" becomes "{}". The stream is
	 * closed after reading, and bytes are decoded with the platform default charset.
	 */
	static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String result = "";
		String line = "";
		while ((line=bufferedReader.readLine()) != null) {
			result += line;
		}
		inputStream.close();
		return result;
	}

	/**
	 * The form touches views, so it must run on the UI thread; doInBackground calls this method
	 * from the worker thread.
	 */
	public void showPasswordPrompt(final Activity activity) {
		 activity.runOnUiThread(new PasswordPromptRunnable(this, activity));
	}
	
	/**
	 * The query values are appended as given, with no encoding.
	 */
	public void fetchMenu(String typeMenu, String allowDisplay, String parental,String MAC){
		MobileWebService.sendRequest("PayTVMobile_getMenu&typemenu=" + typeMenu + "&language=vi" + "&allowdisplay=" 
	                + allowDisplay + "&parental=" + parental + "&MAC=" + MAC, null, new SubmenuLoadCallback(this, typeMenu));
	 }
	
	private boolean hasPendingMenu() {
		return false;
	}
	
	/**
	 * Chooses the screen from the session's push message. Type "0" opens television; "1", "2" and
	 * "3" open VOD with the menu whose id matches; "4" opens sport; any other type opens
	 * television. A null message opens television and clears the ready flag.
	 */
	private void openNextScreen() {
		PushMessage message = null;
		BoxManager session = BoxManager.getInstance();
		session.setActive(true);
		int index = 0;
		BoxManager sess = BoxManager.getInstance();
		message = sess.getPushMessage();
	    if (message != null) {
	    	sess.setPushMessage(message);
	    } else {
	    	sess.setPushMessage(null);
	    }
		Intent intent = null;
		if (message != null) {
			if (message.getType().equals("0")) {
				intent = new Intent(context, TelevisionActivity.class);
			} else if (message.getType().equals("1")) {
				intent = new Intent(context, VODActivity.class);
				message.getValue1();
				BoxManager session2 = BoxManager.getInstance();
				session2.setVodModel("2");
				session2.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);
				session2.setLocked(false);
				List<ListResult> ls = session2.getVodMenus();
				ListResult item = null;
				int page = 0;
                for(int i = 0;i<ls.size();i++)
                {
                	// The loop does not break, so when several menus share the id the last one
                	// wins and page is its index.
                	if(ls.get(i).getId().equals("1"))
                	{
                		item = ls.get(i);
                		page=i;
                	}
                }
                int count = 0;
                // A missing menu leaves item null; the resulting exception is caught and count
                // becomes 0, which shows the no-data toast while VOD still opens.
                try {
                	count = item.getItems().size();
				} catch (Exception e) {
					count = 0;
				}
                if (count <= 0) {
   				 	Toast.makeText(context, context.getResources().getString(R.string.no_data_to_load), Toast.LENGTH_LONG).show();				
	   			} else {
	   				session2.setMenuTitle(context.getResources().getString(R.string.vod));
	   				session2.setMenuType("1");
	   				session2.setMenuIndex(page+"");
			        // The first item's total is parsed as an int and becomes the session's item
			        // total.
			        int pictureIndex = Integer.parseInt(item.getItems().get(0).getTotal());
			        session2.setFontName("");
	   				session2.setItemTotal(pictureIndex);
	  				session2.setOffset(0);
	  			}
			} else if (message.getType().equals("2")) {
				intent = new Intent(context, VODActivity.class);
				BoxManager session2 = BoxManager.getInstance();
				session2.setUrlPrefix("Thiếu Nhi");
				session2.setVodModel("5"); 
				session2.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);
				List<ListResult> ls = session2.getVodMenus();
				ListResult item = null;
				int page = 0;
                for(int i = 0;i<ls.size();i++)
                {
                	if(ls.get(i).getId().equals("2"))
                	{
                		item = ls.get(i);
                		page=i;
                	}
                }
                int count = 0;
                try {
                	count = item.getItems().size();
				} catch (Exception e) {
					count = 0;
				}
                if (count <= 0) {
   				 	Toast.makeText(context, context.getResources().getString(R.string.no_data_to_load), Toast.LENGTH_LONG).show();
	   			} else {
	                session2.setMenuTitle(context.getResources().getString(R.string.thieunhi));
	   				session2.setMenuType("2");
	   				session2.setMenuIndex(page+"");
			        int pictureIndex = Integer.parseInt(item.getItems().get(0).getTotal());
			        session2.setFontName("");
	   				session2.setItemTotal(pictureIndex);
	  				session2.setOffset(0);
	  			}
			}else if (message.getType().equals("3")) {
				intent = new Intent(context, VODActivity.class);
				BoxManager session2 = BoxManager.getInstance();
				session2.setUrlPrefix("Giải Trí");   
				session2.setVodModel("4");
				session2.setLocked(false);
				BoxManager.getInstance().setVodPageIndex(0);
				List<ListResult> ls = session2.getVodMenus();
				ListResult item = null;
				int page = 0;
                for(int i = 0;i<ls.size();i++)
                {
                	if(ls.get(i).getId().equals("3"))
                	{
                		item = ls.get(i);
                		page=i;
                	}
                }
                int count = 0;
                try {
                	count = item.getItems().size();
				} catch (Exception e) {
					count = 0;
				}
                if (count <= 0) {
   				 	Toast.makeText(context, context.getResources().getString(R.string.no_data_to_load), Toast.LENGTH_LONG).show();
	   			} else {
	                session2.setMenuTitle(context.getResources().getString(R.string.giaitri));
	   				session2.setMenuType("3");
	   				session2.setMenuIndex(page+"");
			        int pictureIndex = Integer.parseInt(item.getItems().get(0).getTotal());
			        session2.setFontName("");
	   				session2.setItemTotal(pictureIndex);
	  				session2.setOffset(0);
	  			}
  			}
			else if (message.getType().equals("4")) {
				// value2 is used both as a section id, compared as text, and as a position in
				// getMenuSections().
				index = Integer.parseInt(message.getValue2());
				sess.applySportSectionIndex(index);
				BoxManager.getInstance().setSportPageIndex(0);
				intent = new Intent(context, SportActivity.class);	
				int count = 0;
				List<ListResult> ls  = sess.getItemLists();
				// The first match supplies the section title and, for now, count holds the number
				// of items in that section.
				for(ListResult i : ls)
				{
					if(i.getId().equals(index+""))
					{
						count = i.getItems().size();
						SportSection c = BoxManager.getInstance().getMenuSections().get(index);
						String sectionTitle = c.getTitle();
						sess.setSportSectionTitle(sectionTitle);
						break;
					}
				}
				sess.setSportSectionId(index+"");
				sess.setSportSectionIndex(index);
				String code="";
				// The second pass replaces count with the first item's total when that total is
				// numeric. For example, 12 items with total "40" store 40; a non-numeric total
				// keeps 12.
				for(ListResult i : ls)
				{
					if(i.getId().equals(index+""))
					{
						code = i.getItems().get(0).getId();
						try {
							count = Integer.parseInt(i.getItems().get(0).getTotalItem());
						} catch (NumberFormatException e) {
						}
						break;
					}
				}
				// The first item's id is stored as the last error, and count as the last code.
				BoxManager.getInstance().setLastError(code);
				BoxManager.getInstance().setLastCode(count);
				BoxManager.getInstance().setLastStatus(0);
			}	 else {
				intent = new Intent(context, TelevisionActivity.class);
			}
		} else {
			EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Category", "Television", "Xem truyen hinh",null).build());
			BoxManager.getInstance().setLocked(false);
    	    BoxManager.getInstance().setMaxDials(0);
    	    BoxManager.getInstance().setMaxCount(-1);
    	    BoxManager.getInstance().setWidth(-1);
			intent = new Intent(context, TelevisionActivity.class);
			BoxManager.getInstance().setReady(false);
		}
		// Every branch above assigns an intent, so one activity is always started.
		activity.startActivity(intent);
	}
	private void registerForPush() {
		activity.runOnUiThread(new GcmRegistrationTask(this));
	}
	/**
	 * Only spaces are escaped, to %20. Any failure returns an empty string, and a null stream
	 * returns a fixed message.
	 */
	public static String fetchUrl(String url) {
        String serverResponse = "";

        try {

            HttpClient httpclient = new DefaultHttpClient();
            url = url.replace(" ", "%20");
            HttpGet httpget = new HttpGet(url);

            HttpResponse response = httpclient.execute(httpget);
            InputStream inputStream = response.getEntity().getContent();
            if (inputStream != null) {
            	serverResponse = readStream(inputStream);
            
            } else
            	serverResponse = "Did not work!";

        } catch (Exception e) {
            // failures leave the response empty
        }

        return serverResponse;
    }
}
