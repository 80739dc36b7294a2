/*
 * Keeps a local SQLite record of boxes in one table, fbox, with one row per saved BoxDevice.
 * saveFbox inserts without checking for an existing row, so hasMacAddress is the only way here to
 * tell whether a box is already stored.
 */
package com.dalvono.dialclient.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvono.dialclient.model.BoxDevice;

public class FboxDbHelper extends SQLiteOpenHelper{

	private Context context;
	
	
	public FboxDbHelper(Context context) {
		super(context, "fboxinternet", null, 2);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table fbox(name text," +
				"ip text,location text,Appurl text,ddXml text,mute integer," +
				"volume integer,password text,macAdress text,contract text,customerId text,fwVersion text,urlInternet text,nameUser text) ");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards every stored box, because the table is dropped before it is
		// recreated empty.
		db.execSQL("drop table if exists fbox");
		//call oncreate
		onCreate(db);
		
	}
	
	public void saveFbox (BoxDevice device, String pass){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", device.getBoxName());
		values.put("ip", device.getHost());
		values.put("location", device.getUrl());
		values.put("Appurl", device.getBaseUrl());
		values.put("ddXml", device.getParental());
		values.put("mute", device.isMute());
		values.put("volume", device.getVolume());
		values.put("password", device.getPassword());
		values.put("macAdress", device.getMacAddress());
		values.put("contract", device.getContract());
		values.put("customerId", device.getCustomerId());
		values.put("fwVersion", device.getFwVersion());
		values.put("urlInternet", device.getInternetUrl());
		// The nameUser column receives the pass argument, while the password column above receives
		// the device's own password.
		values.put("nameUser", pass);
		db.insert("fbox", null, values);
	}
	/**
	 * Scans every row and compares column 8, macAdress, exactly and case-sensitively. On an empty
	 * table getString throws on the unpositioned cursor, and that exception is swallowed, so the
	 * result is false. A null address in any row throws the same way and ends the scan, keeping
	 * any match found before it.
	 */
	public boolean hasMacAddress(String macAdress){
		boolean flag = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor rows = db.rawQuery("select * from fbox",null);
		try {
			rows.moveToFirst();			
	        do {
	        	if (rows.getString(8).equals(macAdress)) {
	        		flag = true;
				} 
				       
	        } while (rows.moveToNext());
			
		} catch (Exception e) {
		}
		return flag;
		
	}
}
