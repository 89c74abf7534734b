/*
 * Starts screens: either an in-app activity chosen by class, or a view action on a link that
 * reuses the caller's intent when one is given.
 */
package com.valnorix.flydouzuowen.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开界面的公共方法
 */
public class Util {

	// 打开应用内的界面
	public static void startAtivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	// 用浏览器打开推广页面；调用者传入的 intent 可能为 null
	public static void startAliAtivity(Context context, String href, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		// Any action or data already on a passed-in intent is overwritten here.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(href));
		context.startActivity(intent);
	}
}
