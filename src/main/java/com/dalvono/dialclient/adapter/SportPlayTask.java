package com.dalvono.dialclient.adapter;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;

class SportPlayTask implements Runnable {
   final SportPageFragment fragment;
   private final ProgressDialog progressDialog;
   private final long itemId;

   SportPlayTask(SportPageFragment vodFragment2, long j, ProgressDialog progressDialog2) {
      fragment = vodFragment2;
      itemId = j;
      progressDialog = progressDialog2;
   }

   @Override
   public void run() {
      // The posted UI callback is empty. The rest runs on whatever thread runs this task, and the
      // dialog is dismissed only after playItem returns.
      fragment.getActivity().runOnUiThread(new SportPlayUiCallback(this));
      BoxManager.getInstance().setTimestamp(itemId);
      fragment.playItem(itemId);
      progressDialog.dismiss();
   }

}
