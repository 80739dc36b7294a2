/*
 * Static helpers for switching activities, copying streams and handling push messages.
 * launchActivity and startAndFinish start the next screen, turn off the transition animation by
 * reflection, then finish the caller. readPendingMessage reads one stored JSON message from
 * private preferences and builds a PushMessage through parseMessage. It drops the message when
 * isNotExpired reports its expireTime as passed, and clears the stored text so each message is
 * returned at most once.
 */
package com.dalvono.dialclient.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.dalvono.dialclient.model.PushMessage;

@SuppressLint("SimpleDateFormat")
public class AppUtils {

	public static final Pattern EMAIL_PATTERN = Pattern
			.compile("[a-zA-Z0-9+._%-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9-]{0,64}"
					+ "(.[a-zA-Z0-9][a-zA-Z0-9-]{0,25})+");
	private static String pendingMessage = null;

	/**
	 * target is a raw Class; the new Intent points at it, and the calling activity is finished
	 * once the target has been started.
	 */
	public static void launchActivity(Activity activity, Class target) {
		Intent intent = new Intent(activity, target);
		startAndFinish(activity, intent);
	}

	public static void startAndFinish(Activity activity, Intent intent) {
		activity.startActivity(intent);
		disableTransition(activity);
		activity.finish();
	}

	/**
	 * The method is looked up by reflection and any failure, such as a missing method or an
	 * invocation error, is swallowed, so the default transition stays. Passing 0, 0 means no enter
	 * or exit animation.
	 */
	public static void disableTransition(Activity activity) {
		try {
			Method method = Activity.class.getMethod("overridePendingTransition",
					Integer.TYPE, Integer.TYPE);
			method.invoke(activity, 0, 0);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, and an
	 * exception ends the copy silently, leaving os with whatever was written so far.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = is.read(buffer, 0, 1024)) != -1) {
				os.write(buffer, 0, count);
			}
		} catch (Exception ex) {

		}
	}
    /**
     * Returns null if the text is not JSON. If a later key is missing, a partly filled PushMessage
     * is returned.
     */
    public static PushMessage parseMessage(String message) {
        PushMessage setting = null;
        try {
            // Keys are read in this order; the first missing one throws, so every field after it
            // stays unset.
            JSONObject json = new JSONObject(message);
            setting = new PushMessage();
            setting.setType(json.getString("type"));
            setting.setText(json.getString("message"));
            setting.setValue1(json.getString("value1"));
            setting.setValue2(json.getString("value2"));
            setting.setValue3(json.getString("value3"));
            setting.setValue4(json.getString("value4"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return setting;
    }
    public static PushMessage readPendingMessage(Activity activity) {
        String message = "";
        boolean isExpired;
        PushMessage setting = null;
        SharedPreferences pref = activity
                .getSharedPreferences("ONE_TV_REMOTE_CONFIG", activity.MODE_PRIVATE);
        message = pref.getString("GCM_MESSAGE", "");

        // An empty string is both the default and the cleared state, so nothing is parsed or
        // cleared when no message is stored.
        if (!message.equals("")) {
            setting = parseMessage(message);
            try {
                JSONObject data = new JSONObject(message);
                // A missing expireTime or unparsable JSON lands in the empty catch, so the parsed
                // message is kept. isNotExpired also returns false for a malformed time, which
                // discards the message.
                isExpired = isNotExpired(data.getString("expireTime"));
                if (!isExpired) {
                    setting = null;
                }
            } catch (Exception ex) {
            }
            // set pending message to null
            pref.edit().putString("GCM_MESSAGE", null).commit();
        }

        return setting;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isNotExpired(String expireTime) {
        String currentTime = "";
        boolean notExpired = false;
        try {
            // get current time
            SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            // Formatting now and parsing it back drops the milliseconds, so both dates share the
            // pattern's one-second precision.
            currentTime = s.format(new Date());

            SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            Date currentDate = new Date();
            Date expireDate = new Date();

            expireDate = simpleDate.parse(expireTime);
            currentDate = simpleDate.parse(currentTime);
            long themes_time = expireDate.getTime();
            long current_time = currentDate.getTime();
            // Example: when the expire time equals the current second, the difference is 0 and the
            // result is true; one second later it is 1000 and the result stays false. Any parse
            // exception also leaves false.
            long different_time = current_time - themes_time;
            if (different_time <= 0) {
                notExpired = true;
            }
        } catch (Exception ex) {

        }
        return notExpired;
    }
}
