/*
 * Handles the HTTP reply to an add-favorite request made from VodMovieDetailFragment and reports
 * the outcome through toasts and the fragment's progress dialog. onSuccess reads Root.Result from
 * the JSON reply and picks a message by the result's last character. A result ending in 1 marks
 * the box as registered and sets the fragment's favorite flag to "1". onFinish schedules
 * AddFavoriteDismissTask two seconds later to close a dialog left open. onFailure shares the
 * fragment's unauthorizedCount with RemoveFavoriteHandler.
 */
package com.dalvono.dialclient.vod;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

import org.json.JSONException;
import org.json.JSONObject;

class AddFavoriteHandler extends AsyncHttpResponseHandler {
    final VodMovieDetailFragment owner;
    
    AddFavoriteHandler(VodMovieDetailFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void onSuccess(String response) {
        // Nothing happens unless the progress dialog is still showing. A response that arrives
        // after the delayed dismiss in onFinish() is therefore ignored.
        if(response != null && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
            // Stays empty if parsing fails, so no suffix below matches and the favorite_add_error
            // toast is shown.
            String result = "";
            try {
                result = new JSONObject(response).getJSONObject("Root").getString("Result");
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
            
            // Only the last character is tested, so for example "10" counts as a failure and "21"
            // as a success.
            if(result.endsWith("0")) {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_add_failed));
            }
            else if(result.endsWith("1")) {
                String message = this.owner.getActivity().getResources().getString(R.string.favoritevod_add_success);
                BoxManager.getInstance().setRegistered(true);
                this.owner.setFavorite("1");
                this.owner.showCenteredToast(message);
            }
            else if(result.endsWith("3")) {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_add_again));
            }
            else if(result.endsWith("4")) {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_overload));
            }
            else {
                this.owner.showCenteredToast(this.owner.getActivity().getResources().getString(R.string.favorite_add_error));
            }
        }
    }
    
    @Override
    public void onFinish() {
        System.out.println("Add favorite finish");
        // new Handler() binds to the calling thread's Looper, so onFinish() must run on a thread that has
        // one.
        Handler handler = new Handler();
        // The delay is 2000 ms. The task checks isShowing() again, so it does nothing if onSuccess
        // already dismissed the dialog.
        handler.postDelayed(new AddFavoriteDismissTask(this), 2000);
    }
    
    @Override
    public void onFailure(Throwable error, String message) {
        System.out.println("onFailure favorite vod");
        if(message != null) {
            // compareTo returning 0 means an exact, case-sensitive match on the whole message.
            if(message.compareTo("Unauthorized") == 0) {
                // Unauthorized replies only increment unauthorizedCount until it exceeds 7; after
                // that the error is shown. The counter is never reset here.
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
                // Any other non-null message shows the error at once. A null message gives no
                // feedback and leaves the dialog to the delayed dismiss.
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
