/*
 * Checks the settings screen opened from the main switch tab: three vertical pickers, two toggles,
 * how their values are saved on the back button or back key, and that reopening reads the saved
 * values. drag() moves a picker with synthetic touches. shown() reads what each control displays:
 * pickers through their private mData and mSelected fields, toggles through their background
 * drawable.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.valnorix.flydousetting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.itcast.service.PreferencesService;

public class SettingActivityTest extends AppTestSupport {

	@Test
	public void switchTabOpensSettingsThatBackSavesAndReturns() {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.tv_activity_main_top_switch).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The screen is started for result with request code 1, and its result also returns with
		// code 1.
		assertEquals(1, started.requestCode);
		SettingActivity setting = open(SettingActivity.class, started.intent);
		// These are the defaults: before 4, back 1, 普通话, and both toggles open.
		assertEquals(Arrays.asList("4", "1", "普通话", "open", "open"), shown(setting));

		// A drag of -1 selects one lower item and 2 selects two higher, so the pickers go from 4
		// to 3 and from 1 to 3.
		drag(setting, R.id.choose_activity_setting_before, -1);
		drag(setting, R.id.choose_activity_setting_back, 2);
		drag(setting, R.id.choose_activity_setting_language, 1);
		setting.findViewById(R.id.btn_activity_setting_pinyin).performClick();
		setting.findViewById(R.id.btn_activity_setting_show).performClick();
		assertEquals(Arrays.asList("3", "3", "粤语", "close", "close"), shown(setting));
		setting.findViewById(R.id.btn_activity_setting_back).performClick();

		assertTrue(setting.isFinishing());
		Intent result = shadowOf(setting).getResultIntent();
		assertEquals(1, shadowOf(setting).getResultCode());
		// Picker values come back as strings multiplied by 1000, so shown 3 becomes 3000.
		assertEquals("3000", result.getStringExtra("before"));
		assertEquals("3000", result.getStringExtra("back"));
		assertEquals("cantonese", result.getStringExtra("language"));
		assertEquals("false", result.getStringExtra("show"));
		// After the result reaches main, a fresh SettingActivity with an empty Intent still shows
		// the changed values.
		shadowOf(main).receiveResult(started.intent, 1, result);
		assertEquals(Arrays.asList("3", "3", "粤语", "close", "close"), shown(open(SettingActivity.class, new Intent())));
	}

	@Test
	public void backKeySavesStoredFormAndReopenReadsItBack() {
		SettingActivity setting = open(SettingActivity.class, new Intent());
		drag(setting, R.id.choose_activity_setting_before, 9);
		drag(setting, R.id.choose_activity_setting_language, 3);
		setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(setting.isFinishing());

		Map<String, String> saved = new PreferencesService(setting).getPreferences();
		// The before picker moves from 4 up 9 rows to 10 and is stored as 10000. The untouched
		// back picker stays 1 and is stored as 1000. The language picker moves 3 rows and is
		// stored as en_us with index 3.
		assertEquals("10000", saved.get("before"));
		assertEquals("1000", saved.get("back"));
		assertEquals("en_us", saved.get("language"));
		assertEquals("3", saved.get("ilanguage"));
		assertEquals("1", saved.get("yuedu"));
		assertEquals("true", saved.get("show"));
		assertEquals(Arrays.asList("10", "1", "英语", "open", "open"), shown(open(SettingActivity.class, new Intent())));
	}

	/** 竖直选择器拖动 rows 行（正数向上拖，选下一项），松手 */
	private static void drag(Activity a, int id, int rows) {
		View p = a.findViewById(id);
		// One row is taken as a quarter of the picker's height, and the drag starts from its
		// middle. Positive rows lower y, which drags up.
		float h = p.getHeight() / 4f, y = p.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - rows * h, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - rows * h, 0));
	}

	/** 界面所示：前端点、后端点、语言三个选择器的选中项，标点与对话框两个开关 */
	private static List<String> shown(Activity a) {
		return Arrays.asList(picked(a, R.id.choose_activity_setting_before), picked(a, R.id.choose_activity_setting_back),
				picked(a, R.id.choose_activity_setting_language), toggle(a, R.id.btn_activity_setting_pinyin),
				toggle(a, R.id.btn_activity_setting_show));
	}

	private static String picked(Activity a, int id) {
		try {
			// Reads the picker's private list and selected index by reflection. A renamed field
			// fails the test with an AssertionError.
			Field data = PickerView.class.getDeclaredField("mData"), selected = PickerView.class.getDeclaredField("mSelected");
			data.setAccessible(true);
			selected.setAccessible(true);
			View p = a.findViewById(id);
			return ((List<?>) data.get(p)).get(selected.getInt(p)).toString();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String toggle(Activity a, int id) {
		int res = shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
		// Any drawable other than these two reads as ?, which fails the comparison.
		return res == R.drawable.image_main_open ? "open" : res == R.drawable.image_main_close ? "close" : "?";
	}
}
