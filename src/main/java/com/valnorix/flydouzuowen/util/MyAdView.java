/*
 * Wraps banner and interstitial ad controllers for screens that keep them in their own fields.
 * Each init method builds a controller only when the caller passes null, and returns the one to
 * keep. A screen therefore passes its field in and assigns the result back. The show methods then
 * act on that kept controller.
 */
package com.valnorix.flydouzuowen.util;

import android.content.Context;
import android.view.ViewGroup;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.alimama.mobile.sdk.config.MMUSDK;
import com.alimama.mobile.sdk.config.MMUSDKFactory;

/**
 * 广告：横幅与插屏
 */
public class MyAdView {
	public static MMUSDK mmuSDK = MMUSDKFactory.getMMUSDK();

	// 在 layout 中建横幅广告；已有时沿用
	public static BannerController<?> initBannerAd(Context context, ViewGroup layout, BannerController<?> controller) {
		if (controller == null) {
			controller = new BannerController<ViewGroup>(context, layout);
		}
		return controller;
	}

	public static void showBannerAD(BannerController<?> controller) {
		controller.show();
	}

	// 在 layout 中建插屏广告；已有时沿用
	public static InsertController<?> initInsertAd(Context context, ViewGroup layout, InsertController<?> controller) {
		// Because a passed-in controller is returned as it is, calling init again never builds a
		// second interstitial for the same screen.
		if (controller == null) {
			controller = new InsertController<ViewGroup>(context, layout);
		}
		return controller;
	}

	// isShow 为 true 时显示插屏，否则只预先加载；界面读缓存时插屏还没建（null），不显示
	public static void showInsertAD(InsertController<?> controller, boolean isShow) {
		// A null controller is skipped without error, so screens can call this before their
		// interstitial exists.
		if (controller == null) {
			return;
		} else if (isShow) {
			controller.show();
		} else {
			controller.load();
		}
	}
}
