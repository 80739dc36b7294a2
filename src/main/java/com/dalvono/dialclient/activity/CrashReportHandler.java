package com.dalvono.dialclient.activity;

import android.os.Debug;

import java.io.IOException;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Matches only the exact class, so OutOfMemoryError subclasses get no heap dump.
		if (ex.getClass().equals(OutOfMemoryError.class)) {
			try {
				Debug.dumpHprofData("/sdcard/dump.hprof");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The exception is only printed; no other handler is called.
		ex.printStackTrace();
	}

}
