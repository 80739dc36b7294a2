/*
 * Same flow as the add handler: onSuccess or onFailure handles the reply, and onFinish posts
 * ChannelPageFavoriteRemoveDismissTask two seconds later to close fragment.progressDialog. Unlike
 * the add handler, a success changes no icon and no channel flag. Only three outcomes exist:
 * failure, success or error.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.dalvono.dialclient.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the remove-favourite response's Root.Result code to a toast for TelevisionPagerFragment. It
 * does not touch the local channel list.
 */
class ChannelPageFavoriteRemoveCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final TelevisionPagerFragment fragment;

    ChannelPageFavoriteRemoveCallback(TelevisionPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseStr) {
        // A null body does nothing here, and the delayed task closes the dialog.
        if (responseStr != null) {
            // Handled only while the progress dialog is showing; otherwise the response is
            // ignored.
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                // Closed before parsing, so even a malformed body closes the dialog.
                fragment.progressDialog.dismiss();

                String message = "";
                // Stays "" if parsing fails, which leads to the generic removal error.
                String status = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONObject root = jsonObject.getJSONObject("Root");
                    status = root.getString("Result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Matched on the last character: ending in 0 means failure, ending in 1 means
                // success, and any other ending, including "", gives the error message.
                if (status.endsWith("0")) { // không thành công
                    message = fragment.getActivity().getResources().getString(R.string.favorite_remove_failed);
                } else {
                    // Example: "1" and "11" reach this branch. "0" and "10" were already taken by
                    // the failure branch, and "3" or "" fall through to the error below.
                    if (status.endsWith("1")) { // Thành công
                        message = fragment.getActivity().getResources().getString(R.string.favorite_remove_success);
                    } else {
                        message = fragment.getActivity().getResources().getString(R.string.favorite_remove_error);
                    }
                }
                // Success uses showCenteredToast, while failures use showToast.
                fragment.showCenteredToast(message);
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    /**
     * The Handler binds to the calling thread's looper, so the dismissal task runs on that thread.
     */
    @Override
    public void onFinish() {
        // The dialog is closed 2 seconds later regardless of the response.
        System.out.println("Add favorite finish");
        (new Handler()).postDelayed(new ChannelPageFavoriteRemoveDismissTask(this), 2000L);
    }

    @Override
    public void onFailure(Throwable throwable, String responseStr) {
        System.out.println("onFailure favorite vod");
        if (responseStr != null) {
            // An Unauthorized body is silent until the unauthorizedCount shared with the other handlers
            // exceeds 7. Until then the dialog stays open.
            if (responseStr.compareTo("Unauthorized") == 0) {
                // Example: counts 0 to 7 are only incremented. At 8 the error shows and the dialog
                // closes, and since the count stays at 8, every later Unauthorized reply shows the
                // error too.
                if (fragment.unauthorizedCount > 7) {
                    fragment.showToast(
                            fragment.getActivity().getResources().getString(R.string.login_string_data_error));
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                } else {
                    fragment.unauthorizedCount++;
                }
            } else {
                // compareTo is exact and case-sensitive, so every other body shows the error and
                // closes the dialog right away.
                fragment.showToast(
                        fragment.getActivity().getResources().getString(R.string.login_string_data_error));
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            }
        }
    }

}
