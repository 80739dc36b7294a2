/*
 * Runs as a service that floats a remote button at the bottom-right of the screen in a
 * system-alert window, next to a transparent view of zero size. Tapping the button starts
 * RemoteActivity through the activity stored in BoxManager, with at least 2 seconds required
 * between launches, measured by BoxManager's start time. onTouch notes positions on ACTION_DOWN
 * and returns dragging on ACTION_UP, so the click only goes through while dragging is false. Both
 * views are added in onCreate and removed in onDestroy.
 */
package com.dalvono.dialclient.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;

import com.dalvono.dialclient.provider.BoxManager;

public class HUD2 extends Service implements OnClickListener, OnTouchListener {
	private boolean dragging;
	private int originalX;
	private int originalY;
	private float offsetX;
	private float offsetY;
	private ImageButton hudButton;
	private WindowManager windowManager;
	private View overlayView;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		hudButton = new ImageButton(this);
		hudButton.setImageResource(R.drawable.btn_remote_normal);
		hudButton.setOnTouchListener(this);
		hudButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		hudButton.setOnClickListener(this);
		// A system-alert window needs the SYSTEM_ALERT_WINDOW permission; the two flags keep focus
		// with the app below and let touches outside the button pass to it.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);

		// RIGHT|BOTTOM gravity turns x and y into distances from the right and bottom edges: 30
		// pixels in from each.
		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		params.x = 30;
		params.y = 30;

		windowManager.addView(hudButton, params);

		overlayView = new View(this);
		LayoutParams overlayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);
		overlayParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		overlayParams.x = 30;
		overlayParams.y = 30;
		// A size of 0 by 0 gives the overlay no visible area.
		overlayParams.width = 0;
		overlayParams.height = 0;

		overlayView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		windowManager.addView(overlayView, overlayParams);

	}

	public void onDestroy() {
		super.onDestroy();
		// Guarded by the null check so that a repeated onDestroy does nothing; the two views are
		// removed as a pair.
		if (hudButton != null) {
			windowManager.removeView(hudButton);
			windowManager.removeView(overlayView);
			hudButton = null;
			overlayView = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				float currentX = event.getRawX();
				float currentY = event.getRawY();

				dragging = false;

				int[] location = new int[2];
				hudButton.getLocationOnScreen(location);
				originalX = location[0];
				originalY = location[1];

				// The touch point is subtracted from the button's screen corner: a corner at y 400
				// touched at raw y 420 gives offsetY -20.
				offsetX = originalX - currentX;
				offsetY = originalY - currentY;

				Log.d("assitsbutton", "x:" + currentX + "y:" + currentY + "originalXPos: " + originalX
						+ "originalYPos:" + originalY + "offsetX:" + offsetX + "offsetY:" + offsetY);
			}

			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// true here would swallow the up event so no click fires; each down sets dragging
				// back to false first.
				return dragging;
			}

			// false passes the event on to the button's default handling, which produces onClick.
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		BoxManager box = BoxManager.getInstance();

		long current = System.currentTimeMillis();
		// Launches at most once per 2000 ms: 1999 ms after the stored start time nothing happens,
		// while 2001 ms after it the activity starts and the start time is reset.
		if ((current - box.getStartTime()) > 2000) {
			box.setStartTime(current);
			Activity activity = box.getActivity();
			activity.startActivity(new Intent(activity, RemoteActivity.class));
		}
		
	}

}
