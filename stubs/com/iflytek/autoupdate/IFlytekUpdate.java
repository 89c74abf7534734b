// Stand-in for the speech SDK update check (iflytek autoupdate): there is never a newer version.
package com.iflytek.autoupdate;

import android.content.Context;

public class IFlytekUpdate {
	private static final IFlytekUpdate instance = new IFlytekUpdate();

	public static IFlytekUpdate getInstance(Context context) {
		return instance;
	}

	// 检查新版本：替身总是回答没有
	public void autoUpdate(Context context, IFlytekUpdateListener listener) {
		if (listener != null) {
			listener.onResult(false);
		}
	}
}
