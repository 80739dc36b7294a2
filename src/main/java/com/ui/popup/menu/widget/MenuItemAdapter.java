/*
 * Builds each popup row from PopupMenu's inflater and its list of MenuItem objects. The icon and
 * title views of a new row are cached in a ViewHolder stored as the row's tag, so a recycled row
 * needs no further findViewById lookups.
 */
package com.ui.popup.menu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class MenuItemAdapter extends ArrayAdapter {
   final PopupMenu popupMenu;

   public MenuItemAdapter(PopupMenu popupMenu, Context context, List items) {
      // Resource id 0 is passed because getView below inflates its own layout and never uses
      // ArrayAdapter's default row.
      super(context, 0, items);
      this.popupMenu = popupMenu;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = popupMenu.layoutInflater.inflate(LayoutIds.menu_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView)convertView.findViewById(ViewIds.icon);
            viewHolder.titleView = (TextView)convertView.findViewById(ViewIds.title);
            convertView.setTag(viewHolder);
        } else {
		 // Recycled rows were built by the branch above, which set this tag.
		 viewHolder = (ViewHolder)convertView.getTag();
		}
	
      MenuItem item = (MenuItem)getItem(position);
      if(item.getIcon() != null) {
         viewHolder.iconView.setImageDrawable(item.getIcon());
         viewHolder.iconView.setVisibility(View.VISIBLE);
      } else {
         // Visibility is set in both branches, because a recycled row may still carry the previous
         // item's icon state.
         viewHolder.iconView.setVisibility(View.GONE);
      }
	   
      viewHolder.titleView.setText(item.getTitle());
      return convertView;
   }

}
