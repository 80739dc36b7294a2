/*
 * Supplies channel suggestions for a filterable list. SuggestFilter calls searchChannels off the
 * UI thread, then stores the matches in results. getCount, getChannel, getItem and getView all
 * read that list, so the ArrayAdapter's own item storage is never consulted. Each row shows only
 * the channel's logo, loaded through ImageLoader.
 */
package com.dalvono.dialclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class SuggestAdapter  extends ArrayAdapter implements Filterable{
    /**
     * Set only by SuggestFilter.publishResults; getCount and getView read it directly, so a list
     * must be published before the adapter is displayed.
     */
    List results;
    private ImageLoader imageLoader;

    /**
     * Returns the TvChannel from the filtered results, not an entry from ArrayAdapter's own list.
     */
    public Object getItem(int index) {
        return getChannel(index);
    }

    public SuggestAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);    
        imageLoader = new ImageLoader(context, true,R.drawable.unloading_channel);
    }

    public int getCount() {
        return results.size();
    }
    public TvChannel getChannel(int index) {
        return (TvChannel) results.get(index);
    }
    public Filter getFilter() {

        return new SuggestFilter(this);
    }

    public View getView(int position, View theView, ViewGroup parent) {
        // A recycled row is reused; a new row is inflated only when none is passed in.
        if (null == theView) {
            LayoutInflater inflater =(LayoutInflater)parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            theView = inflater.inflate(R.layout.item_television_suggest, null);
        }

        ImageView image = (ImageView) theView.findViewById(R.id.television_item_image_suggest);
        TvChannel channel = (TvChannel) results.get(position);
        // Each call loads the logo again, so a recycled row's image is replaced with the logo for
        // its new position.
        imageLoader.display(channel.getLogoUrl(),image); 

        return theView;
    }
    /**
     * Matches in either direction, ignoring case: a recent box's name containing the term, or the
     * term containing the name.
     */
    @SuppressLint("DefaultLocale")
    protected List searchChannels(String term) {
        term = term.toLowerCase(Locale.getDefault());
        final BoxManager manager = BoxManager.getInstance();
        final List filtered = new ArrayList();
        for (Object obj : manager.getRecentBoxes()) {
            final TvChannel channel = (TvChannel) obj;
            // The size check runs before the add, so up to six channels are returned: adds happen
            // at sizes 0 through 5, and the loop stops once the size reaches 6.
            if(filtered.size()>5) break;
            // For example, the term "hbo" matches the name "HBO Asia", and the term "hbo asia hd"
            // also matches it. An empty term matches every channel, as does any channel with an
            // empty name, because contains("") is true.
            if (channel.getName().toLowerCase(Locale.getDefault()).contains(term)|| 
                    term.contains(channel.getName().toLowerCase(Locale.getDefault()))	) {
                filtered.add(channel);
            }
        }

        return filtered;
    }

}
