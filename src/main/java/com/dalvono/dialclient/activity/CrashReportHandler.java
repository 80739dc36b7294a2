package com.dalvono.dialclient.activity;

import android.os.Debug;

import java.io.IOException;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	// The default handler set before any CrashReportHandler; on a phone it ends the process.
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashReportHandler() {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		defaultHandler = previous instanceof CrashReportHandler ? ((CrashReportHandler) previous).defaultHandler : previous;
	}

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
		// The exception is printed, then passed on to that default handler.
		ex.printStackTrace();
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}

}
