/*
 * Drives the TV, remote and floating-button screens end to end under Robolectric against the test
 * box, judging each action by what the box receives. Actions are clicks on real views. Results are
 * read from the box's command log, key frames and searches, from toasts, dialogs and popup windows
 * through Robolectric shadows, and from the voice database. The command log is shared: boxOn
 * clears it before each test and awaitCommand clears it after each match, so every wait sees only
 * commands sent since the previous one. shownPage must be awaited before any channel grid is read,
 * because pages fill asynchronously.
 */
package com.dalvono.dialclient.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.activity.HUD;
import com.dalvono.dialclient.activity.HUD2;
import com.dalvono.dialclient.activity.HelpActivity;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.RemoteActivity;
import com.dalvono.dialclient.activity.SettingsActitvity;
import com.dalvono.dialclient.activity.SportActivity;
import com.dalvono.dialclient.activity.SportMenuActivity;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.activity.VODMenuActivity;
import com.dalvono.dialclient.model.StandbyPhrase;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.storage.ChannelRecord;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class TvJobsTest extends AppTest {

	/** The stand-ins live for the whole class: each test starts with the box switched on and no commands logged. */
	@Before
	public void boxOn() throws Exception {
		// A test that leaves the box in standby is undone here by posting standbyon before the log
		// is cleared.
		if (stubs.box.standby())
			boxPlays("{\"type\":\"13\",\"id\":\"standbyon\"}");
		stubs.box.commands.clear();
	}

	/** Job 12: each side-menu entry opens its section; Logout closes the screen. */
	@Test
	public void sideMenuOpensEachSection() throws Exception {
		TelevisionActivity tv = connectWifi();
		// Opens the side menu so its entries can be clicked. Each click's started activity is
		// checked against screens at the same index.
		tv.showMenu();
		int[] entries = { R.id.layouttruyenhinh, R.id.layoutphimtruyen, R.id.layoutgiaitri, R.id.layoutthieunhi, R.id.layoutthethao,
				R.id.layoutgioithieu, R.id.layoutdoitenbox };
		// Three entries share VODMenuActivity; only the class is checked, not which section opens.
		Class<?>[] screens = { TelevisionActivity.class, VODMenuActivity.class, VODMenuActivity.class, VODMenuActivity.class,
				SportMenuActivity.class, HelpActivity.class, SettingsActitvity.class };
		for (int i = 0; i < entries.length; i++) {
			tv.findViewById(entries[i]).performClick();
			Intent started = shadowOf(tv).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// Logout finishes the TV screen instead of starting another.
		tv.findViewById(R.id.layoutdangxuatbox).performClick();
		assertTrue(tv.isFinishing());
	}

	/** Job 13: "Đang xem" asks the box (command 15) and opens the screen of what it plays, locked to it; sport lists each item played. */
	@Test
	public void watchingOpensWhatTheBoxPlays() throws Exception {
		TelevisionActivity tv = connectWifi();
		// Each row holds the command that sets what the box plays, the screen expected, and a
		// title that screen must show. The TV row's title is empty because its grid is checked
		// instead.
		String[][] plays = { { "{\"type\":\"0\",\"id\":\"102\"}", TelevisionActivity.class.getName(), "" },
				{ "{\"type\":\"12\",\"id\":\"5201\",\"chapter\":\"520101\",\"value4\":\"4\"}", VODActivity.class.getName(), "Đêm nhạc mùa thu" },
				{ "{\"type\":\"7\",\"id\":\"9002\",\"value2\":\"0\"}", SportActivity.class.getName(), "HIGHLIGHT VÒNG 8" },
				{ "{\"type\":\"7\",\"id\":\"9001\",\"value2\":\"0\"}", SportActivity.class.getName(), "ARSENAL - CHELSEA" } };
		for (String[] p : plays) {
			boxPlays(p[0]);
			tv.findViewById(R.id.layoutdangxem).performClick();
			// Pressing Đang xem sends command 15. awaitCommand also clears the log, so the next
			// row starts fresh.
			awaitCommand("15");
			Activity shown = follow((Class<Activity>) Class.forName(p[1]));
			if (shown instanceof TelevisionActivity) {
				// Locked to the channel: the grid holds only VTV3 and the tab strip is hidden.
				GridView grid = shownPage((TelevisionActivity) shown).channelGrid;
				assertEquals(1, grid.getCount());
				assertEquals("VTV3", ((TvChannel) grid.getItemAtPosition(0)).getName());
				assertFalse(shown.findViewById(R.id.tabs).isShown());
			} else {
				final Activity a = shown;
				final String title = p[2];
				// The VOD and sport screens fill in asynchronously, so the title is polled among
				// the window's visible texts.
				await(title, new Callable<Boolean>() {
					public Boolean call() {
						return texts(a.getWindow().getDecorView()).contains(title);
					}
				});
			}
		}
	}

	/** Job 14: the channel groups are tabs; a tapped channel plays on the box and is highlighted. */
	@Test
	public void playsTappedChannel() throws Exception {
		TelevisionActivity tv = connectWifi();
		// Tab labels are read as shown, recased as Vtv and Yêu thích.
		String tabs = texts(tv.findViewById(R.id.tabs));
		assertTrue(tabs, tabs.contains("Vtv") && tabs.contains("Yêu thích"));
		((ViewPager) tv.findViewById(R.id.pager)).setCurrentItem(1);
		// Page 1 is the VTV group; its second tile, position 1, is VTV3 with id 102.
		GridView grid = shownPage(tv).channelGrid;
		assertEquals(3, grid.getCount());
		View vtv3 = grid.getChildAt(1);
		idle(1000);
		// The tap sends command 0 with the channel id, and the tapped tile takes the selected
		// colour.
		grid.performItemClick(vtv3, 1, grid.getItemIdAtPosition(1));
		assertEquals("102", awaitCommand("0").get("id"));
		assertEquals(tv.getResources().getColor(R.color.selected_channel_color),
				((android.graphics.drawable.ColorDrawable) vtv3.getBackground()).getColor());
		// made again from its saved state, as after a rotation, the screen shows its channels again
		ActivityController<TelevisionActivity> again = Robolectric.buildActivity(TelevisionActivity.class).setup();
		shownPage(again.get());
		again.recreate();
		assertTrue(shownPage(again.get()).channelGrid.getCount() > 0);
	}

	/** Job 15: typing a name suggests the matching channels and narrows the grid to them. */
	@Test
	public void findsChannelByName() throws Exception {
		TelevisionActivity tv = connectWifi();
		GridView grid = shownPage(tv).channelGrid;
		// The search button reveals the input. Typing narrows the grid as well as offering
		// suggestions.
		tv.findViewById(R.id.televison_search_button).performClick();
		AutoCompleteTextView input = (AutoCompleteTextView) tv.findViewById(R.id.televison_search_input);
		assertTrue(input.isShown());
		input.setText("vtv");
		idle(500);
		// vtv matches three channels, both in the grid and in the suggestion adapter.
		assertEquals(3, grid.getCount());
		assertEquals(3, input.getAdapter().getCount());
		if (!input.isPopupShowing())
			input.showDropDown(); // what the view does itself once its window has focus, which Robolectric's has not
		idle(200);
		ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		// Picks the third suggestion, VTV6. It fills the input and leaves one channel in the grid.
		suggestions.performItemClick(suggestions.getChildAt(2), 2, 0);
		idle(500);
		assertEquals("VTV6", input.getText().toString());
		assertEquals(1, grid.getCount());
	}

	/** Job 16: a channel goes into favourites and out again by the button, the "more" popup and the long-press popup. */
	@Test
	public void favouritesAddAndRemove() throws Exception {
		TelevisionActivity tv = connectWifi();
		TelevisionPagerFragment page = shownPage(tv);
		GridView grid = page.channelGrid;
		idle(1000);
		// Plays VTV3 first, so the favourite button acts on the channel now playing.
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		awaitCommand("0");
		tv.findViewById(R.id.televison_favorite_button).performClick();
		awaitToast(tv.getString(R.string.favorite_add_success));
		// Membership is checked through the web API's favourites list rather than app state.
		assertTrue(favourites().contains("102"));
		tv.findViewById(R.id.televison_share_button).performClick();
		// Entry 0 of the more popup removes the channel here, since it is already a favourite.
		pickPopup(tv, 0);
		awaitToast(tv.getString(R.string.favorite_remove_success));
		assertFalse(favourites().contains("102"));
		idle(3100); // the screen reloads its pages after the removal and after the add, showing the second tab (VTV)
		grid = shownPage(tv).channelGrid;
		// Long-presses position 2 of the VTV page and adds it from entry 0. The last favourite is
		// then expected to be id 103.
		longPress(grid, 2);
		pickPopup(tv, 0);
		awaitToast(tv.getString(R.string.favorite_add_success));
		((ViewPager) tv.findViewById(R.id.pager)).setCurrentItem(5);
		idle(500);
		GridView favs = shownPage(tv).channelGrid;
		int last = favs.getCount() - 1;
		assertEquals("103", ((TvChannel) favs.getItemAtPosition(last)).getId());
		longPress(favs, last);
		// On the favourites page, entry 1 of the long-press popup removes the channel.
		pickPopup(tv, 1);
		awaitToast(tv.getString(R.string.favorite_remove_success));
		assertFalse(favourites().contains("103"));
	}

	/** Job 17: long-press, voice control: a spoken phrase is added for the channel, then the channel's phrases are deleted. */
	@Test
	public void teachesVoicePhraseForChannel() throws Exception {
		TelevisionActivity tv = connectWifi();
		TelevisionPagerFragment page = shownPage(tv);
		GridView grid = page.channelGrid;
		longPress(grid, 1);
		// Entry 2 of the long-press popup is voice control, and its dialog names the channel.
		pickPopup(tv, 2);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("VTV3"));
		// Positive starts the speech recognizer. speak answers it, and the second positive
		// confirms the phrase.
		answer(DialogInterface.BUTTON_POSITIVE);
		speak(tv, "Kênh ba");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(tv.getString(R.string.add_voice_ok), ShadowToast.getTextOfLatestToast());
		VoiceControlDbHelper db = new VoiceControlDbHelper(tv);
		// The phrase is looked up in lower case, and the stored record carries the channel's id,
		// 102.
		assertEquals(102, ((ChannelRecord) db.findCommands("kênh ba").get(0)).getId());
		// Voice control again on the same channel; this time the negative button deletes its
		// phrases.
		longPress(grid, 1);
		pickPopup(tv, 2);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(tv.getString(R.string.delete_voice_ok), ShadowToast.getTextOfLatestToast());
		assertFalse(db.hasControlId("102"));
	}

	/** Job 18: a spoken phrase becomes a channel, a channel number, a search or an on/off command; on/off phrases are added, listed, deleted. */
	@Test
	public void voiceCommandsOnRemote() throws Exception {
		connectWifi();
		RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
		// Waits until the voice database holds channel 102 before any phrase is spoken.
		awaitSeeded(remote);
		remote.findViewById(R.id.btnVoice).performClick();
		speak(remote, "vtv3");
		// A channel name opens a choice list. Picking its only entry, id 102, plays that channel
		// as command 0.
		AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView choices = pick.getListView();
		assertEquals(1, choices.getCount());
		choices.performItemClick(choices.getChildAt(0), 0, 102);
		awaitCommand("0");
		remote.findViewById(R.id.btnVoice).performClick();
		// A bare number is sent as command 3 with the number as its id.
		speak(remote, "7");
		assertEquals("7", awaitCommand("3").get("id"));
		remote.findViewById(R.id.btnVoice).performClick();
		// A phrase naming no channel becomes a search: command 14, with the text logged by the
		// box.
		speak(remote, "bóng đá");
		awaitCommand("14");
		assertEquals("bóng đá", stubs.box.searches.get(stubs.box.searches.size() - 1));
		remote.findViewById(R.id.btnVoice).performClick();
		// tắt box asks for confirmation, then sends command 13 with id standby.
		speak(remote, "tắt box");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("standby", awaitCommand("13").get("id"));
		// a new on/off phrase for the last command, listed and then deleted
		TextView title = (TextView) remote.findViewById(R.id.remote_voice_title);
		// A long press on the title adds an on/off phrase; a plain click on it lists them.
		title.performLongClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		speak(remote, "đi ngủ");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Thêm thành công!", ShadowToast.getTextOfLatestToast());
		title.performClick();
		ListView phrases = (ListView) remote.findViewById(R.id.listView_remote_control);
		List<String> listed = phrases(phrases);
		// Phrases are listed upper case, with the new one after the three existing ones.
		assertEquals(Arrays.asList("TẮT TIVI", "TẮT BOX", "TẮT MÁY", "ĐI NGỦ"), listed);
		// The row is built through the adapter; its second child is the delete control.
		ViewGroup row = (ViewGroup) phrases.getAdapter().getView(3, null, phrases);
		row.getChildAt(1).performClick();
		assertEquals(Arrays.asList("TẮT TIVI", "TẮT BOX", "TẮT MÁY"), phrases(phrases));
		// After the row's delete, the database still returns standby value 1 for đi ngủ.
		assertEquals("1", new VoiceControlDbHelper(remote).getStandbyValue("đi ngủ"));
	}

	/** Job 19: remote keys reach the box as frames on port 40000; standby and reboot are confirmed and sent as command 13. */
	@Test
	public void remoteKeysAndPower() throws Exception {
		connectWifi();
		RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
		int[] keys = { R.id.btnUp, R.id.btnDown, R.id.btnLeft, R.id.btnRight, R.id.btnOK, R.id.btnHome };
		// Expected frames in the same order as keys, compared as the strings the box logs.
		String[] frames = { "f00200", "f00300", "f00000", "f00100", "000d00", "f00500" };
		for (int i = 0; i < keys.length; i++) {
			// Pauses between presses and counts frames first, so the wait sees only the frame this
			// press sends.
			idle(750);
			final int before = stubs.box.frames.size();
			remote.findViewById(keys[i]).performClick();
			await("a key frame", new Callable<Boolean>() {
				public Boolean call() {
					return stubs.box.frames.size() > before;
				}
			});
			assertEquals(frames[i], stubs.box.frames.get(stubs.box.frames.size() - 1));
		}
		// Power confirms first, then sends command 13 standby and leaves the box in standby, which
		// boxOn undoes for the next test.
		remote.findViewById(R.id.btnPower).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("standby", awaitCommand("13").get("id"));
		assertTrue(stubs.box.standby());
		remote.findViewById(R.id.btnReboot).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Bạn có muốn khởi động lại box?", shadowOf(confirm).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("reboot", awaitCommand("13").get("id"));
	}

	/** Job 20: the floating remote button, started by the TV screen, opens the remote screen. */
	@Test
	public void floatingButtonOpensRemote() throws Exception {
		TelevisionActivity tv = connectWifi();
		idle(1500);
		// The TV screen starts either HUD or HUD2; the test builds whichever service the intent
		// names.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Class<? extends android.app.Service> type = service.getComponent().getClassName().equals(HUD.class.getName()) ? HUD.class : HUD2.class;
		android.app.Service hud = Robolectric.buildService(type, service).create().get();
		// The button is added through the service's window manager, so it is found among that
		// manager's views rather than in an activity.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(hud.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
		idle(2100);
		// Clicks every image button among those views; the remote screen must be the next activity
		// started.
		for (View v : views)
			if (v instanceof android.widget.ImageButton)
				v.performClick();
		assertEquals(RemoteActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
	}

	// --- helpers

	/**
	 * The channel page the TV screen shows, once its grid is filled and every page made so far has
	 * its channels: each of them filters them on the screen's one search field.
	 */
	static TelevisionPagerFragment shownPage(TelevisionActivity tv) throws Exception {
		final ViewPager pager = (ViewPager) tv.findViewById(R.id.pager);
		// Reads the adapter's private fragment list by reflection.
		final Field made = FragmentStatePagerAdapter.class.getDeclaredField("mFragments"); // read only: instantiateItem would add pages
		made.setAccessible(true);
		final TelevisionPagerFragment[] page = new TelevisionPagerFragment[1];
		await("the channel grid", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Before the adapter is set there are no pages. The current page stays null while
				// it has not been made.
				List<?> pages = pager.getAdapter() == null ? new ArrayList<Object>() : (List<?>) made.get(pager.getAdapter());
				page[0] = pager.getCurrentItem() < pages.size() ? (TelevisionPagerFragment) pages.get(pager.getCurrentItem()) : null;
				// Any made page whose channels are still null keeps the wait going.
				for (Object p : pages)
					if (p != null && ((TelevisionPagerFragment) p).channels == null)
						return false;
				// Ready once the current grid has an adapter and at least one laid-out child, so
				// getChildAt in the tests finds tiles.
				return page[0] != null && page[0].channelGrid != null && page[0].channelGrid.getAdapter() != null
						&& page[0].channelGrid.getChildCount() > 0;
			}
		});
		return page[0];
	}

	/** Sets what the stand-in box plays, as another remote would: one command posted to it. */
	private void boxPlays(String json) throws Exception {
		// Posts raw JSON to the box's command endpoint and reads the reply to the end so the
		// request completes.
		HttpURLConnection c = (HttpURLConnection) new URL(stubs.box.baseUrl() + "/service/command").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		c.getInputStream().readAllBytes();
	}

	/** The box's favourite channels, as the web API lists its "Yêu thích" group. */
	private String favourites() throws Exception {
		// TypeChannel 9 and the box's MAC select its favourites. The reply body is returned as
		// text for contains checks.
		HttpURLConnection c = (HttpURLConnection) new URL("http://mobile-api.example/MobileWS.ashx?method=PayTVMobile_GetItemChannel&TypeChannel=9&mac="
				+ stubs.box.mac).openConnection();
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Waits for the box to get a command of the type since the last wait, and returns it. */
	private Map<String, Object> awaitCommand(final String type) throws Exception {
		// got may gather the same command on several polls; only its last element is returned.
		final List<Map<String, Object>> got = new ArrayList<Map<String, Object>>();
		await("command " + type, new Callable<Boolean>() {
			public Boolean call() {
				synchronized (stubs.box.commands) {
					for (Map<String, Object> c : stubs.box.commands)
						if (type.equals(c.get("type")))
							got.add(c);
				}
				return !got.isEmpty();
			}
		});
		// Clears the whole log, including other types, so a later wait needs a fresh send.
		stubs.box.commands.clear();
		return got.get(got.size() - 1);
	}

	/** Presses a button of the dialog shown last. */
	private static void answer(int which) throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle(100);
	}

	private static void awaitToast(final String text) throws Exception {
		await("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts; a matching toast already replaced by another will
				// not satisfy the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** A long press on a grid tile, as the grid reports it. */
	private static void longPress(GridView grid, int position) {
		// Calls the grid's listener directly. The child index is offset by the first visible
		// position, because getChildAt counts only visible tiles.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position - grid.getFirstVisiblePosition()), position,
				grid.getItemIdAtPosition(position));
	}

	/** Picks the entry at the position of the popup menu shown last. */
	private static void pickPopup(Activity a, int position) throws Exception {
		idle(100);
		// The popup is its own window, taken as the last view added to the window manager; its
		// list is found by the popup library's items id.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
		ListView items = (ListView) views.get(views.size() - 1).findViewById(com.ui.popup.menu.widget.ViewIds.items);
		items.performItemClick(items.getChildAt(position), position, position);
		idle(100);
	}

	/** Answers the speech recognizer the screen started with the phrase heard. */
	private static void speak(Activity a, String phrase) throws Exception {
		idle(100);
		// The screen must have started a speech recognition request. The reply carries the phrase
		// as its only result.
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(phrase)));
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		idle(100);
	}

	private static void awaitSeeded(final Activity a) throws Exception {
		await("the voice database", new Callable<Boolean>() {
			public Boolean call() {
				// A voice entry for channel 102 marks the database as seeded.
				return new VoiceControlDbHelper(a).hasControlId("102");
			}
		});
	}

	/** The phrases a list of on/off voice phrases shows. */
	private static List<String> phrases(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((StandbyPhrase) list.getAdapter().getItem(i)).getVoice());
		return names;
	}

	/** The texts shown under a view, in layout order. */
	static String texts(View v) {
		// Hidden views and everything under them add nothing. Each text is followed by a bar.
		if (!v.isShown())
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}
}
