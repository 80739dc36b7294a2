package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.util.Log;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Confirm button for playback: stores the play details with resumePosition unchanged, then sends the
 * play request.
 */
class PlayConfirmListener implements DialogInterface.OnClickListener {
    final VodMovieDetailFragment fragment;
    private final String chapterId;

    PlayConfirmListener(VodMovieDetailFragment fragment, String chapterId) {
        this.fragment = fragment;
        this.chapterId = chapterId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BoxManager boxManager = BoxManager.getInstance();
        // The model defaults to the VOD model. When opened from search, menu types "1", "2" and "3"
        // map to "2", "5" and "4"; other types keep the VOD model.
        String model = this.fragment.appData.getVodModel();
        if (this.fragment.appData.isOpenedFromSearch()) {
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
        // selectedPosition must be a valid index into appData.boxes.
        boxManager.setCommand("12", boxManager.getMovieDetail().getId(), this.chapterId, "0",
                boxManager.getMovieDetail().getId(), String.valueOf(this.fragment.currentChapterId), this.fragment.resumePosition, model,
                this.fragment.appData.boxes.get(this.fragment.appData.selectedPosition).getVersionConf());

        // The request goes out only when the command state is 1. If the box is still not ready
        // afterwards, verifyPin runs.
        if (boxManager.getCommandState() == 1) {
            this.fragment.vodPlayRequest.sendCommand(this.fragment.getActivity());
            if (!BoxManager.getInstance().isReady()) {
                this.fragment.verifyPin();
            }
        }
    }
}
