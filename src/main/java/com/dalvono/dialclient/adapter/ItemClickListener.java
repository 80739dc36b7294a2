/*
 * Handles a tap on the sport grid. It repaints each visible cell so the tapped one gets bgrs1 and
 * the rest get bgrs2, stores the matching SportChannel in the BoxManager singleton, and opens the
 * fragment's wait dialog with that channel's id. The fragment's appState, gridView and
 * showWaitDialog are reached through the SectionLoadCallback that built this listener, after that
 * callback has set appState. Unlocked grids offset the tap position by the header cells, while
 * locked grids index the list directly.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.SportChannel;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

/**
 * Highlights the tapped row and selects its sport channel before the wait dialog
 * opens.
 */
class ItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * Gives access to the fragment whose grid and state this listener reads.
	 */
	final SectionLoadCallback callback;
	/**
	 * The same list that SectionLoadCallback gave to the grid's SportListAdapter.
	 */
	private final List items;
	
	 ItemClickListener(SectionLoadCallback callback, List items)
	{
		this.callback = callback;
		this.items = items;
		
	}
	 @Override
	 @SuppressLint("NewApi")
	public void onItemClick( AdapterView parent, View view, int position, long id)
	   {
		 // Unlocked grids carry header rows, so positions below 2 are ignored. The list index is
		 // position minus the banner row's cells: 2, or the grid's column count when
		 // getScreenSizeBucket() is 3 or more.
		 if(position>=2 && !callback.fragment.appState.isLocked()){
				 // Only visible cells are children, so child i is adapter position
				 // firstPosition+i. For example, if the first visible position is 4, a tap on
				 // position 6 paints child 2 with bgrs1.
				 int childCount = callback.fragment.gridView.getChildCount();
				    int firstPosition = callback.fragment.gridView.getFirstVisiblePosition();
				    for(int i=0;i<childCount;i++) {
				        if(firstPosition+i != position)
				        {callback.fragment.gridView.getChildAt(i).setBackground(callback.fragment.getActivity().getResources().getDrawable(R.drawable.bgrs2));
				        }
				        else
				        {view.setBackground(callback.fragment.getActivity().getResources().getDrawable(R.drawable.bgrs1));
				        }
				    }
    	 // Worked example: with 4 columns, position 6 selects list index 2; in a smaller bucket,
    	 // position 6 selects index 4.
    	 if(callback.fragment.appState.getScreenSizeBucket()>=3)
    			 BoxManager.getInstance().setSelectedSportChannel((SportChannel)items.get(position-callback.fragment.gridView.getNumColumns()));
    	 else
    	 		 BoxManager.getInstance().setSelectedSportChannel((SportChannel)items.get(position-2));
    	 	// Long.valueOf throws unless the channel id is numeric.
    	 	String itemId = BoxManager.getInstance().getSelectedSportChannel().getId();
    	 	// The wait dialog receives the selected channel's id as a long.
    	 	callback.fragment.showWaitDialog(Long.valueOf(itemId));
	    }
		 // In the locked state the first branch was skipped and there are no header rows, so
		 // position is the list index. Both size branches below pick the same item.
		 if(callback.fragment.appState.isLocked())
		 {
	    	 int childCount = callback.fragment.gridView.getChildCount();
			    int firstPosition = callback.fragment.gridView.getFirstVisiblePosition();
			    for(int i=0;i<childCount;i++) {
			        if(firstPosition+i != position)
			        {callback.fragment.gridView.getChildAt(i).setBackground(callback.fragment.getActivity().getResources().getDrawable(R.drawable.bgrs2));
			        }
			        else
			        {view.setBackground(callback.fragment.getActivity().getResources().getDrawable(R.drawable.bgrs1));
			        }
			    }
	    	 if(callback.fragment.appState.getScreenSizeBucket()>=3)
	    			 BoxManager.getInstance().setSelectedSportChannel((SportChannel)this.items.get(position));
	    	 else
	    	 		 BoxManager.getInstance().setSelectedSportChannel((SportChannel)this.items.get(position));
	    	 	String itemId = BoxManager.getInstance().getSelectedSportChannel().getId();
	    	 	callback.fragment.showWaitDialog(Long.valueOf(itemId));
	    	 	return;
	    }
	    }
}
