/*
 * Movie-detail screen built on VodMovieDetailFragment. onActivityCreated fills the portrait
 * suggestion strip from BoxManager's related movies. Tapping one calls loadMovieDetail, which
 * shows a loading dialog and sends a detail request and a related-titles request for that movie.
 * VodDetailCallback and RelatedVodCallback handle the replies and report errors through
 * showLoadErrorToast.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.VodSuggestAdapter;
import com.dalvono.dialclient.api.MobileWebService;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.ui.HorizontalListView;

public class VodDetailFragment extends com.dalvono.dialclient.vod.VodMovieDetailFragment {

    BoxManager boxManager;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        boxManager = BoxManager.getInstance();
        if (BoxManager.getInstance().getFavorites().size() == 0) {
            BoxManager.getInstance().getVodMenus().size();
        }

        /** BEGIN : Initialize suggest movies on portrait mode */
        suggestList = (HorizontalListView) getActivity()
                .findViewById(R.id.vod_suggest_movie_on_portrait);

        BoxManager boxmanager = BoxManager.getInstance();
        // The strip shows BoxManager's related movies, which RelatedVodCallback stores before
        // starting the new detail activity.
        VodSuggestAdapter suggestListAdapter = new VodSuggestAdapter(
                getActivity(), boxmanager.getRelatedMovies());
        suggestList.setAdapter(suggestListAdapter);
        suggestList.setOnItemClickListener(new SuggestItemClickListener(this));
        /** END : Initialize suggest movies on portrait mode */

    }

    public void loadMovieDetail(String movieid) {
        // Resetting the count before both requests makes the two callbacks count Unauthorized
        // failures for this movie from zero.
        unauthorizedCount = 0;
        // The customer id comes from the box at appData.selectedPosition, so an empty box list or
        // an out-of-range position would throw before any request is sent.
        String url = "PayTVMobile_GetDetailVODMobile&movieid="
                + movieid
                + "&customerid="
                + BoxManager.getInstance().getBoxes()
                .get(appData.selectedPosition).getCustomerId();
        Log.d("connectVOD", url);
        // The dialog is created non-cancelable. setCanceledOnTouchOutside(true) next lets a touch
        // outside cancel it, which runs ProgressCancelListener.
        progressDialog = ProgressDialog.show(getActivity(), "", getResources()
                .getString(R.string.msg_progress_loading), true, false,
                new ProgressCancelListener(this));
        progressDialog.setCanceledOnTouchOutside(true);
        MobileWebService.sendRequest(url, null, new VodDetailCallback(this));

        String urlRelatedVODMobile = "PayTVMobile_GetRelatedVOD&movieid="
                + movieid
                + "&customerid="
                + BoxManager.getInstance().getBoxes()
                .get(appData.selectedPosition).getCustomerId();
        Log.d("connectVOD", urlRelatedVODMobile);

        // This is sent right after the detail request without waiting for it. Its reply is what
        // opens the next screen.
        MobileWebService.sendRequest(urlRelatedVODMobile, null, new RelatedVodCallback(this));

    }

    final void showLoadErrorToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
