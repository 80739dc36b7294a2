/*
 * Async HTTP response handler for the add-favourite request. The reply runs onSuccess or
 * onFailure, and then onFinish schedules ChannelPageFavoriteAddDismissTask two seconds later. Both
 * paths and that task read and close the same fragment.progressDialog. The fragment also supplies
 * dataProvider, whose selected channel gets its favourite flag on success, and unauthorizedCount,
 * which limits how often an Unauthorized reply is ignored.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;
import android.widget.ImageButton;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the add-favourite response's Root.Result code to a toast for TelevisionPagerFragment. On
 * success it also marks the current dial-list entry as a favourite.
 */
class ChannelPageFavoriteAddCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    /**
     * Every toast and resource lookup goes through fragment.getActivity().
     */
    final TelevisionPagerFragment fragment;

    ChannelPageFavoriteAddCallback(TelevisionPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseStr) {
        // A null body is ignored entirely, which leaves the dialog to the delayed dismissal.
        if (responseStr != null) {
            // The response is handled only while the progress dialog is still showing. If the
            // dialog was already dismissed or cancelled, the result is dropped without a toast or
            // list update.
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                // The dialog is closed before parsing, so even an unparsable body closes it.
                fragment.progressDialog.dismiss();

                // Stays "" if the JSON lacks Root or Result. No suffix matches then, so the
                // generic add error is shown.
                String status = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONObject root = jsonObject.getJSONObject("Root");
                    status = root.getString("Result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String messageString = "";
                // Codes are matched by their last character, so "10" counts as failure just like
                // "0". Checks run in the order 0, 1, 3, 4, and anything else gives the generic
                // error.
                if (status.endsWith("0")) { // không thành công
                    messageString = fragment.getActivity().getResources().getString(R.string.favorite_add_failed);
                } else {
                    // Only this success branch switches the favourite button to its focused icon.
                    // Every other code leaves it as it was.
                    if (status.endsWith("1")) { // Thành công
                        ((ImageButton) fragment.getActivity().findViewById(R.id.televison_favorite_button)).setImageResource(R.drawable.ic_favorite_focus);
                        messageString = fragment.getActivity().getResources().getString(R.string.favorite_add_success);
                        try {
                            // Sets favorite "1" on the selected channel and writes it back at index
                            // getStatusCode(). Any exception here is swallowed, so the success
                            // toast and icon still appear.
                            TvChannel channel = fragment.dataProvider.getSelectedTvChannel();
                            channel.setFavorite("1");
                            // getStatusCode is used as the channel index here, so it must hold the
                            // selected channel's position in getChannels.
                            fragment.dataProvider.getChannels().set(fragment.dataProvider.getStatusCode(), channel);
                            channel = (TvChannel) fragment.dataProvider.getChannels().get(fragment.dataProvider.getStatusCode());
                        } catch (Exception e) {

                        }
                    } else {
                        // Example: "3" and "13" both give favorite_add_again, and "5" falls
                        // through to favorite_add_error.
                        if (status.endsWith("3")) {
                            // thêm k thành công vì KH đã thêm vào danh
                            // sách trước đấy
                            messageString = fragment.getActivity().getResources().getString(R.string.favorite_add_again);
                        } else {
                            if (status.endsWith("4")) {
                                // thêm k thành công vì danh sách yêu thích
                                // quá tải
                                messageString = fragment.getActivity().getResources().getString(R.string.favorite_overload);
                            } else {
                                // lỗi khác
                                messageString = fragment.getActivity().getResources().getString(R.string.favorite_add_error);
                            }
                        }
                    }
                }
                // The success path uses showCenteredToast, while the failure path uses showToast.
                fragment.showCenteredToast(messageString);
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    /**
     * The Handler binds to the looper of the thread that calls onFinish, so the dismissal runs on
     * that thread.
     */
    @Override
    public void onFinish() {
        // Whatever the outcome, the dialog is closed 2 seconds later as a fallback.
        System.out.println("Add favorite finish");
        (new Handler()).postDelayed(new ChannelPageFavoriteAddDismissTask(this), 2000L);
    }

    @Override
    public void onFailure(Throwable throwable, String responseStr) {
        System.out.println("onFailure favorite vod");
        // A null body skips everything, so this method shows no toast and closes no dialog.
        if (responseStr != null) {
            // Shares unauthorizedCount with the content handler: an Unauthorized body only increments it
            // until it exceeds 7. Meanwhile the dialog stays open until the delayed dismissal.
            if (responseStr.compareTo("Unauthorized") == 0) {
                // Example: counts 0 through 7 only increment, so the ninth Unauthorized reply,
                // seen with a count of 8, is the first to show the error. Nothing here resets the
                // count.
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
                // compareTo needs an exact, case-sensitive match, so any other body, such as
                // "unauthorized", lands here. It shows the data error and closes the dialog at
                // once.
                fragment.showToast(
                        fragment.getActivity().getResources().getString(R.string.login_string_data_error));
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            }
        }
    }

}
