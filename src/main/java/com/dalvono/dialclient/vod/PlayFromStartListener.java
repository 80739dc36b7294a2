/*
 * Dialog button handler that plays a chapter from its beginning. It zeroes the fragment's resume
 * position and picks a model string. It then stages a command through BoxManager with the movie
 * id, the chapter ids and the selected box's versionConf. It sends that command with the
 * fragment's vodPlayRequest when the command state allows, and then cancels the dialog.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.util.Log;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Same as PlayConfirmListener, but forces resumePosition to "0" first and closes the dialog last.
 */
class PlayFromStartListener implements DialogInterface.OnClickListener {
    final VodMovieDetailFragment fragment;
    /**
     * Id of the chapter to play, passed as the third setCommand field. The fragment's
     * currentChapterId is sent separately.
     */
    private final String chapterId;

    PlayFromStartListener(VodMovieDetailFragment fragment, String chapterId) {
        this.fragment = fragment;
        this.chapterId = chapterId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before setCommand so "0" goes into the request. It also stays on the fragment
        // afterwards.
        this.fragment.resumePosition = "0";
        BoxManager boxManager = BoxManager.getInstance();
        // The model defaults to the VOD model. When opened from search, menu types "1", "2" and "3"
        // map to "2", "5" and "4".
        String model = this.fragment.appData.getVodModel();
        if (this.fragment.appData.isOpenedFromSearch()) {
            // The three checks are independent ifs on the same value, so at most one matches. For
            // example, search menu type "2" yields model "5", while "4" keeps the VOD model.
            if (this.fragment.appData.getSearchMenuType().equals("1")) {
                model = "2";
            }

            if (this.fragment.appData.getSearchMenuType().equals("2")) {
                model = "5";
            }

            if (this.fragment.appData.getSearchMenuType().equals("3")) {
                model = "4";
            }
        }

        Log.d("modelVOD", model);
        // getMovieDetail must be non-null, and appData.selectedPosition must be a valid index into
        // appData.boxes.
        boxManager.setCommand("12", boxManager.getMovieDetail().getId(), this.chapterId, "0",
                boxManager.getMovieDetail().getId(), String.valueOf(this.fragment.currentChapterId), this.fragment.resumePosition, model,
                this.fragment.appData.boxes.get(this.fragment.appData.selectedPosition).getVersionConf());

        // The request goes out only when the command state is 1. verifyPin runs if the box is not ready
        // after sending.
        if (boxManager.getCommandState() == 1) {
            this.fragment.vodPlayRequest.sendCommand(this.fragment.getActivity());
            if (!BoxManager.getInstance().isReady()) {
                this.fragment.verifyPin();
            }
        }

        // The dialog closes only after the request has been handled.
        dialog.cancel();
    }
}
