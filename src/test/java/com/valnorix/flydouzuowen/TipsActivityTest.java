/*
 * Points the app's HTTP proxy at a closed port so that every page fetch fails, then checks that
 * screens which load pages start TipsActivity. Both tests put the old proxy port back in finally,
 * so later tests reach the site again. started polls next() until an intent appears, because the
 * failure arrives asynchronously. The first test then opens TipsActivity from the captured intent
 * and clicks each of its buttons on a separate instance.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.valnorix.flydoutips.TipsActivity;

import org.junit.Test;

/** 没有网络：取不到网页时打开 TipsActivity，它的两个按钮关掉它 */
public class TipsActivityTest extends AppTestSupport {

	/** 等界面打开下一个界面 */
	static Intent started(Activity a) {
		// A one-element array lets the lambda hand back the intent it found, since lambdas can
		// only capture effectively final locals.
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = next(a)) != null);
		return i[0];
	}

	@Test
	public void noPageOpensTipsWhoseButtonsCloseIt() {
		// The finally block puts this value back. setProperty rejects null, so a proxy port must
		// already be set before the test runs.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", BrowseTest.closedPort());
		try {
			// A grade list and an essay page both fail to load, and each starts TipsActivity.
			Intent tips = started(BrowseTest.browse(R.id.tv_activity_main_menu_grade, "四年级"));
			assertEquals(TipsActivity.class.getName(), tips.getComponent().getClassName());
			assertEquals(TipsActivity.class.getName(),
					started(InfoActivityTest.read("登山记", "http://www.zuowen.com/e/1018.shtml")).getComponent().getClassName());

			TipsActivity set = open(TipsActivity.class, tips);
			set.findViewById(R.id.button_dialog_set).performClick();
			assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next(set).getAction());
			assertTrue(set.isFinishing());

			// A second instance is opened from the same intent, because the first one is already
			// finishing.
			TipsActivity retry = open(TipsActivity.class, tips);
			retry.findViewById(R.id.button_dialog_restart).performClick();
			// The restart button starts nothing; it only finishes the activity.
			assertNull(next(retry));
			assertTrue(retry.isFinishing());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** 首次取不到就没有适配器：各列表界面此时下拉，只再打开提示 */
	@Test
	public void offlinePullDownOnListScreensOnlyReopensTips() {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", BrowseTest.closedPort());
		try {
			Intent search = new Intent().putExtra("title", "春天").putExtra("href", "http://s.eduu.com/zuowen?wd=春天");
			// screens and lists are paired by index: each screen with the id of its list or grid
			// view.
			Activity[] screens = { open(ContentActivity.class, ContentActivityTest.banner(1)),
					open(FilterActivity.class, new Intent()), open(SearchActivity.class, search),
					open(OtherSearchActivity.class, search), InfoActivityTest.read("登山记", "http://www.zuowen.com/e/1018.shtml") };
			int[] lists = { R.id.lv_activity_content, R.id.lv_activity_filter, R.id.lv_activity_search,
					R.id.lv_activity_other_search, R.id.gv_activity_info };
			for (int i = 0; i < screens.length; i++) {
				assertEquals(TipsActivity.class.getName(), started(screens[i]).getComponent().getClassName());
				pullDown(screens[i].findViewById(lists[i]));
				// This is checked without waiting, so the pull-down must start TipsActivity at
				// once rather than after another fetch.
				assertEquals(TipsActivity.class.getName(), next(screens[i]).getComponent().getClassName());
			}
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
