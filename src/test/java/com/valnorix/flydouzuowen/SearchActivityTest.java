/*
 * Tests SearchActivity: searches from the main box and from the screen's own box, when a cached
 * list is shown or refetched, sort tabs and pop-up filters, search history in the drop-down,
 * pull-to-refresh, paging on scroll, and ad rows. The static helpers here are reused by
 * OtherSearchActivityTest. type() waits for the history adapter to settle, pick() chooses an
 * option in a tab's pop-up grid, waitForList() waits for a new wrapped adapter, and titles() reads
 * each row's first word. Cached lists are read by a key made of S, the word, and any sort or
 * filter picks.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SearchActivityTest extends AppTestSupport {
	/**
	 * This is the address the ad row must open with ACTION_VIEW; it is compared as a parsed Uri.
	 */
	static final String AD = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";

	@Test
	public void mainBoxSearchListsMoreRowThenEssaysAndShtmlRowOpensInfo() {
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), "妈妈");
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		List<String> t = titles(lv);
		// Row 0 is the more-results row and the essays follow it. Ad rows are removed by noAd
		// before comparing.
		assertEquals("更多搜索结果妈妈", t.get(0));
		assertEquals(Arrays.asList("我的妈妈", "我帮妈妈做家务", "下雨天", "成长的烦恼", "那一刻，我长大了"), noAd(t.subList(1, t.size())));
		// The whole list, more row included, is cached under S plus the word.
		assertEquals(noAd(t), cached("S妈妈"));

		lv.performItemClick(null, t.indexOf("我的妈妈") + 1, 0);
		Intent info = next(search);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("我的妈妈", info.getStringExtra("title"));
		assertEquals("http://www.eduu.com/zuowen/1001.shtml", info.getStringExtra("href"));
	}

	@Test
	public void cacheRuleOneRowFetchesNoRowAddsMoreRowSeveralRowsShowCache() {
		// 主界面已存入“更多搜索结果”一行，只有一行时抓取（见第一个测试）
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), "妈妈");
		View gif = search.findViewById(R.id.gf_activity_search);
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);

		// 没有缓存的词：先加并存入“更多搜索结果”一行，再抓取
		Adapter before = wrapped(lv);
		boxSearch(search, "春天");
		// The loading gif is visible while fetching. After the cache hit further down it is GONE.
		assertEquals(View.VISIBLE, gif.getVisibility());
		frame(lv); // 取回之前画一帧：清空的旧列表不能留下画不出的行
		waitForList(lv, before);
		List<String> spring = Arrays.asList("更多搜索结果春天", "春", "窗外");
		assertEquals(spring, noAd(titles(lv)));
		assertEquals(spring, cached("S春天"));

		// 多于一行：直接显示缓存，不抓取
		before = wrapped(lv);
		boxSearch(search, "春天");
		assertEquals(View.GONE, gif.getVisibility());
		// A cache hit still installs a new adapter, so the reference changes even though nothing
		// is fetched.
		assertTrue(wrapped(lv) != before);
		// This is compared without noAd, so the list shown from cache here must contain no ad row.
		assertEquals(spring, titles(lv));

		// 搜不到作文的词只存着一行，每次都重新抓取，这一行不重复
		for (int i = 0; i < 2; i++) {
			before = wrapped(lv);
			boxSearch(search, "没有这个词");
			assertEquals(View.VISIBLE, gif.getVisibility());
			waitForList(lv, before);
			assertEquals(Arrays.asList("更多搜索结果没有这个词"), titles(lv));
			assertEquals(Arrays.asList("更多搜索结果没有这个词"), cached("S没有这个词"));
		}
		// History keeps each word once, in the order it was first searched.
		assertEquals(Arrays.asList("妈妈", "春天", "没有这个词"), records(new DBDaoUtils(search).getRecord()));
	}

	@Test
	public void sortTabsAndPopUpPicksRefetchUnderGrowingKeys() {
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), "花");
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		// 选项卡、原来的标签、选的一项、缓存类型、按序的作文
		Object[][] steps = {
				{ R.id.tv_activity_search_material, "相关度", null, "花相关度", "校园里的桂花树 春 秋天的校园 太阳公公 可爱的小猫 热闹的春节 下雨天" },
				{ R.id.tv_activity_search_topic, "点击量", null, "花点击量", "可爱的小猫 热闹的春节 秋天的校园 校园里的桂花树 春 下雨天 太阳公公" },
				{ R.id.tv_activity_search_grade, "年级 ˇ", "小学作文", "花点击量-小学作文", "可爱的小猫 热闹的春节 秋天的校园 校园里的桂花树 下雨天 太阳公公" },
				{ R.id.tv_activity_search_wordcount, "体裁 ˇ", "写景作文", "花点击量-小学作文-写景作文", "秋天的校园 春 太阳公公" },
				{ R.id.tv_activity_search_style, "字数 ˇ", "50字", "花点击量-小学作文-写景作文-50字", "太阳公公" } };
		// Steps run in order and each pick lengthens the cache key, for example 花, then 花点击量, then
		// 花点击量-小学作文. Each step holds: the tab, its label before the click, the pop-up choice (null
		// for a plain tab), the key after S, and the expected titles.
		for (Object[] s : steps) {
			TextView tab = search.findViewById((Integer) s[0]);
			assertEquals(s[1], tab.getText().toString());
			Adapter before = wrapped(lv);
			// Plain tabs re-sort on click. The other tabs open a pop-up grid and then show the
			// choice followed by ˇ.
			if (s[2] == null) {
				tab.performClick();
			} else {
				pick(search, tab.getId(), (String) s[2]);
				assertEquals(s[2] + " ˇ", tab.getText().toString());
			}
			frame(lv);
			waitForList(lv, before);
			List<String> t = noAd(titles(lv));
			assertEquals("更多搜索结果花", t.get(0));
			assertEquals(s[4], String.join(" ", t.subList(1, t.size())));
			assertEquals(t, cached("S" + s[3]));
		}
	}

	@Test
	public void historyIsWrittenOnceOfferedInDropDownDeletedAndPicked() {
		MainActivity main = open(MainActivity.class, new Intent());
		AutoCompleteTextView box = main.findViewById(R.id.edt_activity_main_search);
		DBDaoUtils db = new DBDaoUtils(main);
		// 空框只提示
		searchFromMainIntent(main, "  ");
		assertEquals("请输入内容后查找！", ShadowToast.getTextOfLatestToast());
		assertNull(next(main));
		assertEquals(0, db.getRecord().size());

		// Searching 妈妈 twice stores it only once.
		for (String word : new String[] { "妈妈", "妈妈", "春天" }) {
			searchFromMainIntent(main, word);
			next(main);
		}
		assertEquals(Arrays.asList("妈妈", "春天"), records(db.getRecord()));

		// 点空框列出全部记录，输入则筛选
		type(box, () -> box.setText(""));
		type(box, box::performClick);
		// Each suggestion row shows its title followed by its delete button's text.
		assertEquals(Arrays.asList("妈妈 删除", "春天 删除"), rows(box.getAdapter(), null));
		type(box, () -> box.setText("春"));
		assertEquals(Arrays.asList("春天 删除"), rows(box.getAdapter(), null));

		// 删除一条
		type(box, () -> box.setText(""));
		type(box, box::performClick);
		// The delete button removes the record from storage and from the open drop-down at once.
		box.getAdapter().getView(0, null, null).findViewById(R.id.btn_record_fill_del).performClick();
		assertEquals(Arrays.asList("春天"), records(db.getRecord()));
		assertEquals(Arrays.asList("春天 删除"), rows(box.getAdapter(), null));

		// 选一条即搜索
		type(box, () -> box.getAdapter().getView(0, null, null).findViewById(R.id.tv_record_fill_title).performClick());
		Intent intent = next(main);
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("春天", intent.getStringExtra("title"));
		SearchActivity search = open(SearchActivity.class, intent);
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		assertEquals(Arrays.asList("更多搜索结果春天", "春", "窗外"), noAd(titles(lv)));
	}

	@Test
	public void pullingDownRefetchesTheCachedList() {
		MainActivity main = open(MainActivity.class, new Intent());
		searchFromMainIntent(main, "妈妈");
		// 早先抓到、网站上已没有的一篇
		new DBDaoUtils(main).insertContent("旧作文", "http://www.eduu.com/zuowen/1.shtml", "", "", "", "S妈妈", "", "");
		SearchActivity search = open(SearchActivity.class, next(main));
		ListView lv = search.findViewById(R.id.lv_activity_search);
		assertEquals(Arrays.asList("更多搜索结果妈妈", "旧作文"), titles(lv));

		pullDown(lv);
		List<String> mama = Arrays.asList("我的妈妈", "我帮妈妈做家务", "下雨天", "成长的烦恼", "那一刻，我长大了");
		List<String> t = noAd(titles(lv));
		// The more-row is dropped from both lists so that only the essays are compared.
		t.remove("更多搜索结果妈妈");
		assertEquals(mama, t);
		t = cached("S妈妈");
		t.remove("更多搜索结果妈妈");
		assertEquals(mama, t);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPages() {
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), "我");
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		// Each titles() call reads up to the current end, which triggers the next page. The loop
		// waits for one more change notification per page, three pages beyond the first.
		int[] changed = FilterActivityTest.watch(lv); // 一页取完才通知；取到一半时不再读行
		for (int pages = 1; pages < 4; pages++) {
			int page = pages;
			titles(lv);
			waitFor(() -> changed[0] >= page);
		}
		List<String> t = noAd(titles(lv));
		// The list ends at index 35, and the set also has 35 entries, so every row, more row
		// included, is distinct across the four pages.
		assertEquals(35, new HashSet<>(t).size());
		assertEquals(Arrays.asList("更多搜索结果我", "我的妈妈", "我的小书包"), t.subList(0, 3));
		assertEquals(Arrays.asList("坚持的力量", "说“诚信”", "窗外"), t.subList(32, t.size()));
	}

	@Test
	public void adRowOpensTheAdPage() {
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), "写");
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		// 广告行随机插入，没有时下拉重取
		for (int i = 0; i < 40 && !titles(lv).contains("母婴玩具"); i++) {
			pullDown(lv);
		}
		// The +1 skips the header view.
		lv.performItemClick(null, titles(lv).indexOf("母婴玩具") + 1, 0);
		Intent intent = next(search);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(AD), intent.getData());
	}

	// 在主界面搜索框输入并点搜索
	static void searchFromMainIntent(MainActivity main, String word) {
		AutoCompleteTextView box = main.findViewById(R.id.edt_activity_main_search);
		type(box, () -> box.setText(word));
		main.findViewById(R.id.btn_activity_main_search).performClick();
	}

	// 主界面搜索后打开的搜索界面
	static SearchActivity searchFromMain(MainActivity main, String word) {
		searchFromMainIntent(main, word);
		return open(SearchActivity.class, next(main));
	}

	static void boxSearch(SearchActivity search, String word) {
		AutoCompleteTextView box = search.findViewById(R.id.edt_activity_search);
		type(box, () -> box.setText(word));
		search.findViewById(R.id.btn_activity_search_search).performClick();
	}

	// 输入后等搜索记录的下拉列表在后台筛选完，以免与界面同时读写数据库
	static void type(AutoCompleteTextView box, Runnable input) {
		// This is a one-element array so the anonymous observer can set it.
		boolean[] done = { false };
		DataSetObserver o = new DataSetObserver() {
			@Override
			public void onChanged() {
				done[0] = true;
			}

			@Override
			public void onInvalidated() {
				done[0] = true;
			}
		};
		// The observer is registered before the input runs so no notification is missed. Either
		// callback ends the wait.
		box.getAdapter().registerDataSetObserver(o);
		input.run();
		waitFor(() -> done[0]);
		box.getAdapter().unregisterDataSetObserver(o);
	}

	// 点选项卡，在弹出的表格中选一项
	static void pick(Activity a, int tab, String choice) {
		a.findViewById(tab).performClick();
		// The grid lives in the latest popup window the application showed, not among the
		// activity's own views.
		GridView gv = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_activity_choose);
		// The item's position is found by the option's text among the grid's rows.
		gv.performItemClick(null, rows(gv.getAdapter(), gv).indexOf(choice), 0);
	}

	// 等列表换上新的适配器
	static void waitForList(ListView lv, Adapter before) {
		// When before is null, any adapter counts. Otherwise the new adapter must differ from the
		// old one by reference.
		waitFor(() -> lv.getAdapter() != null && wrapped(lv) != before);
	}

	static Adapter wrapped(ListView lv) {
		// The cast expects the list to have header views, so that its adapter is a
		// HeaderViewListAdapter.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	// 各行的标题（只读到此刻的行数：读到倒数第三行会在后台加载下一页）
	static List<String> titles(ListView lv) {
		Adapter a = wrapped(lv);
		List<String> t = new ArrayList<>();
		for (int i = 0, n = a.getCount(); i < n; i++) {
			// Takes the first space-separated word of the row text; for example, 我的妈妈 25分钟前 …
			// gives 我的妈妈.
			t.add(texts(a.getView(i, null, lv)).split(" ")[0]);
		}
		return t;
	}

	static List<String> records(List<RecordBeans> list) {
		List<String> t = new ArrayList<>();
		for (RecordBeans b : list) {
			t.add(b.strTitle);
		}
		return t;
	}
}
