/*
 * Handles the reply to the PARENTAL_LOGIN request from ParentalLoginClickListener, reaching the
 * fragment through requester. On success it parses Root.Result: a value of 1 starts loading the
 * episode at chapterIndex, and anything else shows an error dialog offering cancel or retry. A
 * failure shows an error toast and closes the progress dialog. onFinish queues
 * DismissDialogRunnable, which closes the dialog two seconds later if it is still open.
 */
package com.dalvono.dialclient.vod;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

import org.json.JSONException;
import org.json.JSONObject;

class ParentalLoginResponseHandler extends AsyncHttpResponseHandler {
    final ParentalLoginClickListener requester;

    ParentalLoginResponseHandler(ParentalLoginClickListener requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            // The reply is processed only while the progress dialog is still showing. If it was
            // already dismissed, the response is dropped without parsing.
            if (this.requester.fragment.progressDialog != null) {
                if (this.requester.fragment.progressDialog.isShowing()) {
                    this.requester.fragment.progressDialog.dismiss();

                    try {
                        JSONObject root = (new JSONObject(response)).getJSONObject("Root");
                        String result = root.getString("Result");
                        // Result must be an integer string. For example "01" parses to 1 and is
                        // accepted, while "2" leads to the error dialog.
                        int resultCode = Integer.parseInt(result);
                        if (result.equals("1") || resultCode == 1) {
                            // chapterIndex was set by the chapter list or the number picker before
                            // the password dialog opened. Its episode id is parsed as a long, for
                            // example "42" to 42.
                            String host = BoxManager.getInstance().getMovieDetail(

                            ).getEpisodes().get(this.requester.fragment.chapterIndex).getId();
                            this.requester.fragment.startChapterLoad(Long.valueOf(host));
                        } else {
                            String message = this.requester.fragment.getResources().getString(R.string.password_error);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.requester.fragment.getActivity());
                            builder.setTitle(this.requester.fragment.getResources().getString(R.string.error));
                            builder.setMessage(message);
                            // The positive button is labeled cancel and the negative one retry.
                            // RetryDialogListener reopens the password dialog for another attempt.
                            builder.setPositiveButton(
                                    this.requester.fragment.getResources().getString(R.string.cancel),
                                    new ParentalPasswordErrorCancelListener(this));
                            builder.setNegativeButton(
                                    this.requester.fragment.getResources().getString(R.string.retry),
                                    new RetryDialogListener(this));
                            builder.create().show();
                        }

                        Log.d("loioday", result + " : " + response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("Start");
    }

    @Override
    public void onFinish() {
        // onFinish follows both success and failure. The new Handler is bound to the calling
        // thread's looper. The delayed dismissal closes the dialog when neither branch did, for
        // example when the response or the failure content was null.
        System.out.println("Add favorite finish");
        (new Handler()).postDelayed(new DismissDialogRunnable(this), 2000L);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        System.out.println("onFailure favorite vod");
        // Null content skips both branches, leaving the dialog to the delayed dismissal queued in
        // onFinish.
        if (content != null) {
            // The first eight "Unauthorized" failures only raise unauthorizedCount from 0 to 8. The
            // ninth, with unauthorizedCount at 8, shows the error and closes the dialog.
            if (content.compareTo("Unauthorized") == 0) {
                if (this.requester.fragment.unauthorizedCount > 7) {
                    this.requester.fragment.showErrorToast(
                                    this.requester.fragment.getActivity().getResources().getString(
                                            R.string.login_string_data_error));
                    if (this.requester.fragment.progressDialog != null) {
                        if (this.requester.fragment.progressDialog.isShowing()) {
                            this.requester.fragment.progressDialog.dismiss();
                        }
                    }
                } else {
                    ++this.requester.fragment.unauthorizedCount;
                }
            } else {
                // Any other failure text shows the error at once, with no retry counting.
                this.requester.fragment.showErrorToast(
                                this.requester.fragment.getActivity().getResources().getString(

                                        R.string.login_string_data_error));
                if (this.requester.fragment.progressDialog != null) {
                    if (this.requester.fragment.progressDialog.isShowing()) {
                        this.requester.fragment.progressDialog.dismiss();
                    }
                }
            }

        }
    }
}
