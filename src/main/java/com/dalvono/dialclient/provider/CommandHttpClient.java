/*
 * Sends blocking HTTP requests and turns their bodies into JSONObject values. postCommand posts a
 * fixed set of command fields as a JSON body and reports failures through Runnables queued on the
 * given Activity's UI thread. fetchJson performs a plain GET and reports failure only by returning
 * null. Both read the body through readStream, unzipping it first when the response declares gzip
 * encoding. Because execute blocks, callers must run these methods off the UI thread.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class CommandHttpClient {

	/**
	 * Never returns null: an empty JSONObject comes back when the body is empty or anything fails.
	 * If a field is missing from jsonObj, getString throws before anything is sent, and the outer
	 * catch starts the lost-connection flow.
	 */
	public static JSONObject postCommand(Activity act,String url, JSONObject jsonObj) {
		Log.d("urlcommand", url);
		JSONObject toReturn = new JSONObject();
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();					
			BasicHttpParams httpParameters = new BasicHttpParams();		
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, 
										timeoutConnection);	
			// Set the default socket timeout (SO_TIMEOUT) 
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(httpParameters,  timeoutSocket);			
			HttpPost httppost = new HttpPost(url);
			httpclient.setParams(httpParameters);
			String data = "";			
			// The body is built by hand, and getString turns every value into a quoted JSON
			// string, so all nine keys must be present in jsonObj.
			data += "{\"command\":"+JSONObject.quote(jsonObj.getString("command"));		
			data += ",\"id\":"+JSONObject.quote(jsonObj.getString("id"));		
			data += ",\"type\":"+JSONObject.quote(jsonObj.getString("type"));		
			data += ",\"chapter\":"+JSONObject.quote(jsonObj.getString("chapter"));	
			data += ",\"value1\":"+JSONObject.quote(jsonObj.getString("value1"));
			data += ",\"value2\":"+JSONObject.quote(jsonObj.getString("value2"));
			data += ",\"value3\":"+JSONObject.quote(jsonObj.getString("value3"));
			data += ",\"value4\":"+JSONObject.quote(jsonObj.getString("value4"));
			data += ",\"value5\":"+JSONObject.quote(jsonObj.getString("value5"));
			data += "}";				
			StringEntity se= new StringEntity(data, "UTF-8");
			Log.d("datapost", data);
			httppost.setEntity(se);		
			httppost.setHeader("Content-Type", "application/json");				
			long t = System.currentTimeMillis();
			HttpResponse response = httpclient.execute(httppost);
			Log.i("HttpClient","HTTPResponse received in [" + (System.currentTimeMillis() - t) + "ms]");			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
			    InputStream instream = entity.getContent();
			    Header contentEncoding = response.getFirstHeader("Content-Encoding");
			    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			      instream = new GZIPInputStream(instream);
			    }    		
			    String resultString = readStream(instream);
			    instream.close();
			    if (!resultString.equals("")) {
			    	// A body starting with "[" has its first and last characters cut off before it
			    	// is parsed as one object.
			    	if(resultString.startsWith("["))
			    		resultString = resultString.substring(1, resultString.length() -1);
			    	toReturn = new JSONObject(resultString);
			    }
			}
			// An errCode of "True" or "1" means the command failed. A missing errCode makes
			// getString throw; that is ignored here, so the parsed object is still returned.
			try{
				String errCode = toReturn.getString("errCode");
				if (errCode.equals("True") || errCode.equals("1"))	
				{					
				   act.runOnUiThread(new ShowFailureToast(act));
				}
			}catch(Exception e1){
			}
			Log.d("resultcommand", toReturn.toString());
			return toReturn;
		} catch(Exception e) {			 
			e.printStackTrace();
			// Any network, parse or JSON error ends here. ConnectionLostHandler decides on the UI
			// thread whether to go back to login or to the welcome screen.
			act.runOnUiThread(new ConnectionLostHandler(act));
		}
		Log.d("resultcommand", toReturn.toString());
	return toReturn;
	}

/**
 * Unlike postCommand, this sets no timeouts. It returns null for a missing entity, an empty body
 * or any exception.
 */
public static JSONObject fetchJson(Activity activity, String url) {
		JSONObject jObject = null;
		try {
			
			DefaultHttpClient httpclient = new DefaultHttpClient();			
			HttpGet httpget = new HttpGet(url);					
			// Set some request headers
			httpget.setHeader("Accept", "application/json");
			httpget.setHeader("Content-type", "application/json");			
			long t = System.currentTimeMillis();
			HttpResponse response = httpclient.execute(httpget);
			Log.i("HttpClient","HTTPResponse received in [" + (System.currentTimeMillis() - t) + "ms]");			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
			    InputStream instream = entity.getContent();
			    Header contentEncoding = response.getFirstHeader("Content-Encoding");
			    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			      instream = new GZIPInputStream(instream);
			    }    		
			    String resultString = readStream(instream);
			    instream.close();
			    if (resultString.equals("")) return null;			    
			    // readStream ends every line with "\n", so this cuts the final newline: a body
			    // {"a":1} is read as {"a":1}\n and parsed as {"a":1}.
			    resultString = resultString.substring(0, resultString.length() - 1);				    
			    	jObject = new JSONObject(resultString);				    
			    	Log.i("HttpClient","<JSONObject>\n"+jObject.toString()+"\n</JSONObject>");
			}
		} catch(Exception e) {			 
			e.printStackTrace();
		}
	return jObject;
	}
	
	/**
	 * Reads with the platform default charset and adds "\n" after every line, the last one
	 * included. The stream is closed here, so a caller's later close is a second close. An
	 * IOException in the middle of reading returns the text read so far.
	 */
	private static String readStream(InputStream is) {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    try {
	      String line = null;
	      while((line = reader.readLine()) != null) {
	        sb.append(line+"\n");
	      }
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        is.close();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	    return sb.toString();
	  }
}
