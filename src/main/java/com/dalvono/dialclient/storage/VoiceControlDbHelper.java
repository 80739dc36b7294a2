/*
 * Stores voice commands and extra phrasings in SQLite and resolves spoken text to commands. The
 * control table holds commands by _id, suggest maps alternate phrases to control _id values, and
 * standby maps phrases to a value. loadSuggestions and loadStandbyVoices fill suggest and standby
 * from JSON assets. findCommands looks for an exact phrase in control first and falls back to
 * suggest only when nothing matched. The lookups use do-while loops, where an empty cursor or a
 * null cell throws an exception that is swallowed, so the default result is returned.
 */
package com.dalvono.dialclient.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalvono.dialclient.model.StandbyPhrase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceControlDbHelper extends SQLiteOpenHelper{

	private Context context;
	
	
	public VoiceControlDbHelper(Context context) {
		super(context, "voiceontrol", null, 4);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Readers fetch cells by index, so column order matters: _id is 0, command 1, voice 2,
		// chapter 3, value1 to value3 are 4 to 6, type 7 and urlLogo 8. No method here writes
		// voice1 to voice4.
		db.execSQL("create table control(_id integer," +
				"command text,voice text,chapter text,value1 text,value2 text,value3 text,type text,urlLogo text,"
				+ "voice1 text,voice2 text,voice3 text,voice4 text) ");
		db.execSQL("create table suggest(" +
				"_id integer,voice text) ");
		db.execSQL("create table standby(" +
				"value text,voice text) ");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// After an upgrade, suggest and standby stay empty until loadSuggestions and
		// loadStandbyVoices run again.
		db.execSQL("drop table if exists control");
		db.execSQL("drop table if exists suggest");
		db.execSQL("drop table if exists standby");
		//call oncreate
		onCreate(db);
		
	}
	
	/**
	 * Only command is upper-cased. voice is stored as given, so findCommands matches it only if
	 * the caller already upper-cased it. _id is not unique, so repeated inserts add duplicate
	 * rows.
	 */
	public void insertCommand (ChannelRecord channel){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("_id", channel.getId());
		values.put("command", channel.getCommand().toUpperCase());
		values.put("voice", channel.getVoice());
		values.put("chapter", channel.getChapter());
		values.put("value1", channel.getValue1());
		values.put("value2", channel.getValue2());		
		values.put("value3", channel.getValue3());		
		values.put("type", channel.getType());
		values.put("urlLogo", channel.getUrlLogo());
		db.insert("control", null, values);
	}
	public void deleteCommand(int commandId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("control", "_id=?",new String []{commandId+""});
	}
	
	/**
	 * Rewrites every row with that _id. Unlike insertCommand, command is not upper-cased, and
	 * urlLogo keeps its old value because it is absent from values.
	 */
	public void updateCommand(int commandId,ChannelRecord channel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("_id", commandId+"");
		values.put("command", channel.getCommand());
		values.put("voice", channel.getVoice());
		values.put("chapter", channel.getChapter());
		values.put("value1", channel.getValue1());
		values.put("value2", channel.getValue2());		
		values.put("value3", channel.getValue3());		
		values.put("type", channel.getType());
		db.update("control", values,"_id=?", 
	            new String []{commandId + ""});
	}
	
	@SuppressLint("DefaultLocale")
	public ArrayList findCommands (String voiceStr){
		ArrayList <ChannelRecord> commands = new ArrayList<ChannelRecord>();
		ArrayList <ChannelRecord> result = new ArrayList<ChannelRecord>();
		SQLiteDatabase db = this.getReadableDatabase();
		// A null voiceStr throws here, outside the try. Input such as " vtv1 " is compared as
		// "VTV1".
		String voiceToCompare = voiceStr.trim().toUpperCase();
		int count = 0;
		//search for voice command
		Cursor rows = db.rawQuery("SELECT * FROM control",null);
		try {
			rows.moveToFirst();
	        do {
	        	String voice = rows.getString(2);
	        	Log.d("rowsscontrol",voice+":"+voiceToCompare);
	        	// A row with a null voice throws and ends the scan, keeping the matches found so
	        	// far. The ChannelRecord arguments take columns 0, 1, 2, 7, 3, 4, 5, 6, 8 in that
	        	// order, so type comes before chapter.
	        	if (voice.equals(voiceToCompare)) {
					commands.add(new ChannelRecord(Integer.parseInt(rows.getString(0)), rows.getString(1), rows.getString(2), rows.getString(7),
							rows.getString(3), rows.getString(4), rows.getString(5),rows.getString(6), rows.getString(8)));
					count ++;
				}				
	        } while (rows.moveToNext());			
		} catch (Exception e) {
		}
		//if no voice command then search for suggestion voice
	if (count==0) {
		// LIKE can match more than the exact phrase, for example when % or _ appear in the input,
		// so the loop below re-checks each row with equals.
		Cursor rows1 = db.rawQuery("SELECT control._id,control.command,control.voice,control.chapter," +
				"control.value1,control.value2,control.value3,control.type,control.urlLogo,control.voice1,control.voice2," +
				"control.voice3,control.voice4,suggest._id, suggest.voice FROM control, suggest " +
				" where suggest._id = control._id and suggest.voice like ?"
				,new String []{voiceToCompare});
		int i = 1;
		try {
			rows1.moveToFirst();
	        do {
	        	String voice = rows1.getString(14);
	        	Log.d("rowsssuggest",voice+":"+voiceToCompare);
	        	if (voice.equals(voiceToCompare)) {
					commands.add(new ChannelRecord(Integer.parseInt(rows1.getString(0)), rows1.getString(1), rows1.getString(2), rows1.getString(7),
							rows1.getString(3), rows1.getString(4), rows1.getString(5),rows1.getString(6), rows1.getString(8)));
					// Stops at the first exact suggestion, so this path yields at most one
					// command.
					break;
	        	}
				i++;				
	        } while (rows1.moveToNext());
	        // One match is returned at once. With none, the loop below adds nothing and an empty
	        // list is returned. If the join has no rows, getString throws, the catch swallows it
	        // and the final return gives the empty result.
	        if(commands.size()==1) {
	        	result.add(commands.get(0));
	        	return result;
	        }
	        for(int j=0;j<commands.size();j++) {
	        	if(!containsCommandId(commands.get(j).getId(), result)) {
	        		result.add(commands.get(j));
	        	}
	        }
	        return result;
		} catch (Exception e) {
		}
	}else if(commands.size()==1){

		if(!containsCommandId(commands.get(0).getId(), result)) {
			result.add(commands.get(0));
		}
		
	}else {
		// Several control rows can share a phrase. Duplicate _id values are dropped and first-seen
		// order is kept, so matches with ids 5, 5, 7 give [5, 7].
		for(int i=0;i<commands.size();i++) {
			if(!containsCommandId(commands.get(i).getId(), result)) {
				result.add(commands.get(i));
			}
		}
	}
	return result;
	}
	@SuppressLint("DefaultLocale")
	public String getStandbyValue (String voiceStr){
		// "1" is returned when no row matches. The input is upper-cased but not trimmed, and = is
		// case-sensitive, so only stored phrases that are upper-case match. With several matches,
		// the last row's value wins.
		String resutl = "1";
		SQLiteDatabase db = this.getReadableDatabase();
		String voiceToCompare = voiceStr.toUpperCase();
		//search for voice standby
		Cursor rows = db.rawQuery("SELECT * FROM standby where standby.voice = ?",new String []{voiceToCompare});
		try {
			rows.moveToFirst();
	        do {
	        	resutl = rows.getString(0);
	        } while (rows.moveToNext());			
		} catch (Exception e) {
		}
	return resutl;
	}
	public String getVoiceById(String id) {
		String reult = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor rows = db.rawQuery("select * from control",null);
		try {
			rows.moveToFirst();			
	        do {
	        	// getString gives the integer _id as text, so 12 must be passed as "12". When rows
	        	// share an id, the last row's voice wins. "" means no row matched.
	        	if (rows.getString(0).equals(id)) {
	        		reult = rows.getString(2);
				} 
				       
	        } while (rows.moveToNext());
			
		} catch (Exception e) {
		}
		return reult;
	}
	public boolean hasControlId(String serverId){
		boolean flag = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor rows = db.rawQuery("select * from control",null);
		try {
			rows.moveToFirst();			
	        do {
	        	if (rows.getString(0).equals(serverId)) {
	        		flag = true;
				} 
				       
	        } while (rows.moveToNext());
			
		} catch (Exception e) {
		}
		return flag;
		
	}
	public boolean hasControlVoice(String voice){
		boolean flag = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor rows = db.rawQuery("select * from control",null);
		// A null voice throws at toUpperCase inside the try, so the result is false, as it is for
		// an empty table.
		try {
			rows.moveToFirst();			
	        do {
	        	// the callers store voices upper-cased
	        	if (rows.getString(2).equals(voice.toUpperCase())) {
	        		flag = true;
				} 				       
	        } while (rows.moveToNext());			
		} catch (Exception e) {
		}
		return flag;		
	}
	
	public void loadSuggestions(){
		String jsonStr = "";
		try {
			// Expects Root.Item[] objects, each with an ID and a CMD[] array of COMA phrases. Each
			// phrase becomes one suggest row under ID parsed as an int. An error stops the load,
			// but rows inserted before it stay. Nothing is cleared first, so a second call adds
			// duplicates.
			InputStream is = context.getAssets().open("LenhJson.txt");
			jsonStr = readStream(is);
			JSONObject root;
			root = new JSONObject(jsonStr);
			JSONArray item = root.getJSONObject("Root").getJSONArray("Item");
			JSONObject temp = new JSONObject();
			SQLiteDatabase db = this.getWritableDatabase();
			
			for(int i=0;i<item.length();i++) {
				temp = item.getJSONObject(i);	
				String idV = temp.getString("ID");
				JSONArray suggestArr = temp.getJSONArray("CMD");
				JSONObject tmp1 = null;
				for(int j=0;j<suggestArr.length();j++) {
					tmp1 = suggestArr.getJSONObject(j);
					String voice = tmp1.getString("COMA");
			    	ContentValues values = new ContentValues();
			    	values.put("_id", Integer.parseInt(idV));
			    	values.put("voice", voice);
			    	Log.d("addDataToSuggest",idV+";"+voice);
			    	db.insert("suggest", null, values);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void loadStandbyVoices(){
		String jsonStr = "";
		try {
			// Same asset layout as in loadSuggestions, but ID is stored as text in standby.value.
			// That text is what getStandbyValue returns and what findStandbyByValue filters on.
			InputStream is = context.getAssets().open("ONOFF.txt");
			jsonStr = readStream(is);
			JSONObject root;
			root = new JSONObject(jsonStr);
			JSONArray item = root.getJSONObject("Root").getJSONArray("Item");
			JSONObject temp = new JSONObject();
			SQLiteDatabase db = this.getWritableDatabase();
			
			for(int i=0;i<item.length();i++) {
				temp = item.getJSONObject(i);	
				String idV = temp.getString("ID");
				JSONArray suggestArr = temp.getJSONArray("CMD");
				JSONObject tmp1 = null;
				for(int j=0;j<suggestArr.length();j++) {
					tmp1 = suggestArr.getJSONObject(j);
					String voice = tmp1.getString("COMA");
			    	ContentValues values = new ContentValues();
			    	values.put("value", idV);
			    	values.put("voice", voice);
			    	db.insert("standby", null, values);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static String readStream(InputStream is) throws IOException {
		// Lines are joined with no separator, so line breaks vanish. The JSON parser tolerates
		// this between tokens. The reader decodes with the platform's default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String result= "";
		String line = "";
		while((line = reader.readLine()) !=null) {
			result+=line;
		}
		is.close();
		return result;
	}
	/**
	 * Builds one StandbyPhrase per matching row from the stored voice and the given value. The
	 * list is empty when no row matches.
	 */
	public ArrayList findStandbyByValue(String value){
		ArrayList<StandbyPhrase> standbyVoices = new ArrayList<StandbyPhrase>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor rows = db.rawQuery("SELECT * FROM standby where standby.value = ?",new String []{value});
		try {
			rows.moveToFirst();
			do {
				StandbyPhrase standbyPhrase = new StandbyPhrase(rows.getString(1), value);
				Log.d("getstandby",rows.getString(0)+":"+rows.getString(1));
				standbyVoices.add(standbyPhrase);
			} while (rows.moveToNext());			
		} catch (Exception e) {
		}
		return standbyVoices;
	}
	public void deleteStandbyByVoice(String voice){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("standby", "voice=?",new String []{voice+""});
	}
	/**
	 * The phrase is stored as given, so getStandbyValue finds it only if it is already upper-case.
	 */
	public void insertStandby(String value, String voice){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("value", value);
		values.put("voice", voice);
		db.insert("standby", null, values);
	}
	private boolean containsCommandId(int id, ArrayList<ChannelRecord> channels) {
		boolean resutl = false;
		for(int i=0;i<channels.size();i++) {
			if(channels.get(i).getId()==id) {
				resutl = true;
			}
		}
		return resutl;
	}
	
	
	}
