/*
 * Keeps a reference to the SportPlayTask that posts it to the UI thread.
 */
package com.dalvono.dialclient.adapter;

class SportPlayUiCallback implements Runnable {
   final SportPlayTask task;

   SportPlayUiCallback(SportPlayTask playTask) {
      task = playTask;
   }

   /**
    * Does nothing when run.
    */
   @Override
   public void run() {
   }

}
