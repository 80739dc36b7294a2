/*
 * Filters ChannelListAdapter's items by a case-insensitive substring of each item's display name.
 * Android's Filter runs performFiltering on a worker thread and publishResults on the UI thread.
 * Results go into the static ChannelListAdapter.channels, shared by every adapter instance, and
 * are followed by notifyDataSetChanged.
 */
package com.dalvono.dialclient.adapter;

import android.widget.Filter;

import com.dalvono.dialclient.model.Item;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.ArrayList;
import java.util.List;

class ItemFilter extends Filter {
    final ChannelListAdapter adapter;

    ItemFilter(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

        ChannelListAdapter.channels = (List<Item>) results.values;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        ArrayList<Item> filtered = new ArrayList<Item>();
        // A null or empty constraint returns the full items list itself. Otherwise both sides are
        // lowercased, so "ab" matches "Cable".
        if (constraint != null && constraint.length() != 0) {
            for (int i = 0; i < adapter.items.size(); i++) {
                Item data = (Item) adapter.items.get(i);
                if (data.getDisplayName().toLowerCase()
                        .contains(constraint.toString().toLowerCase())) {
                    filtered.add(data);
                    // Hands BoxManager the list being built, so after the loop it holds every
                    // match; if nothing matches, BoxManager keeps its previous value.
                    BoxManager.getInstance().setMainBoxes(filtered);
                }
            }
            results.values = filtered;
            results.count = filtered.size();
        }
        else
        {
            results.values = adapter.items;
            results.count = adapter.items.size();
        }
        return results;
    }
}
