// Stand-in for the ad SDK object (alimama MMUSDK): nothing is fetched, there is no account service.
package com.alimama.mobile.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MMUSDK {

	public void init(Context context) {
	}

	// 没有账户服务，结果都交回给界面处理
	public boolean accountServiceHandleResult(int requestCode, int resultCode, Intent data, Activity activity) {
		return false;
	}
}
