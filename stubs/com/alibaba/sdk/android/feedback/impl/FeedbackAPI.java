// Stand-in for the feedback SDK (alibaba FeedbackAPI): no feedback server, so nothing is unread.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {
	// 反馈界面被请求打开的次数
	public static int openCount = 0;

	public static void init(Application application, String appKey) {
	}

	public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
		callback.onSuccess(0);
	}

	public static void openFeedbackActivity() {
		openCount++;
	}
}
