/*
 * Base fragment for the TV channel screen: a ViewPager of channel categories with a tab strip, a
 * search input with suggestions, a favorite button and a more-options menu. initViews must run
 * before initListeners, because it looks up the views and builds the pager adapter that the
 * listeners and setupPager use; subclasses call both from onActivityCreated. The favorite code
 * shares favoriteBusy, lastClickTime and the BoxManager start time with the click and menu
 * listeners. addFavorite and removeFavorite send web requests whose callbacks receive this
 * fragment. reloadData rebuilds the adapter and reruns setupPager when PageChangeListener asks for
 * it.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChannelPagerAdapter;
import com.dalvono.dialclient.adapter.SuggestAdapter;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.onetvremote.ui.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TelevisionBaseFragment extends BaseFragment {
    protected ImageButton searchButton;
    protected ImageButton favoriteButton;
    protected ImageButton shareButton;
    protected AutoCompleteTextView searchInput;
    protected TextView titleView; 
    private PagerSlidingTabStrip tabStrip;
    /**
     * The BoxManager singleton, assigned in initViews. It also holds the selected page index, the
     * keyboard flag and the favorite timing state.
     */
    protected BoxManager appState;
    protected View rootView;
    protected AdapterView.OnItemClickListener suggestionClickListener;
    /**
     * Raw list of ChannelCategory entries taken from BoxManager; each item is cast when read.
     */
    protected List channels;
    ViewPager pager;
    /**
     * Cancelled and set back to null in onPause.
     */
    CountDownTimer favoriteAddTimer;
    public Boolean favoriteFlag=false;
	
	/**
	 * Time of the last favorite click or menu pick. The listeners compare it with the BoxManager
	 * start time to decide the 3000 ms reset.
	 */
	public long lastClickTime;
    private ChannelPagerAdapter pagerAdapter;
    HudServiceSwitcher hudSwitcher;
    ActivityLogTask shareRequest;
    /**
     * Index of the favorite category page, found in initViews; PageChangeListener compares
     * selected positions against it.
     */
    int favoritePosition;
    protected ProgressDialog progressDialog =null;
    /**
     * Set when the favorite page triggers a reload, and cleared in setupPager after the stored
     * page is restored.
     */
    boolean pendingFavoriteSelect=false;
    /**
     * Blocks a second addFavorite request while set. setupPager, onPause and the 3000 ms reset in
     * the click listeners clear it.
     */
    boolean favoriteBusy=false;
    /**
     * Reset to 0 before each favorite add or remove request.
     */
    protected int unauthorizedCount;
    
    public TelevisionBaseFragment() {
		super();
		// Created in the constructor but only used after initViews has assigned searchInput. It
		// fills the input with the picked suggestion's name.
		suggestionClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView adapterView, View view, int position, long id) {
				final TvChannel suggestion = (TvChannel) adapterView.getItemAtPosition(position);
				searchInput.setText(suggestion.getName());
			}
		};
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.activity_television, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (BoxManager.getInstance().getFavorites().size() == 0) {
            BoxManager.getInstance().getVodMenus().size();
        }
    }



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops a running timer so it cannot fire while the fragment is paused. The null check
		// makes repeated pauses harmless.
		if (favoriteAddTimer != null){
			favoriteAddTimer.cancel();
			favoriteAddTimer = null;
		}
		// Shows the share button again and clears favoriteBusy, so the first add after resuming is
		// not blocked.
		shareButton.setVisibility(View.VISIBLE);
		favoriteBusy=false;
	}

	public void onLoaded() {

	}

    public void readSavedVolume() {
    }

    /**
     * Every view is looked up through getActivity().findViewById, so the activity layout must
     * already be set. This method also finds favoritePosition and builds pagerAdapter before
     * setupPager binds it.
     */
    protected void initViews() {
    	Log.d("excute", "initFrsupper");
        hudSwitcher=new HudServiceSwitcher(getActivity());
        appState = BoxManager.getInstance();
        channels = appState.getChannelCategories();
        
        // Takes the first entry whose id equals the favorite category id. With no match,
        // favoritePosition keeps its previous value, which is 0 on the first run.
        for(int i=0;i<channels.size();i++)
        {
        	if(((ChannelCategory)channels.get(i)).getId().equals(appState.getFavoriteCategoryId()))
        	{
        		favoritePosition=i;
        		appState.setFavoriteCategoryIndex(favoritePosition);
        		break;
        	}
        }
        rootView = getActivity().findViewById(R.id.activityRoot);
        tabStrip = (PagerSlidingTabStrip) getActivity().findViewById(R.id.tabs);
        tabStrip.setVisibility(View.VISIBLE);
        //fix channel
        pagerAdapter = new ChannelPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(),channels);
        // In the locked state the tabs are hidden and the adapter gets only the first category, so
        // the channel list needs at least one entry.
        if(appState.isLocked())
        {
        	tabStrip.setVisibility(View.GONE);
        	List<ChannelCategory> firstChannelOnly=new ArrayList<ChannelCategory>();
        	firstChannelOnly.add((ChannelCategory) channels.get(0));
        	pagerAdapter = new ChannelPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(),firstChannelOnly);
        	
        }
        pager = (ViewPager) getActivity().findViewById(R.id.pager);
        setupPager();
        // Registered on the tab strip after setupPager has bound the strip to the pager, so page
        // changes reach PageChangeListener through the strip.
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
        
        searchButton = (ImageButton) getActivity().findViewById(R.id.televison_search_button);
        favoriteButton= (ImageButton) getActivity().findViewById(R.id.televison_favorite_button);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        shareButton= (ImageButton) getActivity().findViewById(R.id.televison_share_button);
        titleView= (TextView) getActivity().findViewById(R.id.title_chanel);
        searchInput = (AutoCompleteTextView) getActivity().findViewById(R.id.televison_search_input);
        searchInput.addTextChangedListener(new TvSearchTextColorWatcher(this));
   

    }
    
    
 
    
    /**
     * Requires initViews first: it uses searchInput, searchButton, shareButton and rootView, which
     * are null until then.
     */
    @SuppressLint("DefaultLocale")
	protected void initListeners() {
        SuggestAdapter suggestAdapter = new SuggestAdapter(getActivity(), R.layout.item_television_autocomplete_textview);
        searchInput.setAdapter(suggestAdapter);
        searchInput.setOnItemClickListener(suggestionClickListener);
        searchButton.setOnClickListener(new TvSearchToggleListener(this));
        
        shareButton.setOnClickListener(new MoreMenuListener(this));

       
        // Called on every global layout of the root view, which is how keyboard show and hide are
        // detected.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

    }

    /**
     * Binds pagerAdapter only when the pager has no adapter, which is why reloadData clears the
     * adapter first. Any exception inside is ignored, and the pager stays as far as setup got.
     */
    void setupPager() {
    	try
        {
    		favoriteBusy=false;
    		Log.d("excute", "addDataToPagerView");
        	if (pagerAdapter!=null&&pager.getAdapter()==null){
        		pager.setAdapter(pagerAdapter);
        		// 4 dp converted to pixels for the screen density; for example, 8 px at density
        		// 2.0.
        		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        		pager.setPageMargin(pageMargin);
        		
        		tabStrip.setViewPager(pager);
        		tabStrip.setIndicatorColor(0xFFDDDDDD);
        		//change history viewtv
        		if(pendingFavoriteSelect)
        		{
        			// Both branches restore the stored selected index; the flag branch also clears
        			// pendingFavoriteSelect afterwards.
        			pager.setCurrentItem(appState.getSelectedIndex());
        			pendingFavoriteSelect=false;
        		}
        		else
        			pager.setCurrentItem(appState.getSelectedIndex());
        		
        		//change activate channel
        		
        		PushMessage pushMessage=appState.getPushMessage();
        		// When the push message's type is "0", the page whose id matches the
        		// message's value2 overrides the stored selection. With no match, the stored
        		// selection stays.
        		if(pushMessage!=null&&pushMessage.getType().equals("0"))
        		{
        			List<ChannelCategory> sections=(List<ChannelCategory>)pagerAdapter.getSections();
        			for(int i=0;i<sections.size();i++)
        			{
        				ChannelCategory section=sections.get(i);
        				if(section.getId().equals(pushMessage.getValue2()))
        				{
        					pager.setCurrentItem(i);
        					break;
        				}
        			}
        		}
        	} 
        	
        }
    	catch(Exception e)
    	{
    	}
    	
    }
    
    final void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs a current channel; without it, a centered toast is shown and no request is sent. While
     * favoriteBusy is set, a second call does nothing.
     */
    final void addFavorite(String username)
    {
    	unauthorizedCount=0;
    	TvChannel favoriteChannel;
    	favoriteChannel =BoxManager.getInstance().getCurrentTvChannel();
    	if(favoriteChannel==null)
    	{
    		showCenteredToast("Chưa chọn kênh để đưa vào yêu thích");
    		return;
    	}
    	
    	if(favoriteBusy==false&&favoriteChannel!=null)
    	{
    		favoriteBusy=true;
    		// The channel id comes from the current channel, and the MAC comes from the macAddress
    		// of the selected box.
    		String cmd="PayTVMobile_AddFavoriteChannel"+"&channelid="+favoriteChannel.getId()+"&MAC="+appState.getBoxes().get(appState.selectedPosition).getMacAddress();
    		
    		Log.d("favorateTV", cmd);
    		// Indeterminate and not cancelable, even by a touch outside; the dialog is kept in
    		// progressDialog.
    		progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString
    	            (R.string.msg_progress_add_favorite), true, false);
    		progressDialog.setCanceledOnTouchOutside(false);
    		// The reply goes to FavoriteAddCallback, which receives this fragment.
    		MobileWebService.sendRequest(cmd, null, new FavoriteAddCallback(this));
    	}

    }
    /**
     * Unlike addFavorite, this has no favoriteBusy guard, so each call with a current channel
     * shows a dialog and sends a request. Without a current channel it shows a centered toast and
     * returns.
     */
    final void removeFavorite(String username)
    {
    	unauthorizedCount=0;
    	TvChannel favoriteChannel;
    	favoriteChannel =BoxManager.getInstance().getCurrentTvChannel();
    	if(favoriteChannel==null)
    	{
    		showCenteredToast("Chưa chọn kênh để xóa khỏi yêu thích");
    		return;
    	}
    	String cmd="PayTVMobile_RemoveFavoriteChannel"+"&channelid="+favoriteChannel.getId()+"&MAC="+appState.getBoxes().get(appState.selectedPosition).getMacAddress();
    	Log.d("favorateTV", cmd);
    	progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString
	            (R.string.msg_progress_remove_favorite), true, false);
		progressDialog.setCanceledOnTouchOutside(false);
		MobileWebService.sendRequest(cmd, null, new FavoriteRemoveCallback(this));
    }
    /**
     * Resets the favorite icon, rebuilds the adapter from the full channel list and removes the
     * pager's adapter so setupPager binds the new one. Exceptions are ignored. PageChangeListener
     * sets the icon again after this returns.
     */
    final void reloadData()
    {
    	try
    	{
    	favoriteButton.setImageResource(R.drawable.ic_favorite);
    	Log.d("excute", "reloadData");
    	pagerAdapter = new ChannelPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(),channels);

        pager.setAdapter(null);
        setupPager();
    	} 
    	catch(Exception e)
    	{
    		
    	}
    }
    @Override
	public void onResume() {
		super.onResume();
		// The switch timer starts on every resume. If the keyboard was recorded as shown, the
		// branch below repeats the hide-and-restore steps of KeyboardLayoutListener.
		hudSwitcher.startSwitchTimer(getActivity());
		if (appState.isKeyboardShown()) {
			hudSwitcher.startSwitchTimer(getActivity());
			appState.setKeyboardShown(false);
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
				titleView.setVisibility(View.VISIBLE);
				searchInput.setVisibility(View.GONE);
				searchButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
		}
	}
    /**
     * Short toast centered on screen, used for the no-channel messages in addFavorite and
     * removeFavorite.
     */
    final void showCenteredToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
