// Stand-in for the speech SDK error codes (iflytek ErrorCode).
package com.iflytek.cloud;

public class ErrorCode {
	public static final int SUCCESS = 0;
	// 没有听到说话
	public static final int ERROR_NO_SPEECH = 1;
}
