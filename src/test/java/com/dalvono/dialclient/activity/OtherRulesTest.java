/*
 * Checks rules outside the main screens by driving real activities under Robolectric against the
 * test box and feed set up by AppTest. A push is stored by OtherJobsTest.push, its tap intent is
 * replayed into NotificationActivity, and the screen it starts is read off the application's
 * shadow. Renaming goes through SettingsActitvity's edit field and button, then waits until both
 * the box's name and the on-screen label change. Expiry and stored-message clearing are called on
 * AppUtils directly, and feed parsing on RssFeedFetcher's static calls. The box's command log is
 * shared, so counts are taken as baselines before acting.
 */
package com.dalvono.dialclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.model.FeedItem;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.RssFeedFetcher;
import com.dalvono.dialclient.utils.AppUtils;
import com.dalvono.dialclient.vod.VodJobsTest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules jobs 29, 31 and 34 rest on: push routing and expiry, the box name rule, the feed parsing. */
public class OtherRulesTest extends AppTest {
	/**
	 * An expiry far enough ahead to count as not expired. It uses the slash-separated form with
	 * seconds that isNotExpired accepts, unlike the dashed form refused below.
	 */
	private static final String LATER = "01/01/2099 10:00:00";

	/** A push opens the screen of its type; types 1 and 4 go on to play their title, sport under its section's title, resuming where it was left. */
	@Test
	@Config(shadows = { VodJobsTest.PlainTabHost.class, VodJobsTest.PlainTabSpec.class })
	public void routesPushByType() throws Exception {
		connectWifi();
		// Each route call stores a push, replays its tap and reads the activity it starts. Types
		// 0, 2 and 3 need nothing beyond the class check.
		assertEquals(TelevisionActivity.class.getName(), route("0", "102", "2").getComponent().getClassName());
		assertEquals(VODActivity.class.getName(), route("2", "5101", "").getComponent().getClassName());
		assertEquals(VODActivity.class.getName(), route("3", "5201", "").getComponent().getClassName());
		// An unrecognised type, 9 here, falls back to the welcome screen.
		assertEquals(WelcomeActivity.class.getName(), route("9", "1", "").getComponent().getClassName());
		Intent vod = route("1", "5001", "");
		assertEquals(VODActivity.class.getName(), vod.getComponent().getClassName());
		// Starting VODActivity with the routed intent leads on to the movie detail screen. The
		// awaited condition then polls until the box logs a type 12 command for title 5001.
		Robolectric.buildActivity(VODActivity.class, vod).setup();
		follow(VODMovieDetailActivity.class);
		await("movie 5001 to play", played("5001"));
		// The box first plays sport item 9011 at value2 65 and then switches to channel 101, so
		// the sport push below has a position to offer.
		OtherJobsTest.boxCommand("{\"type\":\"7\",\"id\":\"9011\",\"value2\":\"65\"}");
		OtherJobsTest.boxCommand("{\"type\":\"0\",\"id\":\"101\"}");
		Intent sport = route("4", "9011", "0");
		assertEquals(SportActivity.class.getName(), sport.getComponent().getClassName());
		// For a type 4 push, the sport screen's header shows the section title, Bóng đá, not the
		// item's own title.
		SportActivity shown = Robolectric.buildActivity(SportActivity.class, sport).setup().get();
		assertEquals("Bóng đá", ((TextView) shown.findViewById(R.id.vod_textview)).getText().toString());
		AlertDialog resume = OtherJobsTest.awaitDialog();
		// The offered position is 65 seconds: 0 hours, 1 minute and 5 seconds, shown on the
		// positive button as 00:01:05.
		assertEquals("00:01:05", resume.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(200);
		// Accepting the offer must send type 7 for the same item with value2 65.
		Map<String, Object> last = stubs.box.commands.get(stubs.box.commands.size() - 1);
		assertEquals("7", last.get("type"));
		assertEquals("9011", last.get("id"));
		assertEquals("65", last.get("value2"));
	}

	/** A push whose expiry time has passed posts nothing; a stored one that expired is read as no message. */
	@Test
	public void dropsExpiredPush() throws Exception {
		// Only a slash-separated time with seconds that lies in the future passes. A past time, an
		// empty string and a dashed format all count as expired.
		assertTrue(AppUtils.isNotExpired(LATER));
		assertFalse(AppUtils.isNotExpired("01/01/2001 10:00:00"));
		assertFalse(AppUtils.isNotExpired(""));
		assertFalse(AppUtils.isNotExpired("2099-01-01 10:00"));
		// The pending push is kept under GCM_MESSAGE in this preferences file. The test reads it
		// directly to see what was stored or cleared.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ONE_TV_REMOTE_CONFIG", Context.MODE_PRIVATE);
		// An expired push returns no notification and leaves nothing stored.
		assertNull(OtherJobsTest.push("0", "102", "2", "01/01/2001 10:00:00"));
		assertNull(prefs.getString("GCM_MESSAGE", null));
		assertNotNull(OtherJobsTest.push("0", "102", "2", LATER));
		assertTrue(prefs.getString("GCM_MESSAGE", "").contains("102"));
		// Rewrites the stored expiry to a past time. readPendingMessage then returns null and also
		// deletes the stored entry.
		prefs.edit().putString("GCM_MESSAGE", prefs.getString("GCM_MESSAGE", "").replace(LATER, "01/01/2001 10:00:00")).commit();
		assertNull(AppUtils.readPendingMessage(Robolectric.buildActivity(NotificationActivity.class).get()));
		assertNull(prefs.getString("GCM_MESSAGE", null));
	}

	/** A new box name has 2 to 25 letters, digits or spaces, no space at either end, and differs from the current one. */
	@Test
	public void renameRule() throws Exception {
		// Registers one box that points at the test server and selects it, so the settings screen
		// renames that box.
		BoxDevice box = new BoxDevice(stubs.box.name(), "127.0.0.1", stubs.box.baseUrl(), stubs.box.baseUrl(), "", 0, 0, "", "", "", "", "", "", "");
		box.setVersionConf("");
		BoxManager.getInstance().getBoxes().add(box);
		BoxManager.getInstance().selectedPosition = 0;
		SettingsActitvity settings = Robolectric.buildActivity(SettingsActitvity.class).setup().get();
		// Baseline for the command count, so the refused names can be shown to have sent nothing.
		int sent = stubs.box.commands.size();
		// The refused names are: empty, one letter, 26 letters, a leading space, a trailing space,
		// an accented letter and a hyphen. Each one must show the error view.
		for (String refused : new String[] { "", "a", "abcdefghijklmnopqrstuvwxyz", " ab", "ab ", "Tên box", "box-1" }) {
			rename(settings, refused);
			assertEquals(refused, View.VISIBLE, settings.findViewById(R.id.tverror).getVisibility());
		}
		// Lets any background send finish before counting, so a late command would still be
		// caught.
		idle(200);
		assertEquals(sent, stubs.box.commands.size());
		final TextView shown = (TextView) settings.findViewById(R.id.fbox_name);
		// The accepted names are the 2-letter minimum and an exactly 25-character name with a
		// double inner space. The third has a newline, which is expected as a space on both the
		// box and the label.
		for (String accepted : new String[] { "ab", "Box  25 ky tu so 01234567", "ab\ncd" }) {
			final String name = accepted.replace("\n", " ");
			rename(settings, accepted);
			assertEquals(accepted, View.GONE, settings.findViewById(R.id.tverror).getVisibility());
			await("the box to be named " + name, new Callable<Boolean>() {
				public Boolean call() {
					return name.equals(stubs.box.name()) && name.equals(shown.getText().toString());
				}
			});
		}
		// ab cd equals the name just set, so it is refused with the overname toast.
		rename(settings, "ab cd");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.overname), ShadowToast.getTextOfLatestToast());
	}

	/** The feed's items keep their title, description, poster and fshare links; a search keeps the matching titles. */
	@Test
	public void parsesRssFeed() throws Exception {
		// Category 2 yields one show whose two episodes keep their feed order, so index 1 is the
		// second episode.
		List<FeedItem> family = RssFeedFetcher.fetchCategoryFeed("2");
		assertEquals(1, family.size());
		FeedItem c = family.get(0);
		assertEquals("Gia đình nhỏ", c.getName());
		assertEquals("Chuyện thường ngày của một gia đình.", c.getDescription());
		assertEquals("http://img.example/rss/r3.png", c.getPosterUrl());
		assertEquals(2, c.getItems().size());
		assertEquals("Tập 2", c.getItems().get(1).getTitle());
		assertEquals("http://fshare.example/file/R3B", c.getItems().get(1).getUrl());
		// The unaccented query mua matches a title spelled with an accent.
		assertEquals("Mùa hè xanh", ((FeedItem) RssFeedFetcher.searchFeed("mua").get(0)).getName());
		// An unknown category gives an empty list, not null.
		assertTrue(RssFeedFetcher.fetchCategoryFeed("7").isEmpty());
	}

	/** Stores a push as the GCM stand-in delivers it, then taps its notification; returns the screen it starts. */
	private Intent route(String type, String value1, String value2) throws Exception {
		// Keeps the notification's content intent. It then drains activities already queued on the
		// application, so the one read after the tap is the routed screen.
		Intent tap = shadowOf(OtherJobsTest.push(type, value1, value2, LATER).contentIntent).getSavedIntent();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
		Robolectric.buildActivity(NotificationActivity.class, tap).setup();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Poll condition: true once the box has logged a type 12 command with this id. The list is
	 * locked while it is read, as the other waits here do.
	 */
	private Callable<Boolean> played(final String id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				synchronized (stubs.box.commands) {
					for (Map<String, Object> c : stubs.box.commands)
						if (id.equals(c.get("id")) && "12".equals(c.get("type")))
							return true;
				}
				return false;
			}
		};
	}

	/**
	 * Hides the error view first, so VISIBLE afterwards can only come from this attempt.
	 */
	private static void rename(SettingsActitvity settings, String name) {
		settings.findViewById(R.id.tverror).setVisibility(View.GONE);
		((EditText) settings.findViewById(R.id.edittext_new_name)).setText(name);
		settings.findViewById(R.id.edit_fbox_name).performClick();
	}
}
