package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding box lists, dial state and network details. Apart from boxes,
 * listeners, dialEntries and selectedBoxes, every list is raw, so element types are fixed only by
 * the casts in the methods that read them.
 */
public class BoxManager {

	private static BoxManager instance;

	public List<com.dalvono.dialclient.model.BoxDevice> boxes;
	public List availableBoxes;
	private List recentBoxes;
	private List favorites;

	private List<com.dalvono.dialclient.model.ListResult> listeners;
	private com.dalvono.dialclient.model.MediaDetail selectedBox;
	private List scanResults;
	private List entries;
	private List items;
	private List groups;

	private int maxCount;
	private int offset;
	private String serial;
	private int height;
	private String fontName;
	private int maxDials;
	private int width;

	private String region;
	private String accountId;
	private String deviceId;
	private String hostName;
	private String profileId;
	private int port;
	private String serverAddress;

	private String ssid;
	private String username;
	private String password;

	private int maxRetries;
	private String apiKey;
	private String defaultState;
	private String host;

	private List knownBoxes;
	private com.dalvono.dialclient.model.FeedItem boxRules;

	private String countryCode;
	private String carrier;
	private String operatorCode;
	private int priority;
	private String networkType;
	private String ipAddress;
	private String macAddress;
	private String gatewayAddress;
	private String dnsServer;
	private String subnetMask;
	private int volume;
	private String email;
	private String address;
	private String zipCode;
	private String title;
	private String subtitle;
	private String phone;
	private long lastSync;
	private Boolean autoDial;
	private Boolean autoConnect;
	public String version;
	public int index;
	private boolean active = false;

	private com.dalvono.dialclient.model.PushMessage dialSession = null;
	private com.dalvono.dialclient.model.TvChannel connectionInfo = null;
	private int dialCount = 0;
	private String dialNumber;
	private String lastDialNumber;
	private List recentNumbers;	
	private List pendingBoxes = new ArrayList();
	private com.dalvono.dialclient.model.SportChannel settings;
	private List<com.dalvono.dialclient.model.SportSection> dialEntries;

	private long lastUpdate;	
	private int interval;
	private List pendingOperations;
	
	private int dialMode;
	private ArrayList mainBoxes;
	private List<com.dalvono.dialclient.model.InternetBox> selectedBoxes;
	
	private List dialList;
	private boolean dialing;
	private int attemptCount;
	private boolean forceDial;
	private com.dalvono.dialclient.model.TvChannel wifiState;
	private boolean enabledDial;
	private String pinCode;
	private String statusText;
	private boolean hasUpdate;
	
	private int dialState;
	private String regId;
	private boolean autoRetry;
	private int lastCode;
	private int lastStatus;
	private String lastError;

	private int speed;
	private int pollCount;
	private boolean bypass;
	private int rank;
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
	private boolean sendReport;
	private boolean reloadPending;
	private boolean autoReturnTv;
	/**
	 * The constructor overwrites this initializer with 0, so a new instance always reports 0.
	 */
	private int selectedIndex = 1;
	private boolean locked;
	private int slot;
	private boolean connecting;
	private boolean online;
	private boolean simMode;
	private long startTime;
	/**
	 * Public and starting at -1; this class never writes it after construction.
	 */
	public int selectedPosition = -1;
	private boolean debug;
	private String phoneNumber;
	private int pageIndex = 1;
	private String message;
	private boolean autoRegister;
	private int signalLevel;
	private boolean hasNetwork;
	private boolean roaming;
	private boolean loaded;
	private int statusCode;
	private int lastEventId;



	/**
	 * Creates every list except availableBoxes, so getters for the lists it creates return
	 * non-null until a setter or clearScanResults replaces them. selectedBox, dialSession and
	 * connectionInfo start null. String defaults such as "1" and "-1" make those getters non-null
	 * before any set call.
	 */
	protected BoxManager() {
		setBoxes(new ArrayList());
		recentBoxes = new ArrayList();
		favorites = new ArrayList();
		setListeners(new ArrayList());
		setEntries(new ArrayList());
		setItems(new ArrayList());
		setGroups(new ArrayList());
		knownBoxes = new ArrayList();
		scanResults = new ArrayList();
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
		lastDialNumber = "";
		settings=new com.dalvono.dialclient.model.SportChannel();
		dialEntries = new ArrayList();
		setPendingOperations(new ArrayList());
		// Runs after the field initializer, so selectedIndex ends at 0, not 1.
		setSelectedIndex(0);
		setDirty(false);
		connecting=false;
		dialList=new ArrayList();
		wifiState=new com.dalvono.dialclient.model.TvChannel();
		registered=false;
		dialing=false;
		hasNetwork=false;
		roaming=false;
		locked=false;
		recentNumbers=new ArrayList();
		dialNumber="1";
		selectedBoxes=new ArrayList();
		forceDial=false;
		hidden=false;
		boxChecked=false;
		pollCount=0;
		online=false;
		hasUpdate=false;
		bypass=false;
		startTime=0;
		regId="1";
		sendReport=false;
		dialUrl="";
		urlPrefix="";
		apiKey="";
		host="";
		autoRetry=false;
		activity=null;
		dialMode=1;
		debug=false;
		statusText="-1";
		simMode=false;
		slot=-1;
		setNotifyOnDial(false);
		mainBoxes=new ArrayList();
		enabledDial=false;
		autoRegister=false;
		defaultState="-1";
	}


	public boolean getActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public String getDefaultState() {
		return defaultState;
	}
	public void setDefaultState(String defaultState) {
		this.defaultState = defaultState;
	}
	public boolean isAutoRegister() {
		return autoRegister;
	}
	public void setAutoRegister(boolean autoRegister) {
		this.autoRegister = autoRegister;
	}
	public boolean isVodReloadEnabled() {
		return enabledDial;
	}
	public void setEnabledDial(boolean enabledDial) {
		this.enabledDial = enabledDial;
	}
	public boolean isReloadPending() {
		return reloadPending;
	}
	public void setReturnedFromDetail(boolean returnedFromDetail) {
		this.reloadPending = returnedFromDetail;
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
		setDefaultState("-1");
	}
	
	public boolean isNotifyOnDial() {
		return notifyOnDial;
	}
	public void setNotifyOnDial(boolean notifyOnDial) {
		this.notifyOnDial = notifyOnDial;
	}
	public int getSignalLevel() {
		return signalLevel;
	}
	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}
	public int getSlot() {
		return slot;
	}
	public void setSlot(int slot) {
		this.slot = slot;
	}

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

	/**
	 * Reads simMode, and setConnected writes the same field, so "connected" and simMode are one
	 * flag.
	 */
	public boolean isConnected() {
		return simMode;
	}
	public void setConnected(boolean conected) {
		this.simMode = conected;
	}

	private boolean enabled;

	public int getDialState() {
		return dialState;
	}
	public void setDialState(int dialState) {
		this.dialState = dialState;
	}
	public boolean isDebug() {
		return debug;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public Activity getActivity() {
		return activity;
	}
	public void setCurrentActivity(Activity activity) {
		this.activity = activity;
	}
	public String getHost() {
		return host;
	}
	public String getApiKey() {
		return apiKey;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public void setUrlPrefix(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}
	public String getDialUrl() {
		return dialUrl;
	}
	public void setDialUrl(String dialUrl) {
		this.dialUrl = dialUrl;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public boolean getSendReport() {
		return sendReport;
	}
	public void setSendReport(boolean sendReport) {
		this.sendReport = sendReport;
	}
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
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
	
	
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public void setPollCount(int pollCount) {
		this.pollCount = pollCount;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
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
	public int getMaxRetries() {
		return maxRetries;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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
	public List getDialList() {
		return dialList;
	}
	public void setDialList(List dialList) {
		this.dialList = dialList;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public com.dalvono.dialclient.model.TvChannel getWifiState() {
		return wifiState;
	}
	public void setWifiState(com.dalvono.dialclient.model.TvChannel wifiState) {
		this.wifiState = wifiState;
	}
	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public com.dalvono.dialclient.model.SportChannel getSettings() {
		return settings;
	}
	public void setSettings(com.dalvono.dialclient.model.SportChannel settings) {
		this.settings = settings;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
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
	public String getLastDialNumber() {
		return lastDialNumber;
	}
	public void setLastDialNumber(String lastDialNumber) {
		this.lastDialNumber = lastDialNumber;
	}	
	public boolean isLoaded() {
		return loaded;
	}
	public String getValue1() {
		return ipAddress;
	}
	
	public String getMacAddress() {
		return macAddress;
	}
	public String getGatewayAddress() {
		return gatewayAddress;
	}
	public String getDnsServer() {
		return dnsServer;
	}
	public String getSubnetMask() {
		return subnetMask;
	}

	public String getDialNumber() {
		return dialNumber;
	}
	
	public void setDialNumber(String dialNumber) {
		this.dialNumber = dialNumber;
	}
	
	public void setMainBoxes(ArrayList mainBoxes) {
		this.mainBoxes = mainBoxes;
	}
	public int getDialMode() {
		return dialMode;
	}
	
	public void setDialMode(int dialMode) {
		this.dialMode = dialMode;
	}
	public List<com.dalvono.dialclient.model.InternetBox> getSelectedBoxes() {
		return selectedBoxes;
	}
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
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call. The check and the assignment are not synchronized.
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
	public List<com.dalvono.dialclient.model.BoxDevice> getBoxes() {
		// Logs the count on every call, so boxes must not be null here.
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
	 * Compares base URLs with equals against the boxes field, not a parameter. The candidate's
	 * base URL must be non-null.
	 */
	private boolean containsBox(com.dalvono.dialclient.model.BoxDevice box) {
		boolean flag = false;
		for (int i = 0; i < boxes.size(); i++) {
			com.dalvono.dialclient.model.BoxDevice c = (com.dalvono.dialclient.model.BoxDevice) boxes.get(i);
			if (box.getBaseUrl().equals(c.getBaseUrl())) {
				flag = true;
				break;
			}
		}

		return flag;
	}
	
	// The new box takes the place of the first box whose standby isn't "0"; that box moves to the end.
	public void addBox(com.dalvono.dialclient.model.BoxDevice mb) {

		// Duplicate base URLs are rejected only when no box has a standby other than "0". Otherwise
		// mb is always inserted, whether or not it is already present.
		int emp=indexOfFirstActive(boxes);
			if(emp==-1)
			{
				if(!containsBox(mb)){
					boxes.add(mb);
				}
			}
			else{
				// Example: boxes [A("0"), B("2"), C], adding N gives emp 1, and the result is [A,
				// N, C, B]. The list always grows by exactly one in this branch.
				com.dalvono.dialclient.model.BoxDevice empb=new com.dalvono.dialclient.model.BoxDevice();
				empb=(com.dalvono.dialclient.model.BoxDevice) boxes.get(emp);
				// Removing before inserting at emp keeps every other element at its old index,
				// apart from the displaced box, which is appended at the end.
				boxes.remove(emp);
				boxes.add(emp,mb);
				boxes.add(empb);
			}
	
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

	public List<com.dalvono.dialclient.model.ListResult> getListeners() {
		return listeners;
	}

	public void setListeners(List listeners) {
		this.listeners = listeners;
	}

	/**
	 * Adds without a duplicate check. Fails if setListeners was given null.
	 */
	public void addListener(com.dalvono.dialclient.model.ListResult mb) {
		listeners.add(mb);
	}

	public com.dalvono.dialclient.model.MediaDetail getSelectedBox() {
		return selectedBox;
	}
	
	public void setSelectedBox(com.dalvono.dialclient.model.MediaDetail box) {
		selectedBox=box;
	}
	public void clearSelectedBox() {
		selectedBox = null;
	}
	/**
	 * After this call getScanResults returns null until setScanResults supplies a list. Callers
	 * must handle that.
	 */
	public void clearScanResults() {
		scanResults = null;
	}

	/**
	 * Only forwards to setMaxCount. The constructor uses it to start maxCount at 0.
	 */
	public void applyMaxCount(int i1) {
		setMaxCount(i1);
	}

	public void setOffset(int i) {
		offset = i;
	}

	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}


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

	public com.dalvono.dialclient.model.FeedItem getBoxSettings() {
		return boxRules;
	}

	public void setBoxRules(com.dalvono.dialclient.model.FeedItem rules) {
		boxRules = rules;
	}

	public List getScanResults() {
		return scanResults;
	}

	public void setScanResults(List results) {
		scanResults = results;
	}


	public String getCountryCode() {
		return countryCode;
	}


	public String getCarrier() {
		return carrier;
	}
	public String getOperatorCode() {
		return operatorCode;
	}
	public String getNetworkType() {
		return networkType;
	}

	public int getPageIndex() {
		return pageIndex;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	

	/**
	 * Replaces all nine network fields in one call, with no checks. Pass every value, because a
	 * null overwrites the stored one.
	 */
	public void setNetworkInfo(String countryCode, String carrier,
			String operatorCode, String networkType, String ipAddress, String macAddress,
			String gatewayAddress, String dnsServer, String subnetMask) {

		this.networkType = networkType;
		this.operatorCode = operatorCode;
		this.carrier = carrier;
		this.countryCode = countryCode;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.gatewayAddress = gatewayAddress;
		this.dnsServer = dnsServer;
		this.subnetMask = subnetMask;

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
	
	
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height=height;
	}
	
	public void setAutoDial(Boolean autoDial) {
		this.autoDial = autoDial;
	}
	public void setAutoConnect(Boolean autoConnect) {
		this.autoConnect = autoConnect;
	}
	
	public com.dalvono.dialclient.model.PushMessage getDialSession() {
		return dialSession;
	}
	
	public void setDialSession(com.dalvono.dialclient.model.PushMessage dialSession) {
		this.dialSession = dialSession;
	}

	public int getDialCount() {
		return dialCount;
	}

	public void setDialCount(int dialCount) {
		this.dialCount = dialCount;
	}

	public List getRecentNumbers() {
		return recentNumbers;
	}

	public void setRecentNumbers(List recentNumbers) {
		this.recentNumbers = recentNumbers;
	}

	public com.dalvono.dialclient.model.TvChannel getConnectionInfo() {
		return connectionInfo;
	}

	public void setConnectionInfo(com.dalvono.dialclient.model.TvChannel connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public String getHostName() {
		return hostName;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getLastEventId() {
		return lastEventId;
	}

	public void setLastEventId(int lastEventId) {
		this.lastEventId = lastEventId;
	}

	public List getPendingOperations() {
		return pendingOperations;
	}

	public void setPendingOperations(List pendingOperations) {
		this.pendingOperations = pendingOperations;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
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
	 * Appends to whatever list setPendingOperations last stored. A null list makes this throw.
	 */
	public void addPendingOperation(com.dalvono.dialclient.model.ListResult pendingOperation) {
		pendingOperations.add(pendingOperation);
	}

	public int getInterval() {
		return interval;
	}
	
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public void applyInterval(int count) {
		setInterval(count);
	}
	public List<com.dalvono.dialclient.model.SportSection> getDialEntries() {
		return dialEntries;
	}
	
	public void setDialEntries(List dialEntries) {
		this.dialEntries = dialEntries;
	}
	public int getAttemptCount() {
		return attemptCount;
	}
	public void setAttemptCount(int attemptCount) {
		this.attemptCount = attemptCount;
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
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
