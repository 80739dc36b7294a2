package com.dalvono.dialclient.adapter;

import android.widget.Filter;

class SuggestFilter  extends Filter {

    final SuggestAdapter adapter;
    SuggestFilter(SuggestAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * A null prefix leaves adapter.results untouched and reports a count of 0.
     */
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults result = new FilterResults();

        if (prefix != null) {
            adapter.results = adapter.searchChannels(prefix.toString());
            result.values = adapter.results;
            result.count = adapter.results.size();
        }
        return result;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        // With no matches the list is invalidated rather than just refreshed.
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
