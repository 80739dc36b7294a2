package com.dalvono.dialclient.vod;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Shows the movie detail's lead text, parsed as HTML, in two text views with the same font.
 */
public class MovieDetailFragment extends Fragment{
	
	private View fragmentView = null;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		fragmentView = inflater.inflate(
				 R.layout.content_movie_detail,null);
		 
		
		 return fragmentView;
	}
	
	/**
	 * Views are found in fragmentView, which onCreateView stored. A null movie detail throws here.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		 
		 TextView content = (
				 TextView)fragmentView.findViewById(R.id.movie_detail_content);
		 // Each call loads the font asset again. Both views use the regular font path from
		 // resources.
		 content.setTypeface(Typeface.createFromAsset(
				 getActivity().getAssets(), 
				 getResources().getString(R.string.regular_font_path)));
		 
		 content.setText(
				 Html.fromHtml(BoxManager.getInstance().getMovieDetail().getLead()));
		 
		 
		 
		 TextView content2line = (
				 TextView)fragmentView.findViewById(R.id.movie_detail_content_2line);
		 content2line.setTypeface(Typeface.createFromAsset(
				 getActivity().getAssets(), 
				 getResources().getString(R.string.regular_font_path)));
		 
		 content2line.setText(
				 Html.fromHtml(BoxManager.getInstance().getMovieDetail().getLead()));
	}

}
