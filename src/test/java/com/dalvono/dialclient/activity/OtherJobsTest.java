/*
 * Robolectric tests for the screens reached after a box login (sport menus, settings, intro,
 * logout, the movie finder), for pushes and their notifications, the usage log, the cache-clearing
 * receiver and the crash handler. Most tests start with connectWifi to reach TelevisionActivity
 * and then use its side-menu entries; sport tests go through sportMenu and section. Results are
 * checked in views and toasts and in what stubs.box and stubs.web recorded. push, awaitDialog and
 * boxCommand are package-visible statics, so LoginJobsTest can reuse push.
 */
package com.dalvono.dialclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.adapter.SportListAdapter;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.provider.BoxManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class OtherJobsTest extends AppTest {

	/** Job 28: the banner section's item plays on the box, resuming where it was left; a row's section loads page by page. */
	@Test
	public void playsSportItemWithResume() throws Exception {
		// A type 7 play of item 9002 with value2 125 is recorded on the box first, followed by a
		// channel play. The box then has a stopped position for 9002 to offer when the item is
		// picked again.
		boxCommand("{\"type\":\"7\",\"id\":\"9002\",\"value2\":\"125\"}");
		boxCommand("{\"type\":\"0\",\"id\":\"101\"}");
		SportMenuActivity menu = sportMenu();
		GridView grid = section(menu, 0);
		// Child 3 of the banner grid is item 9002, which is why the click passes 9002 as its id.
		assertEquals("HIGHLIGHT VÒNG 8", ((TextView) grid.getChildAt(3).findViewById(R.id.one_sport_name)).getText().toString());
		grid.performItemClick(grid.getChildAt(3), 3, 9002);
		AlertDialog resume = awaitDialog();
		// The resume button shows the position the box sent back: 125 s is 2 min 5 s, shown as
		// 00:02:05.
		assertEquals("00:02:05", resume.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(200);
		Map<String, Object> play = lastCommand();
		assertEquals("7", play.get("type"));
		assertEquals("9002", play.get("id"));
		// Choosing resume replays item 9002 with value2 125, so playback starts at that offset.
		assertEquals("125", play.get("value2"));
		final GridView tennis = section(menu, 1);
		// Selecting position 31 brings the end of the first page into view, which asks for the
		// next page. The count then grows from 2 + 30 to 2 + 35.
		tennis.setSelection(31);
		await("the second page", new Callable<Boolean>() {
			public Boolean call() {
				return tennis.getAdapter().getCount() == 2 + 35;
			}
		});
		// a section that no loaded sport menu holds opens with no page
		BoxManager.getInstance().setSportSectionId("99");
		// A section id that no loaded sport menu holds leaves the new screen's pager without an
		// adapter.
		SportActivity none = Robolectric.buildActivity(SportActivity.class).setup().get();
		assertNull(((ViewPager) none.findViewById(R.id.sport_pager)).getAdapter());
	}

	/** Job 28: a sport row recycled for an item without a time shows no time. */
	@Test
	public void sportRowShowsOnlyItsOwnTime() throws Exception {
		List<SportChannel> items = new ArrayList<SportChannel>();
		for (String time : new String[] { "20:00 21/10", "" }) {
			SportChannel a = new SportChannel();
			// The ids come from the list size at that moment, 9500 then 9501; only the first item
			// has a live time.
			a.setId("" + (9500 + items.size()));
			a.setTitle("match");
			a.setImageUrl("http://img.example/sport.png");
			a.setLive("0");
			a.setLiveTime(time);
			items.add(a);
		}
		SportListAdapter rows = new SportListAdapter(RuntimeEnvironment.getApplication(), items);
		ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = rows.getView(0, null, parent);
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_timelive).getVisibility());
		// Position 1 is drawn into the row made for position 0, so GONE shows the adapter hides
		// the time itself instead of leaving the previous item's time showing.
		assertEquals(View.GONE, rows.getView(1, row, parent).findViewById(R.id.layout_timelive).getVisibility());
	}

	/** Job 28: the screen turned, a section's items show again. */
	@Test
	public void keepsSportSectionWhenTurned() throws Exception {
		SportActivity sport = (SportActivity) section(sportMenu(), 1).getContext();
		Bundle state = new Bundle();
		// The state is saved by hand and fed to a new activity built with the same intent, the way
		// a turn of the screen recreates it.
		sport.onSaveInstanceState(state);
		SportActivity turned = Robolectric.buildActivity(SportActivity.class, sport.getIntent()).setup(state).get();
		final GridView again = (GridView) turned.findViewById(R.id.sport_cotent_grid);
		await("the section's items", new Callable<Boolean>() {
			public Boolean call() {
				return again.getAdapter() != null && again.getChildCount() > 2;
			}
		});
		// After the rebuild only the first page is loaded, which gives 2 + 30 entries.
		assertEquals(2 + 30, again.getAdapter().getCount());
	}

	/** Job 28 on a large screen: the banner section's first item plays; a scroll near the end asks for the next page once. */
	@Test
	@Config(qualifiers = "large")
	public void playsSportItemOnLargeScreen() throws Exception {
		SportMenuActivity menu = sportMenu();
		GridView grid = section(menu, 0);
		grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
		// The selection is set inside the click, before any request, so it is checked without
		// waiting; the play command arrives later.
		assertEquals("9001", BoxManager.getInstance().getSelectedSportChannel().getId());
		await("the play command", new Callable<Boolean>() {
			public Boolean call() {
				return !stubs.box.commands.isEmpty() && "9001".equals(lastCommand().get("id"));
			}
		});
		final GridView tennis = section(menu, 1);
		tennis.setSelection(31);
		await("the second page", new Callable<Boolean>() {
			public Boolean call() {
				return tennis.getAdapter().getCount() == 2 + 35;
			}
		});
		List<String> pages = new ArrayList<String>();
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("connectStringsport"))
			pages.add(l.msg.replaceAll(".*&index=", ""));
		assertEquals(Arrays.asList("0", "30"), pages.subList(pages.size() - 2, pages.size()));
	}

	/** Job 29: a push, with no box connected yet, opens the announced channel after the Wi-Fi login. */
	@Test
	public void pushOpensAnnouncedChannelAfterLogin() throws Exception {
		// Type 0 announces channel 102. The expiry lies far ahead so the push is not dropped as
		// expired.
		Notification n = push("0", "102", "2", "01/01/2099 10:00:00");
		assertEquals("Xem ngay", shadowOf(n).getContentText());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		// The tap intent's extras are enough for the message screen to show the push text.
		GCMMessageActivity text = Robolectric.buildActivity(GCMMessageActivity.class, new Intent().putExtras(tap)).setup().get();
		assertEquals("Xem ngay", ((TextView) text.findViewById(R.id.message)).getText().toString());
		Robolectric.buildActivity(NotificationActivity.class, tap).setup();
		// With no box connected yet, opening the push starts the welcome screen instead of the
		// channel.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		connectWifi();
		// After the Wi-Fi login the stored push is acted on, and the box's last command becomes a
		// type 0 play of 102.
		await("channel 102 to play", new Callable<Boolean>() {
			public Boolean call() {
				return stubs.box.commands.size() > 0 && "0".equals(lastCommand().get("type")) && "102".equals(lastCommand().get("id"));
			}
		});
	}

	/** Job 29: a push for the Kids menu, when the box's provider has no Kids menu, shows the no-data message after the Wi-Fi login. */
	@Test
	public void pushForMissingMenuShowsNoData() throws Exception {
		// Menu 2 is taken off the server and put back in finally, so the map is restored even when
		// the wait fails.
		Object kids = stubs.web.menus.remove("2");
		try {
			Intent tap = shadowOf(push("2", "5101", "", "01/01/2099 10:00:00").contentIntent).getSavedIntent();
			Robolectric.buildActivity(NotificationActivity.class, tap).setup();
			LoginActivity login = tapWifiBox();
			final String noData = login.getString(R.string.no_data_to_load);
			await("the no-data message", new Callable<Boolean>() {
				public Boolean call() {
					return noData.equals(ShadowToast.getTextOfLatestToast());
				}
			});
		} finally {
			stubs.web.menus.put("2", kids);
		}
	}

	/** Job 30: after the Wi-Fi login the phone registers for push, and the id reaches the push server. */
	@Test
	public void registersForPushAfterLogin() throws Exception {
		connectWifi();
		// Reaching the TV screen starts the registration service; that intent is fed to
		// GCMIntentService by hand so it is handled now.
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(registration);
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		final String id = registration.getStringExtra("registration_id");
		await("the push server to get the id", new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions must hold: the server received this registration id, and the app
				// recorded GCM_REGISTER as true in its config preferences.
				return stubs.web.pushes.size() > 0 && id.equals(stubs.web.pushes.get(stubs.web.pushes.size() - 1).get("reg_id"))
						&& RuntimeEnvironment.getApplication().getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE).getBoolean("GCM_REGISTER", false);
			}
		});
	}

	/** Job 31: the box is renamed from the side menu; a name the rule refuses shows the rule's message. */
	@Test
	public void renamesBox() throws Exception {
		TelevisionActivity tv = connectWifi();
		tv.findViewById(R.id.layoutdoitenbox).performClick();
		SettingsActitvity settings = follow(SettingsActitvity.class);
		EditText name = (EditText) settings.findViewById(R.id.edittext_new_name);
		// A one-letter name fails the rule and shows tverror without renaming the box.
		name.setText("P");
		settings.findViewById(R.id.edit_fbox_name).performClick();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.tverror).getVisibility());
		name.setText("Phong khach 2");
		settings.findViewById(R.id.edit_fbox_name).performClick();
		final TextView shown = (TextView) settings.findViewById(R.id.fbox_name);
		await("the new name", new Callable<Boolean>() {
			public Boolean call() {
				return shown.getText().toString().equals("Phong khach 2");
			}
		});
		assertEquals(View.GONE, settings.findViewById(R.id.tverror).getVisibility());
		// The rename must reach the box itself, not only the name shown on screen.
		assertEquals("Phong khach 2", stubs.box.name());
		assertEquals("Đổi tên box thành công", ShadowToast.getTextOfLatestToast());
	}

	/** Job 32: the intro opens from the side menu with three pages under the circle indicator. */
	@Test
	public void showsIntroPages() throws Exception {
		TelevisionActivity tv = connectWifi();
		tv.findViewById(R.id.layoutgioithieu).performClick();
		HelpActivity help = follow(HelpActivity.class);
		ViewPager pager = (ViewPager) help.findViewById(R.id.pager_welcome);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(help.findViewById(R.id.indicator).isShown());
		// The page change only shows after the looper runs, hence the idle before reading.
		pager.setCurrentItem(2);
		idle(200);
		assertEquals(2, pager.getCurrentItem());
	}

	/** Job 33: logging out from the side menu closes the box screens and leaves the box list. */
	@Test
	public void logsOut() throws Exception {
		LoginActivity login = tapWifiBox();
		ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		// tapWifiBox leaves the login screen behind; follow then returns the TV screen it started.
		TelevisionActivity tv = follow(TelevisionActivity.class);
		tv.findViewById(R.id.layoutdangxuatbox).performClick();
		assertTrue(tv.isFinishing());
		// Resuming the login screen by hand stands for coming back to it after the logout, which
		// must clear isNotifyOnDial and show the box again.
		new Instrumentation().callActivityOnResume(login);
		assertFalse(BoxManager.getInstance().isNotifyOnDial());
		assertEquals(stubs.box.name(), ((TextView) wifi.getChildAt(0).findViewById(R.id.fbox_name)).getText().toString());
	}

	/** Job 34: the movie finder, started by an Intent, lists the feed; a search result's link opens the popup. */
	@Test
	public void findsMovieAndOpensLink() throws Exception {
		connectWifi();
		// The finder needs a known entry with menu type 1, zero width and a loaded VOD menu before
		// it can fill its grid.
		BoxManager.getInstance().getKnownBoxes().add(new SportSection("1", "Phim lẻ", "", "2", ""));
		BoxManager.getInstance().setWidth(0);
		BoxManager.getInstance().setMenuType("1");
		MovieFinderActivity finder = Robolectric.buildActivity(MovieFinderActivity.class).setup().get();
		final GridView grid = (GridView) finder.findViewById(R.id.mf_cotent_grid);
		await("the category grid", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getChildCount() == 2;
			}
		});
		assertEquals("Mùa hè xanh", ((TextView) grid.getChildAt(0).findViewById(R.id.vod_movie_name)).getText().toString());
		finder.findViewById(R.id.vod_search_button).performClick();
		EditText query = (EditText) finder.findViewById(R.id.vod_search_input_text);
		query.setText("dem");
		// Sending the IME search action runs the search, which opens MovieFinderSearchActivity
		// with the query.
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		MovieFinderSearchActivity search = follow(MovieFinderSearchActivity.class);
		final GridView results = (GridView) search.findViewById(R.id.mf_search_result_grid);
		await("the results", new Callable<Boolean>() {
			public Boolean call() {
				return results.getAdapter() != null && results.getChildCount() == 1;
			}
		});
		results.performItemClick(results.getChildAt(0), 0, 0);
		MovieFinderDetailActivity detail = follow(MovieFinderDetailActivity.class);
		assertEquals("Đêm săn", ((TextView) detail.findViewById(R.id.mf_detail_title)).getText().toString());
		ListView links = (ListView) detail.findViewById(R.id.mf_listview_link);
		assertEquals(1, links.getAdapter().getCount());
		// The click passes no view, so the link is chosen by position 0 alone.
		links.performItemClick(null, 0, 0);
		Virtual_popup popup = follow(Virtual_popup.class);
		assertEquals("\"Bản 720p\"", ((TextView) popup.findViewById(R.id.link_name)).getText().toString());
		// covered by another screen, the popup stays and opens nothing; left, it opens the details again
		new Instrumentation().callActivityOnPause(popup);
		assertFalse(popup.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		popup.finish();
		// A pause after finish stands for leaving the popup, which then starts the details screen
		// again.
		new Instrumentation().callActivityOnPause(popup);
		assertEquals(MovieFinderDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// with no VOD menu loaded, the finder's screens go back to the start screen and fill nothing
		BoxManager.getInstance().getFavorites().clear();
		BoxManager.getInstance().getVodMenus().clear();
		Object[][] screens = { { MovieFinderActivity.class, R.id.vod_textview, "Phim lẻ" }, { MovieFinderDetailActivity.class, R.id.mf_detail_title, "Đêm săn" },
				{ MovieFinderSearchActivity.class, R.id.vod_textview, search.getString(R.string.result_search_for) + " \"dem\"" } };
		for (Object[] screen : screens) {
			// Each screen gets key "dem" so the search screen has a query, and each must finish at
			// once.
			Activity none = Robolectric.buildActivity((Class<? extends Activity>) screen[0], new Intent().putExtra("key", "dem")).setup().get();
			assertTrue(none.isFinishing());
			assertFalse(screen[2].equals(((TextView) none.findViewById((Integer) screen[1])).getText().toString()));
			Intent last = null;
			// The loop drains everything this screen started and keeps only the last, which must
			// be the welcome screen.
			for (Intent i; (i = shadowOf(none).getNextStartedActivity()) != null;)
				last = i;
			assertEquals(WelcomeActivity.class.getName(), last.getComponent().getClassName());
		}
	}

	/** B1: the usage log of the Wi-Fi login and of a menu entry reaches the log server. */
	@Test
	public void postsUsageLog() throws Exception {
		TelevisionActivity tv = connectWifi();
		tv.findViewById(R.id.layoutgioithieu).performClick();
		await("the two records", new Callable<Boolean>() {
			public Boolean call() {
				// Both usage records must reach the server: LogId 2002 for the Wi-Fi login and
				// LogId 2100 for entering a menu.
				return logged("2002", "Login wifi") && logged("2100", "Enter Menu");
			}
		});
	}

	/** B2: the package broadcast for this app, delivered to the receiver the manifest names, empties the image cache. */
	@Test
	public void clearsImageCacheForThisApp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File cached = new com.dalvono.dialclient.utils.DiskCache(app).fileForUrl("http://img.example/vod/1.png");
		// createNewFile returns true only when it makes the file, so the cache starts with exactly
		// this entry.
		assertTrue(cached.createNewFile());
		Intent other = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other.app"));
		Intent mine = new Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:" + app.getPackageName()));
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(mine, 0);
		// The receiver is resolved through the package manager from the manifest, created by
		// reflection and called directly; get(0) throws if the manifest declares none.
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
		// A removal of another package must leave the cache alone; only a data clear for this
		// package empties it.
		receiver.onReceive(app, other);
		assertTrue(cached.exists());
		receiver.onReceive(app, mine);
		assertFalse(cached.exists());
	}

	/** B3: once the sport screen is up, an error no code catches goes to CrashReportHandler, which prints it and passes it on to the default handler it replaced. */
	@Test
	public void crashHandlerPrintsUncaughtError() throws Exception {
		final List<Throwable> passed = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The recording handler is installed before the sport screen opens, so it is the default
		// that CrashReportHandler replaces and later passes errors on to.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				passed.add(ex);
			}
		});
		PrintStream err = System.err;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			section(sportMenu(), 1);
			// Opening the sport section is what installs CrashReportHandler as the default
			// handler.
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
			final Thread t = new Thread(new Runnable() {
				public void run() {
					throw new IllegalStateException("worker failed");
				}
			});
			// Keeps the worker's output alone: the section's image loads may print to System.err meanwhile.
			System.setErr(new PrintStream(new OutputStream() {
				public void write(int b) {
					// Only bytes written by the worker thread are kept. The stream flushes on its
					// own, so nothing stays buffered after join.
					if (Thread.currentThread() == t)
						out.write(b);
				}
			}, true));
			t.start();
			// join waits until the worker has died, and its uncaught exception has been handled,
			// before anything is checked.
			t.join();
		} finally {
			System.setErr(err);
			// Both globals are restored whatever happened, so later tests get the real error
			// stream and handler.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// The printed trace starts with the exception's toString, and the error is passed on
		// exactly once.
		assertTrue(out.toString().startsWith("java.lang.IllegalStateException: worker failed"));
		assertEquals(1, passed.size());
		assertEquals("worker failed", passed.get(0).getMessage());
	}

	private static SportMenuActivity sportMenu() throws Exception {
		// connectWifi reaches the TV screen; its sport entry opens the sport menu that follow
		// returns.
		connectWifi().findViewById(R.id.layoutthethao).performClick();
		return follow(SportMenuActivity.class);
	}

	/** Taps a sport menu row, or the banner above them (row 0), and returns the section's grid once its items show. */
	private static GridView section(SportMenuActivity menu, int row) throws Exception {
		final ListView sections = (ListView) menu.findViewById(R.id.listviewsportmenu);
		await("the sport menu", new Callable<Boolean>() {
			public Boolean call() {
				return sections.getChildCount() > 0;
			}
		});
		// Row 0 is the banner, which reacts to its own click. Other rows go through
		// performItemClick with the adapter's id, without a view.
		if (row == 0)
			sections.getChildAt(0).performClick();
		else
			sections.performItemClick(null, row, sections.getAdapter().getItemId(row));
		final GridView grid = (GridView) follow(SportActivity.class).findViewById(R.id.sport_cotent_grid);
		await("the section's items", new Callable<Boolean>() {
			public Boolean call() {
				// More than two children means the section's own items are on screen, not only the
				// first entries.
				return grid.getAdapter() != null && grid.getChildCount() > 2;
			}
		});
		return grid;
	}

	/** Delivers a push message through the GCM stand-in and returns the notification it posted. */
	static Notification push(String type, String value1, String value2, String expire) throws Exception {
		// The message is built by string concatenation, so the arguments must not contain quotes.
		// It is handled synchronously through handleIntent.
		Intent msg = new Intent().putExtra("msg", "{\"type\":\"" + type + "\",\"title\":\"FPT\",\"message\":\"Xem ngay\",\"value1\":\"" + value1
				+ "\",\"value2\":\"" + value2 + "\",\"value3\":\"\",\"value4\":\"\",\"expireTime\":\"" + expire + "\"}");
		Robolectric.buildIntentService(GCMIntentService.class, msg).create().handleIntent();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns the first notification posted, or null when the push posted none.
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	static AlertDialog awaitDialog() throws Exception {
		await("a dialog", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// ProgressDialog extends AlertDialog, so it is excluded; only a question that is
				// still showing ends the wait.
				return d != null && d.isShowing() && !(d instanceof ProgressDialog);
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private Map<String, Object> lastCommand() {
		// Throws when the box has logged no command yet.
		return stubs.box.commands.get(stubs.box.commands.size() - 1);
	}

	private boolean logged(String logId, String screen) {
		// The usage list is read under its own lock while records may still be arriving.
		synchronized (stubs.web.usage) {
			for (Map<String, String> r : stubs.web.usage)
				if (logId.equals(r.get("LogId")) && screen.equals(r.get("Screen")))
					return true;
		}
		return false;
	}

	/** Sends a command to the stand-in box as another remote would, to set what it played before. */
	static void boxCommand(String json) throws Exception {
		// Unlike LoginJobsTest's version, this one takes the whole JSON body and posts to a fixed
		// address, not to stubs.box.baseUrl().
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/service/command").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(json.getBytes("UTF-8"));
		}
		// Reading the reply makes the request complete, so the box has taken in the command before
		// the test goes on.
		c.getInputStream().readAllBytes();
	}
}
