/*
 * Runnable that showWaitDialog starts on its own thread. It records the item id as BoxManager's
 * timestamp, plays the item through the fragment and then dismisses the wait dialog.
 */
package com.dalvono.dialclient.adapter;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;

class SportPlayTask implements Runnable {
   final SportPageFragment fragment;
   private final ProgressDialog progressDialog;
   private final long itemId;

   SportPlayTask(SportPageFragment sportPage, long id, ProgressDialog waitDialog) {
      fragment = sportPage;
      itemId = id;
      progressDialog = waitDialog;
   }

   @Override
   public void run() {
      // The posted UI callback is empty. The rest runs on whatever thread runs this task, and the
      // dialog is dismissed only after playItem returns.
      fragment.getActivity().runOnUiThread(new SportPlayUiCallback(this));
      // The timestamp is set before playItem, so it already holds this id while the commands are
      // sent.
      BoxManager.getInstance().setTimestamp(itemId);
      fragment.playItem(itemId);
      progressDialog.dismiss();
   }

}
