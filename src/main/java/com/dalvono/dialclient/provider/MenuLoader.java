package com.dalvono.dialclient.provider;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.model.SportSection;

/**
 * Loads the menu structure and the item lists from the server.
 */
public class MenuLoader {
	List itemList;
	protected BoxManager appState; 
	protected List menuList;	
	final String keyLanguage = "language";
	final String keyAllowDisplay = "allowdisplay";
	final String keyParental = "parental";	
	final String keyMac = "MAC";
	private final String favoriteLabel = "Yêu thích";	
	/**
	 * One counter is shared by every request. Each load call resets it, so concurrent item-list
	 * loads reset each other's count.
	 */
	protected int retryCount;	
	protected Context context;

	public MenuLoader(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Load Menu channel from Server.
	 */
	public void loadChannelMenu(String customerId, String profile, String mac) {
		retryCount = 0;
		String url = "PayTVMobile_GetMenuChannel&Profile="+profile+"&MAC="+mac;
		Log.d("SERVICE_CHANNEL", url);
		MobileWebService.sendRequest(url, null, new ChannelMenuCallback(this));
	}/**
	 * Load Tv Menu from Server.
	 */
	public void loadTvMenu(String profile){
		retryCount = 0;
		// The profile is not part of this URL. It is passed on for the submenu loads that follow.
		String url = "PayTVMobile_TT_GetMenu&mac=0016E876C934";
		MobileWebService.sendRequest(url, null, new TvMenuCallback(this, profile));	
	}//Loading submenus
	/**
	 * Called only after menuList and appState are set. Clearing the item lists first keeps
	 * earlier item lists out of this pass. Entries with id "-1" get no item list.
	 */
	final void loadSubmenus(String profile){
		appState.getItemLists().clear();		
		for (SportSection section : (List<SportSection>)menuList) {
			if(! section.getId().equals("-1")) {
				loadItemList(section.getId(), profile);
			}
			if(section.getName().equals(favoriteLabel)) {					
			}
		}
	}//Loading item lists
	public void loadItemList(String mainid, String profile){
		retryCount = 0;		
		String url = "PayTVMobile_TT_GetItemList&mainid="+mainid+"&profile="+profile;
		MobileWebService.sendRequest(url, null, new ItemListCallback(this, mainid));
	}
	final void showToast(String message){
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}	
}
