/*
 * Handles the login button of the connection-code layout. It takes the box name from nameInput and
 * stores it in the fragment's selectedRelation. It checks the name with isValidBoxName and shows
 * the name error if that fails. Otherwise it URL-encodes the code and starts a ChannelLoginTask
 * with the code, udid, name and phone model. It then closes the keyboard for both fields.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.ChannelLoginTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Listener phát sinh khi nhấn vào nút login trong layout nhập mã kêt nối box
 */
class LoginClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    LoginClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // The name is stored before it is checked, so selectedRelation keeps even a rejected name.
        this.fragment.selectedRelation = this.fragment.nameInput.getText().toString();
        if (!this.fragment.isValidBoxName(this.fragment.selectedRelation)) {
            this.fragment.showNameError();
        } else {
            String connectionCode = this.fragment.codeInput.getText().toString();
            try
            {
                // Form-encodes the code before it goes into the request, so "a b&c" becomes
                // "a+b%26c". Every Java platform supports UTF-8, so the catch does not run in
                // practice. If it did, the raw code would be sent.
                connectionCode = URLEncoder.encode(connectionCode, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // From API 11 the task goes to the thread pool, so it does not wait behind other
            // AsyncTasks on the serial executor. Older versions use plain execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                new ChannelLoginTask(this.fragment.getActivity(), connectionCode, BoxManager.getInstance().getUdid(), this.fragment.selectedRelation, BoxManager.getInstance().getPhoneModel(), this.fragment.getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            else
            {
                new ChannelLoginTask(this.fragment.getActivity(), connectionCode, BoxManager.getInstance().getUdid(), this.fragment.selectedRelation, BoxManager.getInstance().getPhoneModel(), this.fragment.getActivity()).execute(new Void[0]);
            }

            // Both tokens are passed because either field may hold focus and the keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager)this.fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.fragment.codeInput.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(this.fragment.nameInput.getWindowToken(), 0);
        }
    }
}
