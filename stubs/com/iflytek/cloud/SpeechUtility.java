// Stand-in for the speech SDK set-up (iflytek SpeechUtility): nothing to connect to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
