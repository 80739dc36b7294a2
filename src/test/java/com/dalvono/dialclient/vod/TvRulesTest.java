/*
 * Checks, under Robolectric, the rules beneath the TV screens. It covers how the channel list
 * adapter's filter narrows names and how the response parser recases category names. It also
 * covers how the voice-command database stores, finds, replaces and deletes phrases for channels
 * and for on/off commands, and how the four favourite callbacks turn a box answer code into a
 * toast. Each test builds its own objects against the shared application context; only the
 * favourite test needs a connected TV activity from AppTest. Small helpers build channels, wrap a
 * result code in the reply shape the callbacks parse, and reduce results to names or ids for
 * comparison.
 */
package com.dalvono.dialclient.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.adapter.ChannelListAdapter;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.ResponseParser;
import com.dalvono.dialclient.storage.ChannelRecord;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules jobs 14-18 rest on: the channel group names, the channel filter, the voice database, the favourite answer codes. */
public class TvRulesTest extends AppTest {

	/**
	 * The application context from Robolectric, shared by the adapter and by every database helper
	 * the tests create.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a channel with only its id and name set, because the filter test compares names
	 * alone.
	 */
	private static TvChannel channel(String id, String name) {
		TvChannel p = new TvChannel();
		p.setId(id);
		p.setName(name);
		return p;
	}

	/**
	 * Casts each element to TvChannel, so a list of any other type fails with a ClassCastException
	 * rather than a wrong comparison.
	 */
	private static List<String> names(List<?> channels) {
		List<String> n = new ArrayList<String>();
		for (Object c : channels)
			n.add(((TvChannel) c).getName());
		return n;
	}

	/** The channel filter (ItemFilter) keeps the names holding the text, ignoring case; no text keeps all. */
	@Test
	public void channelFilterMatchesNames() throws Exception {
		// The three names are chosen so that "tv" matches all of them while "vtv" and "THAO" each
		// match only one, which shows the match is a case-ignoring substring test.
		List<TvChannel> all = Arrays.asList(channel("101", "VTV1"), channel("301", "Thể Thao TV"), channel("401", "HTV7"));
		ChannelListAdapter adapter = new ChannelListAdapter(app, all);
		// Each pair holds the typed text and the expected names as List.toString prints them; "k+"
		// matches nothing and must leave an empty list.
		String[][] cases = { { "vtv", "[VTV1]" }, { "THAO", "[Thể Thao TV]" }, { "tv", "[VTV1, Thể Thao TV, HTV7]" }, { "", "[VTV1, Thể Thao TV, HTV7]" },
				{ "k+", "[]" } };
		for (String[] c : cases) {
			// Android's Filter works off the calling thread and publishes its results later, so
			// the result is read only after idle(100).
			adapter.getFilter().filter(c[0]);
			idle(100);
			// The result is read from the adapter's static channels field, not from the instance,
			// and the typed text is the assertion message so a failure names its case.
			assertEquals(c[0], c[1], names(ChannelListAdapter.channels).toString());
		}
	}

	/** The channel groups' names are recased, "NEWS today" to "News today"; an empty name stays empty, beside the others. */
	@Test
	public void channelGroupNames() throws Exception {
		List<?> groups = ResponseParser.parseCategories("{\"Root\":{\"item\":[{\"CategoryID\":\"1\",\"CategoryName\":\"NEWS today\"},"
				+ "{\"CategoryID\":\"2\",\"CategoryName\":\"\"},{\"CategoryID\":\"3\",\"CategoryName\":\"phim\"}]}}");
		// Three categories in and three out: the empty name is neither skipped nor fatal, and
		// order is kept.
		assertEquals(3, groups.size());
		assertEquals("News today", ((ChannelCategory) groups.get(0)).getName());
		assertEquals("", ((ChannelCategory) groups.get(1)).getName());
		assertEquals("Phim", ((ChannelCategory) groups.get(2)).getName());
	}

	/** A phrase finds the channels stored under it (case and spaces aside), else through the asset's suggestions, else nothing; a phrase is taken, whatever its case, once stored. */
	@Test
	public void voicePhraseLookups() throws Exception {
		VoiceControlDbHelper db = new VoiceControlDbHelper(app);
		// The suggestions are loaded before any lookup, so a phrase that is not stored directly,
		// such as "kênh vtv3", can still be matched through them.
		db.loadSuggestions();
		db.insertCommand(new ChannelRecord(102, "0", "VTV3", "0", "", "", "", "", "logo"));
		// Two channels stored under the same phrase, so one lookup must return both, in the order
		// 301 then 302.
		db.insertCommand(new ChannelRecord(301, "0", "BÓNG ĐÁ", "0", "", "", "", "", ""));
		db.insertCommand(new ChannelRecord(302, "0", "BÓNG ĐÁ", "0", "", "", "", "", ""));
		// Surrounding spaces and lower case still find the phrase stored as "VTV3".
		assertEquals(Arrays.asList(102), ids(db.findCommands("  vtv3 ")));
		assertEquals(Arrays.asList(301, 302), ids(db.findCommands("bóng đá")));
		assertEquals(Arrays.asList(102), ids(db.findCommands("kênh vtv3")));
		// "vtv hai" matches neither a stored phrase nor a suggestion, so the expected list is
		// empty.
		assertEquals(Arrays.asList(), ids(db.findCommands("vtv hai")));
		// hasControlId takes the id as a String, although the records are inserted with an int id.
		assertTrue(db.hasControlId("301"));
		assertFalse(db.hasControlId("103"));
		assertTrue(db.hasControlVoice("VTV3"));
		assertTrue(db.hasControlVoice("vtv3"));
		assertFalse(db.hasControlVoice("vtv4"));
	}

	/** A channel's phrase is replaced or deleted by its id. */
	@Test
	public void voicePhraseUpdates() throws Exception {
		VoiceControlDbHelper db = new VoiceControlDbHelper(app);
		db.insertCommand(new ChannelRecord(102, "0", "VTV3", "0", "", "", "", "", "logo"));
		// updateCommand is keyed by the id passed first; the new record carries that same id.
		db.updateCommand(102, new ChannelRecord(102, "0", "KÊNH BA", "0", "", "", "", "", ""));
		assertEquals("KÊNH BA", db.getVoiceById("102"));
		// After the update the old phrase is gone rather than kept beside the new one.
		assertFalse(db.hasControlVoice("VTV3"));
		assertEquals(Arrays.asList(102), ids(db.findCommands("kênh ba")));
		db.deleteCommand(102);
		assertFalse(db.hasControlId("102"));
		// After the delete, getVoiceById answers an empty string rather than null.
		assertEquals("", db.getVoiceById("102"));
	}

	/** On/off phrases come from the asset (ids "standbyon" and "standby"); "1" answers an unknown one. */
	@Test
	public void onOffPhrases() throws Exception {
		VoiceControlDbHelper db = new VoiceControlDbHelper(app);
		// Loads the asset's on/off phrases before any lookup reads them.
		db.loadStandbyVoices();
		assertEquals("standbyon", db.getStandbyValue("Bật tivi"));
		assertEquals("standby", db.getStandbyValue("tắt box"));
		// A phrase stored under neither id answers "1".
		assertEquals("1", db.getStandbyValue("mở nhạc"));
		// A phrase inserted in capitals is afterwards found in lower case.
		db.insertStandby("standbyon", "DẬY ĐI");
		assertEquals("standbyon", db.getStandbyValue("dậy đi"));
		// Five phrases under "standbyon" counting the one just inserted, so four come from the
		// asset.
		assertEquals(5, db.findStandbyByValue("standbyon").size());
		// Deleting by the stored phrase puts the lookup back to "1".
		db.deleteStandbyByVoice("DẬY ĐI");
		assertEquals("1", db.getStandbyValue("dậy đi"));
	}

	/** The favourite answer codes, by their last digit: 0 failed, 1 done, 3 already there, 4 list full (long-press only), else an error. */
	@Test
	public void favouriteAnswerCodesBecomeToasts() throws Exception {
		TelevisionActivity tv = connectWifi();
		TelevisionPagerFragment page = TvJobsTest.shownPage(tv);
		// The fragment in content_frame is the one the FavoriteAdd/Remove callbacks act on; the
		// pager page takes the ChannelPage callbacks.
		TelevisionBaseFragment screen = (TelevisionBaseFragment) tv.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// "11" gives the same text as "1", so only its last digit counts; "x" has no digit and
		// falls to the error text.
		String[] codes = { "0", "11", "3", "4", "x" };
		// page2 and button line up with codes index by index and differ only at "4", where the
		// page shows the overload text and the button callback the generic error.
		int[] page2 = { R.string.favorite_add_failed, R.string.favorite_add_success, R.string.favorite_add_again, R.string.favorite_overload,
				R.string.favorite_add_error };
		int[] button = { R.string.favorite_add_failed, R.string.favorite_add_success, R.string.favorite_add_again, R.string.favorite_add_error,
				R.string.favorite_add_error };
		for (int i = 0; i < codes.length; i++) {
			// Each callback gets a fresh, showing progress dialog in the field it works with, as
			// after a real request.
			page.progressDialog = ProgressDialog.show(tv, "", "");
			new ChannelPageFavoriteAddCallback(page).onSuccess(answer(codes[i]));
			assertEquals(codes[i], tv.getString(page2[i]), ShadowToast.getTextOfLatestToast());
			screen.progressDialog = ProgressDialog.show(tv, "", "");
			new FavoriteAddCallback(screen).onSuccess(answer(codes[i]));
			assertEquals(codes[i], tv.getString(button[i]), ShadowToast.getTextOfLatestToast());
		}
		// Besides 0 and 1, "3" stands for any other value, which gives the remove error; both
		// remove callbacks share one expected list.
		String[] removeCodes = { "0", "1", "3" };
		int[] removed = { R.string.favorite_remove_failed, R.string.favorite_remove_success, R.string.favorite_remove_error };
		for (int i = 0; i < removeCodes.length; i++) {
			page.progressDialog = ProgressDialog.show(tv, "", "");
			new ChannelPageFavoriteRemoveCallback(page).onSuccess(answer(removeCodes[i]));
			assertEquals(removeCodes[i], tv.getString(removed[i]), ShadowToast.getTextOfLatestToast());
			screen.progressDialog = ProgressDialog.show(tv, "", "");
			new FavoriteRemoveCallback(screen).onSuccess(answer(removeCodes[i]));
			assertEquals(removeCodes[i], tv.getString(removed[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Wraps the code in the Root/Result/item shape the callbacks parse, with an empty item list;
	 * answer("3") gives {"Root":{"Result":"3","item":[]}}.
	 */
	private static String answer(String code) {
		return "{\"Root\":{\"Result\":\"" + code + "\",\"item\":[]}}";
	}

	/**
	 * Like names, but for ChannelRecord ids, boxed so they compare equal to Arrays.asList of int
	 * literals.
	 */
	private static List<Integer> ids(List<?> records) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object r : records)
			ids.add(((ChannelRecord) r).getId());
		return ids;
	}
}
