/*
 * Tests the screen that shows one essay's paragraphs, using Robolectric. The screen is opened
 * either from a list row or from an Intent carrying a title and an href, and the tests cover
 * opening it, pulling down to refetch and long-pressing to copy. Each test waits until the
 * paragraph ListView has an adapter before reading rows. It then checks both what is on screen and
 * what db().getInfo holds for the same title and href.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.data.InfoBeans;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 读作文：列表行 -> InfoActivity 的段落（两种网页）、下拉刷新、长按复制 */
public class InfoActivityTest extends AppTestSupport {
	/**
	 * These are the expected paragraphs of the two essays used here. Each keeps its four leading
	 * spaces, so lines() and the cached strContent must match them exactly, indentation included.
	 */
	static final List<String> FRIEND = Arrays.asList("    我的好朋友叫小林，他圆圆的脸上有一双机灵的大眼睛。",
			"    小林特别热心，同学有不会的题，他总是耐心地讲解。", "    有一次我忘了带铅笔，他马上把自己的铅笔借给我，自己用一支短短的笔头写字。",
			"    我们是形影不离的好朋友。");
	static final List<String> AUTUMN = Arrays.asList("    秋天来了，校园里的景色变得更加美丽。",
			"    操场边的银杏树换上了金黄的衣裳，一阵风吹过，叶子像一只只蝴蝶飞舞。", "    花坛里的菊花开了，红的、黄的、白的，把校园打扮得五彩缤纷。",
			"    我爱秋天的校园。");

	/** 按其他界面交出的样子（标题、地址）打开作文 */
	static InfoActivity read(String title, String href) {
		return open(InfoActivity.class, new Intent().putExtra("title", title).putExtra("href", href));
	}

	static ListView paras(InfoActivity a) {
		return a.findViewById(R.id.gv_activity_info);
	}

	/** 界面上的段落（不含下拉头） */
	static List<String> lines(InfoActivity a) {
		ListView lv = paras(a);
		List<String> t = new ArrayList<>();
		// The loop starts past the header views, so the pull-down header is not counted. The
		// adapter null check runs on every pass, so a screen with no adapter yet yields an empty
		// list.
		for (int i = lv.getHeaderViewsCount(); lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			t.add(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return t;
	}

	static List<String> cachedInfo(String title, String href) {
		List<String> t = new ArrayList<>();
		for (InfoBeans b : db().getInfo(new String[] { title, href })) {
			t.add(b.strContent);
		}
		return t;
	}

	@Test
	public void listRowOpensThatEssaysParagraphsAndStoresThem() {
		NewContentActivity list = BrowseTest.browse(R.id.tv_activity_main_menu_material, "写人");
		ListView lv = BrowseTest.list(list);
		waitFor(() -> lv.getAdapter() != null);
		// Header views shift adapter positions, so the title's index among the data rows is offset
		// by getHeaderViewsCount() before the click.
		int row = BrowseTest.titles(lv).indexOf("我的好朋友") + lv.getHeaderViewsCount();
		lv.performItemClick(null, row, row);
		InfoActivity a = open(InfoActivity.class, next(list));
		waitFor(() -> paras(a).getAdapter() != null);
		assertEquals("我的好朋友", ((TextView) a.findViewById(R.id.tv_activity_info_title)).getText().toString());
		assertEquals(FRIEND, lines(a));
		assertEquals(FRIEND, cachedInfo("我的好朋友", "http://www.zuowen.com/e/1003.shtml"));
	}

	@Test
	public void cpContentEssayShowsItsParagraphs() {
		InfoActivity a = read("秋天的校园", "http://www.eduu.com/zuowen/1002.shtml");
		waitFor(() -> paras(a).getAdapter() != null);
		assertEquals(AUTUMN, lines(a));
	}

	@Test
	public void pullDownReplacesParagraphsOfBothKinds() {
		for (String href : Arrays.asList("http://www.zuowen.com/e/1002.shtml", "http://www.leleketang.com/zuowen/1002.shtml")) {
			// A stale cached paragraph is seeded first, so the screen shows it without fetching.
			// The next assertion proves the cache is read before any pull.
			db().insertInfo("秋天的校园", href, "    旧段落", "I秋天的校园", "2000-1-1");
			InfoActivity a = read("秋天的校园", href);
			assertEquals(Arrays.asList("    旧段落"), lines(a));
			pullDown(paras(a));
			// This waits until the stale paragraph is gone. After that, both screen and cache must
			// hold exactly AUTUMN, which shows the refetch replaced the paragraphs rather than
			// appending to them.
			waitFor(() -> !lines(a).contains("    旧段落"));
			assertEquals(href, AUTUMN, lines(a));
			assertEquals(href, AUTUMN, cachedInfo("秋天的校园", href));
		}
	}

	@Test
	public void longPressCopiesWholeText() {
		InfoActivity a = read("我的好朋友", "http://www.zuowen.com/e/1003.shtml");
		ListView lv = paras(a);
		// More than two children are needed because child 2 is long-pressed below. The copied text
		// is every paragraph joined by newlines, not only the pressed one.
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > 2);
		lv.getChildAt(2).performLongClick();
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(String.join("\n", FRIEND), cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
	}
}
