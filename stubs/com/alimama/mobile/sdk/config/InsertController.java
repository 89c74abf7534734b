// Stand-in for the ad SDK insert (interstitial) controller (alimama InsertController): shows no ad.
package com.alimama.mobile.sdk.config;

import android.content.Context;
import android.view.ViewGroup;

public class InsertController<T extends ViewGroup> {
	public InsertController(Context context, T layout) {
		// 替身不加载广告，布局保持空白
	}

	public void load() {
	}

	public void show() {
	}

	public void destroy() {
	}
}
