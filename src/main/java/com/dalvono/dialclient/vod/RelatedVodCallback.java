/*
 * Handles the reply to the related-titles request that loadMovieDetail sends. A parsable list is
 * stored in BoxManager, the selected chapter is set to "-1", and a new VODMovieDetailActivity
 * replaces the current one. An empty or unparsable reply, or a failure, shows the error toast and
 * dismisses the loading dialog if it is still showing. Unauthorized failures are first counted on
 * the fragment's unauthorizedCount. Nothing here waits for VodDetailCallback's detail request,
 * which runs at the same time.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.model.RelatedMovie;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ResponseParser;

import java.util.List;

class RelatedVodCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final VodDetailFragment fragment;

    RelatedVodCallback(VodDetailFragment detailFragment) {
        super();
        fragment = detailFragment;
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("Load vodcontent success");
        // A null body takes the same path as an unparsable one: a toast and the dialog dismissed,
        // with no navigation.
        if (response != null) {
            List<RelatedMovie> relatedMovies = ResponseParser.parseShortItems(response);
            if (relatedMovies != null) {
                //this Array list store suggest data
                BoxManager.getInstance().setRelatedMovies(relatedMovies);
                // The new screen reads the stored related movies in onActivityCreated, so they must
                // be saved before startActivity.
                Intent intent = new Intent(fragment.getActivity(), VODMovieDetailActivity.class);
                // The chapter is reset before the new activity starts, so its screen does not see
                // the previous selection.
                BoxManager.getInstance().setSelectedChapter("-1");
                fragment.getActivity().startActivity(intent);
                // Finishing the current activity replaces the detail screen instead of stacking
                // another on top. This path never dismisses the progress dialog itself.
                fragment.getActivity().finish();
            } else {
                fragment.showLoadErrorToast(fragment.getResources()
                        .getString(R.string.login_string_data_error));
                // The null and isShowing checks allow for VodDetailCallback having already
                // dismissed the dialog or set the field to null.
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing())) {
                    fragment.progressDialog.dismiss();
                }
            }
        } else {
            fragment.showLoadErrorToast(fragment.getResources()
                    .getString(R.string.login_string_data_error));
            if ((fragment.progressDialog != null)
                    && (fragment.progressDialog.isShowing())) {
                fragment.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    @Override
    public void onFinish() {
        System.out.println("Load vodcontent finish");
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        System.out.println("onFailure load vodcontent");
        // A null content body skips the Unauthorized check and goes straight to the generic error
        // path.
        if (content != null) {
            if (content.compareTo("Unauthorized") == 0) {
                // The threshold here is 2 on the same unauthorizedCount counter that
                // VodDetailCallback raises up to 5, so Unauthorized failures from both handlers
                // add to it.
                if (fragment.unauthorizedCount > 2) {
                    {
                        fragment.showLoadErrorToast(fragment.getResources()
                                .getString(R.string.login_string_data_error));
                        if ((fragment.progressDialog != null)
                                && (fragment.progressDialog.isShowing())) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                } else {
                    // A count of 0 to 2 is only incremented here, with no toast, and the dialog
                    // stays open. A count of 3 or more shows the toast instead.
                    fragment.unauthorizedCount++;
                }
            } else {
                fragment.showLoadErrorToast(fragment.getResources().getString(
                        R.string.login_string_data_error));
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing())) {
                    fragment.progressDialog.dismiss();
                }
            }
        } else {
            fragment.showLoadErrorToast(fragment.getResources().getString(
                    R.string.login_string_data_error));
            if ((fragment.progressDialog != null)
                    && (fragment.progressDialog.isShowing())) {
                fragment.progressDialog.dismiss();
            }
        }
    }

}
