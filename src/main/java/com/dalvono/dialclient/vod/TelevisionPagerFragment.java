/*
 * Shows one channel category as a grid and attaches long-press, click and scroll listeners plus a
 * filter watcher on the activity's search box. It then loads the category's channels through
 * MobileWebService, using a different callback for each request type. The selected box in the
 * BoxManager singleton supplies MAC, profile and customer id for every request. Favorite add and
 * remove show a progress dialog that cannot be cancelled. Voice control runs speech recognition
 * with request code 1, and voiceMode decides whether the phrase is added or replaces a channel's
 * phrase in VoiceControlDbHelper.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TelevisionPagerFragment extends Fragment{

 	Activity activity;
 	ChannelCategory section;
 	GridView channelGrid;
 	
 	/**
 	 * Reset to 0 before each request sent from this fragment.
 	 */
 	int unauthorizedCount;
	/**
	 * Wall-clock ms of the last long press made while an update was pending;
	 * ChannelLongClickListener compares it with the provider's start time.
	 */
	long lastLongPressTime;
	
 	List channels;
 	
 	VoiceControlDbHelper voiceControl; 	
 	/**
 	 * Assigned in loadTelevisionContent, which onCreateView calls. The long-press and favorite
 	 * code read the selected box through it, so it is null before the first view is created.
 	 */
 	BoxManager dataProvider;
 	
	/**
	 * In onActivityResult, 1 adds a newly spoken phrase and 2 replaces the phrase of
	 * selectedChannel. A cancelled recognition or the overwrite notice sets it back to 0.
	 */
	int voiceMode = 0;
	
	protected ProgressDialog progressDialog = null;
	private ProgressDialog waitDialog = null;
	
	/**
	 * When true, the next selectChannelById call plays nothing and resets this to false, so
	 * exactly one call is skipped.
	 */
	Boolean suppressLoad = false;
	/**
	 * Set by every fetchChannelList call: true only when this page's category id equals the
	 * watching category id.
	 */
	boolean isDefaultType = false;
	
 	/**
	 * Mảng lưu danh mục tìm được 
	 */
	List filteredChannels = null;
	
	/**
	 * adpater chứa danh sách kênh 
	 */
	protected ChannelListAdapter channelAdapter = null;
	/**
	 * adpater lưu dánh sách kênh sau khi lọc
	 */
	protected ChannelListAdapter searchAdapter = null;
	
	boolean contextMenuShown = false;
	private String requestUrl;
	
	/**
	 * Grid position of the last long-pressed channel, written by ChannelLongClickListener.
	 */
	int selectedPosition;
	protected AutoCompleteTextView searchInput;
	/**
	 * Channel whose phrase is replaced when recognition returns with voiceMode 2.
	 */
	TvChannel selectedChannel;

    /**
     * For the fragment manager, which makes the page again from its saved state; onCreateView then
     * takes the host activity and reads the page's group back from its page number.
     */
    public TelevisionPagerFragment() {
	}

    /**
     * Keeps activity and category directly, so onCreateView skips the lookup through the
     * arguments.
     */
    public TelevisionPagerFragment(Activity activity,ChannelCategory section) {

    	this.activity = activity;
    	this.section = section;
	}
    
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) 
        { 
            super.onActivityResult(requestCode, resultCode, data); 
             
            // Only request code 1, which startVoiceRecognition uses, is handled.
            switch (requestCode) 
            { 
                case 1: 
                    // Only the first recognition result is used, and an empty result list would
                    // throw at get(0).
                    if (resultCode == getActivity().RESULT_OK && null != data) { 
                        ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if(voiceMode ==1){
                        	// A phrase not yet stored opens the add dialog. A stored one shows the
                        	// overwrite notice and returns voiceMode to 0.
                        	if(!voiceControl.hasControlVoice(text.get(0).toString())){
                        		showAddVoiceDialog(text.get(0).toString());
                        	}else {
                        		showOverwriteVoiceDialog(text.get(0).toString());
                        		voiceMode =0;
							}
                        }else if (voiceMode == 2) {
                        	showReplaceVoiceDialog(selectedChannel, text.get(0).toString());
						}
                    }else {
                    	Toast.makeText(getActivity(), "tat noi", 1000).show();
                    	voiceMode =0;
					}
                    break; 
            } 
        }
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.television_pager, container, false);
		// On this path the arguments must hold section_number, an index into BoxManager's category
		// list.
		if (section == null) {
			activity = getActivity();
			section = (ChannelCategory) BoxManager.getInstance().getChannelCategories().get(getArguments().getInt("section_number"));
		}
		Log.d("excute", "oncreateview");
		voiceControl = new VoiceControlDbHelper(getActivity());
		channelGrid = (GridView)view.findViewById(R.id.grid_chanel);

		// Needs channelGrid already found, and the host must be a SlidingFragmentActivity or the
		// cast throws.
		updateGridColumns();
			
		channelGrid.setOnItemLongClickListener(new ChannelLongClickListener(this));
		channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
		channelGrid.setOnScrollListener(new ChannelGridHeaderScrollListener(this));
		
		
		// The search box belongs to the activity layout, so each page's onCreateView adds one more
		// watcher to the same field.
		searchInput = (AutoCompleteTextView)getActivity().findViewById(R.id.televison_search_input);

		searchInput.addTextChangedListener(new ChannelFilterWatcher(this));

		// Runs last because fetchChannelList clears the grid adapter, so channelGrid must already
		// be set.
		loadTelevisionContent();
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		updateGridColumns();
	}
	/**
	 * Columns follow orientation and screen size. Portrait: normal 3, large 5, xlarge 6, any other
	 * 2. Landscape: large 7, xlarge 9, any other 4. Each case also sets a matching sliding-menu
	 * offset.
	 */
	private void updateGridColumns() {
		SlidingMenu menu =((SlidingFragmentActivity)this.getActivity()).getSlidingMenu();
		if(this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
			if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_NORMAL){
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
				channelGrid.setNumColumns(3);
			}else if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE){
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_layout);
				channelGrid.setNumColumns(5);
			}else if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE)
			{
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_layout);
				channelGrid.setNumColumns(6);
			}else{
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_layout);
				channelGrid.setNumColumns(2);
			}
		}else{
			if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE){
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_large_land_layout);
				channelGrid.setNumColumns(7);
			}else if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE)
			{
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_xlarge_land_layout);
				channelGrid.setNumColumns(9);
			}else{
				menu.setBehindOffsetRes(R.dimen.slidingmenu_offset_land);
				channelGrid.setNumColumns(4);
			}
		}
	}

	final void loadTelevisionContent() {
		dataProvider = BoxManager.getInstance();
		
		// The current channel is cleared before loading the box selected by selectedPosition.
		dataProvider.setCurrentTvChannel((TvChannel) null);
		
		Log.d("excute", "loadTelevisionPagerContent");
		
		// The provider's selectedPosition must index its box list, or get throws before any
		// request is made.
		BoxDevice box = dataProvider.getBoxes().get(dataProvider.selectedPosition);		
		fetchChannelList(box.getMacAddress(), box.getProfile(), section.getId());

		PushMessage pushMessage = dataProvider.getPushMessage();
	    if ((pushMessage != null)) {
	    	
		    	try  {	
	    			// Acts only when type is "0" and value2 equals the page's category id. Any
	    			// exception, such as a null field, skips this silently.
	    			if ((pushMessage.getType().equals("0")) && (pushMessage.getValue2().equals(section.getId())) ) 
	    			{
	    		    	selectChannelById(pushMessage.getValue1());
	    		    	
	    		    	//Xoa thong tin GCM
	    		    	saveGcmMessage(null);
	    		    		    			
	    			}
			    	
			    } catch(Exception e) {
			    	
			    }		
		}	    	
		// fetchChannelList sets the poll count to 1, and it ends at 0 once this method returns.
		dataProvider.setPollCount(0); 
	}
	
	/**
	 * Phát 1 Kênh tìm được theo id phục vụ cho remote Server
	 * @param channelId
	 */
	private void selectChannelById(String channelId)
	{
			// The dialog is shown before the id is parsed, and it is handed to ChannelPlayRunnable
			// on a new thread.
			if (!suppressLoad) {
				ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.vod_movie_detail_chapter_wait) + "...");
				// channelId must parse as a long; otherwise the exception propagates to the
				// caller's catch.
				BoxManager.getInstance().setLastSync(Long.valueOf(channelId));
				new Thread(new ChannelPlayRunnable(this, channelId, dialog)).start();
			} else {
				suppressLoad = false;
			}						
	}
	
	private void fetchChannelList(String mac, String profile, String typeChannel)
	{
		// Set to 1 here; loadTelevisionContent sets it back to 0 after this returns.
		this.dataProvider.setPollCount(1);
		Log.d("loadjson", mac+","+profile+","+typeChannel);
		this.unauthorizedCount = 0;
		this.requestUrl = ("PayTVMobile_GetItemChannel&mac=" + mac + "&Profile=" + profile + "&TypeChannel=" + typeChannel);
		Log.d("favorateTV", this.requestUrl);
		// When locked, the Watching request replaces the item-channel request and a different
		// callback handles it. Both paths empty the grid and set isDefaultType when typeChannel
		// equals the watching category id.
		if (this.dataProvider.isLocked())
		{
			try
			{
				this.requestUrl = ("PayTVMobile_Watching&module=1&id=" + this.dataProvider.getUsername() + "&profile=" + profile + "&mac=" + mac);
				Log.d("idtv", this.requestUrl);
				this.dataProvider.setLocked(true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			MobileWebService.sendRequest(this.requestUrl, null, new TvWatchingListCallback(this));
			if (typeChannel.equals(this.dataProvider.getWatchingCategoryId()))
			{
				this.isDefaultType = true;
				// Clearing the adapter empties the grid while the response is pending.
				this.channelGrid.setAdapter(null);
				return;
			}
			this.isDefaultType = false;
			this.channelGrid.setAdapter(null);
			return;
		}
		MobileWebService.sendRequest(this.requestUrl, null, new TvChannelListCallback(this));
		if (typeChannel.equals(this.dataProvider.getWatchingCategoryId()))
		{
			this.isDefaultType = true;
			this.channelGrid.setAdapter(null);
			return;
		}
		this.isDefaultType = false;
		this.channelGrid.setAdapter(null);
	}
	
	void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	
	void addFavorite(String param, TvChannel channel) {
		unauthorizedCount = 0;
		// The channel id and the selected box's MAC form the request.
		String requestUrl = "PayTVMobile_AddFavoriteChannel" + "&channelid=" + channel.getId()+ "&MAC=" + dataProvider.getBoxes().get(dataProvider.selectedPosition).getMacAddress();
		// Not cancelable by back or by an outside touch, so the screen stays blocked until the
		// dialog is dismissed.
		progressDialog = ProgressDialog.show(getActivity(), "", getResources()
				.getString(R.string.msg_progress_add_favorite), true, false);
		progressDialog.setCanceledOnTouchOutside(false);
		MobileWebService.sendRequest(requestUrl, null, new ChannelPageFavoriteAddCallback(this));
		
	}
	
	final void removeFavorite(String param, TvChannel channel) {
		unauthorizedCount = 0;
		// Same request shape and blocking dialog as addFavorite, with the remove service and its
		// own callback.
		String requestUrl = "PayTVMobile_RemoveFavoriteChannel" + "&channelid=" + channel.getId()	+ "&MAC="+ dataProvider.getBoxes().get(dataProvider.selectedPosition).getMacAddress();
		
		progressDialog = ProgressDialog.show(getActivity(), "", getResources()
				.getString(R.string.msg_progress_remove_favorite), true, false);
		progressDialog.setCanceledOnTouchOutside(false);
		MobileWebService.sendRequest(requestUrl, null,
				new ChannelPageFavoriteRemoveCallback(this));
	}

	/**
	 * Same as showToast, but placed at the screen center with no offset.
	 */
	final void showCenteredToast(String message) {
		Toast toast = Toast.makeText(getActivity(), message,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	void refreshChannelsFor(TvChannel targetChannel)
	{
		this.unauthorizedCount = 0;
		BoxManager provider = BoxManager.getInstance();
		// Issues two requests: fetchChannelList, and then a second item-channel request that adds
		// TypeChannel from the favorite category id and customerid from the box's customer id.
		String customerId = provider.getBoxes().get(this.dataProvider.selectedPosition).getCustomerId();
		BoxDevice box = this.dataProvider.getBoxes().get(this.dataProvider.selectedPosition);
		fetchChannelList(box.getMacAddress(), box.getProfile(),this.section.getId());
	    // targetChannel goes to TvFavoriteCheckCallback together with the reply for the favorite
	    // category.
	    MobileWebService.sendRequest("PayTVMobile_GetItemChannel&mac=" + box.getMacAddress() + "&Profile=" + box.getProfile() + "&TypeChannel=" + BoxManager.getInstance().getFavoriteCategoryId() + "&customerid=" + customerId, null, new TvFavoriteCheckCallback(this, targetChannel));
	}
	
	void showVoiceControlDialog(TvChannel channel) {
		AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
		alertDialog.setTitle(getResources().getString(R.string.voice_control));
		// Message is the quoted channel name, then the fixed text, then the stored voice phrase
		// for that channel id.
		alertDialog.setMessage("\""+channel.getName()+"\""+getResources().getString(R.string.have_control_voice)+ " "+ voiceControl.getVoiceById(channel.getId()));
		// Both buttons get listeners that hold this fragment, and the delete listener also gets
		// the channel.
		alertDialog.setPositiveButton(getResources().getString(R.string.add_voice_control), new ChannelVoiceRecordListener(this));
		alertDialog.setNegativeButton(getResources().getString(R.string.delete_voice_control), new DeleteVoiceDialogListener(this, channel));
		alertDialog.create().show();
	}
	
	

	/**
	 * Yes passes the spoken text to AddVoiceDialogListener; no goes to ResetStateDialogListener.
	 */
	private void showAddVoiceDialog(String voiceText) {
		AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
		alertDialog.setTitle(getResources().getString(R.string.outapp_title));
		alertDialog.setMessage(getActivity().getResources().getString(R.string.addvoice_accep_title)+ "\" " + voiceText + " \"?"); 
		alertDialog.setPositiveButton(getResources().getString(R.string.title_yes),	new AddVoiceDialogListener(this, voiceText));
		alertDialog.setNegativeButton(getResources().getString(R.string.title_no), new ResetStateDialogListener(this));
		alertDialog.create().show();
	}
	
	private void showReplaceVoiceDialog(TvChannel channel, String newVoice) {
		AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
		alertDialog.setTitle(getResources().getString(R.string.outapp_title));
		// The message holds the channel name, its current stored phrase and the new phrase, each
		// phrase in quotes.
		alertDialog.setMessage(channel.getName()+getResources().getString(R.string.will_replace_voice)+'"'+(voiceControl.getVoiceById(channel.getId()))+'"'+getResources().getString(R.string.will_replace_voice_to)+'"'+newVoice+"\" "+"?"); 
		alertDialog.setPositiveButton(getResources().getString(R.string.title_yes),	new UpdateVoiceDialogListener(this, newVoice, channel));
		alertDialog.setNegativeButton(getResources().getString(R.string.title_no), new ResetStateDialogListener(this));
		alertDialog.create().show();
	}
	
	/**
	 * Has only a yes button, wired to ResetStateDialogListener; the caller has already set
	 * voiceMode to 0.
	 */
	final void showOverwriteVoiceDialog(String voiceText) {
		AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
		alertDialog.setTitle(getResources().getString(R.string.voice_control));
		alertDialog.setMessage(getResources().getString(R.string.over_write_voice));
		alertDialog.setPositiveButton(getResources().getString(R.string.title_yes), new ResetStateDialogListener(this));
		alertDialog.create().show();
	}
	
	final void startVoiceRecognition() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Free-form recognition with the vi-VN locale tag. The result returns to onActivityResult
		// under request code 1, and a device with no recognizer gets a toast instead.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
		try {
			
			startActivityForResult(intent, 1);		

		} catch (ActivityNotFoundException e) {
			android.widget.Toast.makeText(getActivity(),"Opps! Your device doesn't support Speech to Text",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * category is sent as the mac parameter and tag as Profile, while customerid comes from the
	 * selected box.
	 */
	final void loadChannelListWithCustomer(String category, String tag,
												String typeChannel) {

		unauthorizedCount = 0;			
		MobileWebService.sendRequest(
				"PayTVMobile_GetItemChannel&mac="
						+ category + "&Profile=" + tag
						+ "&TypeChannel="
						+ typeChannel + "&customerid="
						+ (BoxManager.getInstance()).getBoxes().get(dataProvider.selectedPosition).getCustomerId(),
				null, new TvCustomerChannelsCallback(this));
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivitymanager = (ConnectivityManager) getActivity()
				.getSystemService("connectivity");
		NetworkInfo networkinfo = connectivitymanager
				.getActiveNetworkInfo();
		return networkinfo != null && networkinfo.isConnected();
	}
	
	/**
	 * Loại bỏ tin nhắn GCM (sau khi được sử dụng)
	 * @param message
	 */
	private void saveGcmMessage(String message) {
		SharedPreferences preferences = getActivity().getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Stores the message under GCM_MESSAGE; a null value passed to putString removes the key,
		// and commit writes synchronously.
		editor.putString("GCM_MESSAGE", message).commit();
	}
	
}
