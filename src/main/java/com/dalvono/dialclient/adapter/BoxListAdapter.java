/*
 * Backs a list of InternetBox rows and holds the state that its row helpers share: the context,
 * activity, progress dialog and ListView, which RefreshClickListener, DeleteClickListener and the
 * runnables they start reach through their adapter field. getView binds each row's text, status
 * icon and two click listeners. deleteBox and readStream carry the network work used by
 * ConfirmDeleteListener and StatusCheckTask. After a delete or a status check, those helpers
 * install a new adapter on the list view instead of notifying this one.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Lists InternetBox boxes with a name and a status icon. Each row's refresh and delete icons get
 * listeners bound to that row's position.
 */
public class BoxListAdapter extends BaseAdapter {
	/**
	 * Used by the delete dialog, toasts and rebuilt adapters; getView itself takes its context
	 * from the parent group.
	 */
	protected Context context;

	/**
	 * Leaves boxes null, so getCount returns 0 through its catch until a list is set.
	 */
	public BoxListAdapter() {

	}

	/**
	 * Raw list, cast to InternetBox at each use; row helpers index it by the position captured at
	 * bind time, so a position stays valid only while the list order is unchanged.
	 */
	protected List boxes;
	/**
	 * Null until ShowProgressRunnable creates it on the UI thread; StatusUpdateRunnable or
	 * StatusFailedRunnable dismisses it.
	 */
	ProgressDialog progressDialog;
	Activity activity;
	/**
	 * Assigned only by the delete and status helpers, which look it up by id inside the row's
	 * parent group.
	 */
	ListView listView;

	public BoxListAdapter(List boxes, Context context, Activity activity) {
		this.activity = activity;
		this.boxes = boxes;
		this.context = context;
	}

	@Override
	public int getCount() {
		try {
			// A null list throws and is caught, giving 0; otherwise the count equals size(), which
			// is never negative.
			return (this.boxes.size() > 0) ? this.boxes.size() : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		return this.boxes.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when a box is removed.
		return i;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int i, View view, final ViewGroup viewgroup) {
		// A recycled row keeps its old contents, so every view below is set again on each call.
		if (view == null) {
			LayoutInflater layoutinflater = LayoutInflater.from(viewgroup
					.getContext());
			view = layoutinflater.inflate(R.layout.item_addbox, null);
		}
		TextView tv_fbox_Name = (TextView) view
				.findViewById(R.id.textViewFboxname);
		ImageView imgFboxStatus = (ImageView) view
				.findViewById(R.id.imageViewFboxStatus);

		((InternetBox) this.boxes.get(i)).getBoxName();
		// The row title is getBoxName's string form; the same value names the box in the delete
		// confirmation.
		tv_fbox_Name.setText(((InternetBox) this.boxes.get(i)).getBoxName()
				.toString());

		// Standby state 3 shows lost connection, which is what StatusCheckTask stores for "offline".
		// 0 shows online, and any other value shows offline.
		if (((InternetBox) this.boxes.get(i)).getStandby() == 3) {
			imgFboxStatus.setBackground(viewgroup.getContext().getResources()
					.getDrawable(R.drawable.icon_box_lostconnect));
		} else if (((InternetBox) this.boxes.get(i)).getStandby() == 0) {

			imgFboxStatus.setBackground(viewgroup.getContext().getResources()
					.getDrawable(R.drawable.icon_box_online));
		} else {
			imgFboxStatus.setBackground(viewgroup.getContext().getResources()
					.getDrawable(R.drawable.icon_box_offline));
		}
		// Both listeners are replaced on every bind, so a recycled row always acts on its current
		// position.
		ImageView imageViewRefeshStatus = (ImageView) view
				.findViewById(R.id.imageViewRefeshStatus);

		ImageView imageDeleteBox = (ImageView) view
				.findViewById(R.id.imageViewDeleteFbox);

		imageViewRefeshStatus.setOnClickListener(new RefreshClickListener(
				this, i, viewgroup));

		imageDeleteBox.setOnClickListener(new DeleteClickListener(this, i,
				viewgroup));

		return view;
	}

	/**
	 * Performs a blocking HTTP POST carrying the phone's UDID and the given MAC. Returns whether the
	 * server deleted the box: false on any failure or on an errCode other than "False".
	 */
	public boolean deleteBox(String macAdress, int i)

	{
		try {
			// Runs on the caller's thread and blocks it until the response is read.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"http://box-service.example/device/update/box/delete");
			JSONObject holder = new JSONObject();
			// The body is {"UDID": <BoxManager's UDID>, "macAdress": <mac>}, sent as JSON with
			// matching headers.
			holder.put("UDID", BoxManager.getInstance().getUdid());

			holder.put("macAdress", macAdress);
			String jsString = holder.toString();
			org.apache.http.entity.StringEntity se = new org.apache.http.entity.StringEntity(
					jsString);
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);
			InputStream inputStream = null;
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			// A null content stream skips parsing and ends in false.
			if (inputStream != null) {
				String result = readStream(inputStream);
				JSONObject object = new JSONObject(result);
				// A reply without errCode throws JSONException, which the catch turns into false.
				if (object.getString("errCode").equals("False"))
				{
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}
	/**
	 * Also used by StatusCheckTask. Lines are joined with no separator, so a body "a\nb" becomes
	 * "ab", and the stream is closed after the last line.
	 */
	static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		for (String line = r.readLine(); line != null; line = r.readLine()) {
			sb.append(line);
		}
		is.close();
		return sb.toString();
	}

}
