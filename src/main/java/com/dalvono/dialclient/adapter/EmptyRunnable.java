/*
 * A Runnable that only stores a SectionLoadCallback; its run method does nothing.
 */
package com.dalvono.dialclient.adapter;

class EmptyRunnable implements Runnable {
   final SectionLoadCallback callback;

   EmptyRunnable(SectionLoadCallback sectionLoadCallback) {
      callback = sectionLoadCallback;
   }

   @Override
   public void run() {
   }

}
