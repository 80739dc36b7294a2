/*
 * Builds the side menu of the dial client. It binds the menu rows found in the host activity's
 * layout, shows the selected box's name and host, and on each row click updates the shared
 * BoxManager singleton and starts the matching screen. The highlighted row is kept as a slot
 * number in BoxManager: onClick stores it before each launch and onActivityCreated restores it.
 * The watching row first asks the box which module it is showing, through a command whose reply
 * comes back directly, and then opens that module; the other rows open their screen straight away.
 * Row highlighting is done by focus runnables that selectTab posts to the UI thread.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.HelpActivity;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.SettingsActitvity;
import com.dalvono.dialclient.activity.SportMenuActivity;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.activity.VODMenuActivity;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ActivityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared BoxManager singleton, assigned in bindViews. Every click branch reads and writes
	 * navigation state through it, so it is null until bindViews has run.
	 */
	protected BoxManager appController;

	private TextView boxNameView, boxIpView;
	/**
	 * Menu rows, each routed to onClick. A row whose id is missing from the activity layout stays
	 * null and gets no listener.
	 */
	LinearLayout tvLayout, movieLayout, sportLayout, helpLayout, logoutLayout,
			watchingLayout, kidsLayout, entertainmentLayout, renameLayout;
	/**
	 * Row icons and labels; applyTheme resets them together with the rows.
	 */
	ImageView tvIcon, movieIcon, entertainmentIcon, kidsIcon, sportIcon,
			watchingIcon, helpIcon, renameIcon, logoutIcon;
	TextView tvLabel, movieLabel, entertainmentLabel, kidsLabel, sportLabel,
			watchingLabel, helpLabel, renameLabel, logoutLabel;
	/**
	 * Most recent menu-log task. Each click that logs replaces it with a new instance and then
	 * executes it.
	 */
	ActivityLogTask tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout params are not resolved against a
		// container. The menu views themselves are looked up later through the activity, not
		// through this returned view.
		return inflater.inflate(R.layout.frament_menu, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// bindViews must run before the slot check because it is what assigns appController. The
		// slot last stored with setSlot then re-highlights its row, and -1 means no row is chosen.
		bindViews();
		if (appController.getSlot() != -1)
			selectTab(appController.getSlot());
	}

	public void bindViews() {

		// Views are looked up in the whole activity rather than in this fragment's view, so they
		// are found only once the activity layout holds them. This method is called from
		// onActivityCreated.
		appController = BoxManager.getInstance();
		boxNameView = (TextView) getActivity().findViewById(
				R.id.textViewnameboxconnected);
		boxIpView = (TextView) getActivity().findViewById(
				R.id.textViewipboxconnected);
		// Both texts come from the box at selectedPosition. An index outside getBoxes() throws
		// here, before any listener is set.
		boxNameView.setText(BoxManager.getInstance().getBoxes()
				.get(BoxManager.getInstance().selectedPosition).getBoxName());
		boxIpView.setText(BoxManager.getInstance().getBoxes()
				.get(BoxManager.getInstance().selectedPosition).getHost());

		tvLayout = (LinearLayout) getActivity().findViewById(
				R.id.layouttruyenhinh);
		movieLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutphimtruyen);
		entertainmentLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutgiaitri);
		kidsLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutthieunhi);
		sportLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutthethao);

		watchingLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutdangxem);
		helpLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutgioithieu);

		renameLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutdoitenbox);
		logoutLayout = (LinearLayout) getActivity().findViewById(
				R.id.layoutdangxuatbox);

		tvIcon = (ImageView) getActivity().findViewById(R.id.icontruyenhinh);
		movieIcon = (ImageView) getActivity().findViewById(R.id.iconphimtruyen);
		entertainmentIcon = (ImageView) getActivity().findViewById(
				R.id.icongiaitri);
		kidsIcon = (ImageView) getActivity().findViewById(R.id.iconthieunhi);
		sportIcon = (ImageView) getActivity().findViewById(R.id.iconthethao);

		watchingIcon = (ImageView) getActivity().findViewById(R.id.icondangxem);

		helpIcon = (ImageView) getActivity().findViewById(R.id.icongioithieu);
		renameIcon = (ImageView) getActivity().findViewById(R.id.icondoiten);
		logoutIcon = (ImageView) getActivity().findViewById(R.id.icondangxuat);

		tvLabel = (TextView) getActivity().findViewById(R.id.tvtruyenhinh);
		movieLabel = (TextView) getActivity().findViewById(R.id.tvphimtruyen);
		entertainmentLabel = (TextView) getActivity().findViewById(
				R.id.tvgiaitri);
		kidsLabel = (TextView) getActivity().findViewById(R.id.tvthieunhi);
		sportLabel = (TextView) getActivity().findViewById(R.id.tvthethao);

		watchingLabel = (TextView) getActivity().findViewById(R.id.tvdangxem);
		helpLabel = (TextView) getActivity().findViewById(R.id.tvgioithieu);
		renameLabel = (TextView) getActivity().findViewById(R.id.tvdoiten);
		logoutLabel = (TextView) getActivity().findViewById(R.id.tvdangxuat);

		// Each listener is set only when its row exists, so a layout that lacks some rows still
		// binds; the missing rows just receive no clicks.
		if (tvLayout != null)
			tvLayout.setOnClickListener(this);
		if (movieLayout != null)
			movieLayout.setOnClickListener(this);
		if (entertainmentLayout != null)
			entertainmentLayout.setOnClickListener(this);
		if (kidsLayout != null)
			kidsLayout.setOnClickListener(this);
		if (sportLayout != null)
			sportLayout.setOnClickListener(this);

		if (watchingLayout != null)
			watchingLayout.setOnClickListener(this);
		if (helpLayout != null)
			helpLayout.setOnClickListener(this);
		if (renameLayout != null)
			renameLayout.setOnClickListener(this);
		if (logoutLayout != null)
			logoutLayout.setOnClickListener(this);
	}

	// Theme apply

	@SuppressLint("NewApi")
	public void applyTheme() {
		// Posts a NoOpRunnable to the UI thread first. The colour and drawable changes below run
		// directly on the calling thread.
		getActivity().runOnUiThread(new NoOpRunnable(this));
		// Puts every row back in its unselected look: grey background, default icon, dark labels
		// for the five content rows and lighter labels for the four utility rows. Any exception,
		// such as a null row, stops the reset at that point and is swallowed, so the rows after it
		// keep their previous look.
		try {
			tvLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			movieLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			entertainmentLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			kidsLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			sportLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));

			watchingLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			helpLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			renameLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));
			logoutLayout.setBackgroundColor(Color.parseColor("#e7e8e8"));

			// View.setBackground needs API 16, and the NewApi suppression on this method silences
			// that lint check.
			tvIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_tv));
			movieIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_phimtruyenpng));
			entertainmentIcon.setBackground(getActivity().getResources()
					.getDrawable(R.drawable.icon_giaitri));
			kidsIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_thieunhi));
			sportIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_thethao));

			watchingIcon.setBackground(getActivity().getResources()
					.getDrawable(R.drawable.icon_dangxem));
			helpIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_gioithieu));
			renameIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_doitenbox));
			logoutIcon.setBackground(getActivity().getResources().getDrawable(
					R.drawable.icon_dangxuat));

			tvLabel.setTextColor(Color.parseColor("#333333"));
			movieLabel.setTextColor(Color.parseColor("#333333"));
			entertainmentLabel.setTextColor(Color.parseColor("#333333"));
			kidsLabel.setTextColor(Color.parseColor("#333333"));
			sportLabel.setTextColor(Color.parseColor("#333333"));

			watchingLabel.setTextColor(Color.parseColor("#666666"));
			helpLabel.setTextColor(Color.parseColor("#666666"));
			renameLabel.setTextColor(Color.parseColor("#666666"));
			logoutLabel.setTextColor(Color.parseColor("#666666"));
		} catch (Exception e) {
		}
	}

	// Layout click
	@Override
	public void onClick(View v) {
		Intent intent;
		// Default target for the VOD rows. The watching branch replaces it with VODActivity, so
		// module redirects 2, 4 and 5 open VODActivity, while the movie, entertainment and kids
		// rows open VODMenuActivity.
		intent = new Intent(v.getContext(), VODMenuActivity.class);

		int id = v.getId();
		// Both flags are cleared on every click, before the row is identified.
		appController.setHasUpdate(false);
		appController.setOpenedFromSearch(false);
		// Shared by all branches. A menu search leaves it null when no menu has the wanted id.
		ListResult vodMenu = null;

		// Watching row: asks the box which module it is on and opens that module instead of a
		// fixed screen.
		if (id == R.id.layoutdangxem) {
			intent = new Intent(v.getContext(), VODActivity.class);

			selectTab(0);
			appController.setSlot(0);
			getActivity().runOnUiThread(new MenuWatchingReportTask(this));
			appController.setLocked(true);
			JSONObject json = new JSONObject();
			// Only the selected box's versionConf is dynamic here. The other values are passed unchanged
			// on every call.
			appController.setCommand("15", "", "", "0", "", "", "", "",
					appController.boxes.get(appController.selectedPosition)
							.getVersionConf());
			// The reply is returned by the call itself, so the click handler waits for the box
			// round trip before going on.
			json = new com.dalvono.dialclient.provider.CommandSender(
					getActivity()).sendCommand(getActivity());
			// When the controller reports ready, the reply is unwrapped to its result object.
			// Otherwise module and id are read from the top level of the reply.
			if (appController.isReady()) {
				try {
					json = json.getJSONObject("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// -1 matches no branch below. A reply without a readable module therefore ends the
			// click after the command, with no screen opened.
			String home = "-1";
			try {
				home = json.getString("module");
				// This sits after module in the same try, so the username is left unchanged when
				// module is missing.
				appController.setUsername(json.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Module 1 is television. It uses the same four resets as the television row, but the
			// lock set above stays on and the password is not set.
			if (json != null && home.equals("1")) {
				appController.setMaxDials(0);
				appController.setMenuType("");
				appController.applyMaxCount(-1);
				appController.setWidth(-1);
				intent = new Intent(v.getContext(), TelevisionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityUtils.startActivity(getActivity(), intent);
			} else if (json != null && home.equals("2")) {
				try {

					// In each redirect branch the value given to setPassword equals the module
					// number: 2, 4 or 5.
					appController.setLocked(true);
					appController.setPassword("2");
					BoxManager.getInstance().setVodPageIndex(0);
					int pos = 0;
					// Title-to-menu-type pairs must stay aligned with the tab entries. Title "1" goes
					// with menu type "1" and R.string.vod, "3" with "3" and R.string.giaitri, "2"
					// with "2" and R.string.thieunhi.
					List<ListResult> vodMenus = appController.getVodMenus();
					for (int i = 0; i < vodMenus.size(); i++) {

						// The loop keeps the last match. If several menus share a title, the
						// highest index wins and becomes the menu index, e.g. index 3 gives
						// "3".
						if (vodMenus.get(i).getId().equals("1")) {
							vodMenu = vodMenus.get(i);
							pos = i;
						}

					}
					int itemCount = 0;
					if (vodMenu != null) {
						itemCount = vodMenu.getItems().size();
					}
					// A missing menu leaves itemCount at 0, which shows the no-data toast.
					if (itemCount <= 0) {
						Toast.makeText(
								getActivity(),
								getActivity().getResources().getString(
										R.string.no_data_to_load),
								Toast.LENGTH_LONG).show();
					} else {
						appController.setMenuTitle(getActivity()
								.getResources().getString(R.string.vod));
						appController.setMenuType("1");
						appController.setMenuIndex("" + pos);
						// The first item's total must be an integer string, which is stored
						// through setHeight. Here a NumberFormatException is caught by the outer
						// catch and nothing is started.
						int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0)
								.getTotal());
						appController.setFontName("");
						appController.setItemTotal(firstCategoryId);
						appController.setOffset(0);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ActivityUtils.startActivity(getActivity(), intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (json != null && home.equals("3")) {
				appController.setLocked(true);
				// The dialog cannot be dismissed by an outside touch. It is handed to SportMenuOpener,
				// which runs on its own thread.
				ProgressDialog loading = ProgressDialog.show(getActivity(), "",
						getResources().getString(R.string.msg_progress_loading));
				loading.setCanceledOnTouchOutside(false);
				SportMenuOpener r = new SportMenuOpener(this, loading);
				// onClick does not wait for this thread and returns while the dialog is still
				// showing.
				new Thread(r).start();
			} else if (json != null && home.equals("4")) {
				// Module 4 opens the entertainment VOD menu, found by menu id "3", with the same
				// steps as module 2.
				try {

					appController.setLocked(true);
					appController.setPassword("4");
					BoxManager.getInstance().setVodPageIndex(0);
					int pos = 0;
					List<ListResult> vodMenus = appController.getVodMenus();
					for (int i = 0; i < vodMenus.size(); i++) {

						if (vodMenus.get(i).getId().equals("3")) {
							vodMenu = vodMenus.get(i);
							pos = i;
						}

					}
					int itemCount = 0;
					try {
						// A missing menu throws here. The empty catch leaves itemCount at 0, so the
						// no-data toast is shown.
						itemCount = vodMenu.getItems().size();
					} catch (Exception e) {
					}
					if (itemCount <= 0) {
						Toast.makeText(
								getActivity(),
								getActivity().getResources().getString(
										R.string.no_data_to_load),
								Toast.LENGTH_LONG).show();
					} else {
						appController.setMenuTitle(getActivity()
								.getResources().getString(R.string.giaitri));
						appController.setMenuType("3");
						appController.setMenuIndex("" + pos);
						int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0)
								.getTotal());
						appController.setFontName("");
						appController.setItemTotal(firstCategoryId);
						appController.setOffset(0);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ActivityUtils.startActivity(getActivity(), intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			else if (json != null && home.equals("5")) {
				// Module 5 opens the kids VOD menu, found by menu id "2". For example, menu ids
				// [1, 3, 2] give pos 2 and menu index "2".
				try {

					appController.setLocked(true);
					appController.setPassword("5");
					BoxManager.getInstance().setVodPageIndex(0);
					int pos = 0;
					List<ListResult> vodMenus = appController.getVodMenus();
					for (int i = 0; i < vodMenus.size(); i++) {

						if (vodMenus.get(i).getId().equals("2")) {
							vodMenu = vodMenus.get(i);
							pos = i;
						}

					}
					int itemCount = 0;
					try {
						itemCount = vodMenu.getItems().size();
					} catch (Exception e) {
					}
					if (itemCount <= 0) {
						Toast.makeText(
								getActivity(),
								getActivity().getResources().getString(
										R.string.no_data_to_load),
								Toast.LENGTH_LONG).show();
					} else {
						appController.setMenuTitle(getActivity()
								.getResources().getString(R.string.thieunhi));
						appController.setMenuType("2");
						appController.setMenuIndex("" + pos);
						int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0)
								.getTotal());
						appController.setFontName("");
						appController.setItemTotal(firstCategoryId);
						appController.setOffset(0);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ActivityUtils.startActivity(getActivity(), intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		// Each row check is a separate if. View ids are distinct, so for a given click only one of
		// these blocks matches.
		if (id == R.id.layouttruyenhinh) {
			selectTab(1);

			appController.setSlot(1);
			// Logs entering menu 1 with code 2100 before the screen is opened; the other logging
			// rows pass their own menu number in the same place.
			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "1",
					"", "", "", "", "Enter Menu");
			tracker.execute();

			appController.setLocked(false);

			// Same four resets as the module 1 redirect, plus password "1" and an unlocked
			// controller.
			appController.setMaxDials(0);
			appController.setMenuType("");
			appController.applyMaxCount(-1);
			appController.setWidth(-1);
			appController.setPassword("1");
			intent = new Intent(v.getContext(), TelevisionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityUtils.startActivity(getActivity(), intent);
		}

		if (id == R.id.layoutphimtruyen) {

			selectTab(2);

			appController.setSlot(2);
			// This literal title is kept only when no data is found. On success it is replaced by
			// R.string.vod below.
			appController.setMenuTitle("Phim Truy\u1ec7n");

			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "2", "",
					"", "", "", "Enter Menu");
			tracker.execute();

			// VOD model "2" goes with menu id "1" for this row. The entertainment row pairs model
			// "4" with id "3", and the kids row pairs model "5" with id "2".
			appController.setVodModel("2");
			appController.setLocked(false);
			BoxManager.getInstance().setVodPageIndex(0);
			appController.setLocked(false);
			int pos = 0;
			List<ListResult> vodMenus = appController.getVodMenus();
			for (int i = 0; i < vodMenus.size(); i++) {

				// The last menu with a matching title wins, and its index becomes the menu index.
				if (vodMenus.get(i).getId().equals("1")) {
					vodMenu = vodMenus.get(i);
					pos = i;
				}

			}
			// A null vodMenu throws inside the try and leaves itemCount at 0, so the toast is
			// shown.
			int itemCount = 0;
			try {
				itemCount = vodMenu.getItems().size();
			} catch (Exception e) {
			}
			if (itemCount <= 0) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(
								R.string.no_data_to_load), Toast.LENGTH_LONG)
						.show();
			} else {
				appController.setMenuTitle(getActivity().getResources()
						.getString(R.string.vod));
				appController.setMenuType("1");
				appController.setMenuIndex("" + pos);
				// Unlike the module branches, a non-numeric total here is not caught and
				// propagates out of onClick.
				int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0).getTotal());
				appController.setFontName("");
				appController.setItemTotal(firstCategoryId);
				appController.setOffset(0);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityUtils.startActivity(getActivity(), intent);
			}

		}

		// Same flow as the movie row, with entertainment values. For example, menu ids [1, 3, 2]
		// give pos 1 and menu index "1", and a first item total of "40" is stored as item total
		// 40.
		if (id == R.id.layoutgiaitri) {
			selectTab(3);

			appController.setSlot(3);
			appController.setMenuTitle("Gi\u1ea3i Tr\u00ed");

			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "3", "",
					"", "", "", "Enter Menu");
			tracker.execute();

			appController.setVodModel("4");
			appController.setLocked(false);
			BoxManager.getInstance().setVodPageIndex(0);
			int pos = 0;
			List<ListResult> vodMenus = appController.getVodMenus();
			for (int i = 0; i < vodMenus.size(); i++) {

				if (vodMenus.get(i).getId().equals("3")) {
					vodMenu = vodMenus.get(i);
					pos = i;
				}

			}
			// A missing menu is checked directly here, so no exception path is needed.
			if (vodMenu == null || vodMenu.getItems().size() <= 0) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(
								R.string.no_data_to_load), Toast.LENGTH_LONG)
						.show();
			} else {
				appController.setMenuTitle(getActivity().getResources()
						.getString(R.string.giaitri));
				appController.setMenuType("3");
				appController.setMenuIndex("" + pos);
				// A total that is not an integer throws NumberFormatException out of onClick, as
				// in the movie row.
				int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0).getTotal());
				appController.setFontName("");
				appController.setItemTotal(firstCategoryId);
				appController.setOffset(0);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityUtils.startActivity(getActivity(), intent);
			}

		}
		// Kids row: same flow, with model "5", menu id "2", menu type "2" and the thieunhi title.
		if (id == R.id.layoutthieunhi) {
			selectTab(4);

			appController.setSlot(4);
			appController.setMenuTitle("Thi\u1ebfu Nhi");

			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "4", "",
					"", "", "", "Enter Menu");
			tracker.execute();

			appController.setVodModel("5");
			appController.setLocked(false);

			int pos = 0;
			BoxManager.getInstance().setVodPageIndex(0);

			List<ListResult> vodMenus = appController.getVodMenus();
			for (int i = 0; i < vodMenus.size(); i++) {

				if (vodMenus.get(i).getId().equals("2")) {
					vodMenu = vodMenus.get(i);
					pos = i;
				}

			}
			if (vodMenu == null || vodMenu.getItems().size() <= 0) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(
								R.string.no_data_to_load), Toast.LENGTH_LONG)
						.show();
			} else {
				appController.setMenuTitle(getActivity().getResources()
						.getString(R.string.thieunhi));
				appController.setMenuType("2");
				appController.setMenuIndex("" + pos);
				int firstCategoryId = Integer.parseInt(vodMenu.getItems().get(0).getTotal());
				appController.setFontName("");
				appController.setItemTotal(firstCategoryId);
				appController.setOffset(0);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityUtils.startActivity(getActivity(), intent);
			}

		}
		// The sport row opens its activity directly, with no VOD menu lookup and no log entry. The
		// lock is released after the launch call.
		if (id == R.id.layoutthethao) {
			selectTab(5);

			appController.setSlot(5);
			intent = new Intent(v.getContext(), SportMenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityUtils.startActivity(getActivity(), intent);
			appController.setLocked(false);

		}

		// The help and rename rows both log under menu code "6", after their activity has been
		// started.
		if (id == R.id.layoutgioithieu) {
			selectTab(6);

			appController.setSlot(6);
			intent = new Intent(v.getContext(), HelpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityUtils.startActivity(getActivity(), intent);
			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "6", "",
					"", "", "", "Enter Menu");
			tracker.execute();

		}

		if (id == R.id.layoutdoitenbox) {
			selectTab(7);

			appController.setSlot(7);
			// The rename row opens SettingsActitvity with the same clear-top flag as the other
			// rows.
			intent = new Intent(v.getContext(), SettingsActitvity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityUtils.startActivity(getActivity(), intent);
			tracker = new ActivityLogTask(getActivity(), 2100, "MENU", "6", "",
					"", "", "", "Enter Menu");
			tracker.execute();

		}

		// Logout does not call setSlot, so the stored slot keeps its previous value. It flags dial
		// notification and finishes the host activity.
		if (id == R.id.layoutdangxuatbox) {

			selectTab(8);
			appController.setNotifyOnDial(true);
			getActivity().finish();
		}
	}

	/**
	 * Maps a slot number to the runnable that highlights its row and posts it through
	 * runOnUiThread, so callers need not be on the UI thread. Order: 0 watching, 1 TV, 2 movies, 3
	 * entertainment, 4 kids, 5 sport, 6 help, 7 rename, 8 logout. Any other value does nothing.
	 */
	public void selectTab(int i) {
		switch (i) {
		case 0:
			getActivity().runOnUiThread(new DangXemFocusTask(this));
			break;
		case 1:
			getActivity().runOnUiThread(new TvFocusTask(this));
			break;
		case 2:
			getActivity().runOnUiThread(new MovieFocusTask(this));
			break;
		case 3:
			getActivity().runOnUiThread(new EntertainmentFocusTask(this));
			break;
		case 4:
			getActivity().runOnUiThread(new KidsFocusTask(this));
			break;
		case 5:
			getActivity().runOnUiThread(new SportsFocusTask(this));
			break;
		case 6:
			getActivity().runOnUiThread(new HelpFocusTask(this));
			break;
		case 7:
			getActivity().runOnUiThread(new RenameBoxFocusTask(this));
			break;
		case 8:
			getActivity().runOnUiThread(new LogoutHighlightRunnable(this));
			break;
		}
	}

}
