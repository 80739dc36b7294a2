/*
 * Routes an incoming push message to a screen and then finishes at once. The message's type string
 * picks the target: "0" opens TelevisionActivity, "1", "2" and "3" open VODActivity after
 * BoxManager's VOD menu state is set up, and "4" opens SportActivity after its section and status
 * fields are set. No selected box, an unknown type or any exception along the way sends the user
 * to WelcomeActivity instead. In every case the message is stored in BoxManager before the next
 * activity starts.
 */
package com.dalvono.dialclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.PushMessage;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;

import java.util.List;

public class NotificationActivity extends Activity {

	private BoxManager dataManager;
	private int selectedBoxPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		Intent intent;
		dataManager = BoxManager.getInstance();
		PushMessage config = AppUtils.readPendingMessage(this);

		// -1 means no box is selected, so the message is not routed and WelcomeActivity opens.
		selectedBoxPosition = dataManager.selectedPosition;
		// If config is null or getType throws, the category stays "0" (Live TV).
		String activityName = "0";
		try{
			activityName = config.getType();
		}catch(Exception e){

		}
		if(selectedBoxPosition!=-1){
			// Setters called before an exception keep their values even when the catch falls back
			// to WelcomeActivity.
			try{
				//Live TV
				if (activityName.equals("0")) {
					intent = new Intent(this, TelevisionActivity.class);
				}

				//VOD
				else if (activityName.equals("1")) {
					intent = new Intent(this, VODActivity.class);
					config.getValue1();
					dataManager.setVodModel("2");
					dataManager.setLocked(false);
					dataManager.setMenuType(config.getValue4());
					BoxManager.getInstance().setVodPageIndex(0);
					dataManager.setLocked(false);
					List<ListResult> lists = dataManager.getVodMenus();

					int pos = 0;
					ListResult list = null;
					// The loop does not break, so the last list with a matching menu id wins.
					// pos stays 0 when nothing matches.
					for (int i = 0; i < lists.size(); i++) {
						// The menu list is searched for the entry with id "1"; the other VOD
						// categories search for "2" and "3" in the same way.
						if(lists.get(i).getId().equals("1"))
						{
							list = lists.get(i);
							pos = i;
						}
					}
					int count = 0;
					try{
						count = list.getItems().size();
					}catch(Exception e){

					}
					// An empty or missing list only shows a toast, and VODActivity still opens
					// without the title, index or total being set.
					if (count > 0) {
						dataManager.setMenuTitle(getResources().getString(R.string.vod));
						dataManager.setMenuType("1");
						// The position is stored as text, so a match at index 3 becomes "3".
						dataManager.setMenuIndex(pos+"");
						// The first item's total must parse as an int. Otherwise the outer
						// catch sends the user to WelcomeActivity.
						int pages = Integer.parseInt(list.getItems().get(0).getTotal());
						dataManager.setFontName("");
						dataManager.setItemTotal(pages);
						dataManager.setOffset(0);
					} else {
						Toast.makeText(this, getResources().getString(R.string.no_data_to_load), Toast.LENGTH_LONG).show();
					}

				}

				//Children
				else if (activityName.equals("2")) {
					intent = new Intent(this, VODActivity.class);
					dataManager.setUrlPrefix("Thiếu Nhi");
					dataManager.setVodModel("5");
					dataManager.setLocked(false);
					BoxManager.getInstance().setVodPageIndex(0);
					List<ListResult> lists = dataManager.getVodMenus();

					int pos = 0;
					ListResult list = null;
					// Unlike category "1", there is no count check: no match leaves list null, and
					// an empty item list fails at get(0); either way the catch opens
					// WelcomeActivity.
					for (int i = 0; i < lists.size(); i++) {
						if(lists.get(i).getId().equals("2"))
						{
							list = lists.get(i);
							pos = i;
						}
					}
					list.getItems().size();
					dataManager.setMenuTitle(getResources().getString(R.string.thieunhi));
					dataManager.setMenuType("2");
					dataManager.setMenuIndex(pos+"");
					int pages = Integer.parseInt(list.getItems().get(0).getTotal());
					dataManager.setFontName("");
					dataManager.setItemTotal(pages);
					dataManager.setOffset(0);
				}

				//Entertainment
				else if (activityName.equals("3")) {
					intent = new Intent(this, VODActivity.class);
					dataManager.setUrlPrefix("Giải Trí");
					dataManager.setVodModel("4");
					dataManager.setLocked(false);
					BoxManager.getInstance().setVodPageIndex(0);
					List<ListResult> lists = dataManager.getVodMenus();

					int pos = 0;
					ListResult list = null;
					for (int i = 0; i < lists.size(); i++) {
						if(lists.get(i).getId().equals("3"))
						{
							list = lists.get(i);
							pos = i;
						}
					}
					list.getItems().size();
					dataManager.setMenuTitle(getResources().getString(R.string.giaitri));
					dataManager.setMenuType("3");
					dataManager.setMenuIndex(pos+"");
					int pages = Integer.parseInt(list.getItems().get(0).getTotal());
					dataManager.setFontName("");
					dataManager.setItemTotal(pages);
					dataManager.setOffset(0);
				}

				//Sports
				else if (activityName.equals("4")) {
					// The value2 must parse as an int. It is both the index into getMenuSections
					// and the next-page value matched below.
					int pos = Integer.parseInt(config.getValue2());
					// The parsed index is also applied through applySportSectionIndex before the
					// lists are searched.
					dataManager.applySportSectionIndex(pos);
					BoxManager.getInstance().setSportPageIndex(0);
					intent = new Intent(this, SportActivity.class);
					List<ListResult> lists = dataManager.getItemLists();
					ListResult list = null;
					int count = 0;
					// Takes the first list whose id equals pos as text, so value2 "2" matches id
					// "2"; the title comes from getMenuSections().get(pos), and an index out of
					// range falls back to WelcomeActivity.
					for(ListResult entry : lists){
						String nextPage = entry.getId();
						if(nextPage.equals(pos+"")){
							list = entry;
							count = list.getItems().size();
							dataManager.setSportSectionTitle(dataManager.getMenuSections().get(pos).getTitle());
							break;
						}
					}
					dataManager.setSportSectionId(pos+"");

					dataManager.setSportSectionIndex(pos);
					String message = "";
					int status = 0;
					// The second scan finds the same list and reads its first item: totalItem
					// parsed as an int becomes the code and the item id becomes the message. With
					// no match, "" and 0 are stored.
					for(ListResult entry : lists){
						String nextPage = entry.getId();
						if(nextPage.equals(pos+"")){
							list = entry;
							status = Integer.parseInt(list.getItems().get(0).getTotalItem());
							message = list.getItems().get(0).getId();
							break;
						}
					}

					dataManager.setLastError(message);
					dataManager.setLastCode(status);
					dataManager.setLastStatus(0);
				}

				else {
					intent = new Intent(this, WelcomeActivity.class);
				}

			}catch(Exception e){
				intent = new Intent(this, WelcomeActivity.class);
			}
		}else{
			intent = new Intent(this, WelcomeActivity.class);

		}
		// Stored even when config is null or routing fell back; SportActivity reads it back
		// through getPushMessage.
		dataManager.setPushMessage(config);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
