/*
 * Handles the reply to a remove-favorite request for VodMovieDetailFragment, in the same way
 * AddFavoriteHandler handles adds. onSuccess parses Root.Result only while the progress dialog is
 * still showing, and dismisses the dialog first. A result ending in 1 marks the box as registered
 * and sets the fragment's favorite flag to "0". onFinish posts RemoveFavoriteDismissTask after
 * 2000 ms to close a dialog left open. onFailure shows a data error, except that Unauthorized
 * replies first raise the shared unauthorizedCount.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveFavoriteHandler extends AsyncHttpResponseHandler {
    final VodMovieDetailFragment owner;
    
    RemoveFavoriteHandler(VodMovieDetailFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void onSuccess(String response) {
        if(response != null && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
            // An unparsable reply leaves this empty; it matches neither suffix and gives
            // favorite_remove_error.
            String result = "";
            try {
                result = new JSONObject(response).getJSONObject("Root").getString("Result");
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
            
            // Only the last character decides. There are no codes 3 or 4 here, so any ending other
            // than 0 or 1 shows the generic error.
            if(result.endsWith("0")) {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_remove_failed));
            }
            else if(result.endsWith("1")) {
                String message = this.owner.getActivity().getResources().getString(R.string.favorite_remove_success);
                BoxManager.getInstance().setRegistered(true);
                this.owner.setFavorite("0");
                this.owner.showCenteredToast(message);
            }
            else {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_remove_error));
            }
        }
    }
    
    @Override
    public void onFinish() {
        System.out.println("Add favorite finish");
        // The delayed task closes the dialog even when no success reply arrived to dismiss it.
        Handler handler = new Handler();
        handler.postDelayed(new RemoveFavoriteDismissTask(this), 2000);
    }
    
    @Override
    public void onFailure(Throwable error, String message) {
        System.out.println("onFailure favorite vod");
        if(message != null) {
            if(message.compareTo("Unauthorized") == 0) {
                // The Unauthorized counter unauthorizedCount is shared with adds. The error appears
                // only once it exceeds 7.
                if(this.owner.unauthorizedCount > 7) {
                    this.owner.showErrorToast(this.owner.getActivity().getResources().getString(R.string.login_string_data_error));
                    if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                        this.owner.progressDialog.dismiss();
                    }
                }
                else {
                    ++this.owner.unauthorizedCount;
                }
            }
            else {
                // A non-null message other than Unauthorized reports the error immediately; a null
                // message is ignored.
                this.owner.showErrorToast(this.owner.getActivity().getResources().getString(R.string.login_string_data_error));
                if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.dismiss();
                }
            }
        }
    }
    
    @Override
    public void onStart() {
        System.out.println("Start");
    }
}
