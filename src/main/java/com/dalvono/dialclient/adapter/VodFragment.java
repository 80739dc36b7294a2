/*
 * One pager page of VOD items for a MenuEntry category. onCreateView inflates the grid, initGrid
 * sends the first request, and a header is added: a banner when BoxManager is unlocked, a spacer
 * when it is locked. Package classes share this fragment's fields. VodContentCallback fills movies
 * and the grid. VodScrollListener reads canLoadMore and isWatching and calls loadMoreContent.
 * VodItemClickListener sets clickLocked and selectedMovieId and calls loadDetail. Every request
 * reads the box at dataManager.selectedPosition, so that index must be valid in getBoxes.
 */
package com.dalvono.dialclient.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.Box;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.MovieDetailTask;
import com.dalvono.dialclient.ui.GridViewHeader;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

public class VodFragment extends Fragment
{
    /**
     * Replaced by VodContentCallback on each successful reply; it is null when the reply cannot be
     * parsed.
     */
    List  movies;
    GridViewHeader gridView;
    /**
     * Counts unauthorized replies in VodContentCallback; each loadContent call resets it to 0.
     */
    int retryCount;
    /**
     * Set when loadContent takes the locked path, after which VodScrollListener stops requesting
     * pages; no code in this class sets it back to false.
     */
    boolean isWatching=false;
    BoxManager dataManager;
    protected List categoryItems;
    protected ImageLoader imageLoader;
    List menuCategories;
    /**
     * Set to true by VodItemClickListener on an accepted tap and cleared by
     * ClickLockTimer.onFinish.
     */
    protected boolean clickLocked=false;
    String selectedMovieId;
    /**
     * VodScrollListener sets this to false before it requests a page, so further scroll events do
     * not request again.
     */
    Boolean canLoadMore = true;
    /**
     * Supplied only by the two-argument constructor; VodItemClickListener uses it to run work on
     * the UI thread.
     */
    Activity activity;
    /**
     * A two-second ClickLockTimer with 500 ms ticks, built anew by each initGrid call.
     */
    private CountDownTimer clickTimer;
    protected  MediaDetail vodDetail;		
    private MenuEntry category;

    public VodFragment() {
    }

    public VodFragment(Activity activity, MenuEntry menu) {
        this.activity = activity;
        this.category = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // A page the fragment manager restores has no category; the new pager builds its own.
        if (category == null)
            return null;
        View rootView = inflater.inflate(R.layout.vod_pager, container, false);
        gridView = (GridViewHeader) rootView.findViewById(R.id.vod_cotent_grid);
        // initGrid has to run before the isLocked check below, because it assigns dataManager on a
        // fresh fragment.
        initGrid();
        if(!dataManager.isLocked()){
        	addBanner();
        }
        else{
        	addSpacer();
        }
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
	 public void addBanner() {
		 // imageLoader is assigned only here, so it stays null on the locked, spacer path.
		 imageLoader = new ImageLoader(getActivity(), false,R.drawable.unloading_vod);
		 ImageView imageView = new ImageView(getActivity());
		 DisplayMetrics metrics = new DisplayMetrics();
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 int width = metrics.widthPixels;
		 // Height is width × 0.57288134, rounded: for example, a 1080 px wide screen gives
		 // round(618.71) = 619 px.
		 int height =Math.round(0.57288134f*width);
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		 imageView.setLayoutParams(lp);
		 // A 30 px bottom padding separates the banner from the first row of items.
		 imageView.setPadding(0, 0, 0, 30);
		 imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 imageLoader.display(BoxManager.getInstance().getBannerUrl(), imageView);
		 gridView.addHeaderView(imageView);
		 imageView.setClickable(false);
	}
	 
	 public void addSpacer() {
		 ImageView imageView = new ImageView(getActivity());
		 DisplayMetrics metrics = new DisplayMetrics();
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 int width = metrics.widthPixels;
		 // The spacer is a tenth of the screen height: for example, 192 px on a 1920 px tall
		 // screen.
		 int height =metrics.heightPixels/10;
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		 imageView.setLayoutParams(lp);
		 imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 imageView.setBackgroundColor(Color.TRANSPARENT);
		 gridView.addHeaderView(imageView);
		 imageView.setClickable(false);
	}

    private void initGrid() {
    	// Clears the detail and category state each time the view is built.
    	vodDetail = null;
    	categoryItems= null;
    	clickTimer = new ClickLockTimer(this, 2000, 500);
    	dataManager = BoxManager.getInstance();
    	if(gridView.getAdapter()==null){
    		// The first request always starts at index "0" and uses the customer id of the
    		// selected box.
    		loadContent(dataManager.getMenuType(),category.getId(),((Box) dataManager.getBoxes().get(dataManager.selectedPosition)).getCustomerId(),"0");
        }
    }

	public void loadContent(String typeMenu,String menuId,String customerId,String index) {
		// Resets the unauthorized-reply count for this new request.
		retryCount=0;
		String parental = ((Box) dataManager.getBoxes().get(dataManager.selectedPosition)).getParental();
		String allowDisplay = ((Box) dataManager.getBoxes().get(dataManager.selectedPosition)).getAllowDisplay();
		String mac = ((Box) dataManager.getBoxes().get(dataManager.selectedPosition)).getMacAddress();
		String profile = ((Box) dataManager.getBoxes().get(dataManager.selectedPosition)).getProfile();
		// The values are concatenated as given into key=value pairs; customerId is not part of
		// either query and is passed only to the callback.
		String connectionString = "PayTVMobile_getItemList&typemenu="+typeMenu+"&menuid="+menuId+"&mac="+mac+"&parental="+parental+"&allowdisplay="+allowDisplay+"&index="+index;

		// When BoxManager is locked, the item-list query is replaced by a Watching query built
		// from its stored username, password and box profile, and isWatching turns off paging.
		if(dataManager.isLocked()){
			connectionString = "PayTVMobile_Watching&module="+dataManager.getPassword()+"&id="+dataManager.getUsername()+"&profile="+profile+"&mac="+mac;
			this.isWatching = true;
		}

		Log.d("loadVODContent",connectionString);
		// Clearing the adapter blocks paging in VodScrollListener until the reply installs a new
		// adapter.
		gridView.setAdapter(null);
		Log.d("favod", connectionString);

		MobileWebService.sendRequest(connectionString, null, new VodContentCallback(this, menuId, typeMenu, customerId, mac, parental, allowDisplay));
	}

	void loadMoreContent(String typeMenu, String menuId, String customerId, String index, String mac,
			String parental, String allowDisplay) {
		// each page holds 30 items
		String connectionString = "PayTVMobile_getItemList&typemenu="+typeMenu+"&menuid="+menuId+"&mac="+mac+"&parental="+parental+"&allowdisplay="+allowDisplay+"&index="+Integer.parseInt(index)*30;
		Log.d("loadVODContent",connectionString);
		// The reply goes to VodLoadCallback, which gets only the fragment and menuId.
		MobileWebService.sendRequest(connectionString, null, new VodLoadCallback(this, menuId));
	}

	final void showToast(String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds two queries for the same movie and the selected box's customer: one for the detail
	 * and one for related items.
	 */
	final void loadDetail(String id) {
		String getDetail = "PayTVMobile_GetDetailVODMobile&movieid="+id+"&customerid="+((Box) BoxManager.getInstance().getBoxes().get(dataManager.selectedPosition)).getCustomerId();
		String getRelated = "PayTVMobile_GetRelatedVOD&movieid="+id+"&customerid="+((Box) BoxManager.getInstance().getBoxes().get(dataManager.selectedPosition)).getCustomerId();
		Log.d("connectStringDetail", getDetail);
		Log.d("getdetail", "lay connectionString");
		// From API 11, executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run alongside
		// other AsyncTasks instead of queuing behind them, as plain execute() does there.
		if(Build.VERSION.SDK_INT >= 11){
			new MovieDetailTask(getActivity(),getActivity(),getDetail,getRelated).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else{
			new MovieDetailTask(getActivity(),getActivity(),getDetail,getRelated).execute();
		}
	}

}
