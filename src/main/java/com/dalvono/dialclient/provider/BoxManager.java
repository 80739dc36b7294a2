/*
 * Keeps app-wide client state in one lazily created object: getInstance builds it on the first
 * call, and every later caller reads and writes the same fields. Most members are plain field
 * accessors, so a value set by one screen is what the next reader sees, with starting values set
 * by the constructor. The box ordering logic lives in addBox, which uses indexOfFirstActive and
 * containsBox to decide between appending a new box and swapping it into the first slot whose
 * standby isn't "0". setCommand writes the command fields together, and their getters read them
 * back one at a time.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding box lists, dial state and the next box command. Apart from boxes,
 * vodMenus, menuSections and selectedBoxes, every list is raw, so element types are fixed only by
 * the casts in the methods that read them.
 */
public class BoxManager {

	/**
	 * The shared instance, which stays null until the first getInstance call and is assigned only
	 * there.
	 */
	private static BoxManager instance;

	/**
	 * Public, so callers can read or replace it directly without the size logging done in
	 * getBoxes. addBox and containsBox assume a non-null list of BoxDevice elements with non-null
	 * base URLs.
	 */
	public List<com.dalvono.dialclient.model.BoxDevice> boxes;
	public List availableBoxes;
	private List recentBoxes;
	private List favorites;

	private List<com.dalvono.dialclient.model.ListResult> vodMenus;
	private com.dalvono.dialclient.model.MediaDetail movieDetail;
	private List relatedMovies;
	private List entries;
	private List items;
	private List groups;

	private int maxCount;
	private int offset;
	private String menuType;
	private int itemTotal;
	private String fontName;
	private int maxDials;
	private int width;

	private String menuIndex;
	private String watchingCategoryId;
	private String menuTitle;
	private String lastVodCategoryId;
	private String favoriteCategoryId;
	private int selectedBoxIndex;
	private String sportSectionId;

	private String udid;
	private String username;
	private String password;

	private int liveItemTotal;
	private String apiKey;
	private String selectedChapter;
	private String sportSectionTitle;

	private List knownBoxes;
	private com.dalvono.dialclient.model.FeedItem selectedFeedItem;

	private String commandType;
	private String commandId;
	private String commandChapter;
	private int priority;
	private String commandMode;
	private String commandValue1;
	private String commandValue2;
	private String commandValue3;
	private String commandValue4;
	private String commandValue5;
	private int volume;
	private String email;
	private String address;
	private String zipCode;
	private String phoneName;
	private String phoneModel;
	private String phone;
	private long lastSync;
	private Boolean autoDial;
	private Boolean autoConnect;
	/**
	 * Public and set to "1" by the constructor, with no accessor; callers read and write it
	 * directly.
	 */
	public String version;
	public int index;
	private boolean active = false;

	private com.dalvono.dialclient.model.PushMessage pushMessage = null;
	private com.dalvono.dialclient.model.TvChannel currentTvChannel = null;
	private int dialCount = 0;
	private String vodModel;
	private String boxUrl;
	private List channelCategories;	
	private List pendingBoxes = new ArrayList();
	private com.dalvono.dialclient.model.SportChannel selectedSportChannel;
	private List<com.dalvono.dialclient.model.SportSection> menuSections;

	private long lastUpdate;	
	private int sportSectionIndex;
	private List itemLists;
	
	private int hudMode;
	private ArrayList mainBoxes;
	private List<com.dalvono.dialclient.model.InternetBox> selectedBoxes;
	
	private List channels;
	private boolean dialing;
	private int sportPageIndex;
	private boolean forceDial;
	private com.dalvono.dialclient.model.TvChannel selectedTvChannel;
	private boolean vodReloadEnabled;
	private String sportBannerUrl;
	private String statusText;
	private boolean hasUpdate;
	
	private int dialState;
	private String searchMenuType;
	private boolean autoRetry;
	private int lastCode;
	private int lastStatus;
	private String lastError;

	private int screenSizeBucket;
	private int pollCount;
	private boolean bypass;
	private int favoriteCategoryIndex;
	private String urlPrefix;
	private String dialUrl;
	private Activity activity;
	private long timestamp;
	private boolean hidden;
	private boolean ready;
	private boolean dirty;
	private boolean boxChecked;
	private boolean notifyOnDial;
	private boolean registered;
	private boolean openedFromSearch;
	private boolean reloadPending;
	private boolean autoReturnTv;
	/**
	 * The initializer runs before the constructor body, which then calls setSelectedIndex(0), so a
	 * new instance reports 0, not 1.
	 */
	private int selectedIndex = 1;
	private boolean locked;
	private int slot;
	private boolean connecting;
	private boolean detailLoading;
	private boolean connected;
	private long startTime;
	/**
	 * Public with no accessor; it starts at -1 because the constructor never touches it.
	 */
	public int selectedPosition = -1;
	private boolean keyboardShown;
	private String bannerUrl;
	/**
	 * Starts at 1 and changes only through setCommandState; setCommand leaves it alone.
	 */
	private int commandState = 1;
	private String message;
	private boolean autoRegister;
	private int vodItemIndex;
	private boolean hasNetwork;
	private boolean roaming;
	private boolean loaded;
	private int statusCode;
	private int vodPageIndex;



	/**
	 * Creates every list except availableBoxes, so getters for the lists it creates return
	 * non-null until a setter or clearRelatedMovies replaces them. movieDetail, pushMessage and
	 * currentTvChannel start null. String defaults such as "1" and "-1" make those getters non-null
	 * before any set call.
	 */
	protected BoxManager() {
		// The box list is created first because getBoxes logs boxes.size() and would throw on a
		// null list.
		setBoxes(new ArrayList());
		recentBoxes = new ArrayList();
		favorites = new ArrayList();
		setVodMenus(new ArrayList());
		setEntries(new ArrayList());
		setItems(new ArrayList());
		setGroups(new ArrayList());
		knownBoxes = new ArrayList();
		relatedMovies = new ArrayList();
		// Goes through setMaxCount, so maxCount starts at 0.
		applyMaxCount(0);
		setOffset(0);
		maxDials = 1;
		setLastSync(0L);
		index = 0;
		setAutoDial(false);
		setAutoConnect(true);
		version="1";
		dirty = false;
		setReady(false);
		boxUrl = "";
		// This and selectedTvChannel start as empty objects rather than null, so their getters
		// return an object before anything is selected.
		selectedSportChannel=new com.dalvono.dialclient.model.SportChannel();
		menuSections = new ArrayList();
		setItemLists(new ArrayList());
		// Overrides the field initializer of 1; see selectedIndex.
		setSelectedIndex(0);
		setDirty(false);
		connecting=false;
		channels=new ArrayList();
		selectedTvChannel=new com.dalvono.dialclient.model.TvChannel();
		registered=false;
		dialing=false;
		hasNetwork=false;
		roaming=false;
		locked=false;
		channelCategories=new ArrayList();
		vodModel="1";
		selectedBoxes=new ArrayList();
		forceDial=false;
		hidden=false;
		boxChecked=false;
		pollCount=0;
		detailLoading=false;
		hasUpdate=false;
		bypass=false;
		startTime=0;
		searchMenuType="1";
		openedFromSearch=false;
		dialUrl="";
		urlPrefix="";
		apiKey="";
		sportSectionTitle="";
		autoRetry=false;
		activity=null;
		hudMode=1;
		keyboardShown=false;
		statusText="-1";
		connected=false;
		slot=-1;
		setNotifyOnDial(false);
		mainBoxes=new ArrayList();
		vodReloadEnabled=false;
		autoRegister=false;
		selectedChapter="-1";
	}


	/**
	 * active is not set in the constructor, so it holds the declaration value false until
	 * setActive is called.
	 */
	public boolean getActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	/**
	 * Starts at "-1", and refresh puts it back to "-1".
	 */
	public String getSelectedChapter() {
		return selectedChapter;
	}
	public void setSelectedChapter(String selectedChapter) {
		this.selectedChapter = selectedChapter;
	}
	public boolean isAutoRegister() {
		return autoRegister;
	}
	public void setAutoRegister(boolean autoRegister) {
		this.autoRegister = autoRegister;
	}
	public boolean isVodReloadEnabled() {
		return vodReloadEnabled;
	}
	public void setVodReloadEnabled(boolean vodReloadEnabled) {
		this.vodReloadEnabled = vodReloadEnabled;
	}
	public boolean isReloadPending() {
		return reloadPending;
	}
	public void setReloadPending(boolean reloadPending) {
		this.reloadPending = reloadPending;
	}
	public boolean isAutoReturnTv() {
		return autoReturnTv;
	}
	public void setAutoReturnTv(boolean autoReturnTv) {
		this.autoReturnTv = autoReturnTv;
	}
	/**
	 * Puts the chapter selection back on the first chapter before another detail is loaded.
	 */
	public void refresh() {
		setSelectedChapter("-1");
	}
	
	public boolean isNotifyOnDial() {
		return notifyOnDial;
	}
	public void setNotifyOnDial(boolean notifyOnDial) {
		this.notifyOnDial = notifyOnDial;
	}
	public int getVodItemIndex() {
		return vodItemIndex;
	}
	public void setVodItemIndex(int vodItemIndex) {
		this.vodItemIndex = vodItemIndex;
	}
	/**
	 * Starts at -1 from the constructor until setSlot is called.
	 */
	public int getSlot() {
		return slot;
	}
	public void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * The enabled field is declared further down the class, which Java allows inside a method
	 * body. The constructor doesn't set it, so it reads false until setEnabled is called.
	 */
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}

	public boolean isConnected() {
		return connected;
	}
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Defaults to false; it is read and written only through isEnabled and setEnabled.
	 */
	private boolean enabled;

	public int getDialState() {
		return dialState;
	}
	public void setDialState(int dialState) {
		this.dialState = dialState;
	}
	public boolean isKeyboardShown() {
		return keyboardShown;
	}
	public void setKeyboardShown(boolean keyboardShown) {
		this.keyboardShown = keyboardShown;
	}
	public Activity getActivity() {
		return activity;
	}
	/**
	 * Stores the Activity reference on the shared instance, where it stays until this is called
	 * again. getActivity returns it, or null, which the constructor sets, before the first call.
	 */
	public void setCurrentActivity(Activity activity) {
		this.activity = activity;
	}
	public String getSportSectionTitle() {
		return sportSectionTitle;
	}
	/**
	 * Starts as the empty string from the constructor, not null.
	 */
	public String getApiKey() {
		return apiKey;
	}
	public void setSportSectionTitle(String sportSectionTitle) {
		this.sportSectionTitle = sportSectionTitle;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public void setUrlPrefix(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}
	/**
	 * Starts as the empty string, so callers get a non-null value before setDialUrl.
	 */
	public String getDialUrl() {
		return dialUrl;
	}
	public void setDialUrl(String dialUrl) {
		this.dialUrl = dialUrl;
	}
	public int getSelectedBoxIndex() {
		return selectedBoxIndex;
	}
	public void setSelectedBoxIndex(int selectedBoxIndex) {
		this.selectedBoxIndex = selectedBoxIndex;
	}
	public boolean isOpenedFromSearch() {
		return openedFromSearch;
	}
	public void setOpenedFromSearch(boolean openedFromSearch) {
		this.openedFromSearch = openedFromSearch;
	}
	/**
	 * Starts at "1" from the constructor.
	 */
	public String getSearchMenuType() {
		return searchMenuType;
	}
	public void setSearchMenuType(String searchMenuType) {
		this.searchMenuType = searchMenuType;
	}
	public int getScreenSizeBucket() {
		return screenSizeBucket;
	}
	public void setScreenSizeBucket(int screenSizeBucket) {
		this.screenSizeBucket = screenSizeBucket;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public boolean isBypass() {
		return bypass;
	}
	public void setBypass(boolean bypass) {
		this.bypass = bypass;
	}
	public boolean isHasUpdate() {
		return hasUpdate;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	
	public boolean isDetailLoading() {
		return detailLoading;
	}
	public void setDetailLoading(boolean detailLoading) {
		this.detailLoading = detailLoading;
	}
	public void setPollCount(int pollCount) {
		this.pollCount = pollCount;
	}
	public String getPhoneModel() {
		return phoneModel;
	}
	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}
	public String getPhoneName() {
		return phoneName;
	}
	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}
	public String getUdid() {
		return udid;
	}
	public void setUdid(String udid) {
		this.udid = udid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getLiveItemTotal() {
		return liveItemTotal;
	}
	public String getMenuIndex() {
		return menuIndex;
	}
	public void setMenuIndex(String menuIndex) {
		this.menuIndex = menuIndex;
	}
	public String getMenuTitle() {
		return menuTitle;
	}
	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}
	public void setRoaming(boolean roaming) {
		this.roaming = roaming;
	}
	public void setHasNetwork(boolean hasNetwork) {
		this.hasNetwork = hasNetwork;
	}
	public boolean isRegistered() {
		return registered;
	}
	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
	public List getChannels() {
		return channels;
	}
	public void setChannels(List channels) {
		this.channels = channels;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public com.dalvono.dialclient.model.TvChannel getSelectedTvChannel() {
		return selectedTvChannel;
	}
	public void setSelectedTvChannel(com.dalvono.dialclient.model.TvChannel selectedTvChannel) {
		this.selectedTvChannel = selectedTvChannel;
	}
	public void setLiveItemTotal(int liveItemTotal) {
		this.liveItemTotal = liveItemTotal;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public com.dalvono.dialclient.model.SportChannel getSelectedSportChannel() {
		return selectedSportChannel;
	}
	public void setSelectedSportChannel(com.dalvono.dialclient.model.SportChannel selectedSportChannel) {
		this.selectedSportChannel = selectedSportChannel;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	public int getFavoriteCategoryIndex() {
		return favoriteCategoryIndex;
	}
	public void setFavoriteCategoryIndex(int favoriteCategoryIndex) {
		this.favoriteCategoryIndex = favoriteCategoryIndex;
	}
	public boolean isDirty() {
		return dirty;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public boolean isReady() {
		return ready;
	}
	public void setReady(boolean ready) {
		this.ready = ready;
	}	
	/**
	 * Starts as the empty string from the constructor.
	 */
	public String getBoxUrl() {
		return boxUrl;
	}
	public void setBoxUrl(String boxUrl) {
		this.boxUrl = boxUrl;
	}	
	public boolean isLoaded() {
		return loaded;
	}
	public String getCommandValue1() {
		return commandValue1;
	}
	
	public String getCommandValue2() {
		return commandValue2;
	}
	public String getCommandValue3() {
		return commandValue3;
	}
	public String getCommandValue4() {
		return commandValue4;
	}
	public String getCommandValue5() {
		return commandValue5;
	}

	/**
	 * Starts at "1" from the constructor.
	 */
	public String getVodModel() {
		return vodModel;
	}
	
	public void setVodModel(String vodModel) {
		this.vodModel = vodModel;
	}
	
	public void setMainBoxes(ArrayList mainBoxes) {
		this.mainBoxes = mainBoxes;
	}
	public int getHudMode() {
		// Starts at 1 from the constructor.
		return hudMode;
	}
	
	public void setHudMode(int hudMode) {
		this.hudMode = hudMode;
	}
	public List<com.dalvono.dialclient.model.InternetBox> getSelectedBoxes() {
		return selectedBoxes;
	}
	/**
	 * The raw List parameter is stored into a field typed List<InternetBox> with no element check.
	 * A wrong element type fails only later, with a ClassCastException, when a caller reads it as
	 * an InternetBox.
	 */
	public void setSelectedBoxes(List selectedBoxes) {
		this.selectedBoxes = selectedBoxes;
	}
	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	/**
	 * The constructor is protected, and instance is assigned only here. The first call constructs
	 * the object and runs all of its defaults, and every later call returns that same object.
	 */
	public static BoxManager getInstance() {
		if (instance == null)
			instance = new BoxManager();
		return instance;
	}
	public boolean isConnecting() {
		return connecting;
	}
	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}
	/**
	 * Returns the live list, not a copy, so a caller's changes are seen by addBox, containsBox and
	 * every other reader.
	 */
	public List<com.dalvono.dialclient.model.BoxDevice> getBoxes() {
		// Logs the current size under the tag "rescanfbox" on each call. If setBoxes was given
		// null, this line throws before anything is returned.
		Log.d("rescanfbox",((Integer)(boxes.size())).toString());
		return boxes;
	}
	
	/**
	 * Returns the index of the first BoxDevice whose standby is not "0", or -1 for an empty list or
	 * when all standbys are "0". Every element must be a BoxDevice with a non-null standby, or the
	 * cast or the equals call throws.
	 */
	private int indexOfFirstActive(List boxes) {
		for(int i=0;i<boxes.size();i++)
		{
			com.dalvono.dialclient.model.BoxDevice cl=(com.dalvono.dialclient.model.BoxDevice) boxes.get(i);
			if(!cl.getStandby().equals("0"))
			{
				return i;
			}
		}
		return -1;
	}
	public void setBoxes(List boxes) {
		this.boxes = boxes;
	}
	
	/**
	 * Linear scan of boxes that returns true at the first element with an equal base URL, and
	 * false for an empty list.
	 */
	private boolean containsBox(com.dalvono.dialclient.model.BoxDevice box) {
		boolean flag = false;
		for (int i = 0; i < boxes.size(); i++) {
			com.dalvono.dialclient.model.BoxDevice c = boxes.get(i);
			// equals is called on the argument's base URL, so a null URL on box throws, while a
			// null URL on a list element only fails to match.
			if (box.getBaseUrl().equals(c.getBaseUrl())) {
				flag = true;
				break;
			}
		}

		return flag;
	}
	
	// The new box takes the place of the first box whose standby isn't "0"; that box moves to the end.
	public void addBox(com.dalvono.dialclient.model.BoxDevice box) {

		// Duplicate base URLs are rejected only when no box has a standby other than "0". Otherwise
		// box is always inserted, whether or not it is already present.
		int first=indexOfFirstActive(boxes);
			// An empty list also gives -1, so the first box added to an empty list is appended. If
			// a box with the same base URL is already present, it is silently skipped.
			if(first==-1)
			{
				if(!containsBox(box)){
					boxes.add(box);
				}
			}
			else{
				// Example: boxes [A("0"), B("2"), C], adding N gives first 1, and the result is [A,
				// N, C, B]. The list always grows by exactly one in this branch.
				com.dalvono.dialclient.model.BoxDevice displaced=new com.dalvono.dialclient.model.BoxDevice();
				displaced=boxes.get(first);
				// Removing before inserting at first keeps every other element at its old index,
				// apart from the displaced box, which is appended at the end.
				boxes.remove(first);
				boxes.add(first,box);
				// Because the displaced box is appended, a later addBox will usually find a
				// different first active box, unless the new box itself has a standby other than
				// "0".
				boxes.add(displaced);
			}
	
		// Logs the size after the insert under the tag "addbox". In the duplicate case it is
		// unchanged.
		Log.d("addbox",((Integer)(boxes.size())).toString());
	}


	public void setAvailableBoxes(List availableBoxes) {
		this.selectedBoxes = availableBoxes;
	}


	public List getRecentBoxes() {
		return recentBoxes;
	}

	public List getFavorites() {
		return favorites;
	}

	/**
	 * Returns the live list, so menus appended by addVodMenu show up for any caller already
	 * holding it.
	 */
	public List<com.dalvono.dialclient.model.ListResult> getVodMenus() {
		return vodMenus;
	}

	public void setVodMenus(List vodMenus) {
		this.vodMenus = vodMenus;
	}

	/**
	 * Adds without a duplicate check. Fails if setVodMenus was given null.
	 */
	public void addVodMenu(com.dalvono.dialclient.model.ListResult menu) {
		vodMenus.add(menu);
	}

	public com.dalvono.dialclient.model.MediaDetail getMovieDetail() {
		return movieDetail;
	}
	
	public void setMovieDetail(com.dalvono.dialclient.model.MediaDetail detail) {
		movieDetail=detail;
	}
	public void clearMovieDetail() {
		movieDetail = null;
	}
	/**
	 * After this call getRelatedMovies returns null until setRelatedMovies supplies a list. Callers
	 * must handle that.
	 */
	public void clearRelatedMovies() {
		relatedMovies = null;
	}

	/**
	 * Forwards to setMaxCount with no other effect.
	 */
	public void applyMaxCount(int maxCount) {
		setMaxCount(maxCount);
	}

	public void setOffset(int i) {
		offset = i;
	}

	public String getMenuType() {
		return menuType;
	}
	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}


	/**
	 * Replaces the default of 1 that the constructor sets.
	 */
	public void setMaxDials(int maxVol) {
		maxDials = maxVol;
	}

	public void setMaxCount(int maxCount1) {
		maxCount = maxCount1;
	}

	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}


	public List getKnownBoxes() {
		return knownBoxes;
	}

	public void setEntries(List entries) {
		this.entries = entries;
	}

	public void setItems(List items) {
		this.items = items;
	}


	public void setGroups(List groups) {
		this.groups = groups;
	}

	public com.dalvono.dialclient.model.FeedItem getSelectedFeedItem() {
		return selectedFeedItem;
	}

	public void setSelectedFeedItem(com.dalvono.dialclient.model.FeedItem feedItem) {
		selectedFeedItem = feedItem;
	}

	/**
	 * Returns null after clearRelatedMovies and before setRelatedMovies is called; otherwise it
	 * returns whatever list was last stored.
	 */
	public List getRelatedMovies() {
		return relatedMovies;
	}

	public void setRelatedMovies(List results) {
		relatedMovies = results;
	}


	public String getCommandType() {
		return commandType;
	}


	public String getCommandId() {
		return commandId;
	}
	public String getCommandChapter() {
		return commandChapter;
	}
	public String getCommandMode() {
		return commandMode;
	}

	/**
	 * Returns 1 until setCommandState is called.
	 */
	public int getCommandState() {
		return commandState;
	}
	
	public void setCommandState(int commandState) {
		this.commandState = commandState;
	}
	

	/**
	 * Replaces all nine command fields in one call, with no checks. Pass every value, because a
	 * null overwrites the stored one.
	 */
	public void setCommand(String commandType, String commandId,
			String commandChapter, String commandMode, String commandValue1, String commandValue2,
			String commandValue3, String commandValue4, String commandValue5) {

		this.commandMode = commandMode;
		this.commandChapter = commandChapter;
		this.commandId = commandId;
		this.commandType = commandType;
		this.commandValue1 = commandValue1;
		this.commandValue2 = commandValue2;
		this.commandValue3 = commandValue3;
		this.commandValue4 = commandValue4;
		this.commandValue5 = commandValue5;

	}
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	
	public long getLastSync() {
		return lastSync;
	}
	
	public void setLastSync(long lastSync) {
		this.lastSync = lastSync;
	}
	
	
	public int getItemTotal() {
		return itemTotal;
	}
	public void setItemTotal(int itemTotal) {
		this.itemTotal=itemTotal;
	}
	
	/**
	 * Takes a boxed Boolean, so null can be stored. The constructor stores false here and true for
	 * autoConnect.
	 */
	public void setAutoDial(Boolean autoDial) {
		this.autoDial = autoDial;
	}
	public void setAutoConnect(Boolean autoConnect) {
		this.autoConnect = autoConnect;
	}
	
	/**
	 * null until setPushMessage is called; the constructor doesn't create one.
	 */
	public com.dalvono.dialclient.model.PushMessage getPushMessage() {
		return pushMessage;
	}
	
	public void setPushMessage(com.dalvono.dialclient.model.PushMessage pushMessage) {
		this.pushMessage = pushMessage;
	}

	public int getDialCount() {
		return dialCount;
	}

	public void setDialCount(int dialCount) {
		this.dialCount = dialCount;
	}

	public List getChannelCategories() {
		return channelCategories;
	}

	public void setChannelCategories(List channelCategories) {
		this.channelCategories = channelCategories;
	}

	/**
	 * Unlike selectedTvChannel, this starts null, so callers must check it before use.
	 */
	public com.dalvono.dialclient.model.TvChannel getCurrentTvChannel() {
		return currentTvChannel;
	}

	public void setCurrentTvChannel(com.dalvono.dialclient.model.TvChannel currentTvChannel) {
		this.currentTvChannel = currentTvChannel;
	}

	public String getLastVodCategoryId() {
		return lastVodCategoryId;
	}

	public String getFavoriteCategoryId() {
		return favoriteCategoryId;
	}

	public void setFavoriteCategoryId(String favoriteCategoryId) {
		this.favoriteCategoryId = favoriteCategoryId;
	}

	public String getWatchingCategoryId() {
		return watchingCategoryId;
	}

	public void setWatchingCategoryId(String watchingCategoryId) {
		this.watchingCategoryId = watchingCategoryId;
	}

	public int getVodPageIndex() {
		return vodPageIndex;
	}

	public void setVodPageIndex(int vodPageIndex) {
		this.vodPageIndex = vodPageIndex;
	}

	public List getItemLists() {
		return itemLists;
	}

	public void setItemLists(List itemLists) {
		this.itemLists = itemLists;
	}

	public String getSportSectionId() {
		return sportSectionId;
	}

	public void setSportSectionId(String sportSectionId) {
		this.sportSectionId = sportSectionId;
	}

	public void setLastError(String lastError) {
		this.lastError = lastError;
	}

	public void setLastCode(int lastCode) {
		this.lastCode = lastCode;
	}

	public void setLastStatus(int lastStatus) {
		this.lastStatus = lastStatus;
	}
	
	/**
	 * Appends to whatever list setItemLists last stored. A null list makes this throw.
	 */
	public void addItemList(com.dalvono.dialclient.model.ListResult itemList) {
		itemLists.add(itemList);
	}

	public int getSportSectionIndex() {
		return sportSectionIndex;
	}
	
	public void setSportSectionIndex(int sportSectionIndex) {
		this.sportSectionIndex = sportSectionIndex;
	}
	/**
	 * Forwards to setSportSectionIndex with no other effect.
	 */
	public void applySportSectionIndex(int index) {
		setSportSectionIndex(index);
	}
	public List<com.dalvono.dialclient.model.SportSection> getMenuSections() {
		return menuSections;
	}
	
	/**
	 * Like setSelectedBoxes, this stores a raw List into a field typed List<SportSection> without
	 * checking the elements.
	 */
	public void setMenuSections(List menuSections) {
		this.menuSections = menuSections;
	}
	public int getSportPageIndex() {
		return sportPageIndex;
	}
	public void setSportPageIndex(int sportPageIndex) {
		this.sportPageIndex = sportPageIndex;
	}
	
	public void setForceDial(boolean forceDial) {
		this.forceDial = forceDial;
	}
	public boolean isAutoRetry() {
		return autoRetry;
	}
	public void setAutoRetry(boolean autoRetry) {
		this.autoRetry = autoRetry;
	}
	public String getSportBannerUrl() {
		return sportBannerUrl;
	}
	public void setSportBannerUrl(String sportBannerUrl) {
		this.sportBannerUrl = sportBannerUrl;
	}
	/**
	 * Starts as the string "-1" from the constructor, not null.
	 */
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public String getBannerUrl() {
		return bannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

}
