package com.dalvono.dialclient.adapter;

class RemoveItemUiCallback implements Runnable {
   final RemoveItemTask task;

   RemoveItemUiCallback(RemoveItemTask removeItemTask) {
      task = removeItemTask;
   }

   /**
    * Does nothing when run.
    */
   @Override
   public void run() {
   }

}
