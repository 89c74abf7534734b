/*
 * Offers two buttons, shown when a content screen finds no network: one opens the system wireless
 * settings and closes this screen, the other only closes it.
 */
package com.valnorix.flydoutips;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnorix.flydouzuowen.R;

public class TipsActivity extends Activity {
	
	private Button button_dialog_restart = null;
	private Button button_dialog_set = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		
		button_dialog_restart = (Button) findViewById(R.id.button_dialog_restart);
		button_dialog_set = (Button) findViewById(R.id.button_dialog_set);
		button_dialog_set.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到系统设置界面
				SetNetWork();
				// Finishing right after starting the settings screen removes this prompt, so
				// returning from settings lands on the screen beneath it.
				TipsActivity.this.finish();
				System.gc();
			}
		});

		button_dialog_restart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TipsActivity.this.finish();
				System.gc();
			}
		});

	}

	/**
	 * 访问网络设置
	 */
	private void SetNetWork() {
		// 判断系统版本
		if (Build.VERSION.SDK_INT > 10) {
			// 3.0以上
			Intent intent = new Intent(
					android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			// An SDK_INT above 10 means Android 3.0 (API 11) or later, where the generic
			// wireless-settings action is used.
			startActivity(intent);
		} else {
			// 3.0以下
			Intent intent = new Intent();
			// Older releases are reached by naming the settings app's WirelessSettings component
			// directly and viewing it.
			ComponentName component = new ComponentName(
					"com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		}
	}
}
