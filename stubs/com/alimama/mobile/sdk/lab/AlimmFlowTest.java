// Stand-in for the ad SDK data-flow callbacks (alimama AlimmFlowTest).
package com.alimama.mobile.sdk.lab;

public interface AlimmFlowTest {
	void onRequestDataReady(Object request);

	void onResponseDataReady(Object response);

	void onReportDataReady(String[] urls);

	void onConfigDataReady(Object configData);
}
