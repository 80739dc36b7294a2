package com.dalvono.dialclient.vod;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.LoginTask;

/**
 * Listener phát sinh khi chọn vào box cần kết nối
 */
class BoxListItemClickListener implements AdapterView.OnItemClickListener {

    final InternetFragment fragment;

    BoxListItemClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Branches on the chosen box's standby state. At 0 it logs in at once. At 1 it asks for a
     * password or for turning the box on. Any other state shows a lost-connection toast. With no
     * network it opens the welcome screen and finishes this activity.
     */
    public void onItemClick(AdapterView parent, View view, final int index, long id)
    {
        if (fragment.isNetworkConnected())
        {
            // Hides the password layout first. Only the guarded, standby-state-1 branch shows it
            // again.
            this.fragment.passwordLayout.setVisibility(View.GONE);
            // The list position is used as the index into the selected boxes, so it must be in
            // range of that list.
            InternetBox box = BoxManager.getInstance().getSelectedBoxes().get(index);
            if (box.getStandby() == 0)
            {
                String macAddress = box.getMacAddress();
                boolean passwordRequired = box.isPasswordRequired();
                // The cache setters store the index, MAC address, phone model, description and password flag.
                // LoginTask receives the same values.
                this.fragment.dataCache.setSelectedBoxIndex(index);
                // The password flag is passed as the text "True" or "False".
                String boolStr = "False";
                if (passwordRequired) {
                    boolStr = "True";
                }
                String udid = fragment.dataCache.getUdid();
                String phoneModel = fragment.dataCache.getPhoneModel();
                String description = box.getDescription();
                this.fragment.dataCache.setPhone(macAddress);
                this.fragment.dataCache.setEmail(phoneModel);
                this.fragment.dataCache.setAddress(description);
                this.fragment.dataCache.setZipCode(boolStr);
                // From API 11, AsyncTask.execute runs tasks one at a time. The thread-pool
                // executor lets this login run beside other tasks. Earlier versions only have
                // execute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    new LoginTask(this.fragment.getActivity(), macAddress, udid, phoneModel, description, boolStr, this.fragment.getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                new LoginTask(this.fragment.getActivity(), macAddress, udid, phoneModel, description, boolStr, this.fragment.getActivity()).execute(new Void[0]);
                return;
            }
            if (box.getStandby() == 1)
            {
                if (box.isPasswordRequired())
                {
                    // Each time, the field is cleared and both listeners are
                    // bound again with this index, so the button and the Enter key act on the box
                    // just chosen.
                    this.fragment.passwordLayout.setVisibility(View.VISIBLE);
                    this.fragment.passwordFailText.setVisibility(View.INVISIBLE);
                    final EditText passwordInput = (EditText)this.fragment.getActivity().findViewById(R.id.editPassword3g);
                    passwordInput.setText("");
                    ((Button)this.fragment.getActivity().findViewById(R.id.buttonloginWifi3g)).setOnClickListener(new LoginButtonClickListener(this, passwordInput, index));
                    passwordInput.setOnKeyListener(new PasswordKeyListener(this, passwordInput, index));
                }
                else {
                    // For an unprotected box, a confirmation is shown instead of the password layout.
                    // On accept, the login runs with an empty password.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(fragment.getResources().getString(R.string.turnonbox_title));
                    builder.setMessage(fragment.getResources().getString(R.string.turnonbox_messes));
                    builder.setPositiveButton(fragment.getResources().getString(R.string.accept), new InternetTurnOnConfirmListener(this, index));
                    builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), new InternetTurnOnCancelListener(this));
                    fragment.confirmDialog = builder.create();
                    fragment.confirmDialog.show();
                }
            }
            else
            {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.box_lost_connecttion), Toast.LENGTH_LONG).show();
            }
            return;
        }
        // With no network, it opens the welcome screen before finishing this activity.
        Intent intent = new Intent(this.fragment.getActivity(), WelcomeActivity.class);
        this.fragment.getActivity().startActivity(intent);
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.internet_lost_connecttion), Toast.LENGTH_LONG).show();
        this.fragment.getActivity().finish();
    }
}
