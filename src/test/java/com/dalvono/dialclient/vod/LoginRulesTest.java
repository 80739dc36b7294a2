/*
 * Calls the login parsers, the name check and the box database directly, without starting screens.
 * ResponseParser turns the two list replies into models, and isValidBoxName is called on a bare
 * InternetFragment. FboxDbHelper is written, then queried with raw SQL. parseCategories also
 * records the favourite and watching category ids on the BoxManager singleton, which the menu test
 * reads back.
 */
package com.dalvono.dialclient.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dalvono.dialclient.AppTest;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;
import com.dalvono.dialclient.storage.FboxDbHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the login jobs rest on: the two list replies, the box name rule and the stored boxes. */
public class LoginRulesTest extends AppTest {

	/** The box list of device/view/box: passWordDial and Standby may come as JSON values or strings. */
	@Test
	public void parsesBoxListReply() {
		// passWordDial and Standby come once as a JSON boolean and number and once as strings.
		// Both forms parse to the same typed fields. The key spelling macAdress is the one the
		// parser reads.
		List<?> boxes = ResponseParser.parseDevices("[{\"macAdress\":\"M1\",\"boxName\":\"Khach\",\"passWordDial\":true,\"Standby\":0,\"description\":\"d1\"},"
				+ "{\"macAdress\":\"M2\",\"boxName\":\"Ngu\",\"passWordDial\":\"false\",\"Standby\":\"3\",\"description\":\"d2\"}]");
		InternetBox first = (InternetBox) boxes.get(0), second = (InternetBox) boxes.get(1);
		assertEquals("M1 Khach true 0 d1", first.getMacAddress() + " " + first.getBoxName() + " " + first.isPasswordRequired() + " " + first.getStandby() + " " + first.getDescription());
		assertEquals("M2 Ngu false 3 d2", second.getMacAddress() + " " + second.getBoxName() + " " + second.isPasswordRequired() + " " + second.getStandby() + " " + second.getDescription());
		// An empty array gives an empty list. An item lacking passWordDial, Standby and
		// description makes the whole reply null.
		assertEquals(0, ResponseParser.parseDevices("[]").size());
		assertNull(ResponseParser.parseDevices("[{\"macAdress\":\"M1\",\"boxName\":\"Khach\"}]"));
	}

	/** The channel menu every login waits for: names are recased, the favourites and watching ids kept. */
	@Test
	public void parsesLoginChannelMenu() {
		// Items sit under Root.item. The ids of YÊU THÍCH and đang xem end up as BoxManager's
		// favourite and watching ids.
		List<?> menu = ResponseParser.parseCategories("{\"Root\":{\"item\":[{\"CategoryID\":\"7\",\"CategoryName\":\"YÊU THÍCH\"},"
				+ "{\"CategoryID\":\"9\",\"CategoryName\":\"đang xem\"},{\"CategoryID\":\"1\",\"CategoryName\":\"THỂ THAO HD\"}]}}");
		// Recasing keeps the first letter upper case and lowers the rest, so THỂ THAO HD becomes
		// Thể thao hd.
		assertEquals("Thể thao hd", ((ChannelCategory) menu.get(2)).getName());
		assertEquals("7", BoxManager.getInstance().getFavoriteCategoryId());
		assertEquals("9", BoxManager.getInstance().getWatchingCategoryId());
		// Both an empty item list and an item without a name give null.
		assertNull(ResponseParser.parseCategories("{\"Root\":{\"item\":[]}}"));
		assertNull(ResponseParser.parseCategories("{\"Root\":{\"item\":[{\"CategoryID\":\"7\"}]}}"));
	}

	/** A box name is 2 to 25 letters without accents, digits or spaces, with no space at either end. */
	@Test
	public void checksBoxName() {
		InternetFragment screen = new InternetFragment();
		// The 25-letter name is the longest accepted; adding z makes 26, which is refused below.
		for (String good : new String[] { "ab", "Phong khach 2", "abcdefghijklmnopqrstuvwxy" })
			assertTrue(good, screen.isValidBoxName(good));
		for (String bad : new String[] { "a", "abcdefghijklmnopqrstuvwxyz", " ab", "ab ", "Phòng", "a-b" })
			assertFalse(bad, screen.isValidBoxName(bad));
	}

	/** Each login saves its box once: hasMacAddress finds a saved MAC, and the row keeps the login's values. */
	@Test
	public void storesInternetBoxes() {
		FboxDbHelper db = new FboxDbHelper(RuntimeEnvironment.getApplication());
		assertFalse(db.hasMacAddress("M1"));
		// The second argument to saveFbox is what the nameUser column holds for the row.
		db.saveFbox(new BoxDevice("Khach", "", "", "", "1", 1, 30, "2468", "M1", "C1", "700123", "2.2.12", "http://relay/M1", "Phone"), "d1");
		db.saveFbox(new BoxDevice("Ngu", "", "", "", "0", 0, 12, "", "M2", "C2", "700456", "", "http://relay/M2", "Phone"), "d2");
		assertTrue(db.hasMacAddress("M1") && db.hasMacAddress("M2"));
		assertFalse(db.hasMacAddress("M3"));
		// Reads the stored row directly, using the macAdress column spelling the table has.
		Cursor row = db.getReadableDatabase().rawQuery("select name, password, contract, urlInternet, nameUser from fbox where macAdress = ?", new String[] { "M1" });
		row.moveToFirst();
		assertEquals("Khach 2468 C1 http://relay/M1 d1", row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " " + row.getString(3) + " " + row.getString(4));
		row.close();
	}
}
