/*
 * The background work fills the voice-control database with standby voices and suggestions, then
 * sends one channel page request per category for the selected box. Each request gets its own
 * ChannelLoadCallback, which writes into this task's package-private fields. The preference flag
 * is written in onPostExecute once the requests have been sent.
 */
package com.dalvono.dialclient.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

import java.util.ArrayList;

/**
 * Loads voice data, then requests one channel page per channel category in the background and records
 * completion in preferences.
 */
public class ChannelLoadTask extends AsyncTask<Void, Void, Void>{
	
	private Context context;
	
	BoxManager sessionManager;
	
	/**
	 * Shared by every pending callback of this task and reset to 0 by each new request.
	 */
	int retryCount;
	
	ArrayList channels;
	
	VoiceControlDbHelper channelDb;
	
	@SuppressWarnings("deprecation")
	public ChannelLoadTask(Context context){
		this.context = context;
		this.channelDb = new VoiceControlDbHelper(context);
		// The instance built here is not kept; the field takes the shared instance from
		// getInstance.
		new BoxManager();
		this.sessionManager = BoxManager.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		// Any exception, such as an empty box list or a selectedPosition out of range, ends the
		// loop silently, and onPostExecute still records completion.
		try{
			this.channelDb.loadStandbyVoices();
			this.channelDb.loadSuggestions();
			String MAC = this.sessionManager.getBoxes().get(this.sessionManager.selectedPosition).getMacAddress();
			String Profile = this.sessionManager.getBoxes().get(this.sessionManager.selectedPosition).getProfile();
		
		// Page types are 0-based indices, so three categories request "0", "1" and "2".
		for (int i = 0; i < this.sessionManager.getChannelCategories().size(); ++i) {
			this.requestChannelPage(MAC, Profile, "" + i);
		}
		
		}catch (Exception e) {
		}
		
		return null;
	}
	
	@SuppressWarnings("deprecation")
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	            // Sets "loadvoicecontrol" to 1 in "MyAppPreferences"; commit writes synchronously
	            // on the UI thread.
	            SharedPreferences.Editor editor = this.context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit();
				editor.putInt("loadvoicecontrol", 1);
				editor.commit();
    		}
	
	private void requestChannelPage(String mac,String profile,String typeChannel) {
		Log.d("loadjson", mac+","+ profile +","+typeChannel);
		// Resetting here means the counter reflects only failures since the most recent request
		// was sent.
		this.retryCount = 0;
		MobileWebService.sendRequest("PayTVMobile_GetItemChannel" + "&mac="+ mac+"&Profile="+profile+"&TypeChannel="+typeChannel,null, new ChannelLoadCallback(this));
	}
}
