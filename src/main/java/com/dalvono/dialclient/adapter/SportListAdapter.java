package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.List;

@SuppressLint({ "NewApi", "NewApi" })
public class SportListAdapter  extends BaseAdapter{
	public  List items;
	protected ImageLoader imageLoader;
		public SportListAdapter(Context context,  List items) {
			super();
			this.items = items;
			 imageLoader = new ImageLoader(context, true,
		                R.drawable.unloading_sport);			
		}	
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			// Item ids are the channel id parsed as an int, so a non-numeric id throws
			// NumberFormatException.
			return Integer.parseInt(((SportChannel) items.get(position)).getId());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.one_sport_item, null);
			}
			
			ImageView liveImage = (ImageView) convertView.findViewById(R.id.live_image);
			RelativeLayout timeLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_timelive);		
			ImageView sportImage = (ImageView) convertView
					.findViewById(R.id.one_sport_image);
			
			TextView sportTime = (TextView) convertView
					.findViewById(R.id.one_sport_time_live);
			TextView sportName = (TextView) convertView
					.findViewById(R.id.one_sport_name);
		
			// An empty liveTime hides the time row, which a recycled row may still show.
			if(!((SportChannel) items.get(position)).getLiveTime().equals("")){
				timeLayout.setVisibility(View.VISIBLE);
				sportTime.setText(((SportChannel) items.get(position)).getLiveTime());
			}
			else
				timeLayout.setVisibility(View.GONE);
			// A live flag of exactly "1" marks a live row: it shows the live drawable, hides the
			// time row and skips the image download below.
			if(((SportChannel) items.get(position)).getLive().equals("1"))
				{sportImage.setImageResource(R.drawable.live);
				timeLayout.setVisibility(View.GONE);}
			long itemId= Long.parseLong(((SportChannel) items.get(position)).getId());
			// highlight the item that is currently selected
			try{
			// The row whose id equals the selected channel's id gets bgrs1 and every other row
			// gets bgrs2. Any exception here, such as from a non-numeric id, keeps the old
			// background.
			if(itemId == Long.parseLong(BoxManager.getInstance().getSelectedSportChannel().getId()) )
				convertView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bgrs1));
			else
				convertView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bgrs2));
			}
			catch(Exception e){}
			sportName.setText(((SportChannel) items.get(position)).getTitle().toUpperCase());
			if(!((SportChannel) items.get(position)).getLive().equals("1"))
			{
				String url = ((SportChannel) items.get(position)).getImageUrl().toString();
	            try{
	            // Spaces are percent-encoded before loading, so "a b.jpg" becomes "a%20b.jpg".
	            url =  url.replace(" ", "%20");
				                    }
				                    catch (Exception e)
				                    {
				                        e.printStackTrace();
				                    }
				Log.d("urlsport",url);
			imageLoader.display(url, sportImage);}
			return convertView;
		}
 
}
