/*
 * Builds a popup menu. Items are added with addItem; show or showWithRoundedBackground then
 * configures the PopupWindow, binds the items to the list through MenuItemAdapter and shows the
 * popup, either centred on the activity window or placed next to an anchor view. The window,
 * inflater, item list and listener are package-visible state read by DismissOnTouchListener,
 * MenuItemAdapter and the click listeners. Showing requires at least one item, and a null anchor
 * requires the context to be an Activity.
 */
package com.ui.popup.menu.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PopupMenu {
	LayoutInflater layoutInflater;
	private ListView listView;
	private TextView headerTitleView;
	private View contentView;
	private Context context;
	private WindowManager windowManager;
	private float density;
	/**
	 * Width in density-independent units; configurePopup multiplies it by the scaled density, so
	 * 240 at density 2.0 gives 480 px.
	 */
	private int width = 240;

	List items;
	PopupWindow popupWindow;
	OnMenuItemSelectedListener menuListener;

	public PopupMenu(Context context) {
		this.context = context;
		// The string keys are the values of Context.LAYOUT_INFLATER_SERVICE and
		// Context.WINDOW_SERVICE.
		layoutInflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		windowManager = (WindowManager) context.getSystemService("window");
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		// scaledDensity, which includes the user's font scale, is read once here, so display
		// changes after construction do not affect the width.
		density = dm.scaledDensity;

		items = new ArrayList();
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new DismissOnTouchListener(this));
		// This local shadows the contentView field; initContentView stores it into the field.
		View contentView = layoutInflater.inflate(LayoutIds.popup_menu, null);
		initContentView(contentView);
	}

	private void initContentView(View view) {
		contentView = view;
		listView = (ListView) view.findViewById(ViewIds.items);
		headerTitleView = (TextView) view.findViewById(ViewIds.header_title);
		popupWindow.setContentView(view);
	}

	/**
	 * title is a string resource id that is resolved at once through the context. The new item is
	 * returned so the caller can give it an icon.
	 */
	public MenuItem addItem(int itemId, int title) {
		MenuItem item = new MenuItem();
		item.setItemId(itemId);
		item.setTitle(context.getString(title));
		items.add(item);
		return item;
	}

	public void show(View view) {
		if (items.size() == 0) {
			throw new IllegalStateException(
					"PopupMenu#add was not called with a menu item to display.");
		}
		// configurePopup runs before every show, so a width set with setWidth takes effect on the
		// next show.
		configurePopup();
		// A new adapter and a new click listener are attached on every show, so items added since
		// the last show appear.
		MenuItemAdapter adapter = new MenuItemAdapter(this, context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopupItemClickListener(this));

		// With no anchor, the context is cast to Activity, so a context that is not an Activity
		// throws ClassCastException here.
		if (view == null) {
			View parent = ((Activity) context).getWindow().getDecorView();
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			int[] loc = new int[2];
			view.getLocationOnScreen(loc);
			Rect rect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(),
					loc[1] + view.getHeight());
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			contentView.measure(-2, -2);
			int popupHeight = contentView.getMeasuredHeight();
			// Worked example: anchor top 600, anchor bottom 900, popup height 300, display height
			// 1080. Since 900 + 300 = 1200 is more than 1080, y = 600 - 300 = 300.
			int activityHeight = windowManager.getDefaultDisplay().getHeight();
			// Centres the popup horizontally on the anchor: an anchor centre of 300 with a popup
			// width of 480 gives x = 60.
			int x = rect.centerX() - popupWindow.getWidth() / 2;
			// The popup goes above the anchor when it would run past the display's bottom below
			// it. Otherwise it goes 20 px above the anchor bottom when bottom > top, else at
			// top - bottom + 50.
			int y = rect.bottom + popupHeight > activityHeight ? rect.top
					- popupHeight
					: rect.bottom > rect.top ? rect.bottom - 20
							: rect.top - rect.bottom + 50;
			// NO_GRAVITY makes x and y absolute window coordinates.
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
		}
	}

	/**
	 * Follows the same flow as show, but uses the rounded click listener. For an anchored popup it
	 * also replaces configurePopup's panel background with rounded_corner. View.setBackground
	 * needs API 16, which the NewApi suppression covers.
	 */
	@SuppressLint("NewApi")
	public void showWithRoundedBackground(View view) {
		if (items.size() == 0) {
			throw new IllegalStateException(
					"PopupMenu#add was not called with a menu item to display.");
		}
		configurePopup();
		MenuItemAdapter adapter = new MenuItemAdapter(this, context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RoundedPopupItemClickListener(this));

		if (view == null) {
			View parent = ((Activity) context).getWindow().getDecorView();
			// A centred popup keeps the panel background; only the anchored branch below swaps it.
			// The content view's background set there is never reset, so it stays rounded on later
			// calls to show.
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			contentView.setBackground(context.getResources().getDrawable(
					DrawableIds.rounded_corner));
			popupWindow.setBackgroundDrawable(context.getResources()
					.getDrawable(DrawableIds.rounded_corner));

			int[] loc = new int[2];
			view.getLocationOnScreen(loc);
			Rect rect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(),
					loc[1] + view.getHeight());
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			contentView.measure(-2, -2);
			int popupHeight = contentView.getMeasuredHeight();
			int activityHeight = windowManager.getDefaultDisplay().getHeight();
			int x = rect.centerX() - popupWindow.getWidth() / 2;
			// Uses the same placement as show: anchor top 400, anchor bottom 460, popup height 200
			// and display height 1080 give y = 460 - 20 = 440.
			int y = rect.bottom + popupHeight > activityHeight ? rect.top
					- popupHeight
					: rect.bottom > rect.top ? rect.bottom - 20
							: rect.top - rect.bottom + 50;
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
		}
	}

	/**
	 * Reapplied on every show. Outside touches are enabled so that the interceptor set in the
	 * constructor receives ACTION_OUTSIDE, and Animation_Dialog is the platform's dialog animation
	 * style.
	 */
	private void configurePopup() {
		popupWindow.setWidth((int) (width * density));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				DrawableIds.panel_background));
	}

	/**
	 * The header becomes visible and takes focus only when a title is set here.
	 */
	public void setHeaderTitle(CharSequence title) {
		headerTitleView.setText(title);
		headerTitleView.setVisibility(View.VISIBLE);
		headerTitleView.requestFocus();
	}

	/**
	 * Takes effect at the next show and is in density-independent units.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Passing null clears the listener, and a row click then only dismisses the popup.
	 */
	public void setMenuListener(OnMenuItemSelectedListener listener) {
		menuListener = listener;
	}
}
