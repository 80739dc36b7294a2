/*
 * Runnable that sends a rename command for the selected box through BoxManager and CommandSender,
 * then reports the result on the UI thread. On a success code it writes the new name into the box
 * model chosen by readiness, puts a message in the fragment's pendingName and posts
 * ClearInputTask; RefreshBoxNameTask then shows that message and the name. At the end it sends
 * four raw bytes through RemoteKeySender.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.CommandSender;
import com.dalvono.dialclient.utils.RemoteKeySender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames the box asynchronously and refreshes the UI when the box replies.
 */
class RenameBoxTask implements Runnable {
    final SettingsFragment fragment;
    private final String newName;

    RenameBoxTask(SettingsFragment fragment, String newName) {
        this.fragment = fragment;
        this.newName = newName;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new RenameStartNoopTask(this));

        // busy is set before the command goes out, and the UI refresh below is posted only while
        // it is still true.
        fragment.busy = true;

        BoxManager boxManager = BoxManager.getInstance();
        // Positional arguments: only the second carries the new name, and the last carries the
        // versionConf of the box at selectedPosition.
        boxManager.setCommand(
                "2", newName, "", "0", "", "", "", "",
                boxManager.boxes.get(boxManager.selectedPosition).getVersionConf()
        );

        CommandSender commandSender = new CommandSender(fragment.getActivity().getApplicationContext());
        // The command is sent only when getCommandState returns 1. Otherwise no result is shown,
        // and only the raw bytes at the end are sent.
        if (boxManager.getCommandState() == 1) {
            org.json.JSONObject commandResult = commandSender.sendCommand(fragment.getActivity());
            // A null reply returns at once, so pendingName, the UI refresh and the raw bytes below
            // are all skipped.
            if (commandResult == null) {
                return;
            }
            try {
                String errCode = commandResult.getString("errCode");
                // Either "0" or "False" counts as success. Any other code sets the failure
                // message, and so does a missing errCode key, which raises JSONException.
                if (errCode.equals("0") || errCode.equals("False")) {
                    // Which model receives the name depends on readiness: the BoxDevice at
                    // selectedPosition before it, the InternetBox at getSelectedBoxIndex() after it.
                    if (!BoxManager.getInstance().isReady()) {
                        BoxDevice oldBox = BoxManager.getInstance().getBoxes()
                                .get(BoxManager.getInstance().selectedPosition);
                        oldBox.setBoxName(newName);
                    } else {
                        InternetBox newBox = BoxManager.getInstance().getSelectedBoxes()
                                .get(BoxManager.getInstance().getSelectedBoxIndex());
                        newBox.setBoxName(newName);
                    }
                    fragment.pendingName = "Đổi tên box thành công";
                    fragment.getActivity().runOnUiThread(new ClearInputTask(this));
                } else {
                    fragment.pendingName = "Đổi tên thất bại";
                }
            } catch (JSONException e) {
                fragment.pendingName = "Đổi tên thất bại";
            }
            if (fragment.busy) {
                // Posted after ClearInputTask on success, so the input is cleared before the toast
                // and the name refresh.
                fragment.getActivity().runOnUiThread(new RefreshBoxNameTask(this, newName));
            }
        }

        RemoteKeySender keySender = new RemoteKeySender();
        keySender.sendRaw(new byte[]{'0', '0', '0', '0'});
    }
}
