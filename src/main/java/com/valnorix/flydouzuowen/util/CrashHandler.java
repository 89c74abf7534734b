/*
 * A single shared handler for uncaught exceptions. init remembers whatever default handler is
 * installed and puts itself in its place. uncaughtException logs the thread name and stack trace,
 * then passes the same thread and exception on to the remembered handler.
 */
package com.valnorix.flydouzuowen.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录崩溃后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();
	// 被替换的默认处理器
	private Thread.UncaughtExceptionHandler mDefaultHandler = null;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// 再次 init 时（如新的 Application）不能把自己当作原处理器，否则会无限递归
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
		// If no default handler was installed before the first init, the exception is only logged
		// and goes no further.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
