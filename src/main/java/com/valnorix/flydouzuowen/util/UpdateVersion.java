/*
 * Asks the speech component's update service to check for a newer version and reports to the given
 * listener.
 */
package com.valnorix.flydouzuowen.util;

import android.content.Context;

import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;

/**
 * 语音组件的版本更新
 */
public class UpdateVersion {

	// 检查语音组件是否有新版本，结果交给 listener（可为 null）
	public static void updateIFlytekVersion(Context context, IFlytekUpdateListener listener) {
		IFlytekUpdate.getInstance(context).autoUpdate(context, listener);
	}
}
