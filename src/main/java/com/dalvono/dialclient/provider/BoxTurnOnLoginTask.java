/*
 * Logs a phone in to its box over the Internet, then turns the box on. onPreExecute clears
 * BoxManager's ready flag and shows a horizontal progress dialog. doInBackground posts the device
 * details as JSON; when the reply carries a customer id, it fills BoxManager with a single box,
 * marks it ready, stores it through FboxDbHelper if its MAC is new, and starts an ActivityLogTask.
 * onPostExecute reads only the shared ready flag: if set, a new thread sends "standbyon" through
 * BoxTurnOnCommandRunnable; otherwise WrongPasswordRunnable runs on the UI thread.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.storage.FboxDbHelper;

/**
 * Fields such as activity and progressDialog are package-visible; BoxTurnOnCommandRunnable reads
 * activity through its owner reference.
 */
public class BoxTurnOnLoginTask extends AsyncTask<Void, Void, Void>
{
    private final String languageKey = "language";
    private final String allowDisplayKey = "allowdisplay";
    private final String parentalKey = "parental";
    private final String macKey = "MAC";

    private FboxDbHelper boxDatabase;
    private boolean connecting;
    private String macAddress;
    private String udid;
    private String deviceName;
    private String description;
    private String dialPassword;
    private String result;
    private BoxDevice boxInfo;
    private String lastStatus = "-1";
    int position;
    Context context;
    Activity activity;
    ProgressDialog progressDialog;
    protected MenuLoader menuLoader;
    BoxManager sessionManager;
    BoxManager appSession;
    ListView listView;
    int progress = 0;
    /**
     * Read only by startCountdown.
     */
    private int timeoutMillis =4500;
    /**
     * The dialog is built here but shown only in onPreExecute; activityReference must be non-null
     * because the ProgressDialog is created from it.
     */
    public BoxTurnOnLoginTask(Context context,String macAddress,String udid, String deviceName,String description,String dialPassword,Activity activityReference,int position,ListView listView)
    {
        boxDatabase = new FboxDbHelper(context);
        this.context = context;
        this.macAddress = macAddress;
        this.udid = udid;
        this.deviceName = deviceName;
        this.activity = activityReference;
        this.description = description;
        this.dialPassword = dialPassword;
        menuLoader = new MenuLoader(context);
        connecting = false;
        sessionManager = BoxManager.getInstance();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Vui lòng đợi!");
        progressDialog.setMessage("Đang khởi động và cập nhật trạng thái thiết bị!");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        this.position = position;
        this.listView = listView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared first so that a rejected or failed login leaves the flag false, which sends
        // onPostExecute down the wrong-password path.
        BoxManager.getInstance().setReady(false);
        progressDialog.show();
        activity.runOnUiThread(new ProgressStartRunnable(this));
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://mobile-api.example/channel/get");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UDID", udid);
            jsonObject.put("macAdress", macAddress);
            jsonObject.put("name", deviceName);
            jsonObject.put("description",description);
            jsonObject.put("passWordDial",dialPassword);
            String json = jsonObject.toString();
            // log the request without the dial password
            JSONObject loggedRequest = new JSONObject(json);
            loggedRequest.remove("passWordDial");
            Log.d("jsonObject",loggedRequest.toString());
            StringEntity stringEntity = new StringEntity(json);
            httpPost.setEntity(stringEntity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Any network, I/O or JSON error from here on is caught by the outer catch at the end
            // of the method.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                String response = readStream(inputStream);
                JSONObject jresponse = new JSONObject(response);
                // Only an errCode other than "True" and "1" counts as success. With either of
                // those values the block is skipped, ready stays false and the wrong-password path
                // follows.
                if (!jresponse.getString("errCode").equals("True")&& !jresponse.getString("errCode").equals("1")) {
                    // result keeps "result" as a string. The next line throws when that value is
                    // not an object, which ends the load in the outer catch.
                    result=jresponse.getString("result");
                    // fails unless "result" is a JSON object
                    jresponse.getJSONObject("result");
                    String boxPassword = "";
                    // These are defaults for keys the reply may lack. customerid "1" marks that no
                    // customer id was read, and the test before the box is built checks for it.
                    String mac = "1", contract = "1", profile = "1", customerid = "1", fwVersion = "",allowDisplay = "0", special = "0", url_box = "", boxName = "", parental = "0";
                    String versionconf="";
                    int volume=0;
                    boolean mute = true;
                    BoxManager boxManager = BoxManager.getInstance();
                    // Reset to 0 because the box list is rebuilt below with a single entry.
                    boxManager.selectedPosition=0;
                    JSONObject boxResult=null;
                    try {
                        boxResult = new JSONObject(result);
                    } catch (Exception e) {

                    }

                    // error stays "" when the key is missing or boxResult is null. Any non-empty
                    // error skips every read and keeps customerid at "1".
                    String error="";
                    try {
                        error=boxResult.getString("error");
                    } catch (Exception e) {
                    }
                    try {
                        if (boxResult!=null){
                            if (error.length()<=0){
                                try {
                                    mac = boxResult.getString("macAdress");
                                } catch (Exception e) {
                                }
                                // "MAC" overrides "macAdress" when both are present. When both are
                                // missing, mac stays "1".
                                try {
                                    mac = boxResult.getString("MAC");
                                } catch (Exception e) {
                                }
                                // Keys are read in this order, and the first missing or mistyped
                                // key stops the rest while keeping the values already read. For
                                // example, a reply with customerId but no profile still builds a
                                // box, with profile "1", volume 0, mute true and an empty
                                // password.
                                try {
                                    contract = boxResult.getString("contract");
                                    customerid = boxResult.getString("customerId");
                                    Log.d("customerid",customerid);
                                    profile = boxResult.getString("profile");
                                    volume=boxResult.getInt("volume");
                                    mute=boxResult.getBoolean("mute");
                                    boxPassword = boxResult
                                            .getString("passWordDial");
                                    boxName = boxResult.getString("boxName");
                                    url_box = boxResult.getString("url_box");
                                    Log.d("Password",url_box);
                                    try {
                                        // The cast throws when versionconf is not a string, so a
                                        // missing or numeric value leaves "".
                                        versionconf = (String) boxResult.get("versionconf");
                                    } catch (Exception e) {

                                    }
                                    // The first missing key here also stops the rest of this
                                    // group, and parental is then forced to "0". allowDisplay,
                                    // special and fwVersion keep whatever was read before the
                                    // failure.
                                    try {
                                        allowDisplay = boxResult.getString("allowDisplay");
                                        special = boxResult.getString("special");
                                        fwVersion = boxResult.getString("fwVersion");
                                        parental = boxResult.getString("parental");
                                    } catch (Exception e) {
                                        parental="0";
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    parental="0";
                                }

                            }
                            else {
                                parental="0";
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        parental="0";
                    }

                    // Only a read customer id builds a box; otherwise ready is cleared again.
                    if ( !customerid.equals("1"))
                    {
                        Log.d("customerid", customerid + " " + contract + " " + mac);
                        // The list is replaced by this single box so that selectedPosition 0
                        // addresses it.
                        BoxDevice box =  new BoxDevice();
                        List<BoxDevice> availableBoxes = new ArrayList<BoxDevice>();
                        availableBoxes.add(box);
                        boxManager.setBoxes(availableBoxes);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setPassword(boxPassword);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setVolume(volume);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setMute(mute);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setMacAddress(mac);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setProfile(profile);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setContract(contract);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setCustomerId(customerid);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setFwVersion(fwVersion);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setBoxName(boxName);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setAllowDisplay(allowDisplay);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setSpecial(special);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setParental(parental);
                        boxManager.setBoxUrl(url_box);
                        boxManager.getBoxes().get(boxManager.selectedPosition).setVersionConf(versionconf);
                        Log.d("boxinfor","***"+":"+mac+":"+contract+":"+profile+":"+customerid+":"+fwVersion+":"+allowDisplay+":"+special+":"+parental+":"+volume+":"+mute);
                        // Ready is set before the database save and the activity log. If either
                        // throws, the outer catch leaves ready true, so onPostExecute still sends
                        // "standbyon".
                        boxManager.setReady(true);
                        boxManager.setVodPageIndex(0);
                        FboxDbHelper fdb = new FboxDbHelper(context);
                        // mute true is stored as active 1, mute false as 0.
                        int active=mute?1:0;
                        boxInfo = new BoxDevice(boxName, "", "", "", "",active, volume,boxPassword,mac,contract,customerid,fwVersion,boxManager.getBoxUrl(),deviceName);
                        if (mac.length() > 3) {
                            BoxManager.getInstance().setReady(true);
                        }
                        // A MAC already in the database is not saved again, so repeated logins do
                        // not add rows.
                        if (!boxDatabase.hasMacAddress(mac)) {
                            fdb.saveFbox(boxInfo,deviceName);
                        }

                        new ActivityLogTask(context, 2003, "LFB3G", mac,
                                boxManager.getPhoneName(), boxManager.getPhoneModel(),
                                "3", "1", "Login 3G").execute();
                    }

                    else{
                        BoxManager.getInstance().setReady(false);
                    }


                }

            }
        } catch (Exception e) {
           // Every failure ends here, and the method still returns null. onPostExecute therefore
           // always runs and decides by the ready flag alone.
           progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Runs on the UI thread after doInBackground returns, whether or not the login succeeded.
        if (BoxManager.getInstance().isReady()) {

            // The command is sent from a new thread, off the UI thread.
            startBackgroundAction("standbyon");
        }
        else {
            activity.runOnUiThread(new WrongPasswordRunnable(this));
        }
    }
    /**
     * Joins all lines with the line breaks dropped, which still leaves a parseable JSON body. The
     * reader uses the platform default charset, and the stream is closed after the last line.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String outtemp = "";
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            outtemp += line;
        }
        inputStream.close();
        return outtemp;
    }
    /**
     * Each call starts a separate thread; nothing prevents two sends running at once.
     */
    protected void startBackgroundAction(final String command) {
        new Thread(new BoxTurnOnCommandRunnable(this, command)).start();
    }


    /**
     * Refreshes appSession, then starts a ProgressCountdownTimer with this task, timeoutMillis
     * (4500) and 100L.
     */
    public void startCountdown() {
        appSession = BoxManager.getInstance();
        new ProgressCountdownTimer(this, timeoutMillis, 100L).start();
    }
}
