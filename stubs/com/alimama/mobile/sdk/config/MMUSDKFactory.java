// Stand-in for the ad SDK factory (alimama MMUSDKFactory): hands out the one SDK object.
package com.alimama.mobile.sdk.config;

public class MMUSDKFactory {
	private static final MMUSDK sdk = new MMUSDK();

	public static MMUSDK getMMUSDK() {
		return sdk;
	}

	// 广告界面登记（替身中无需记录）
	public static void registerAcvitity(Class<?> activity) {
	}
}
