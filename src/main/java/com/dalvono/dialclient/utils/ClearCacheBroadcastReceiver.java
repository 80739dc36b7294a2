/*
 * Clears the image cache directory when a received broadcast names this app's own package. It
 * chooses the external or internal location the same way DiskCache does.
 */
package com.dalvono.dialclient.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class ClearCacheBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getDataString();
        // The data string is cut at its last colon, so "package:com.dalvono.dialclient" yields
        // "com.dalvono.dialclient".
        int colonIndex = packageName.lastIndexOf(":");
        packageName = packageName.substring(colonIndex + 1);
        boolean delete = context.getPackageName().equals(packageName);
        try {
            if (delete) {
                File cacheDir;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    cacheDir = new File(Environment.getExternalStorageDirectory(), "/DialClient/.cache");
                } else {
                    cacheDir = context.getCacheDir();
                }
                if (cacheDir != null && cacheDir.isDirectory()) {
                    deleteRecursively(cacheDir);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes children depth first and returns false at the first child that cannot be removed.
     * Otherwise the result is that of deleting dir itself, which for a directory needs its
     * children gone first.
     */
    private boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean ok = deleteRecursively(new File(dir, children[i]));
                if (!ok) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
