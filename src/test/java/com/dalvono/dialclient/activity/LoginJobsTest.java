/*
 * Drives the welcome and login screens under Robolectric against the local servers held in stubs:
 * stubs.box answers for the box on the Wi-Fi network, and stubs.web answers for the web services
 * that serve this phone's UDID. Each test first shapes those servers (standby, dial password,
 * unpairing, emptied menus) and then reaches LoginActivity. It acts through clicks, item clicks or
 * key events, waits for the asynchronous work, and checks views, toasts, dialogs, started
 * activities and what the servers recorded. A server setting must be in place before the click
 * whose request reads it. The helpers at the bottom wrap the steps that repeat.
 */
package com.dalvono.dialclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.adapter.BoxListAdapter;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.storage.FboxDbHelper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import stub.Stubs;

public class LoginJobsTest extends AppTest {
	/**
	 * Exact toast text shown when the add-box request finds the box already paired to this phone
	 * (errCode 2 in showsAddBoxErrors). It is compared with equals, so it must match character for
	 * character. addsBoxByCodeOnEnter also asserts this toast never appeared.
	 */
	private static final String PAIRED = "Thiết bị đã từng được kết nối với HD Box.Vui Lòng kiểm tra lại!";

	/**
	 * Each test changes the stand-ins (standby, passwords, pairings), so each gets fresh ones. A closed
	 * server lets go of its port only once its accept thread wakes, hence the pause.
	 */
	@After
	public void freshStandIns() throws Exception {
		Stubs.stop();
		Thread.sleep(500);
	}

	/** Job 1: the welcome screen shows its progress, finds the box by SSDP and this phone's boxes on the web. */
	@Test
	public void findsBoxesAndOpensLogin() throws Exception {
		// The welcome activity is kept so its progress bar can still be read after it has handed
		// over to the login screen that follow returns.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		LoginActivity login = follow(LoginActivity.class);
		ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		// The Wi-Fi list fills asynchronously, so getChildAt(0) would be null until awaitRows sees
		// a row.
		awaitRows(wifi);
		assertEquals(stubs.box.name(), text(wifi.getChildAt(0), R.id.fbox_name));
		// Only "more than zero" is checked, because how far the bar got depends on timing; zero
		// would mean the welcome screen never reported a step.
		assertTrue(((ProgressBar) welcome.findViewById(R.id.welcome_progress_bar)).getProgress() > 0);
		// BoxManager is a singleton shared by every screen. The 2 is the same pair of boxes that
		// listsInternetBoxes shows for this phone on the Internet tab.
		assertEquals(2, BoxManager.getInstance().getSelectedBoxes().size());
	}

	/** Job 1: with no box answering, the login screen still opens, with an empty Wi-Fi list. */
	@Test
	public void opensLoginWithEmptyListWhenNoBoxAnswers() throws Exception {
		// Closing the box before the welcome screen starts means the SSDP search gets no answer at
		// all.
		stubs.box.close();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		LoginActivity login = follow(LoginActivity.class);
		final ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		// The test waits for an adapter rather than for rows, because an empty list never has a
		// row for awaitRows to find.
		await("the Wi-Fi list", () -> wifi.getAdapter() != null);
		assertEquals(0, wifi.getAdapter().getCount());
		// Page 1 is the Internet tab (imageView3g selects it in switchesTabsAndShowsHelp), so with
		// nothing found on Wi-Fi the login opens there instead.
		assertEquals(1, ((ViewPager) login.findViewById(R.id.login_pager)).getCurrentItem());
	}

	/** Job 2: the two tabs switch the pages, and the help button shows the connection help. */
	@Test
	public void switchesTabsAndShowsHelp() throws Exception {
		LoginActivity login = login();
		ViewPager pager = (ViewPager) login.findViewById(R.id.login_pager);
		login.findViewById(R.id.imageView3g).performClick();
		// The pager's page change has to run on the main looper before getCurrentItem reflects the
		// click.
		idle(200);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(login.findViewById(R.id.imageviewaddbox).isShown());
		login.findViewById(R.id.imageViewwifi).performClick();
		idle(200);
		assertEquals(0, pager.getCurrentItem());
		login.findViewById(R.id.btn_help).performClick();
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvtitlewifi);
		// The expected title is passed through Html.fromHtml, so any markup in R.string.wftitle is
		// dropped and only the plain text is compared.
		assertEquals(android.text.Html.fromHtml(login.getString(R.string.wftitle)).toString(), title.getText().toString());
	}

	/** Job 3: the scan button empties the Wi-Fi list, searches again and shows the box again. */
	@Test
	public void rescansWifiList() throws Exception {
		LoginActivity login = login();
		final ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		login.findViewById(R.id.btn_scan_fbox).performClick();
		// The scan clears the adapter at once, inside the click, so this check comes before any
		// waiting; the new search then refills the list.
		assertNull(wifi.getAdapter());
		awaitRows(wifi);
		assertEquals(stubs.box.name(), text(wifi.getChildAt(0), R.id.fbox_name));
		// label_listDial sits outside the rows, so it is looked up from the window's decor view.
		assertEquals(login.getString(R.string.choose2connect), text(login.getWindow().getDecorView(), R.id.label_listDial));
		// the search's multicast lock is held while the list's screen lives, and let go with it
		ActivityController<LoginActivity> other = Robolectric.buildActivity(LoginActivity.class).setup();
		// WifiManager is shared by the whole app, so the count includes the lock still held by the
		// first login screen. That is why the check compares before and after instead of testing
		// an absolute number.
		ShadowWifiManager locks = shadowOf((WifiManager) other.get().getSystemService(Context.WIFI_SERVICE));
		int held = locks.getActiveLockCount();
		other.destroy();
		// Destroying the second screen must release exactly the one lock it took. If the lock were
		// never released, the count would stay at held.
		assertEquals(held - 1, locks.getActiveLockCount());
	}

	/** Job 4: tapping the Wi-Fi box reads its config, loads the menus and opens the TV screen; the phone's push key goes to the push service with the phone's name. */
	@Test
	public void connectsToWifiBox() throws Exception {
		// The push key and phone name have to be stored before connectWifi, because that is when
		// the app reads them and sends them.
		knownPushKey();
		TelevisionActivity tv = connectWifi();
		assertTrue(tv.findViewById(R.id.tabs).isShown());
		awaitPushKey();
	}

	/** Job 4: a box with a dial password asks for it before the TV screen opens. */
	@Test
	public void asksWifiBoxPassword() throws Exception {
		// The password is set on the box before login(), so the box's answer at tap time already
		// asks for it. 0000 is then refused and 1357 lets the login through.
		stubs.box.dialPassword("1357");
		LoginActivity login = login();
		ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		wifi.performItemClick(wifi.getChildAt(0), 0, 0);
		final View prompt = login.findViewById(R.id.layoutpasswordwifi);
		await("the password prompt", () -> prompt.isShown());
		EditText password = (EditText) login.findViewById(R.id.editPasswordwifi);
		password.setText("0000");
		login.findViewById(R.id.buttonloginWifi).performClick();
		// A wrong Wi-Fi password only raises the password_error toast; the prompt stays and a
		// second try is possible.
		assertEquals(login.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		password.setText("1357");
		login.findViewById(R.id.buttonloginWifi).performClick();
		follow(TelevisionActivity.class);
	}

	/** Job 5: a box in standby is switched on from the Wi-Fi list, which is then rebuilt. */
	@Test
	public void switchesOnWifiBoxInStandby() throws Exception {
		// The standby is sent straight to the box before the login screen opens, so the first
		// search already reports it as off.
		boxCommand("standby");
		LoginActivity login = login();
		ListView wifi = (ListView) login.findViewById(R.id.lv_fbox_finder);
		wifi.performItemClick(wifi.getChildAt(0), 0, 0);
		// The offline icon is checked after the tap, while the wake question is showing; its
		// positive button confirms the wake.
		assertEquals(R.drawable.icon_box_offline, icon(wifi, 0, R.id.fbox_icon));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		// A null adapter right after confirming shows the list was emptied while it is rebuilt.
		assertNull(wifi.getAdapter());
		await("the box to leave standby", () -> !stubs.box.standby());
		// The app's wake command is logged by the box as id standbyon, and it is the last command
		// in the box's log.
		assertEquals("standbyon", lastCommand().get("id"));
		// Besides the command, the wake also goes out as this raw frame, which the box keeps in
		// frames.
		await("the raw frame", () -> stubs.box.frames.contains("f01b0030303030"));
		// Only after the rebuild does row 0 exist again, now with the online icon because the box
		// has left standby.
		awaitRows(wifi);
		assertEquals(R.drawable.icon_box_online, icon(wifi, 0, R.id.fbox_icon));
	}

	/** Job 6: the Internet tab lists this phone's boxes with their status. */
	@Test
	public void listsInternetBoxes() throws Exception {
		LoginActivity login = login();
		ListView boxes = internet(login);
		// Two rows: this phone's two boxes, in server order.
		assertEquals(2, boxes.getChildCount());
		assertEquals("HDBox-PhongKhach", text(boxes.getChildAt(0), R.id.textViewFboxname));
		assertEquals("HDBox-PhongNgu", text(boxes.getChildAt(1), R.id.textViewFboxname));
		assertEquals(R.drawable.icon_box_online, icon(boxes, 0, R.id.imageViewFboxStatus));
		// Row 1's box is not the one that stubs.box answers for, so its status comes back as lost
		// connection.
		assertEquals(R.drawable.icon_box_lostconnect, icon(boxes, 1, R.id.imageViewFboxStatus));
	}

	/** Job 7: a row's refresh icon reads the box's status again; "Có" deletes the box. */
	@Test
	public void refreshesAndDeletesInternetBox() throws Exception {
		LoginActivity login = login();
		final ListView boxes = internet(login);
		// The standby is sent only after the list has loaded, so only the refresh can pick up the
		// new status.
		boxCommand("standby");
		boxes.getChildAt(0).findViewById(R.id.imageViewRefeshStatus).performClick();
		// The test waits for the exact success toast; the rows are rebuilt after it, so awaitRows
		// follows before the icon is read.
		await("the status toast", () -> "Cập nhật trạng thái thành công!".equals(ShadowToast.getTextOfLatestToast()));
		awaitRows(boxes);
		assertEquals(R.drawable.icon_box_offline, icon(boxes, 0, R.id.imageViewFboxStatus));
		boxes.getChildAt(1).findViewById(R.id.imageViewDeleteFbox).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog puts "Có" on BUTTON_NEGATIVE, so the delete is done through the
		// negative button, not the positive one.
		assertEquals("Có", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(200);
		assertEquals(1, boxes.getAdapter().getCount());
		// The deletion must also reach the server: its box list for this UDID, fetched again, no
		// longer holds the second box's MAC.
		assertFalse(post("http://box-service.example/device/view/box", "{\"UDID\":\"" + BoxManager.getInstance().getUdid() + "\"}")
				.contains("0016E8D4E5F6"));
		// a box the server no longer holds stays listed, and the failure is shown
		assertTrue(((BoxListAdapter) boxes.getAdapter()).deleteBox("0016E8A1B2C3", 0));
		boxes.getChildAt(0).findViewById(R.id.imageViewDeleteFbox).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(200);
		// The count stays at 1 because a failed delete keeps the row listed.
		assertEquals(1, boxes.getAdapter().getCount());
		assertEquals("Xóa không thành công!", ShadowToast.getTextOfLatestToast());
	}

	/** Job 8: the server asks for the dial password; a wrong one shows the error, the right one logs in. */
	@Test
	public void logsInToInternetBox() throws Exception {
		LoginActivity login = login();
		ListView boxes = internet(login);
		// passwordPrompt has already set 1357 as the box's dial password, so 0000 below is wrong.
		EditText password = passwordPrompt(login, boxes);
		password.setText("0000");
		login.findViewById(R.id.buttonloginWifi3g).performClick();
		idle(200);
		// On the Internet tab a wrong password shows textviewpasswordfail3g instead of the toast
		// used on Wi-Fi.
		assertTrue(login.findViewById(R.id.textviewpasswordfail3g).isShown());
		password.setText("1357");
		login.findViewById(R.id.buttonloginWifi3g).performClick();
		follow(TelevisionActivity.class);
		// A new FboxDbHelper reads the same database the app wrote, so this shows the login saved
		// the box's MAC.
		assertTrue(new FboxDbHelper(login).hasMacAddress(stubs.box.mac));
	}

	/**
	 * Job 8 without a dial password: the login goes through, and the phone's push key goes to the push
	 * service with the phone's name; the login waits once for the channel groups, and with none says so
	 * instead of logging in again and again.
	 */
	@Test
	public void logsInToInternetBoxWithoutPassword() throws Exception {
		knownPushKey();
		LoginActivity login = login();
		ListView boxes = internet(login);
		// No dial password is set, so a single tap logs in.
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		follow(TelevisionActivity.class);
		awaitPushKey();
		// For the second login, both the app's cached channel categories and the server's private
		// groups list are emptied, so no groups can be found anywhere.
		BoxManager.getInstance().getChannelCategories().clear();
		// stubs.web is used as the lock here, the same way the other edits to stubs.web in these
		// tests are guarded.
		synchronized (stubs.web) {
			((List<?>) field(stubs.web, "groups")).clear();
		}
		// The second tap must end in the no-information toast. Without the single wait the test
		// describes, it would log in again and again and never show it.
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		await("the no-information toast", () -> ShadowToast.showedToast("Không lấy được thông tin! Vui lòng nhập code và kết nối lại!"));
	}

	/** Job 8 from a push for the kids or the entertainment VOD menu that the box lacks: the login says there is nothing to show. */
	@Test
	public void logsInFromPushForMissingVodMenu() throws Exception {
		LoginActivity login = login();
		ListView boxes = internet(login);
		// Types 2 and 3 run in turn. Each round empties that menu type on the server and drops the
		// VOD menus cached in BoxManager, so the login must fetch them again and finds nothing.
		for (String type : new String[] { "2", "3" }) {
			synchronized (stubs.web) {
				stubs.web.menus.put(type, new ArrayList<Object>());
			}
			BoxManager.getInstance().getVodMenus().clear();
			// The expiry lies far ahead, so the push stays valid while the login runs.
			OtherJobsTest.push(type, "", "", "01/01/2099 10:00:00");
			PushMessage pushed = new PushMessage();
			pushed.setType(type);
			BoxManager.getInstance().setPushMessage(pushed);
			// Resetting the toasts keeps the first round's no-data toast from satisfying the
			// second round's wait.
			ShadowToast.reset();
			boxes.performItemClick(boxes.getChildAt(0), 0, 0);
			await("the no-data toast", () -> ShadowToast.showedToast(login.getString(R.string.no_data_to_load)));
		}
	}

	/** Job 8: one press of Enter in the password field logs in once. */
	@Test
	public void logsInOnceOnEnter() throws Exception {
		LoginActivity login = login();
		ListView boxes = internet(login);
		EditText password = passwordPrompt(login, boxes);
		password.setText("1357");
		pressEnter(password);
		// starts drains the queue of started activities, so 1 means the down and up halves of
		// Enter together led to exactly one login.
		assertEquals(1, starts(TelevisionActivity.class));
	}

	/** Job 10: one press of Enter in the password form adds the box once; its VOD menus are those of its MAC. */
	@Test
	public void addsBoxOnceOnEnter() throws Exception {
		LoginActivity login = login();
		internet(login);
		login.findViewById(R.id.imageviewaddbox).performClick();
		// This saves item 5003 as a favourite for box 0016E8D4E5F6 before the box is added, so its
		// menus later carry one favourite.
		post("http://mobile-api.example/MobileWS.ashx?method=PayTVMobile_SaveFavoriteVOD&MAC=0016E8D4E5F6&itemid=5003", "");
		EditText formPassword = passwordForm(login);
		formPassword.setText("2468");
		pressEnter(formPassword);
		assertEquals(1, starts(TelevisionActivity.class));
		// Three VOD menus come back for that MAC. The favourites entry of menu 1 then reports "1",
		// the single item saved above.
		await("the three VOD menus", () -> BoxManager.getInstance().getVodMenus().size() == 3);
		assertEquals("1", favourites("1"));
	}

	/** Job 9: one press of Enter in the password field asks once whether to switch the box on. */
	@Test
	public void asksOnceToWakeInternetBoxOnEnter() throws Exception {
		boxCommand("standby");
		stubs.box.dialPassword("1357");
		LoginActivity login = login();
		ListView boxes = internet(login);
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		EditText password = (EditText) login.findViewById(R.id.editPassword3g);
		password.setText("1357");
		pressEnter(password);
		// ProgressDialog extends AlertDialog, so it is left out of the count; only dialogs still
		// showing are counted, which means the wake question.
		int asked = 0;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog))
				asked++;
		// More than one would mean the down and up halves of Enter each asked.
		assertEquals(1, asked);
	}

	/** Job 9: an Internet box in standby is woken with its dial password. */
	@Test
	public void wakesInternetBoxWithPassword() throws Exception {
		// The box is put in standby and given 1357 as its dial password before the login screen is
		// built, so the tap below first asks for the password and then offers the wake.
		boxCommand("standby");
		stubs.box.dialPassword("1357");
		LoginActivity login = login();
		ListView boxes = internet(login);
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		((EditText) login.findViewById(R.id.editPassword3g)).setText("1357");
		login.findViewById(R.id.buttonloginWifi3g).performClick();
		idle(200);
		// The positive button of the wake question confirms the switch-on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("the box to leave standby", () -> !stubs.box.standby());
		assertEquals("standbyon", lastCommand().get("id"));
		// Waking through the password login also saves the box's MAC, just as a normal login does.
		assertTrue(new FboxDbHelper(login).hasMacAddress(stubs.box.mac));
		// The Internet list reloads the status only after a delay, so the looper is advanced past
		// it before the rows are awaited.
		idle(5000);
		awaitRows(boxes);
		assertEquals(R.drawable.icon_box_online, icon(boxes, 0, R.id.imageViewFboxStatus));
	}

	/** Job 10: the QR button hands off to the scanner; a code of a box with a password adds it. */
	@Test
	public void addsBoxByCode() throws Exception {
		LoginActivity login = login();
		internet(login);
		login.findViewById(R.id.imageviewaddbox).performClick();
		login.findViewById(R.id.buttonscancode).performClick();
		// The scanner is only checked to have been started with the SCAN action; the code is then
		// typed in by passwordForm instead of coming back from a scan.
		Intent scan = shadowOf(login).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		post("http://mobile-api.example/MobileWS.ashx?method=PayTVMobile_SaveFavoriteVOD&MAC=0016E8D4E5F6&itemid=5003", "");
		passwordForm(login).setText("2468");
		login.findViewById(R.id.buttonloginWifi3gaddbox).performClick();
		follow(TelevisionActivity.class);
		// 0016E8D4E5F6 is the box that code 771204 adds in passwordForm.
		assertTrue(new FboxDbHelper(login).hasMacAddress("0016E8D4E5F6"));
		await("the three VOD menus", () -> BoxManager.getInstance().getVodMenus().size() == 3);
		assertEquals("1", favourites("1"));
	}

	/**
	 * Job 10 for a box without a dial password, by Enter in the name field: one login, the add-box form is
	 * hidden and the VOD menus are those of the box's MAC.
	 */
	@Test
	public void addsBoxByCodeOnEnter() throws Exception {
		LoginActivity login = login();
		internet(login);
		login.findViewById(R.id.imageviewaddbox).performClick();
		// Unpairing stubs.box's MAC first is what lets code 482913 go through; while still paired,
		// showsAddBoxErrors shows that the same code gets the PAIRED toast.
		post("http://box-service.example/device/update/box/delete",
				"{\"UDID\":\"" + BoxManager.getInstance().getUdid() + "\",\"macAdress\":\"" + stubs.box.mac + "\"}");
		((EditText) login.findViewById(R.id.editTextcode)).setText("482913");
		EditText name = (EditText) login.findViewById(R.id.editTextnamecode);
		name.setText("Phong khach");
		pressEnter(name);
		// starts consumes what it counts, so each poll adds its count into tv[0] and nothing
		// counted is lost between polls.
		final int[] tv = new int[1];
		await("the TV screen", () -> (tv[0] += starts(TelevisionActivity.class)) > 0);
		await("the three VOD menus", () -> BoxManager.getInstance().getVodMenus().size() == 3);
		assertEquals("1", favourites("1"));
		idle(500);
		// After another 500 ms any late second start is added in as well, so the total must still
		// be exactly one.
		assertEquals(1, tv[0] + starts(TelevisionActivity.class));
		assertFalse(ShadowToast.showedToast(PAIRED));
		assertEquals(View.GONE, login.findViewById(R.id.addboxlayout).getVisibility());
	}

	/** A login whose request fails shows its error and leaves no progress dialog: 3G prompt, add-box form, add-box code. */
	@Test
	public void showsErrorsWhenLoginRequestFails() throws Exception {
		// The prompt and the add-box form are opened while the web server is still up. Closing
		// stubs.web afterwards makes every later request fail.
		LoginActivity login = login();
		ListView boxes = internet(login);
		EditText password = passwordPrompt(login, boxes);
		login.findViewById(R.id.imageviewaddbox).performClick();
		EditText formPassword = passwordForm(login);
		stubs.web.close();
		View error = login.findViewById(R.id.textviewpasswordfail3g);
		password.setText("1357");
		login.findViewById(R.id.buttonloginWifi3g).performClick();
		assertEquals(View.VISIBLE, error.getVisibility());
		// The latest dialog is the login's progress dialog; it must have been closed on failure,
		// not left spinning.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The error is hidden by hand, so only the Enter path can make it visible again.
		error.setVisibility(View.INVISIBLE);
		pressEnter(password);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		password = formPassword;
		error = login.findViewById(R.id.textviewpasswordfail3gaddboxpass);
		password.setText("2468");
		login.findViewById(R.id.buttonloginWifi3gaddbox).performClick();
		assertEquals(View.VISIBLE, error.getVisibility());
		error.setVisibility(View.INVISIBLE);
		pressEnter(password);
		assertEquals(View.VISIBLE, error.getVisibility());
		final View codeError = login.findViewById(R.id.textviewpasswordfail3gaddbox);
		// With the server closed, the code request fails and shows the code error, not the
		// password error.
		addBox(login, "771204", "Phong ngu");
		await("the code error", () -> codeError.getVisibility() == View.VISIBLE);
	}

	/** The add-box rules: a bad name is refused; errCode 1 (unknown code) and 2 (already paired) show their errors. */
	@Test
	public void showsAddBoxErrors() throws Exception {
		LoginActivity login = login();
		internet(login);
		login.findViewById(R.id.imageviewaddbox).performClick();
		// A name of one letter is refused before any request, through an alert carrying
		// R.string.errorname.
		addBox(login, "482913", "a");
		assertEquals(login.getString(R.string.errorname), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Code 000000 is answered with errCode 1, unknown code, which shows
		// textviewpasswordfail3gaddbox.
		addBox(login, "000000", "Phong khach");
		final View error = login.findViewById(R.id.textviewpasswordfail3gaddbox);
		await("the code error", () -> error.isShown());
		// Code 482913 belongs to stubs.box, which is still paired here, so the server answers
		// errCode 2 and the PAIRED toast shows.
		addBox(login, "482913", "Phong khach");
		await("the paired toast", () -> PAIRED.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Job 11: Back on the login screen asks to leave; "Có" ends the process. */
	@Test
	public void leavesAppFromBackDialog() throws Exception {
		LoginActivity login = login();
		login.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(login.getString(R.string.outapp_title), shadowOf(dialog).getTitle().toString());
		SecurityManager before = System.getSecurityManager();
		// Every permission check is allowed so the app and Robolectric keep working. Only an exit
		// is turned into a SecurityException whose message carries the status, so System.exit
		// cannot end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(100);
			// Reaching this line means neither the click nor the looper led to System.exit.
			fail("the process did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager is put back whatever happened, since it is global to the JVM.
			System.setSecurityManager(before);
		}
		// Besides exiting, the app must have asked Android to kill its own pid.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/** The phone has a push key already, and a name with spaces and an ampersand. */
	private static void knownPushKey() {
		// Both the preferences file and the key are named GCM_KEY. commit writes synchronously, so
		// the value is stored before the app reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("GCM_KEY", Context.MODE_PRIVATE).edit().putString("GCM_KEY", "APA91bHk-x_1").commit();
		// The spaces, accented letters and ampersand check that the name arrives unchanged;
		// awaitPushKey compares it with equals.
		BluetoothAdapter.getDefaultAdapter().setName("Phòng khách & bếp");
	}

	/** Waits for the push service to get that key with the phone's name. */
	private void awaitPushKey() throws Exception {
		await("the push key", () -> {
			// The pushes list is read under its own lock while it may still be filled during the
			// test; the wait ends at the first record carrying both the key and the name.
			synchronized (stubs.web.pushes) {
				for (Map<String, String> p : stubs.web.pushes)
					if ("APA91bHk-x_1".equals(p.get("key")) && "Phòng khách & bếp".equals(p.get("NamePhone")))
						return true;
			}
			return false;
		});
	}

	/** Opens the Internet tab and waits for its list. */
	private static ListView internet(LoginActivity login) throws Exception {
		// Switching to the Internet tab starts this phone's box list loading; awaitRows then waits
		// for it.
		login.findViewById(R.id.imageView3g).performClick();
		ListView boxes = (ListView) login.findViewById(R.id.lv_fbox_internet);
		awaitRows(boxes);
		return boxes;
	}

	/**
	 * Fills the code and name fields and presses connect without waiting; each caller waits for
	 * the outcome it expects.
	 */
	private static void addBox(LoginActivity login, String code, String name) {
		((EditText) login.findViewById(R.id.editTextcode)).setText(code);
		((EditText) login.findViewById(R.id.editTextnamecode)).setText(name);
		login.findViewById(R.id.buttonconnect).performClick();
	}

	/** Taps the first Internet box, which then asks for its dial password, 1357; returns the prompt's field. */
	private EditText passwordPrompt(LoginActivity login, ListView boxes) throws Exception {
		// The dial password must be set before the tap, because the box's answer to the tap
		// decides whether the prompt appears.
		stubs.box.dialPassword("1357");
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		final View prompt = login.findViewById(R.id.layoutpassword3g);
		await("the password prompt", () -> prompt.isShown());
		return (EditText) login.findViewById(R.id.editPassword3g);
	}

	/** Unpairs box 0016E8D4E5F6, then adds it by its code, 771204, on the open add-box form; returns the field of its password form. */
	private static EditText passwordForm(LoginActivity login) throws Exception {
		// Unpairing 0016E8D4E5F6 from this UDID first keeps code 771204 from being refused as
		// already paired, so the password form opens.
		post("http://box-service.example/device/update/box/delete",
				"{\"UDID\":\"" + BoxManager.getInstance().getUdid() + "\",\"macAdress\":\"0016E8D4E5F6\"}");
		addBox(login, "771204", "Phong ngu");
		final View form = login.findViewById(R.id.layoutpassword3gaddbox);
		await("the password form", () -> form.isShown());
		return (EditText) login.findViewById(R.id.editPassword3gaddbox);
	}

	/** One press of Enter: the key goes down, then up. */
	private static void pressEnter(View field) {
		// Both key events are sent, the way a real key press arrives; the "once" tests rely on
		// this to catch a login started on both down and up.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** How many times the screen was started since the last look. */
	private static int starts(Class<?> screen) {
		int n = 0;
		Intent i;
		// Intents with no component, such as the scanner's implicit one, are skipped. Each call
		// empties the queue, so a count covers only what started since the previous drain.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))
				n++;
		return n;
	}

	/** The title count of the favourites entry (the first) of the VOD menu of the given type. */
	private static String favourites(String type) {
		// The first menu whose id matches wins. The result is null when no menu has that id, and
		// get(0) throws when the menu has no items.
		for (ListResult menu : BoxManager.getInstance().getVodMenus())
			if (menu.getId().equals(type))
				return menu.getItems().get(0).getTotal();
		return null;
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, not its superclasses, and throws
		// NoSuchFieldException when there is no such field; setAccessible lets a private field be
		// read.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int icon(ListView list, int row, int id) {
		// The drawable's resource id is read through its shadow. The row must exist, so the list
		// has to have laid out at least row + 1 children.
		return shadowOf(list.getChildAt(row).findViewById(id).getBackground()).getCreatedFromResId();
	}

	private Map<String, Object> lastCommand() {
		// Throws when the box has logged no command yet.
		return stubs.box.commands.get(stubs.box.commands.size() - 1);
	}

	/** Sends a named-key command (type 13) straight to the stand-in box, as its own remote would. */
	private void boxCommand(String name) throws Exception {
		// Posting to the box directly sets its state without going through the app, so the app
		// only sees the change when it next asks.
		post(stubs.box.baseUrl() + "/service/command", "{\"type\":\"13\",\"id\":\"" + name + "\"}");
	}

	private static String post(String url, String json) throws Exception {
		// No content type is set and the body is raw UTF-8 JSON. Reading the input stream sends
		// the request and returns the whole reply, and it throws IOException on an HTTP error
		// status.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
