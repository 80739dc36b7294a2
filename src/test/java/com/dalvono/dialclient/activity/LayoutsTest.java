/*
 * Checks that every layout the code inflates exists and holds each view id its code looks up, and
 * that the regular font asset loads. Layout and id names are kept as space-separated strings and
 * turned into resource ints by reflection on R.layout and R.id. A misspelt or removed name
 * therefore fails with NoSuchFieldException rather than an assertion message.
 */
package com.dalvono.dialclient.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, so the app's real resources are compiled and inflated on the JVM without
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	/**
	 * HEAD, VOLUME and DETAIL are id lists shared by several layouts. Each begins with a space so
	 * it can be appended straight to an entry. A missing leading space would fuse two names into
	 * one field name that does not exist.
	 */
	private static final String HEAD = " vod_textview vod_search_input_text vod_search_button";
	private static final String VOLUME = " return_main_view opencontroll seekbar_volume";
	/**
	 * Shared by both movie-detail layouts, with and without chapters, because the same code looks
	 * up these ids in either one.
	 */
	private static final String DETAIL = " activityRoot backvod dropdownnoidung scroll_movie_detail_data_all layoutchapter"
			+ " listviewChapter voice_vod_search_button vod_favorite_button vod_share_button vod_movie_detail_image"
			+ " clock_movie movie_detail_content movie_detail_content_2line tabhost pager_movie_detail vod_movie_detail_title"
			+ " vod_movie_detail_rating vod_movie_detail_rating_icon vod_movie_detail_toptitle numberPicker play_movie"
			+ " scroll_movie_detail_data vod_movie_detail_release vod_movie_detail_actors vod_movie_detail_producer"
			+ " vod_movie_detail_running_time vod_movie_detail_toptitledetail vod_suggest_movie_on_portrait Scrollview_layout_content";

	/** Each entry: a layout the code inflates, then the ids its code looks up in it. */
	private static final String[] LAYOUTS = {
			"activity_welcome welcome_progress_bar circularSeekBar1 welcome_reload textViewVersion",
			"toastplayout toast_layout_root text_toast image_toast",
			"activity_login login_pager imageViewwifi imageView3g imageviewaddbox imageviewreload imageviewreloadwifi",
			"wifi_frament_layout layoutrootwifi layoutpasswordwifi layoutpasswordwifioutside editPasswordwifi buttonloginWifi"
					+ " label_listDial layouttilerescanwifi rescan_progressbar btn_scan_fbox btn_help lv_fbox_finder",
			"internet3g_frament_layout layout3groot layouttilerescan lv_fbox_internet layoutpassword3g layoutpassword3goutside"
					+ " textviewpasswordfail3g editPassword3g buttonloginWifi3g addboxlayout buttonscancode buttonconnect"
					+ " editTextcode editTextnamecode spinner1 textView006 layoutpassword3gaddbox textviewpasswordfail3gaddbox"
					+ " textviewpasswordfail3gaddboxpass editPassword3gaddbox buttonloginWifi3gaddbox",
			"activity_help tvtitlewifi tvwf1 tvwf2 tvwf3 tvwf4 tvwf5 tvtitleinternet tvinternet1 tvinternet2 tvinternet3"
					+ " tvinternet4 tvinternet5",
			"item_addbox textViewFboxname imageViewFboxStatus imageViewRefeshStatus imageViewDeleteFbox",
			"item_fbox fbox_name fbox_ip fbox_icon",
			"activity_help_new searchabout return_main_view pager_welcome indicator",
			"fragment_welcome RelativeLayout1 imageView1 textViewgioithieu1 textViewgioithieu2",
			"slidingmenu_content_frame content_frame",
			"slidingmenu_menu_frame menu_frame",
			"frament_menu textViewnameboxconnected textViewipboxconnected layouttruyenhinh icontruyenhinh tvtruyenhinh"
					+ " layoutphimtruyen iconphimtruyen tvphimtruyen layoutgiaitri icongiaitri tvgiaitri layoutthieunhi"
					+ " iconthieunhi tvthieunhi layoutthethao iconthethao tvthethao layoutdangxem icondangxem tvdangxem"
					+ " layoutgioithieu icongioithieu tvgioithieu layoutdoitenbox icondoiten tvdoiten layoutdangxuatbox"
					+ " icondangxuat tvdangxuat",
			"activity_television activityRoot header line_view layouttabs tabs pager televison_search_button"
					+ " televison_favorite_button televison_share_button title_chanel televison_search_input",
			"television_pager grid_chanel",
			"item_television television_ic_item_chanel",
			"item_television_suggest television_item_image_suggest",
			"sliding_vod_main activityRoot backvod sliding_bar vod_tabs vod_pager voice_vod_search_button"
					+ " vod_favorite_button vod_share_button" + HEAD,
			"vod_pager vod_cotent_grid",
			"item_vod_movie vod_movie_image vod_movie_clock vod_movie_name rating_star_list",
			"sliding_vod_search activityRoot header backvod vod_cotent_grid_search voice_vod_search_button"
					+ " vod_favorite_button vod_share_button" + HEAD + VOLUME,
			"activity_vodmovie_detail" + HEAD + DETAIL,
			"activity_vodmovie_detail_nonechapter" + HEAD + DETAIL,
			"content_movie_detail movie_detail_content movie_detail_content_2line",
			"one_chapter_item textviewNameChapter",
			"item_vod_movie_suggest vod_suggest_item vod_suggest_item_text vod_sugggest_clock",
			"activity_vodmenu activityRoot header listviewsportmenu return_main_view voice_vod_search_button" + HEAD,
			"activity_sportmenu header listviewsportmenu return_main_view",
			"vodmenuitemheader textViewSportmenuName textViewSportmenuNumber imageViewsportmenu",
			"sportmenuitem textViewSportmenuName textViewSportmenuNumber imageViewsportmenu",
			"sliding_sport_main backvod sliding_bar_sport sport_tabs sport_pager vod_favorite_button vod_share_button" + HEAD,
			"sport_pager sport_cotent_grid",
			"one_sport_item live_image layout_timelive one_sport_image one_sport_time_live one_sport_name",
			"activity_movie_finder mf_cotent_grid" + HEAD + VOLUME,
			"activity_movie_finder_search mf_search_result_grid" + HEAD + VOLUME,
			"activity_movie_finder_detail mf_detail_image mf_detail_title mf_detail_description mf_listview_link" + HEAD + VOLUME,
			"activity_movie_finder_detail_land mf_detail_image mf_detail_title mf_detail_description mf_listview_link"
					+ HEAD + VOLUME,
			"activity_virtual_popup link_name list_mf_action",
			"activity_message message",
			"activity_notification",
			"item_television_autocomplete_textview",
			"notification_layout btnnotification",
			"fbox_settings fbox_name edittext_new_name edit_fbox_name tverror searchsetting optionmenusetting" + VOLUME,
			"fragment_remote_control btnUp btnDown btnLeft btnRight btnOK btnHome btnBack btnRev btnPlay btnPause btnStop"
					+ " btnFwd btnPower btnReboot btnVoice remote_voice_title imageviewreload listView_remote_control",
	};

	/**
	 * All layouts are checked in one test, so the first missing layout or id stops the run and the
	 * entries after it go unchecked.
	 */
	@Test
	public void everyLayoutInflatesWithTheIdsItsCodeLooksUp() throws Exception {
		// A bare Activity provides the context and theme for inflation. Nothing from the app's own
		// screens runs.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The inflater follows the activity's theme, so a layout whose attributes refer to theme
		// values must resolve under the default theme.
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (String entry : LAYOUTS) {
			// Each entry's first word is the layout name and the rest are id names. A double space
			// would give an empty name and a NoSuchFieldException. An entry holding only a layout
			// name, such as activity_notification, checks only that the layout inflates.
			String[] names = entry.split(" ");
			// getField followed by getInt(null) reads the static int constant for the name. The
			// root is inflated with no parent, so its layout parameters are not applied; only the
			// presence of views is checked.
			View root = inflater.inflate(R.layout.class.getField(names[0]).getInt(null), null);
			// Ids are checked in the order listed, and the assertion message names the layout and
			// the first id not found.
			for (int i = 1; i < names.length; i++) {
				// findViewById searches the whole inflated tree, so an id counts even when it sits
				// inside an included layout or deep in a nested container.
				assertNotNull(names[0] + " lacks " + names[i],
						root.findViewById(R.id.class.getField(names[i]).getInt(null)));
			}
		}
		// The font that the detail and settings screens load by R.string.regular_font_path.
		assertNotNull(android.graphics.Typeface.createFromAsset(activity.getAssets(),
				activity.getString(R.string.regular_font_path)));
	}
}
