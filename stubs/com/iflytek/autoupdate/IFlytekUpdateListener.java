// Stand-in for the speech SDK update-check callback (iflytek IFlytekUpdateListener).
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
	// hasNewVersion: 是否有新版本
	void onResult(boolean hasNewVersion);
}
