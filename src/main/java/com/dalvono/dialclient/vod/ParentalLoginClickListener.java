/*
 * Reads the password typed in the parental dialog, URL-encodes it, hides the keyboard and sends a
 * PARENTAL_LOGIN request for the box at appData.selectedPosition. Before sending, it stores a
 * progress dialog in fragment.progressDialog. ParentalLoginResponseHandler, built with this
 * listener as its requester, reaches that dialog and the fragment's state through it.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.api.MobileWebService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OK button of the parental password dialog. It sends PARENTAL_LOGIN with the selected box's
 * macAddress as mac and its contract as contract.
 */
class ParentalLoginClickListener implements DialogInterface.OnClickListener {
    final VodMovieDetailFragment fragment;
    private final EditText input;

    ParentalLoginClickListener(VodMovieDetailFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = this.input.getText().toString();

        try {
            // Encoding turns characters such as & or = into escapes so the password cannot break
            // the query; for example "a&b" becomes "a%26b". If UTF-8 were unsupported, the raw
            // text would be sent.
            password = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ((InputMethodManager) this.fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        // unauthorizedCount counts "Unauthorized" failures in ParentalLoginResponseHandler. It
        // restarts at 0 for each attempt.
        this.fragment.unauthorizedCount = 0;
        // Box fields are read at click time, so selectedPosition must be a valid index into
        // appData.getBoxes().
        String request = "PARENTAL_LOGIN&mac=" + this.fragment.appData.getBoxes().get(
                this.fragment.appData.selectedPosition).getMacAddress() + "&contract="
                + this.fragment.appData.getBoxes().get(this.fragment.appData.selectedPosition).getContract()
                + "&password=" + password;
        // the password is left out of the log
        Log.d("pararental", request.substring(0, request.indexOf("&password=")));
        // Mac and contract are not encoded, so spaces in them become %20 here. The password
        // already has its spaces turned into '+' by URLEncoder, so this step leaves it unchanged.
        request = request.replace(" ", "%20").trim();
        // The dialog is shown before sending, so onSuccess finds it showing. The final false makes
        // it non-cancelable, and the next line stops outside taps from closing it.
        this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), "",
                this.fragment.getResources().getString(R.string.msg_progress_add_favorite), true, false);
        this.fragment.progressDialog.setCanceledOnTouchOutside(false);
        MobileWebService.sendRequest(request, null, new ParentalLoginResponseHandler(this));
        Log.d("codesai", (new StringBuilder(String.valueOf(this.fragment.lastQuery))).append(" null ").toString());
    }
}
