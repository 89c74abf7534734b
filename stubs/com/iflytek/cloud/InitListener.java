// Stand-in for the speech SDK init callback (iflytek InitListener).
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
