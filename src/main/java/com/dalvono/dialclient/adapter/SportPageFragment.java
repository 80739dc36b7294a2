/*
 * Fragment for one sport section page. It requests the section's items from MobileWebService into
 * a GridViewHeader and can add a banner header above them. Loading starts in onCreateView:
 * initData clears state, reads BoxManager and requests the first page, whose reply goes to
 * SectionLoadCallback; later pages go through requestItemListPage to MovieListCallback. Playing
 * starts with showWaitDialog, whose background SportPlayTask calls playItem. playItem sends a
 * command through CommandSender and reads a resume time into offsetTime, then either shows the
 * resume dialog or sends a second command followed by sendKeepAlive.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.ui.GridViewHeader;
import com.dalvono.dialclient.utils.ImageLoader;
import com.dalvono.dialclient.utils.RemoteKeySender;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid page for one section. offset and canLoadMore drive paging, and offsetTime holds the resume
 * position in seconds.
 */
public class SportPageFragment extends Fragment{
	List items;
	protected List sportItems;
	int offset = 0;
	Boolean canLoadMore = true;
	/**
	 * Set to the last id passed to playItem.
	 */
	private long itemId ;
	protected MediaDetail detail;
	/**
	 * Reset to 0 by each first-page request.
	 */
	int retryCount;
	String offsetTime = "0";
	/**
	 * Replaced with a new CommandSender on the application context before each command in
	 * playItem.
	 */
	CommandSender jsonRequester = null;
	private ImageLoader imageLoader;
	 GridViewHeader gridView;
	/**
	 * Set only by the two-argument constructor.
	 */
	private Activity activity;
	private MenuEntry section;
	
	/**
	 * Leaves section null, so onCreateView returns no view. A public no-argument constructor lets
	 * the fragment manager rebuild the class.
	 */
	public SportPageFragment() {
	}

	public SportPageFragment(Activity activity,MenuEntry section ) {
        this.activity=activity;
        this.section = section;
        
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page the fragment manager restores has no section; the new pager builds its own.
        if (section == null)
            return null;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.sport_pager, container, false);
        // gridView must be set before initData, which checks its adapter and then clears it.
        gridView = (GridViewHeader) rootView.findViewById(R.id.sport_cotent_grid);
        refreshLayout();
        initData();
        
        // The banner header exists only when not locked, and ItemClickListener's position shift
        // depends on this.
        if(!BoxManager.getInstance().isLocked())
        	addBannerHeader();
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
    	
		refreshLayout();
		
	}
    private void refreshLayout() {
		
		
	}
    private  void initData(){
    	 // Cleared so that a rebuilt view starts with no loaded detail or item list.
    	 detail = null;
    	 sportItems=null;
    	
    	 // appState must be set before requestItemList, which reads the selected box from it.
    	 appState = BoxManager.getInstance();
    	// A freshly inflated grid has no adapter, so the first page is requested with index "0".
    	if(gridView.getAdapter()==null)
    	requestItemList(section.getId(),"0");
    }
    /**
     * Shared singleton read by every request and by playItem. It is assigned in initData, so no
     * request may run before onCreateView.
     */
    BoxManager appState;
    /**
     * Builds the first-page query for sectionId and the given index and hands it to
     * MobileWebService with a SectionLoadCallback for that section. The grid's adapter is cleared
     * first, so the old items vanish until the reply arrives. For section "5" and offset "0" the
     * unlocked query is TT_GetItemListBySubId&subitemid=5&profile=ADSL&MAC= followed by the box
     * MAC and &index=0.
     */
    public void requestItemList(final String sectionId,String offset) {
    	String connectString ="";
    	// selectedPosition must be a valid index into getBoxes(). The box's macAddress is sent as
    	// MAC.
    	BoxDevice box = ((BoxDevice)appState.getBoxes().get(appState.selectedPosition));
    	String mac = box.getMacAddress();
    	// The box profile is used only by the locked query; the unlocked one always sends
    	// profile=ADSL.
    	String tag = box.getProfile();
    	retryCount = 0;
        connectString="TT_GetItemListBySubId&subitemid=" + sectionId + "&profile=ADSL&MAC=" + ((BoxDevice)appState.getBoxes().get(appState.selectedPosition)).getMacAddress() +"&index="+offset;
    	// Locked mode replaces the whole query with one keyed on the username and box profile, and
    	// offset is not sent.
    	if(  appState.isLocked())
    	{     String userId = appState.getUsername();
    		connectString="PayTVMobile_Watching&module=3&id="+ userId + "&profile=" + tag  +"&mac="+ mac ;
    		Log.d("idtv",connectString);
    	}
    		
        gridView.setAdapter(null);
    	Log.d("connectStringsport", connectString);
        MobileWebService.sendRequest(connectString,null,new SectionLoadCallback(this,sectionId));
    }
    /**
     * Later pages reuse the unlocked query with index=offset and report to MovieListCallback.
     */
    void requestItemListPage(final String sectionId,String offset) {
    	// Unlike requestItemList, this leaves the adapter in place, so the shown items stay while
    	// the next page loads.
    	String connectString="TT_GetItemListBySubId&subitemid=" + sectionId + "&profile=ADSL&MAC="+ ((BoxDevice)appState.getBoxes().get(appState.selectedPosition)).getMacAddress() +"&index="+offset;
    	Log.d("connectStringsport", connectString);
    	MobileWebService.sendRequest(connectString,null,new MovieListCallback(this));
    }
    /**
     * SportPlayTask runs on a new thread, so the UI thread keeps drawing the dialog.
     */
    protected void showWaitDialog(long id) {
    	 	        // The dialog is shown first and handed to the task, which dismisses it once
    	 	        // playItem returns. getActivity() must be non-null, so call this only while
    	 	        // the fragment is attached.
    	 	        ProgressDialog waitDialog = ProgressDialog.show(getActivity(), "", 
    	                        getActivity().getResources().getString(R.string.vod_movie_detail_chapter_wait) + "...");
    	        
    	 	       SportPlayTask task = new SportPlayTask(this,id,waitDialog);
    	 	       Thread thread = new Thread(task);
    	 	              thread.start();
    	 	       
    	    }
    /**
     * Runs on SportPlayTask's thread, so the blocking sendCommand calls and the 500 ms sleep stay
     * off the UI thread; only the resume dialog is posted back to it.
     */
    final void playItem(final long id){
	    	this.itemId=id;
             JSONObject jobj=null;
	    			    		// Reset first so that a resume time from an earlier play cannot
	    			    		// carry over into this one.
	    			    		offsetTime="0";
	    	    	// The analytics event has category SPORT, action Play and the selected
	    	    	// channel's title as label. It reads appState, so initData must have run.
	    	    	EasyTracker tracker = EasyTracker.getInstance(this.getActivity());
	    	        tracker.send(MapBuilder.createEvent("SPORT", "Play", appState.getSelectedSportChannel().getTitle(), null).build());
	    	        
	    	        BoxManager manager = BoxManager.getInstance();
	    	        // Both commands target the selected sport channel's id. The id argument is
	    	        // only stored and passed to the resume dialog.
	    	        SportChannel item = BoxManager.getInstance().getSelectedSportChannel();
	    	        // A reply is read only when the command state is 1. Otherwise jobj stays null and
	    	        // nothing below runs.
	    	        manager.setCommand("11",
	    	            item.getId().toString(),
	    	            "", "0", item.getId().toString(),"",manager.getStatusText(), 
	    	            "",((BoxDevice) manager.boxes.get(manager.selectedPosition)).getVersionConf());
	    	     jsonRequester=new CommandSender(getActivity().getApplicationContext());
	    	   if(manager.getCommandState() == 1 ) 
	    		   jobj=  jsonRequester.sendCommand(getActivity());       
	    	
	            String code = "";
	            if (jobj != null) {
				// If errCode cannot be read, code stays "" and passes the check below.
				try {
					code = jobj.getString("errCode");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
	            }
	            // An errCode of "1" or "False" stops here. Any other code makes result the resume
	            // position.
	            if(jobj!=null &&  !code.equals("1")  && !code.equals("False"))
	            {
	            	if( !code.equals("1")  && !code.equals("False"))
	            	{
	            	try{
	    	        		
	    	   	   			// A missing result throws JSONException, which is caught below and
	    	   	   			// skips both the dialog and the second command.
	    	   	   			offsetTime = jobj.getString("result");
	    	   	   			
	    	   	   		Log.d("offsetTime", offsetTime);
	    	   	   		
	    	   	   		// Neu ton tai' resume time tro ve thi hien resume dialog
	    	   	   		if(!offsetTime.equals("0"))
	    	   	   		{
	    	   	   		 // Posted through runOnUiThread because this method runs on a background
	    	   	   		 // thread.
	    	   	   		 SportPageFragment.this.getActivity().runOnUiThread(new Runnable() {
	    	   	   		            @Override
	    	   	   		            public void run() {
	    	   	   		            showResumeDialog(Long.toString(id));
	    	   	   		            }
	    	   	   		        });  
	    	   	   			
	    	   	   		}
	    	   	   		else
	    	   	   		{
            				// When ready, it waits 500 ms before the second command.
            				if(  appState.isReady())
            				{
            					try {
            					    Thread.sleep(500);
            					} catch(Exception ex) {}
            				}
            				 
            				// The second command repeats the first one's channel arguments, but
            				// with code "7" and "3" in the eighth position where the first had "".
            				manager.setCommand("7",
            		    		            item.getId().toString(),
            		    		            "", "0", item.getId().toString(),"",manager.getStatusText(), 
            		    	            "3",((BoxDevice) manager.boxes.get(manager.selectedPosition)).getVersionConf());
            		    		    	 jsonRequester=new CommandSender(getActivity().getApplicationContext());
            		    		             JSONObject jobj1;
            		    		          // When the command state is not 1, nothing is sent and
            		    		          // the first reply stands in, so the keep-alive still
            		    		          // goes out.
            		    		          if( manager.getCommandState()==1)
					        	    		  jobj1 =  jsonRequester.sendCommand(getActivity());
					        	      else
					        	    	  jobj1 = jobj;
					        	      // The keep-alive goes out only when the second command got a
					        	      // reply.
					        	      if(jobj1!=null)
					        	    	  sendKeepAlive();
	    	   	   		}
	    	   	   		}
		   	   		catch (JSONException e)
		   	   		{
		   	   			e.printStackTrace();		   	   			
		   	   		}
	            	}
	            }
    }
    /**
     * Each call makes a new RemoteKeySender and sends four '0' characters as raw bytes.
     */
    final void sendKeepAlive() {
		new RemoteKeySender().sendRaw(new byte[] {'0','0','0','0'});	
	}
    /**
     * streamId is not displayed. It is handed to both button listeners: the positive button,
     * labelled with the time, gets ConfirmClickListener and the negative one gets
     * ResetClickListener.
     */
    void showResumeDialog(final String streamId) {
		
		
		// offsetTime must be whole seconds, or parseInt throws. For example, 3725 splits into 1 h,
		// 2 min and 5 s, giving "01:02:05".
		int iTime = Integer.parseInt(offsetTime);
			
		// Convert to HH:mm:ss
		int hours = iTime / 3600;
		// Tracing 3725: hours is 3725 / 3600 = 1, minutes is (3725 - 3600) / 60 = 2, and seconds
		// is 3725 - 3600 - 120 = 5.
		int minutes = (iTime - hours * 3600) / 60;
		int seconds = iTime - hours * 3600 - minutes * 60;

		String sHours = "" + hours;
		String sMinutes = "" + minutes;
		String sSeconds = "" + seconds;
			
		// Only values 1 to 9 get a leading zero and 0 becomes "00". Larger values print as they
		// are, so 125 hours shows "125".
		if(hours > 0 && hours < 10)
			sHours = "0" + hours;
		else if(hours == 0)
			sHours = "00";
		
		if(minutes > 0 && minutes < 10)
			sMinutes = "0" + minutes;
		else if(minutes == 0)
			sMinutes = "00";
		
		if(seconds > 0 && seconds < 10)
			sSeconds = "0" + seconds;
		else if(seconds == 0)
			sSeconds = "00";
			
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			
		builder.setTitle(getResources().getString(R.string.vod_movie_detail_playing_title));
		builder.setMessage(getResources().getString(R.string.vod_movie_detail_playing_message));
		// The positive button's label is the formatted resume time.
		builder.setPositiveButton(sHours + ":" + sMinutes + ":" + sSeconds,
							new ConfirmClickListener(this,streamId));
		builder.setNegativeButton(getResources().getString(R.string.vod_movie_detail_playing_start),
							new ResetClickListener(this,streamId));
			
		AlertDialog dialog = builder.create();
		dialog.show();
	}
    /**
     * Builds an ImageView as wide as the screen and adds it as the grid's header. It also creates
     * the fragment's imageLoader, which therefore exists only when a banner was added.
     */
    public void addBannerHeader(){
    	
        imageLoader = new ImageLoader(
                this.getActivity(),false,  R.drawable.unloading_banner);
        ImageView imageBanner = new ImageView(this.getActivity());
    	 DisplayMetrics displaymetrics = new DisplayMetrics();
    	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	    int screenWidth = displaymetrics.widthPixels;
    	    // Height is a fixed fraction of the screen width. A width of 1080 px gives
    	    // round(675.99997) = 676 px.
    	    int screenHeight = Math.round(0.6259259f * screenWidth);
    	    imageBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,screenHeight));
        // FIT_XY stretches the image to that box whatever its aspect ratio.
        imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.display(BoxManager.getInstance().getSportBannerUrl(), imageBanner);
		Log.d("imagepaner",BoxManager.getInstance().getSportBannerUrl());
        gridView.addHeaderView(imageBanner);
    }
}
