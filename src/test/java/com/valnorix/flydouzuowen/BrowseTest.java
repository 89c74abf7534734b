/*
 * Tests the category list screen reached from the main screen's menu tabs and grid. Each test
 * opens MainActivity, clicks a tab and the grid cell whose text matches, and builds
 * NewContentActivity from the intent that click started. The checks cover the first page shown and
 * cached under a type prefixed with "N", and a second open served from the cache while fetches
 * cannot connect. They also cover the next page loaded when the second-to-last row binds,
 * pull-down replacing both list and cache, the tips screen when offline, and choosing a
 * sub-category from the more popup.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnorix.flydoutips.TipsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 分类浏览：主界面分类格 -> NewContentActivity（缓存、翻页、下拉刷新、子类） */
public class BrowseTest extends AppTestSupport {
	// 三年级（a7）的作文，新发表的在前，每页 10 篇
	static final List<String> GRADE3 = Arrays.asList("我的妈妈", "秋天的校园", "我的好朋友", "一次难忘的拔河比赛", "可爱的小猫",
			"美丽的公园", "我学会了骑自行车", "热闹的春节", "给奶奶的一封信", "下雨天", "小蚂蚁搬家", "校园里的桂花树", "我的课余生活");
	static final List<String> PEOPLE = Arrays.asList("我的妈妈", "我的好朋友", "我的语文老师"); // 写人（b11）

	/** 主界面点菜单页签，再点名为 item 的分类格，打开它交出的分类列表 */
	static NewContentActivity browse(int tab, String item) {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(tab).performClick();
		GridView grid = main.findViewById(R.id.gv_activity_main);
		// The loop does not stop at a match, so every cell with that text gets clicked.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (texts(grid.getAdapter().getView(i, null, grid)).equals(item)) {
				grid.performItemClick(null, i, i);
			}
		}
		return open(NewContentActivity.class, next(main));
	}

	static ListView list(NewContentActivity a) {
		return a.findViewById(R.id.lv_activity_content);
	}

	/** 各行标题（不含下拉头；会绑定每一行，包括倒数第二行） */
	static List<String> titles(ListView lv) {
		List<String> t = new ArrayList<>();
		// Positions start after the header rows, so the pull-down header is never read as a title.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
			t.add(title(lv.getAdapter().getView(i, null, lv)));
		}
		return t;
	}

	static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_filter_fill_title)).getText().toString();
	}

	/** 一个没有人监听的端口 */
	static String closedPort() {
		// The socket closes when the try block ends, leaving a port nobody listens on, so fetches
		// through it fail to connect.
		try (ServerSocket s = new ServerSocket(0)) {
			return String.valueOf(s.getLocalPort());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void gradeItemListsThatGradesEssaysAndStoresThem() {
		NewContentActivity a = browse(R.id.tv_activity_main_menu_grade, "三年级");
		ListView lv = list(a);
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > 1);
		assertEquals("三年级", ((TextView) a.findViewById(R.id.tv_activity_content_title)).getText().toString());
		List<String> shown = new ArrayList<>();
		// Only the children on screen are read, starting at 1 to skip the header. They are
		// therefore compared with a prefix of GRADE3 of the same length, after ad removal.
		for (int i = 1; i < lv.getChildCount(); i++) {
			shown.add(title(lv.getChildAt(i)));
		}
		assertEquals(GRADE3.subList(0, noAd(shown).size()), noAd(shown));
		// At this point only the first page of ten has been cached.
		assertEquals(GRADE3.subList(0, 10), cached("N三年级"));
		// 年级没有子类：“更多”不弹出
		a.findViewById(R.id.btn_activity_content_more).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void secondOpenReadsCacheWithoutFetching() {
		NewContentActivity first = browse(R.id.tv_activity_main_menu_material, "写人");
		waitFor(() -> list(first).getAdapter() != null);
		first.finish();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", closedPort()); // 再取网页就取不到
		try {
			// There is no waitFor here: the cached rows must already be in place, and the loading
			// indicator gone, as soon as setup finishes.
			NewContentActivity again = browse(R.id.tv_activity_main_menu_material, "写人");
			assertEquals(PEOPLE, titles(list(again)));
			assertEquals(View.GONE, again.findViewById(R.id.gf_activity_content_wait).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void bindingSecondToLastRowLoadsNextPage() {
		NewContentActivity a = browse(R.id.tv_activity_main_menu_grade, "三年级");
		ListView lv = list(a);
		waitFor(() -> lv.getAdapter() != null);
		lv.setSelection(lv.getCount() - 1);
		int second = lv.getCount() - 2; // 下一页到达前倒数第二行再绑定一次，只取一次
		// The inner getView binds a fresh row, and the outer one rebinds that same view, so
		// position second is bound twice.
		lv.getAdapter().getView(second, lv.getAdapter().getView(second, null, lv), lv);
		waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() >= 13); // getCount 在收到结果消息后才变
		// Waiting lets the background thread finish writing the second page to the cache before
		// the cache is read.
		pause();
		assertEquals(GRADE3, noAd(titles(lv)));
		assertEquals(GRADE3, cached("N三年级"));
	}

	@Test
	public void pullDownReplacesListAndCache() {
		// A stale row under the same cache type is what the screen shows first, before any fetch.
		db().insertContent("旧作文", "http://www.zuowen.com/e/9.shtml", "旧", "旧作者", "", "N写人", "", "2000-1-1");
		NewContentActivity a = browse(R.id.tv_activity_main_menu_material, "写人");
		ListView lv = list(a);
		assertEquals(Arrays.asList("旧作文"), titles(lv));
		pullDown(lv);
		waitFor(() -> !titles(lv).contains("旧作文"));
		assertEquals(PEOPLE, noAd(titles(lv)));
		assertEquals(PEOPLE, cached("N写人"));
	}

	@Test
	public void offlinePullDownReopensTipThenFillsOnceOnline() {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", closedPort());
		NewContentActivity a = browse(R.id.tv_activity_main_menu_wordcount, "50字");
		ListView lv = list(a);
		try {
			// This call consumes the first tips intent, so the one checked after the pull-down
			// must be a new one.
			waitFor(() -> next(a) != null); // 提示界面
			pullDown(lv);
			assertEquals(TipsActivity.class.getName(), next(a).getComponent().getClassName());
			assertNull(lv.getAdapter());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		pullDown(lv);
		assertEquals(Arrays.asList("我的小书包", "太阳公公", "我帮妈妈做家务", "认识比喻句"), noAd(titles(lv)));
		// null shows that the online pull-down started no further tips screen.
		assertNull(next(a));
	}

	@Test
	public void topicMoreOffersPageSubCategoriesAndPickListsThatOne() {
		NewContentActivity a = browse(R.id.tv_activity_main_menu_topic, "自然");
		ListView lv = list(a);
		waitFor(() -> lv.getAdapter() != null);
		a.findViewById(R.id.btn_activity_content_more).performClick();
		PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView gv = pw.getContentView().findViewById(R.id.gv_activity_choose);
		assertEquals(Arrays.asList("自然", "植物", "动物", "人物", "节日", "情感", "励志", "热点"), rows(gv.getAdapter(), gv));
		// Position 1 picks the second sub-category. That pick gives the joined title and the cache
		// type checked below.
		gv.performItemClick(null, 1, 1);
		frame(lv); // 取回之前画一帧：清空的旧列表不能留下画不出的行
		waitFor(() -> lv.getAdapter() != null && titles(lv).contains("美丽的公园"));
		assertEquals("自然-植物", ((TextView) a.findViewById(R.id.tv_activity_content_title)).getText().toString());
		assertEquals(Arrays.asList("美丽的公园", "校园里的桂花树"), noAd(titles(lv)));
		assertEquals(Arrays.asList("美丽的公园", "校园里的桂花树"), cached("N自然-植物"));
	}
}
