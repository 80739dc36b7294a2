/*
 * Selection handler for the popup built by SportShareMenuListener; it reaches the SportFragment
 * through that listener's owner field. For the share item it logs the event and builds a Payload
 * from the sport channel currently selected in BoxManager. It then hands the payload to the host,
 * which must be a SportActivity for each branch's cast to succeed, and the catch is no exception
 * to this.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.SportActivity;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.model.Payload;
import com.dalvono.dialclient.provider.BoxManager;
import com.ui.popup.menu.widget.MenuItem;
import com.ui.popup.menu.widget.OnMenuItemSelectedListener;

class SportShareMenuItemListener implements OnMenuItemSelectedListener{
	
	final SportShareMenuListener listener;
	
	SportShareMenuItemListener(SportShareMenuListener listener){
		this.listener=listener;
	}

	/**
	 * Item 1 reports the share and then builds a share payload. Other ids do nothing.
	 */
	@Override
	public void onMenuItemSelected(MenuItem menuItem) {
		
		
	    switch (menuItem.getItemId()) {
	      case 1:
	    	  	// The report goes out before the payload is built. Any exception here, including
	    	  	// a null channel, falls back to a generic payload so sharing still starts.
	    	  	try{
	    	  		// Read at tap time, so it reflects the channel selected at that moment.
	    	  		SportChannel sportChannel = BoxManager.getInstance().getSelectedSportChannel();
	    	  		// Kept on the fragment as shareRequest; the log carries the section title, API
	    	  		// key, and the channel id and title.
	    	  		listener.owner.shareRequest = new com.dalvono.dialclient.provider.ActivityLogTask(
	    	      			listener.owner.getActivity(), 2200, "5", listener.owner.appData.getSportSectionTitle(), listener.owner.appData.getApiKey(),
	    	      			sportChannel.getId(),sportChannel.getTitle(),"", "Share Facebook");
	    	  		listener.owner.shareRequest.execute();
	    			
	    			// With a title set, the payload uses it as title and description. The image, with
	    			// spaces turned into %20, becomes the picture.
	    			if(!sportChannel.getTitle().equals("")){
		    			// Reached only for a non-empty title; a null title throws on equals above
		    			// and goes to the catch.
		    			Payload payload=new Payload();
			    		// replace escapes every space, not just the first: "a b c.jpg" becomes
			    		// "a%20b%20c.jpg".
			    		String signature=sportChannel.getImageUrl().toString().replace(" ", "%20");
			    		payload.setTitle(sportChannel.getTitle());
			    		payload.setCaption(listener.owner.getResources().getString(R.string.share_facebook_with_caption));
			    		payload.setDescription(sportChannel.getTitle().toString());
			    		payload.setLink("http://www.tvservice.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing");
			    		// The startShare call after this line is inside the try, so if it throws,
			    		// the catch calls startShare again with the fallback payload.
			    		payload.setPicture(signature); 

			    		((SportActivity) this.listener.owner.getActivity()).startShare(payload);
	    			}else{
	    				// Without a title, a generic payload with empty link and picture
	    				// is used.
	    				Payload payload=new Payload();
	    				payload.setTitle(listener.owner.getResources().getString(R.string.share_facebook_with_name));
	    				payload.setCaption(listener.owner.getResources().getString(R.string.share_facebook_with_caption));
	    				payload.setLink("");
	    				payload.setDescription("Phim hay trên truyền hình Acme");
	    				payload.setPicture("");
	    				((SportActivity) this.listener.owner.getActivity()).startShare(payload);
	    			}
	    	  	}catch(Exception ex){
	    	  		// Fallback after any failure: generic text, with the share link in the
	    	  		// link field.
	    	  		Payload payload=new Payload();
	    			// The log task may or may not have run before the failure, depending on where
	    			// it was thrown.
	    			payload.setTitle(listener.owner.getResources().getString(R.string.share_facebook_with_name));
	    			payload.setCaption(listener.owner.getResources().getString(R.string.share_facebook_with_caption));
	    			payload.setLink("http://www.tvservice.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing");
	    			payload.setDescription("Thể thao đỉnh cao trên truyền hình Acme");
	    			payload.setPicture("");
	    			((SportActivity) this.listener.owner.getActivity()).startShare(payload);
	    		}
	    			
	    	  break;
	    	 
	      // Ids other than 1 end here, including the Menu.NONE item.
	      default:
	    	  	
	    	  break;
	    } 
		
		
	}

}
