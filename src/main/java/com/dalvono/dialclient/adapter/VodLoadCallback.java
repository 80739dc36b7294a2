package com.dalvono.dialclient.adapter;

import android.util.Log;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.VodItem;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles VOD list responses for one fragment; menuId identifies which request this response
 * belongs to.
 */
class VodLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler
{
    final VodFragment fragment;
    private final String menuId;

    VodLoadCallback(VodFragment fragment, String menuId)
    {
        this.fragment = fragment;
        this.menuId = menuId;
    }

    public void onStart()
    {
    }

    public void onSuccess(String message)
    {
        if ((message != null))
        {
            try
            {
                // Any failure in this block, such as a bad menu index, index or JSON, is
                // swallowed so the movie list below is still parsed.
                this.fragment.menuCategories = ((ListResult)this.fragment.dataManager.getVodMenus().get(Integer.parseInt(this.fragment.dataManager.getMenuIndex()))).getItems();
                int rootId = this.fragment.dataManager.getVodPageIndex();
                // The total is stored only when the entry at the VOD page index carries this
                // callback's menuId; otherwise the stored item total stays unchanged.
                if (((MenuEntry)this.fragment.menuCategories.get(rootId)).getId().equals(menuId))
                {
                    String totalCount = new JSONObject(message).getJSONObject("Root").getString("Total");
                    fragment.dataManager.setItemTotal(Integer.parseInt(totalCount));
                }
            }
            catch (Exception exception)
            {
            }
            List<VodItem> newMovies = ResponseParser.parseVideos(message);
            Log.d("loadVODContent", message);
            if ((newMovies != null) && (newMovies.size() > 0))
            {
                // Appends parsed movies until the movie count reaches BoxManager's item total: with
                // a total of 40 and 38 movies, at most 2 are added.
                for (int i = 0;(i < newMovies.size()) && (fragment.movies.size() < BoxManager.getInstance().getItemTotal()); i++)
                    fragment.movies.add(newMovies.get(i));
                {
                    // This block runs once after the loop, not per item. It rebuilds the grid with
                    // a new adapter and returns to the row that was first visible.
                    int firstVisibleScrollY = this.fragment.gridView.getFirstVisiblePosition();
                    Log.d("sportGridviewMovie", firstVisibleScrollY+"");
                    this.fragment.gridView.setAdapter(null);
                    this.fragment.gridView.setAdapter(new VodCategoryMovieAdapter(fragment.getActivity(), fragment.movies));
                    this.fragment.gridView.smoothScrollToPosition(firstVisibleScrollY);
                    this.fragment.gridView.setSelection(firstVisibleScrollY);
                    this.fragment.canLoadMore = true;
                }
            }

        }
    }

    public void onFailure(Throwable error, String content)
    {
        // Only an "Unauthorized" reply counts. Once retryCount exceeds 5 the activity finishes;
        // below that only the counter grows.
        if ((content != null) && (content.compareTo("Unauthorized") == 0))
            if (this.fragment.retryCount > 5)
            {
                // The toast is skipped while the data manager is locked, but the activity still
                // finishes.
                if (!this.fragment.dataManager.isLocked())
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.login_string_data_error), Toast.LENGTH_SHORT).show();
                this.fragment.getActivity().finish();
            }
            else
            {
                this.fragment.retryCount = (1 + this.fragment.retryCount);
            }
    }

    public void onFinish()
    {
    }
}
