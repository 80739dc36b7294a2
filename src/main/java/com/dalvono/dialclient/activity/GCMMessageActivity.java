/*
 * Shows the "msg" extra of the intent that started the activity in a text view, and sets it again
 * on every resume; with no extra, setText(null) shows empty text.
 */
package com.dalvono.dialclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class GCMMessageActivity extends Activity{
	private TextView messageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		messageView = (TextView) findViewById(R.id.message);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Intent intent = getIntent();
		String msg = intent.getStringExtra("msg");
		//set message
		messageView.setText(msg);
	}

	

}
