/*
 * Runnable for SportPageFragment that waits, then asks the fragment to show its resume dialog for
 * the stored item id.
 */
package com.dalvono.dialclient.adapter;

class DelayedResumeDialogTask implements Runnable {
   final SportPageFragment fragment;
   private final long itemId;

   DelayedResumeDialogTask(SportPageFragment sportPage, long id) {
      fragment = sportPage;
      itemId = id;
   }

   @Override
   public void run() {
      try {
         // Sleeps 4000 ms, so this must not run on the UI thread. An interrupt only shortens the
         // wait.
         Thread.sleep(4000L);
      } catch(Exception exception) {
      }

      // The id reaches the dialog as a decimal string; for example 42 becomes "42".
      fragment.showResumeDialog(String.valueOf(itemId));
   }

}
