package com.valnorix.flydouzuowen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.valnorix.flydouzuowen.util.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * 欢迎界面：停留片刻后进入主界面
 */
public class WelcomeActivity extends Activity {

	private static final long DELAY = 2000; // 停留时间（毫秒）

	private Context mContext = null;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mStartMain = new Runnable() {
		@Override
		public void run() {
			Util.startAtivity(mContext, MainActivity.class);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		mContext = this;
		mHandler.postDelayed(mStartMain, DELAY);
	}

	@Override
	protected void onDestroy() {
		// 提前退出时不再打开主界面
		mHandler.removeCallbacks(mStartMain);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
}
