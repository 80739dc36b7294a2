/*
 * Tests how VOD replies are parsed and how the movie detail screen turns taps and replies into box
 * commands, toasts and stored state. detail() builds a detail reply, and screen() stores the
 * parsed title in the BoxManager singleton before it builds VODMovieDetailActivity. sent() reads
 * the stub box's command log. Each test clears stubs.box.commands before the step it checks, so
 * sent() shows only the commands from that step. The favourite test reads the result back from
 * BoxManager.getInstance().getMovieDetail(), which is the same object screen() stored.
 */
package com.dalvono.dialclient.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.model.VodItem;
import com.dalvono.dialclient.model.MovieChapter;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test in this class runs with the tab host and tab spec shadows declared in VodJobsTest.
 */
@Config(shadows = { VodJobsTest.PlainTabHost.class, VodJobsTest.PlainTabSpec.class })
public class VodRulesTest extends AppTest {

	/** A GetDetailVODMobile reply for one title with the given chapters (ids id1, id2, ...). */
	private static String detail(String id, String parental, String current, String... chapters) {
		// Each chapter id is the title id followed by its 1-based position, so id "70" with three
		// chapters gives 701, 702 and 703. current fills Chapterid, and "0" matches none of them.
		StringBuilder c = new StringBuilder();
		for (int i = 0; i < chapters.length; i++)
			c.append(i == 0 ? "" : ",").append("{\"ChapterID\":\"" + id + (i + 1) + "\",\"ChapterName\":\"" + chapters[i] + "\"}");
		return "{\"Root\":{\"item\":[{\"ID\":\"" + id + "\",\"Title\":\"Phim " + id + "\",\"Image\":\"http://img.example/vod/" + id
				+ ".png\",\"Lead\":\"<b>Chuyện</b> phim\",\"Rating\":\"3\",\"Release\":\"2014\",\"Actors\":\"A\",\"Directors\":\"D\","
				+ "\"Producers\":\"P\",\"Countries\":\"VN\",\"RunningTime\":\"90\",\"Options\":\"\",\"PublishDate\":\"\",\"UnpublishDate\":\"\","
				+ "\"Favorite\":\"0\",\"Chapterid\":\"" + current + "\",\"Parental\":\"" + parental + "\",\"TotalDuration\":\"0\","
				+ "\"ChapterDuration\":\"0\",\"Toptitle\":\"\",\"Localtype\":\"0\",\"AspectRatio\":\"16:9\",\"Chapter\":[" + c + "]}]}}";
	}

	/** The detail screen of a title, reached as the app reaches it: the box is joined, the reply parsed and stored. */
	private static VodMovieDetailFragment screen(String reply) throws Exception {
		// Delegates to the overload, so a reply that fails to parse reaches the screen as a null
		// title.
		return screen(ResponseParser.parseMovieDetail(reply));
	}

	private static VodMovieDetailFragment screen(MediaDetail title) throws Exception {
		// The detail and the related list must be in BoxManager before setup() creates the
		// activity, because the activity is built only after they are set.
		connectWifi();
		BoxManager.getInstance().setMovieDetail(title);
		BoxManager.getInstance().setRelatedMovies(new ArrayList<Object>());
		VODMovieDetailActivity a = Robolectric.buildActivity(VODMovieDetailActivity.class).setup().get();
		// The detail fragment is the one hosted in R.id.content_frame.
		return (VodMovieDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The type/chapter/value3 of each command the box got. */
	private List<String> sent() {
		List<String> l = new ArrayList<String>();
		// The stub box adds to this synchronized list from its own threads, and iterating such a
		// list needs the lock held by hand.
		synchronized (stubs.box.commands) {
			for (Map<String, Object> c : stubs.box.commands)
				l.add(c.get("type") + "/" + c.get("chapter") + "/" + c.get("value3"));
		}
		return l;
	}

	private static List<String> chapterIds(List<MovieChapter> chapters) {
		List<String> l = new ArrayList<String>();
		for (MovieChapter e : chapters)
			l.add(e.getId());
		return l;
	}

	@Test
	public void parsesListsDetailsAndChapters() throws Exception {
		// a title list entry lacking a key is skipped; an empty list is empty; a reply that is no JSON is null
		List<VodItem> titles = ResponseParser.parseVideos("{\"Root\":{\"item\":[{\"ID\":\"1\",\"Title\":\"A\",\"Image\":\"a.png\","
				+ "\"Rating\":\"3\",\"Parental\":\"1\"},{\"ID\":\"2\",\"Title\":\"B\"}]}}");
		// The second entry has no Image, Rating or Parental, so only the first entry survives.
		assertEquals(1, titles.size());
		VodItem a = titles.get(0);
		assertEquals("1 A a.png 3 1", a.getId() + " " + a.getTitle() + " " + a.getImageUrl() + " " + a.getRating() + " " + a.getParental());
		assertTrue(ResponseParser.parseVideos("{\"Root\":{\"item\":[]}}").isEmpty());
		assertNull(ResponseParser.parseVideos("Unauthorized"));
		// details: the chapters start at the one the box stopped at; Favorite, Parental and Lead land where the screens read them
		MediaDetail d = ResponseParser.parseMovieDetail(detail("70", "1", "702", "Tập 1", "Tập 2", "Tập 3"));
		// Chapterid 702 is the second of 701..703, so the list starts there and wraps around to
		// 701.
		assertEquals("[702, 703, 701]", chapterIds(d.getEpisodes()).toString());
		assertEquals("70 Phim 70 3 0 1 <b>Chuyện</b> phim", d.getId() + " " + d.getTitle() + " " + d.getRating() + " " + d.getFavorite() + " "
				+ d.getParental() + " " + d.getLead());
		// Chapterid "0" matches no chapter, so the chapters stay in reply order.
		assertEquals("[701, 702]", chapterIds(ResponseParser.parseMovieDetail(detail("70", "0", "0", "Tập 1", "Tập 2")).getEpisodes()).toString());
		assertNull(ResponseParser.parseMovieDetail(detail("70", "0", "0")));
		// Removing only the Toptitle key is enough to make the whole detail null.
		assertNull(ResponseParser.parseMovieDetail(detail("70", "0", "0", "Phim").replace("\"Toptitle\":\"\",", "")));
		// chapters: none is null; a bad entry ends the list with the ones read before it
		assertNull(ResponseParser.parseChapters(new JSONArray("[]")));
		// The second entry lacks ChapterID, so reading stops after the first entry.
		assertEquals(1, ResponseParser.parseChapters(new JSONArray("[{\"ChapterID\":\"1\",\"ChapterName\":\"a\"},{\"ChapterName\":\"b\"}]")).size());
		// related titles: Mainitemid is optional, a missing Parental spoils the list; search results: Result 0 is none
		assertEquals(2, ResponseParser.parseShortItems("{\"Root\":{\"item\":[{\"ID\":\"1\",\"Image\":\"i\",\"Title\":\"t\",\"Parental\":\"0\"},"
				+ "{\"ID\":\"2\",\"Image\":\"i\",\"Title\":\"t\",\"Parental\":\"1\",\"Mainitemid\":\"1\"}]}}").size());
		// A missing Parental on any entry gives null rather than a shorter list.
		assertNull(ResponseParser.parseShortItems("{\"Root\":{\"item\":[{\"ID\":\"1\",\"Image\":\"i\",\"Title\":\"t\"}]}}"));
		assertNull(ResponseParser.parseMediaItems("{\"Root\":{\"Result\":\"0\",\"item\":[]}}"));
	}

	/** A title with no episode opens without the episode picker, as one with a single episode. */
	@Test
	public void titleWithoutEpisodes() throws Exception {
		MediaDetail title = ResponseParser.parseMovieDetail(detail("74", "0", "0", "Phim"));
		// The parsed title has the single chapter "Phim", which is replaced here by an empty list.
		title.setEpisodes(new ArrayList<MovieChapter>());
		VodMovieDetailFragment f = screen(title);
		assertFalse(f.getActivity().findViewById(R.id.numberPicker).isShown());
		assertTrue(f.getActivity().findViewById(R.id.play_movie).isShown());
	}

	/** Firmware 2.2.10 or newer plays with command 10, older or unknown with 1; a resume offset is shown as hh:mm:ss. */
	@Test
	public void playCommandAndResumeTime() throws Exception {
		VodMovieDetailFragment f = screen(detail("71", "0", "0", "Phim"));
		stubs.box.commands.clear();
		// The loop index doubles as the chapter, so each command in the log can be matched to its
		// firmware string.
		String[] firmware = { "", "2.2.9", "2.1.15", "2.2.10", "2.3.0", "3.0" };
		for (int i = 0; i < firmware.length; i++) {
			// The firmware is set on the box that BoxManager has selected, since that is the box
			// requestPlay reads.
			BoxManager.getInstance().getBoxes().get(BoxManager.getInstance().selectedPosition).setFwVersion(firmware[i]);
			f.requestPlay(i);
		}
		// Each play sends a position query (1 or 10) and then a type 12 play. "2.2.9" gets 1 while
		// "2.2.10" gets 10, so versions are compared part by part as numbers, not as text. The
		// empty version also gets 1.
		assertEquals("[1/0/, 12/0/, 1/1/, 12/1/, 1/2/, 12/2/, 10/3/, 12/3/, 10/4/, 12/4/, 10/5/, 12/5/]", sent().toString());
		// The resume offset is in seconds: 3725 is 1 h 2 min 5 s, shown as 01:02:05.
		String[][] shown = { { "5", "00:00:05" }, { "600", "00:10:00" }, { "3725", "01:02:05" }, { "36000", "10:00:00" } };
		for (String[] s : shown) {
			f.resumePosition = s[0];
			f.showResumeDialog("5");
			// The positive button carries the formatted resume time.
			assertEquals(s[1], ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		}
		// starting over plays from 0
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Gives the play request time to reach the stub box before the log is read.
		idle(100);
		assertEquals("12/5/0", sent().get(sent().size() - 1));
	}

	/** A Parental title asks for the PIN from the play button and from a chapter row; only the right PIN plays. */
	@Test
	public void parentalPinBranches() throws Exception {
		VodMovieDetailFragment f = screen(detail("72", "1", "0", "Tập 1", "Tập 2"));
		stubs.box.commands.clear();
		f.getActivity().findViewById(R.id.play_movie).performClick();
		AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nhập mật khẩu", shadowOf(pin).getTitle().toString());
		// Cancelling the PIN dialog sends nothing; the full-list assert below proves it.
		pin.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(100);
		ListView chapters = (ListView) f.getActivity().findViewById(R.id.listviewChapter);
		// Row 1 is the second chapter, whose id is 722.
		chapters.performItemClick(chapters.getChildAt(1), 1, 0);
		pin = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(pin.isShowing());
		((EditText) shadowOf(pin).getView()).setText("1234");
		pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The PIN check goes to the box before anything plays, so the test waits for the play
		// command rather than idling for a fixed time.
		await("the chosen chapter to play", () -> sent().contains("12/722/"));
		assertEquals("[10/722/, 12/722/]", sent().toString());
		// a reply that comes after its wait dialog was closed plays nothing
		stubs.box.commands.clear();
		// This handler's listener has a new EditText and no wait dialog showing. A success Result
		// of "1" must still send no command.
		new ParentalLoginResponseHandler(new ParentalLoginClickListener(f, new EditText(f.getActivity())))
				.onSuccess("{\"Root\":{\"Result\":\"1\"}}");
		idle(500);
		assertTrue(sent().isEmpty());
	}

	/** The answer codes of SaveFavoriteVOD (last digit 0, 1, 3, 4, other) and RemoveFavoriteVOD (0, 1, other). */
	@Test
	public void favouriteAnswerCodes() throws Exception {
		VodMovieDetailFragment f = screen(detail("73", "0", "0", "Phim"));
		// Each row holds the Result code, the expected toast and the expected Favorite. "11" ends
		// in 1, so it counts as success and sets Favorite to "1".
		String[][] add = { { "0", "Thêm vào yêu thích không thành công", "0" }, { "3", "Kênh đã có trong danh sách yêu thích", "0" },
				{ "4", "Danh sách yêu thích đã đầy", "0" }, { "2", "Thêm vào yêu thích bị lỗi", "0" },
				{ "11", "Đã thêm phim vào danh sách yêu thích", "1" } };
		for (String[] a : add) {
			// A wait dialog is shown before each reply, because a reply that arrives with no wait
			// dialog changes nothing.
			f.progressDialog = ProgressDialog.show(f.getActivity(), "", "");
			new AddFavoriteHandler(f).onSuccess("{\"Root\":{\"Result\":\"" + a[0] + "\"}}");
			assertEquals(a[1], ShadowToast.getTextOfLatestToast());
			assertEquals(a[2], BoxManager.getInstance().getMovieDetail().getFavorite());
		}
		// These rows start from Favorite "1", which the last add row left. "10" ends in 0, so it
		// is a failure and Favorite stays "1".
		String[][] remove = { { "10", "Xóa khỏi yêu thích không thành công", "1" }, { "2", "Xóa khỏi yêu thích bị lỗi", "1" },
				{ "1", "Đã xóa khỏi danh sách yêu thích", "0" } };
		for (String[] r : remove) {
			f.progressDialog = ProgressDialog.show(f.getActivity(), "", "");
			new RemoveFavoriteHandler(f).onSuccess("{\"Root\":{\"Result\":\"" + r[0] + "\"}}");
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
			assertEquals(r[2], BoxManager.getInstance().getMovieDetail().getFavorite());
		}
		// a reply after the wait dialog was closed changes nothing
		new AddFavoriteHandler(f).onSuccess("{\"Root\":{\"Result\":\"1\"}}");
		assertEquals("0", BoxManager.getInstance().getMovieDetail().getFavorite());
	}
}
