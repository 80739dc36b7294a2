package com.dalvono.dialclient.activity;

import android.content.Context;
import android.os.Debug;

import java.io.File;
import java.io.IOException;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	// The default handler set before any CrashReportHandler; on a phone it ends the process.
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private final Context context;

	public CrashReportHandler(Context context) {
		this.context = context.getApplicationContext();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		defaultHandler = previous instanceof CrashReportHandler ? ((CrashReportHandler) previous).defaultHandler : previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Matches only the exact class, so OutOfMemoryError subclasses get no heap dump.
		if (ex.getClass().equals(OutOfMemoryError.class)) {
			try {
				// In the app's own folder, which other apps cannot read.
				Debug.dumpHprofData(new File(context.getFilesDir(), "dump.hprof").getPath());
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
