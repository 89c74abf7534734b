// Stand-in for the ad SDK settings (alimama ExchangeConstants).
package com.alimama.mobile.sdk.config;

import com.alimama.mobile.sdk.lab.AlimmFlowTest;

public class ExchangeConstants {
	// 数据流回调（替身从不调用）
	public static AlimmFlowTest alimmFlowTest = null;
}
