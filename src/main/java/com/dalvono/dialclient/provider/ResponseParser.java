/*
 * Turns server JSON replies into model objects. Most parsers expect an object holding a Root
 * object with an item array, and they parse each element of that array again into one model
 * object. Some parsers also read or change the shared BoxManager singleton. Category names set the
 * favorite and watching IDs, the locked flag switches video and live-channel parsing to an
 * itemDetails layout, and the live parser stores the total item count. Results differ on empty or
 * bad input: some return null, some an empty list, and one keeps the items read so far.
 */
package com.dalvono.dialclient.provider;

import android.util.Log;

import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.model.VodItem;
import com.dalvono.dialclient.model.SportSection;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.MovieChapter;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.ParsedMenuEntry;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.model.RelatedMovie;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.model.VodSearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	/**
	 * One element that is not an object, or that lacks CategoryID or CategoryName, aborts the loop
	 * and makes the whole result null. An empty item array also gives null, not an empty list.
	 */
	public static List parseCategories(String result) {
		List<ChannelCategory> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				vals = new ArrayList<ChannelCategory>();
				for (int i = 0; i < itemArray.length(); i++) {
					// Each element is fetched as text and parsed again, so an element can be
					// either a nested object or a string holding JSON.
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					ChannelCategory category = new ChannelCategory();

					category.setId(value.getString("CategoryID"));
					value1 = value.getString("CategoryName");
					// Upper-cases the first character and lower-cases the rest, e.g. "NEWS today"
					// becomes "News today". An empty name stays empty.
					if (value1.length() > 0)
						value1 = value1.substring(0, 1).toUpperCase() + value1.substring(1).toLowerCase();
					category.setName(value1);
					// The name is compared after the case change above, so a server name matches
					// only if it equals this text once its first letter is upper-cased and the
					// rest lower-cased. When several categories match, the last one's ID is the
					// one kept in BoxManager.
					if(category.getName().equals("Yêu thích"))
					{
						BoxManager.getInstance().setFavoriteCategoryId(category.getId());
					}
					if(category.getName().equals("Đang xem"))
					{
						BoxManager.getInstance().setWatchingCategoryId(category.getId());
					}
					vals.add(category);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			vals = null;
		}

		return vals;
	}

	/**
	 * A bad element is skipped rather than failing the list, and an empty item array gives an
	 * empty list. Null comes back only when Root or item is missing or the text is not JSON.
	 */
	public static List parseChannels(String result) {
		List<TvChannel> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			vals = new ArrayList<TvChannel>();
			for (int i = 0; i < itemArray.length(); i++) {
				try {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					TvChannel channel = new TvChannel();
					channel.setId(value.getString("channelID"));
					channel.setName(value.getString("channelName"));
					value1 = value.getString("channelLogo");
					// Only spaces are encoded, e.g. "logo a.png" becomes "logo%20a.png"; all other
					// characters pass through unchanged.
					value1 = value1.replace(" ", "%20");
					channel.setLogoUrl(value1);
					channel.setFavorite(value.getString("IsFavorite"));
					vals.add(channel);
				} catch (Exception e) {

				}

			}
			// The second pass over the same array reads the first itemDetails entry with
			// lower-case keys and appends those channels after the first pass's ones. One element
			// can therefore yield zero, one or two channels, depending on which layout it carries.
			for (int i = 0; i < itemArray.length(); i++) {
				try {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					value = value.getJSONArray("itemDetails").getJSONObject(0);
					TvChannel channel = new TvChannel();
					channel.setId(value.getString("id"));
					Log.d("idtv", value.getString("id"));
					channel.setName(value.getString("name"));
					value1 = value.getString("image");
					value1 = value1.replace(" ", "%20");
					channel.setLogoUrl(value1);
					// IsFavorite is optional in this layout. When it is absent, the channel keeps
					// whatever favorite value a new TvChannel starts with.
					try{channel.setFavorite(value.getString("IsFavorite"));}catch(Exception e){}
					vals.add(channel);
				} catch (Exception e) {

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return vals;
	}

	/**
	 * Banner falls back to Background. Any other missing key, a bad element, or an empty item
	 * array makes the result null.
	 */
	public static List parseCollections(String result) {
		List<ParsedMenuEntry> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				vals = new ArrayList<ParsedMenuEntry>();
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					ParsedMenuEntry menuEntry = new ParsedMenuEntry();
					menuEntry.setId(value.getString("ID"));
					menuEntry.setTitle(value.getString("Title"));
					menuEntry.setTotal(value.getString("Total"));
					menuEntry.setBackgroundUrl(value.getString("Background"));
					try{
						menuEntry.setBannerUrl(value.getString("Banner"));
					}catch(Exception e)
					{
						// Background was already read successfully above, so this fallback does
						// not throw.
						menuEntry.setBannerUrl(value.getString("Background"));
					}

					vals.add(menuEntry);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			vals = null;
		}

		return vals;
	}

	/**
	 * An empty item array returns an empty list at once and skips the locked pass below. Bad
	 * elements are skipped one by one, so null comes only from a missing Root or item or from text
	 * that is not JSON.
	 */
	public static List parseVideos(String result) {
		List<VodItem> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() == 0) {
				return new ArrayList<VodItem>();
			}
			if (itemArray.length() > 0) {
				vals = new ArrayList<VodItem>();
				for (int i = 0; i < itemArray.length(); i++) {
					try{
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					VodItem vodItem = new VodItem();
					vodItem.setId(value.getString("ID"));
					vodItem.setTitle(value.getString("Title"));
					vodItem.setImageUrl(value.getString("Image"));
					vodItem.setRating(value.getString("Rating"));
					vodItem.setParental(value.getString("Parental"));
					Log.d("parental",value.getString("Parental"));
					vals.add(vodItem);
					}catch(Exception e)
					{}
					
				}
			}
			// When BoxManager reports locked, the same array is read a second time in the
			// itemDetails layout, whose keys differ (name, image, Rate). Those items are appended
			// after the flat ones.
			if(BoxManager.getInstance().isLocked())
			{
				for (int i = 0; i < itemArray.length(); i++) {
					try{
					
					value1 = itemArray.getString(i);
					jInner = new JSONObject(value1);
					VodItem vodItem = new VodItem();
					value = jInner.getJSONArray("itemDetails").getJSONObject(0);
					vodItem.setId(value.getString("id"));
					vodItem.setTitle(value.getString("name"));
					vodItem.setImageUrl(value.getString("image"));
					vodItem.setParental(value.getString("Parental"));
					vodItem.setRating(value.getString("Rate"));
					vals.add(vodItem);
					}catch(Exception e)
					{}
					
				
			
				}
				// Clearing the flag limits the locked layout to this one parse. The next call
				// reads only the flat layout unless the flag is set again.
				BoxManager.getInstance().setLocked(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			vals = null;
		}

		return vals;
	}
	
	/**
	 * A Root Result of "0" returns null before item is read. An empty item array, a missing
	 * required key or any other error also gives null.
	 */
	public static List parseMediaItems(String result) {
		List<VodSearchResult> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			if(jInner.getString("Result").equals("0"))
			{
				return null;
			}
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				vals = new ArrayList<VodSearchResult>();
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					VodSearchResult searchResult = new VodSearchResult();

					searchResult.setId(value.getString("ID"));
					searchResult.setTitle(value.getString("Title"));
					searchResult.setImageUrl(value.getString("Image"));
					searchResult.setRating(value.getString("Rating"));
					searchResult.setCost(value.getString("Cost"));
					searchResult.setFolder(value.getString("Folder"));
					// Parental and Mainitemid share one try, so when Parental is missing
					// Mainitemid is not read either, even if it is present.
					try{searchResult.setParental(value.getString("Parental"));
					searchResult.setMainItemId(value.getString("Mainitemid"));}catch(Exception e){}
					vals.add(searchResult);
				}

			}
		} catch (Exception e) {
			return null;
		}

		return vals;
	}
	
	/**
	 * Reads only the first item. Setter names follow the JSON keys. For example, "Chapterid"
	 * is stored as the chapter id and then used as the current chapter. Any missing key makes the
	 * whole result null.
	 */
	public static MediaDetail parseMovieDetail(String result) {
		MediaDetail vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);
			jInner = json.getJSONObject("Root");
			// Only the first item element is read. An empty array throws here, and the catch
			// returns null.
			value1 = jInner.getJSONArray("item").getString(0);
			if(!value1.equals("") && value1 != null)
			{
				vals = new MediaDetail();
				value = new JSONObject(value1);
					vals.setId(value.getString("ID"));
					vals.setTitle(value.getString("Title"));
					vals.setImageUrl(value.getString("Image"));
					vals.setLead(value.getString("Lead"));
					vals.setRating(value.getString("Rating"));
					vals.setRelease(value.getString("Release"));
					vals.setActors(value.getString("Actors"));
					vals.setDirectors(value.getString("Directors"));
					vals.setProducers(value.getString("Producers"));
					vals.setCountries(value.getString("Countries"));
					vals.setRunningTime(value.getString("RunningTime"));
					vals.setOptions(value.getString("Options"));
					vals.setPublishDate(value.getString("PublishDate"));
					vals.setUnpublishDate(value.getString("UnpublishDate"));
					vals.setFavorite(value.getString("Favorite"));
					vals.setChapterId(value.getString("Chapterid"));
					
					vals.setParental(value.getString("Parental"));
					// Age rating and price are not taken from the JSON; they are always set to
					// empty strings.
					vals.setAgeRating("");
					vals.setPrice("");
					vals.setTotalDuration(value.getString("TotalDuration"));
					vals.setChapterDuration(value.getString("ChapterDuration"));
					vals.setTopTitle(value.getString("Toptitle"));
					vals.setLocalType(value.getString("Localtype"));
					vals.setAspectRatio(value.getString("AspectRatio"));
					// parseChapters returns null for an empty Chapter array. The size check below
					// then throws, and the catch turns the whole detail into null.
					vals.setEpisodes(parseChapters(value.getJSONArray("Chapter")));
					
					// rotate the chapter list so it starts at the current chapter
					List<MovieChapter> before;
					List<MovieChapter> after;
					// A chapter ID of "0" skips the rotation and also leaves the start index unset
					// on the detail.
					if(vals.getEpisodes().size() > 0 && !vals.getChapterId().equals("0"))
					{
						vals.setStartIndex("0");
						for(int i=0;i<vals.getEpisodes().size();i++)
						{
							if(vals.getEpisodes().get(i).getId().equals(vals.getChapterId()))
							{
								vals.setStartIndex(i+"");
							}
						}
						// Example: with chapters [A, B, C, D] and the chapter ID matching C, the
						// start index is 2, before = [A, B] and after = [C, D]. The list then
						// becomes [C, D, A, B].
						before= new ArrayList<MovieChapter>();
						after = new ArrayList<MovieChapter>();
						// The start index is kept as text. It stays "0" when no chapter
						// ID matches, which leaves the order unchanged. If IDs repeat, the last
						// match wins.
						int startIndex = Integer.parseInt(vals.getStartIndex());
						// With start index 0 the first loop is skipped, before stays empty, and
						// the second loop copies the list unchanged.
						if(!vals.getStartIndex().equals("0"))
						for(int i=0;i<startIndex;i++)
						{
							before.add(vals.getEpisodes().get(i));
						}
						for(int i=startIndex;i<vals.getEpisodes().size();i++)
						{
							after.add(vals.getEpisodes().get(i));
						}
						if(before.size() > 0)
						for(int i=0;i<before.size();i++)
						{
							after.add(before.get(i));
						}
						vals.setEpisodes(after);
					}
				
			}
			
				
		}catch(Exception e)
		{
			vals = null;
		}

		return vals;
	}
	/**
	 * An empty array returns null, and so does a null array. If an element fails, the chapters
	 * read before it are returned, so the result can be a partial list.
	 */
	public static List parseChapters(JSONArray chapterArray) {
		List<MovieChapter> vals = null;
		JSONObject value= null;

		try {
				if(chapterArray.length() > 0){
					vals = new ArrayList<MovieChapter>();
					for (int i = 0; i < chapterArray.length(); i++) {
						String value1 = chapterArray.getString(i);
						value = new JSONObject(value1);
						
						MovieChapter chapter = new MovieChapter();
						chapter.setId(value.getString("ChapterID"));
						chapter.setName(value.getString("ChapterName"));
						vals.add(chapter);
					}
					
					return vals;
				}
				else{
					return null;
				}

		} catch (Exception e) {
			return vals;
		}

		
	}
	
	
	
	/**
	 * Starts from an empty list, so an empty item array gives an empty list. A missing required
	 * key or a parse error gives null, and only Mainitemid is optional.
	 */
	public static List parseShortItems(String result) {
		List<RelatedMovie> vals = new ArrayList<RelatedMovie>();
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					RelatedMovie relatedMovie = new RelatedMovie();

					relatedMovie.setId(value.getString("ID"));
					relatedMovie.setImageUrl(value.getString("Image"));
					relatedMovie.setTitle(value.getString("Title"));
					relatedMovie.setParental(value.getString("Parental"));
					
					try
					{
					relatedMovie.setMainItemId(value.getString("Mainitemid"));
					}
					catch(Exception ex){}

					vals.add(relatedMovie);
				}
			}
		} catch (Exception e) {
			return null;
		}

		return vals;
	}
	
	/**
	 * Only JSONException is caught, which covers missing keys and bad JSON. An empty item array
	 * gives null.
	 */
	public static List parseSections(String result) {
		List<SportSection> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				vals = new ArrayList<SportSection>();
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);


					// Reset for each element, so a missing ImageBanner becomes an empty banner
					// rather than the previous element's text.
					value1 ="";
					try
					{
					  value1 = value.getString("ImageBanner");
					}
					catch(Exception ex)
					{
						
					}
					// The constructor arguments are ID, Title, Image, TotalItems and then the
					// banner, in that order.
					vals.add(new SportSection(value.getString("ID"),value.getString("Title"),value.getString("Image"),value.getString("TotalItems"),value1));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			vals = null;
		}

		return vals;
	}
	
	/**
	 * TotalPage and TotalItem are kept as strings in the totalPage and totalItem fields. Returns null on an
	 * empty array or any error.
	 */
	public static List parseSubmenus(String result) {
		List<ParsedMenuEntry> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		try {
			json = new JSONObject(result);

			jInner = json.getJSONObject("Root");
			itemArray = jInner.getJSONArray("item");
			if (itemArray.length() > 0) {
				vals = new ArrayList<ParsedMenuEntry>();
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					ParsedMenuEntry menuEntry = new ParsedMenuEntry();

					menuEntry.setId(value.getString("SubId"));
					menuEntry.setTitle(value.getString("SubName"));
					menuEntry.setTotalPage(value.getString("TotalPage"));
					menuEntry.setTotalItem(value.getString("TotalItem"));
					Log.d("submenulist",value.getString("SubId")+" : " + value.getString("SubName") + " _____ ");
					vals.add(menuEntry);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			vals = null;
		}

		return vals;
	}
	
	/**
	 * The layout read depends on BoxManager's locked flag. Unlike parseVideos, this method reads
	 * the flag but does not clear it.
	 */
	public static List parseLiveChannels(String result) {
		List<SportChannel> vals = null;
		JSONObject json, jInner, value = null;
		JSONArray itemArray;
		String value1;
		if(!BoxManager.getInstance().isLocked())
		{
			try {
				json = new JSONObject(result);

				jInner = json.getJSONObject("Root");
				// TotalItem is stored before the items are read, so it is recorded even when item
				// turns out to be empty. A missing or non-numeric TotalItem throws, and the result
				// is null.
				BoxManager.getInstance().setLiveItemTotal(Integer.parseInt(jInner.getString("TotalItem")));
				itemArray = jInner.getJSONArray("item");
				if (itemArray.length() == 0){
					// An empty array returns an empty list, while a single bad element turns the
					// whole result into null.
					return new ArrayList<SportChannel>();	
				}
				if (itemArray.length() > 0) {
					vals = new ArrayList<SportChannel>();
					for (int i = 0; i < itemArray.length(); i++) {
						value1 = itemArray.getString(i);
						value = new JSONObject(value1);
						SportChannel sportChannel = new SportChannel();

						sportChannel.setId(value.getString("ID"));
						sportChannel.setTitle(value.getString("Title"));
						sportChannel.setImageUrl(value.getString("Image"));
						sportChannel.setUrl(value.getString("Url"));
						sportChannel.setLogoNotify(value.getString("LogoNotify"));
						sportChannel.setLogoUrl(value.getString("LogoUrl"));
						sportChannel.setChannelNo(value.getString("ChannelNo"));
						sportChannel.setLive(value.getString("IsLive"));
						sportChannel.setLiveTime(value.getString("TimeLive"));

						vals.add(sportChannel);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				vals = null;
			}
		}
		else
		{
			try {
				json = new JSONObject(result);
				jInner = json.getJSONObject("Root");
				itemArray = jInner.getJSONArray("item");
				if (itemArray.length() == 0){
					return new ArrayList<SportChannel>();	
				}
				if (itemArray.length() > 0) {
					vals = new ArrayList<SportChannel>();
					for (int i = 0; i < itemArray.length(); i++) {
						value1 = itemArray.getString(i);
						value = new JSONObject(value1);
						// In the locked layout only the first itemDetails entry is read. Its image
						// value fills the image, stream URL and both logo fields, live is forced
						// to "0", and no channel number is set.
						value = value.getJSONArray("itemDetails").getJSONObject(0);
						SportChannel sportChannel = new SportChannel();

						sportChannel.setId(value.getString("id"));
						sportChannel.setTitle(value.getString("name"));
						sportChannel.setImageUrl(value.getString("image"));
						sportChannel.setUrl(value.getString("image"));
						sportChannel.setLogoNotify(value.getString("image"));
						sportChannel.setLogoUrl(value.getString("image"));
						sportChannel.setLive("0");
						sportChannel.setLiveTime("");

						vals.add(sportChannel);
					}
	
				}
			} catch (Exception e) {
				e.printStackTrace();
				vals = null;
			}
		}
			

		return vals;
	}
	
	/**
	 * Reads a top-level JSON array instead of a Root object. An empty array gives an empty list,
	 * and any missing key or wrong type in an element gives null.
	 */
	public static ArrayList parseDevices(String result) {
		ArrayList<InternetBox> vals = new ArrayList<InternetBox>();
		JSONObject  value = null;
		JSONArray itemArray;
		String value1;
		try {
			itemArray = new JSONArray(result);
			if (itemArray.length() > 0) {
				for (int i = 0; i < itemArray.length(); i++) {
					value1 = itemArray.getString(i);
					value = new JSONObject(value1);
					InternetBox box = new InternetBox();
					box.setMacAddress(value.getString("macAdress"));
					box.setBoxName(value.getString("boxName"));
					// passWordDial is read as a boolean and Standby as an int. A value the JSON
					// library cannot convert to those types fails the whole list.
					box.setPasswordRequired(value.getBoolean("passWordDial"));
					box.setStandby(value.getInt("Standby"));
					box.setDescription(value.getString("description"));
					vals.add(box);
				}
			}
		} catch (Exception e) {
			return null;
		}

		return vals;
	}
	
}
