// Stand-in for the feedback SDK unread-count callback (alibaba IUnreadCountCallback).
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
	void onSuccess(int unReadCount);

	void onError(int error, String msg);
}
