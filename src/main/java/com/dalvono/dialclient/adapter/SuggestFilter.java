/*
 * Backs SuggestAdapter. performFiltering runs searchChannels on the filter's worker thread, and
 * publishResults hands the list back to the adapter and tells its observers whether anything
 * matched.
 */
package com.dalvono.dialclient.adapter;

import android.widget.Filter;

import java.util.List;

class SuggestFilter  extends Filter {

    final SuggestAdapter adapter;
    SuggestFilter(SuggestAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults result = new FilterResults();

        // A null constraint leaves values null and count at zero, so publishResults keeps the
        // previous list and invalidates the data set.
        if (prefix != null) {
            List found = adapter.searchChannels(prefix.toString());
            result.values = found;
            result.count = found.size();
        }
        return result;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The shown list is replaced here, on the UI thread that reads it in getCount and getView.
        if (results != null && results.values != null)
            adapter.results = (List) results.values;
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
