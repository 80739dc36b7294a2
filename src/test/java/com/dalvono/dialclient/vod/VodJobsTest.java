/*
 * Drives the VOD screens end to end under Robolectric against the stub box and web service reached
 * through AppTest's stubs. The tests cover opening a menu from the TV screen, browsing and paging
 * a category, details and related titles, playing chapters, the parental PIN, favourites, typed
 * and spoken search, and sharing. Helpers chain the real navigation: menu taps a TV side entry and
 * follows to the menu activity, grid taps a sub-menu row and waits for titles, and openTitle then
 * taps a cell and follows to the details. Commands the box receives collect in stubs.box.commands;
 * they are cleared before each test and read back as "id/chapter/value3" strings. Dialogs, popups
 * and toasts are read through Robolectric's shadows.
 */
package com.dalvono.dialclient.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.activity.VODMenuActivity;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.activity.VODSearchActivity;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.MovieDetailTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Puts the two empty shadows in place of Robolectric's TabHost ones for every test in this class.
 */
@Config(shadows = { VodJobsTest.PlainTabHost.class, VodJobsTest.PlainTabSpec.class })
public class VodJobsTest extends AppTest {

	/** Robolectric's own TabHost shadows keep tabs out of the TabWidget; these let the framework's code run. */
	@Implements(android.widget.TabHost.class)
	public static class PlainTabHost extends org.robolectric.shadows.ShadowViewGroup {
	}

	// The body is empty, so no method is shadowed and the framework's own TabSpec code runs.
	@Implements(android.widget.TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}

	/** Each test reads only the commands the box gets while it runs. */
	@Before
	public void clearCommands() {
		// stubs is reached through AppTest, so without this clear, commands from an earlier test
		// would show up in sent().
		stubs.box.commands.clear();
	}

	/** Opens a side-menu entry (Movies, Entertainment, Kids) from the TV screen. */
	private static VODMenuActivity menu(TelevisionActivity tv, int entry) throws Exception {
		tv.findViewById(entry).performClick();
		// follow is expected to hand back the VODMenuActivity the click started, failing the test
		// otherwise.
		return follow(VODMenuActivity.class);
	}

	/** Taps a sub-menu row and returns the grid of its titles once they show. */
	private static GridView grid(VODMenuActivity menu, int row) throws Exception {
		tap((ListView) menu.findViewById(R.id.listviewsportmenu), row);
		GridView grid = (GridView) follow(VODActivity.class).findViewById(R.id.vod_cotent_grid);
		// More than three children means at least one title cell has been laid out beyond the
		// banner's three cells.
		await("titles", () -> grid.getAdapter() != null && grid.getChildCount() > 3);
		return grid;
	}

	/** Opens the title in cell i (after the banner's row of three cells) of a Movies row. */
	private static VODMovieDetailActivity openTitle(TelevisionActivity tv, int row, int i) throws Exception {
		GridView grid = grid(menu(tv, R.id.layoutphimtruyen), row);
		Thread.sleep(2000); // the grid ignores a tap within 2 s of the previous one
		tap(grid, i);
		return follow(VODMovieDetailActivity.class);
	}

	/** Taps row or cell i of a list or grid once it is laid out. */
	private static void tap(AbsListView list, int i) throws Exception {
		// Waits until position i exists as a child view, because performItemClick is passed that
		// child.
		await("row " + i, () -> list.getChildCount() > i);
		// Passes the adapter's item id for position i, as a real tap would.
		list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
	}

	// Looks in the decor view, so ids inside the activity's fragments are found too.
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		// Throws ClassCastException if the view is not a TextView, or NullPointerException if no
		// view has that id.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Job 21: Entertainment lists its sub-menus; a row opens its titles, and scrolling loads the next page. */
	@Test
	public void browsesCategory() throws Exception {
		VODMenuActivity menu = menu(connectWifi(), R.id.layoutgiaitri);
		assertEquals("Giải trí", text(menu, R.id.vod_textview));
		ListView rows = (ListView) menu.findViewById(R.id.listviewsportmenu);
		// Three sub-menu rows; the row at index 2 holds 36 titles.
		assertEquals(3, rows.getCount());
		assertEquals("YÊU THÍCH", text(rows.getChildAt(0), R.id.textViewSportmenuName));
		// The name and the count are separate views, joined here so they compare with one string.
		assertEquals("TIỂU PHẨM (36)", text(rows.getChildAt(2), R.id.textViewSportmenuName) + text(rows.getChildAt(2), R.id.textViewSportmenuNumber));
		GridView grid = grid(menu, 2);
		// The banner's three cells plus a first page of 30 titles.
		assertEquals(3 + 30, grid.getAdapter().getCount());
		assertEquals("Tiểu phẩm 1", text(grid.getChildAt(3), R.id.vod_movie_name));
		// Selecting position 30 brings the end of the first page into view, after which the
		// remaining 6 titles must arrive, making 3 + 36.
		grid.setSelection(30);
		await("the next page", () -> grid.getAdapter().getCount() == 3 + 36);
		// opened while no category is loaded, the titles screen shows no page
		BoxManager.getInstance().getVodMenus().clear();
		// Built directly rather than through a tap, so it starts against the emptied menu list.
		VODActivity none = Robolectric.buildActivity(VODActivity.class).setup().get();
		assertNull(((ViewPager) none.findViewById(R.id.vod_pager)).getAdapter());
	}

	/** Job 21: the screen turned, a category page comes back with its titles. */
	@Test
	public void keepsCategoryWhenTurned() throws Exception {
		GridView grid = grid(menu(connectWifi(), R.id.layoutgiaitri), 2);
		((Activity) grid.getContext()).recreate();
		// recreate destroys and rebuilds the activity, and idle lets the new one come up.
		idle(100);
		// The old grid belongs to the destroyed activity, so the new grid is found through
		// BoxManager's current activity.
		GridView again = (GridView) BoxManager.getInstance().getActivity().findViewById(R.id.vod_cotent_grid);
		await("titles", () -> again.getAdapter() != null && again.getChildCount() > 3);
		assertEquals("Tiểu phẩm 1", text(again.getChildAt(3), R.id.vod_movie_name));
	}

	/** Job 22: a one-chapter title's info, and a related title opening its own details. */
	@Test
	public void opensDetails() throws Exception {
		// Row 1, cell 3 is the first title after the banner's three cells.
		VODMovieDetailActivity detail = openTitle(connectWifi(), 1, 3);
		assertEquals("Mùa hè xanh", text(detail, R.id.vod_movie_detail_title));
		assertEquals("Ba người bạn trở về làng biển.", text(detail, R.id.movie_detail_content));
		// A one-chapter title shows neither the chapter list nor the picker.
		assertFalse(detail.findViewById(R.id.layoutchapter).isShown());
		assertFalse(detail.findViewById(R.id.numberPicker).isShown());
		AdapterView<?> related = (AdapterView<?>) detail.findViewById(R.id.vod_suggest_movie_on_portrait);
		assertEquals(1, related.getAdapter().getCount());
		related.performItemClick(related.getChildAt(0), 0, 0);
		// The related title's id appearing in BoxManager shows its load ended, before the new
		// screen is followed.
		await("the related title", () -> BoxManager.getInstance().getMovieDetail().getId().equals("5002"));
		detail = follow(VODMovieDetailActivity.class);
		assertEquals("Đêm săn", text(detail, R.id.vod_movie_detail_title));
		// a related title whose details, or related list, get no reply shows the error and closes the wait dialog
		for (String dropped : new String[] { "PayTVMobile_GetRelatedVOD", "PayTVMobile_GetDetailVODMobile" }) {
			// A request named in dropped gets no reply from the stub web service; one request is
			// dropped per pass.
			stubs.web.dropped.add(dropped);
			// Resets toasts so that awaitToast cannot match a toast left over from the previous
			// pass.
			ShadowToast.reset();
			VodDetailFragment shown = (VodDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			related = (AdapterView<?>) detail.findViewById(R.id.vod_suggest_movie_on_portrait);
			related.performItemClick(related.getChildAt(0), 0, 0);
			// The dialog is captured right after the tap, so the check below reads the same dialog
			// even if the field changes when the request fails.
			ProgressDialog wait = shown.progressDialog;
			awaitToast(detail.getString(R.string.login_string_data_error));
			assertFalse(wait.isShowing());
			// Cleared so that the next pass drops only its own request.
			stubs.web.dropped.clear();
		}
	}

	/** Job 22: details that do not come leave no screen, and Back leaves the titles again. */
	@Test
	public void backWorksAfterDetailsFail() throws Exception {
		VODActivity titles = (VODActivity) grid(menu(connectWifi(), R.id.layoutphimtruyen), 1).getContext();
		// Both requests ask for movie id 0, and the load is expected to end with no detail screen.
		MovieDetailTask task = new MovieDetailTask(titles, titles, "PayTVMobile_GetDetailVODMobile&movieid=0&customerid=0",
				"PayTVMobile_GetRelatedVOD&movieid=0&customerid=0");
		task.execute();
		// AsyncTask reports FINISHED only after onPostExecute has run, so whatever the failed load
		// does is over before Back is pressed.
		await("the detail load to end", () -> task.getStatus() == AsyncTask.Status.FINISHED);
		// Back must still finish the titles screen after the failed load.
		titles.onBackPressed();
		assertTrue(titles.isFinishing());
	}

	/** The commands the box got of a type, as "id/chapter/value3". */
	private List<String> sent(String type) {
		List<String> l = new ArrayList<String>();
		// Iterates under the list's own lock, so an add made under that lock cannot interleave
		// with the read.
		synchronized (stubs.box.commands) {
			for (Map<String, Object> c : stubs.box.commands)
				if (type.equals(c.get("type")))
					l.add(c.get("id") + "/" + c.get("chapter") + "/" + c.get("value3"));
		}
		// An entry such as "5003/500301/" ends in "/" when value3 is empty, that is, a play from
		// the start.
		return l;
	}

	private void awaitSent(String type, String command) throws Exception {
		// Retries sent() until the command appears, since the box receives commands
		// asynchronously.
		await("command " + type + " " + command, () -> sent(type).contains(command));
	}

	/** Job 23: play an episode on the box, pick another, and resume the first where it stopped. */
	@Test
	public void playsAndResumes() throws Exception {
		// Row 2, cell 3 is a title with three chapters.
		VODMovieDetailActivity detail = openTitle(connectWifi(), 2, 3);
		ListView chapters = (ListView) detail.findViewById(R.id.listviewChapter);
		assertTrue(detail.findViewById(R.id.layoutchapter).isShown());
		assertEquals(3, chapters.getCount());
		detail.findViewById(R.id.play_movie).performClick();
		// Play sends a type-12 command for chapter 500301 with no position, and the next line
		// checks the matching single type-10 command.
		awaitSent("12", "5003/500301/");
		assertEquals("[5003/500301/]", sent("10").toString());
		// Waiting just over a second lets the first chapter's stopped position reach at least one
		// second, as the resume label pattern below requires.
		Thread.sleep(1100);
		// The first child of the numberPicker layout is the NumberPicker itself.
		NumberPicker picker = (NumberPicker) ((ViewGroup) detail.findViewById(R.id.numberPicker)).getChildAt(0);
		// Drags upward in 5-pixel steps until the value leaves 0, at most 100 times, which picks
		// the second chapter.
		for (int drag = 0; picker.getValue() == 0 && drag < 100; drag++)
			picker.scrollBy(0, -5);
		detail.findViewById(R.id.play_movie).performClick();
		awaitSent("12", "5003/500302/");
		// Tapping the first chapter again, after it has played, opens the resume dialog.
		tap(chapters, 0);
		Button resume = dialog().getButton(AlertDialog.BUTTON_POSITIVE);
		// The resume button reads as a time "00:00:0N", with N from 1 to 9.
		assertTrue(resume.getText().toString().matches("00:00:0[1-9]"));
		resume.performClick();
		// charAt(7) is the seconds digit of "00:00:0N" and is sent as value3; for example,
		// "00:00:03" must send "5003/500301/3".
		awaitSent("12", "5003/500301/" + resume.getText().charAt(7));
		// Three type-10 commands in all, one for each of the three plays.
		assertEquals(3, sent("10").size());
	}

	/** The last dialog that is not a wait dialog, once it shows. */
	private static AlertDialog dialog() throws Exception {
		// idle lets a pending dialog be shown before the latest one is read.
		idle(100);
		await("a dialog", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is an AlertDialog subclass, so wait dialogs have to be excluded
			// explicitly.
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types the PIN into the open PIN dialog and accepts it. */
	private static void enterPin(String pin) throws Exception {
		AlertDialog d = dialog();
		// Checks the title first, so that a dialog other than the PIN one fails here instead of
		// taking the text.
		assertEquals("Nhập mật khẩu", shadowOf(d).getTitle().toString());
		((EditText) shadowOf(d).getView()).setText(pin);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Job 24: a Parental title asks for the PIN; a wrong one offers retry and plays nothing. */
	@Test
	public void asksParentalPin() throws Exception {
		VODMovieDetailActivity detail = openTitle(connectWifi(), 1, 4);
		// The lock icon shows on the parental title before anything is played.
		assertTrue(detail.findViewById(R.id.clock_movie).isShown());
		detail.findViewById(R.id.play_movie).performClick();
		enterPin("9999");
		AlertDialog wrong = dialog();
		assertEquals("Mật khẩu không đúng", shadowOf(wrong).getMessage().toString());
		// Neither a type-10 nor a type-12 command was sent after the wrong PIN.
		assertTrue(sent("10").isEmpty() && sent("12").isEmpty());
		// The negative button is the retry, which reopens the PIN dialog.
		wrong.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		enterPin("1234");
		// With the right PIN, the title's first chapter plays from the start.
		awaitSent("12", "5002/500201/");
	}

	/** Opens the detail screen's options popup and returns its rows. */
	private static ListView options(Activity detail) throws Exception {
		detail.findViewById(R.id.vod_favorite_button).performClick();
		idle(100);
		// The popup is taken as the latest one recorded by the application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = (ListView) popup.getContentView().findViewById(com.ui.popup.menu.widget.ViewIds.items);
		// Exactly two rows are expected, the favourite row first.
		await("the options", () -> popup.isShowing() && rows.getChildCount() == 2);
		return rows;
	}

	/** The favourite row's icon. */
	private static int icon(ListView options) {
		ImageView icon = (ImageView) options.getChildAt(0).findViewById(com.ui.popup.menu.widget.ViewIds.icon);
		// Reads the resource id the drawable was created from, so the focus and plain icons can be
		// told apart.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private static void awaitToast(String text) throws Exception {
		// Only the latest toast is compared, so an earlier matching toast no longer counts once
		// another is shown.
		await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Job 25: remove a favourite title and add it back from the options popup. */
	@Test
	public void togglesFavourite() throws Exception {
		VODMovieDetailActivity detail = openTitle(connectWifi(), 1, 3);
		ListView options = options(detail);
		// The focus icon marks a title that is already a favourite.
		assertEquals(R.drawable.yeuthichtt_focus, icon(options));
		tap(options, 0);
		awaitToast("Đã xóa khỏi danh sách yêu thích");
		idle(2100); // the option refuses a second tap for 2 s
		options = options(detail);
		// After the removal, the plain icon shows.
		assertEquals(R.drawable.yeuthichtt, icon(options));
		tap(options, 0);
		awaitToast("Đã thêm phim vào danh sách yêu thích");
		// The popup is reopened, because the icon is read from a fresh popup after the add.
		assertEquals(R.drawable.yeuthichtt_focus, icon(options(detail)));
	}

	/** Job 26: a typed search (an empty one is refused), a spoken one from the field's microphone, and a result's details. */
	@Test
	public void searchesVod() throws Exception {
		VODMenuActivity menu = menu(connectWifi(), R.id.layoutphimtruyen);
		menu.findViewById(R.id.vod_search_button).performClick();
		EditText input = (EditText) menu.findViewById(R.id.vod_search_input_text);
		// A tap 10 pixels in from the left edge focuses the field without touching the microphone
		// at its right end.
		tapField(menu, input, 10);
		assertTrue(input.isShown());
		// An empty search shows a toast and, as the next check shows, starts no activity.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("Vui lòng nhập từ khóa tìm kiếm", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		input.setText("đêm");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		VODSearchActivity search = follow(VODSearchActivity.class);
		GridView results = (GridView) search.findViewById(R.id.vod_cotent_grid_search);
		await("results", () -> results.getAdapter() != null && results.getChildCount() > 0);
		assertEquals(1, results.getAdapter().getCount());
		// The heading quotes the keyword with a space before it.
		assertEquals("Kết quả tìm kiếm cho:\" đêm\"", text(search, R.id.vod_textview));
		menu.findViewById(R.id.vod_search_button).performClick();
		tapField(menu, input, input.getWidth() - 10); // on the microphone at its right end
		// The microphone tap must start the speech recognizer for a result.
		Intent asked = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("gia đình")));
		// Feeding a recognizer result back runs the spoken search, which then opens the results
		// screen.
		shadowOf(menu).receiveResult(asked, Activity.RESULT_OK, said);
		search = follow(VODSearchActivity.class);
		GridView found = (GridView) search.findViewById(R.id.vod_cotent_grid_search);
		await("results", () -> found.getAdapter() != null && found.getChildCount() > 0);
		tap(found, 0);
		VODMovieDetailActivity detail = follow(VODMovieDetailActivity.class);
		assertEquals("Gia đình nhỏ", text(detail, R.id.vod_movie_detail_title));
	}

	/** A finger's tap on a search field, x pixels from its left edge, through the screen's window. */
	private static void tapField(Activity screen, View field, int x) throws Exception {
		idle(100);
		// getLocationInWindow gives the field's top-left corner in window coordinates, which the
		// activity's dispatchTouchEvent uses.
		int[] at = new int[2];
		field.getLocationInWindow(at);
		// A down and then an up at the same point, halfway down the field, make one tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + field.getHeight() / 2, 0));
	}

	/** The open feed dialog's texts, after pressing its button with the given label. */
	private static List<String> feed(String press) throws Exception {
		idle(100);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		List<String> shown = new ArrayList<String>();
		ViewGroup fields = (ViewGroup) d.findViewById(android.R.id.content);
		// The content view's first child holds the dialog's text views and buttons, in order.
		fields = (ViewGroup) fields.getChildAt(0);
		Button button = null;
		for (int i = 0; i < fields.getChildCount(); i++) {
			TextView t = (TextView) fields.getChildAt(i);
			// Non-button views are collected in order, and the button whose label equals press is
			// remembered.
			if (t instanceof Button && t.getText().toString().equals(press))
				button = (Button) t;
			else if (!(t instanceof Button))
				shown.add(t.getText().toString());
		}
		// If no button has that label, button is still null and this line throws.
		button.performClick();
		return shown;
	}

	/** Job 27: share the channels (posted), the VOD list (cancelled) and a title (posted) to Facebook. */
	@Test
	public void sharesToFacebook() throws Exception {
		TelevisionActivity tv = connectWifi();
		tv.findViewById(R.id.televison_share_button).performClick();
		idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap((ListView) popup.getContentView().findViewById(com.ui.popup.menu.widget.ViewIds.items), 1);
		// Index 2 is the third non-button text in the share dialog.
		assertEquals("Kênh hấp dẫn trên truyền hình ExampleTV", feed("Share").get(2));
		awaitToast("Posted successful");
		GridView grid = grid(menu(tv, R.id.layoutphimtruyen), 1);
		grid.getRootView().findViewById(R.id.vod_share_button).performClick();
		// This time the dialog is cancelled, which must bring the cancelled toast.
		assertEquals("Phim hay trên truyền hình Acme", feed("Cancel").get(2));
		awaitToast("Publish cancelled");
		// Waits out the grid's 2 s guard after the earlier tap that opened the titles.
		Thread.sleep(2000);
		tap(grid, 3);
		follow(VODMovieDetailActivity.class).findViewById(R.id.vod_share_button).performClick();
		// The title share lists the title, a fixed line, the synopsis, a link and the image
		// address, in that order.
		assertEquals("[Mùa hè xanh, Xem truyền hình, phim và thể thao trên TV, chọn bằng điện thoại., Ba người bạn trở về làng biển., "
				+ "http://tv.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing, "
				+ "http://img.example/vod/5001.png]", feed("Share").toString());
		awaitToast("Posted successful");
	}
}
