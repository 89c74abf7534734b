// Stand-in for the ad SDK banner controller (alimama BannerController): shows no ad.
package com.alimama.mobile.sdk.config;

import android.content.Context;
import android.view.ViewGroup;

public class BannerController<T extends ViewGroup> {
	public BannerController(Context context, T layout) {
		// 替身不加载广告，布局保持空白
	}

	public void show() {
	}

	public void onBackPressed() {
	}
}
