/*
 * Covers the other-search screen, reached from the 更多搜索结果 row of the search list, plus the
 * related-essays list and essay screens it opens. otherSearch() walks from MainActivity through
 * SearchActivity to this screen and waits for its first list. Each test then clicks rows or makes
 * pop-up picks, and checks the titles shown, the cache key each result is stored under, and the
 * extras of the next Intent. The row, pick and wait helpers come from SearchActivityTest.
 */
package com.valnorix.flydouzuowen;

import static com.valnorix.flydouzuowen.SearchActivityTest.pick;
import static com.valnorix.flydouzuowen.SearchActivityTest.records;
import static com.valnorix.flydouzuowen.SearchActivityTest.searchFromMain;
import static com.valnorix.flydouzuowen.SearchActivityTest.titles;
import static com.valnorix.flydouzuowen.SearchActivityTest.type;
import static com.valnorix.flydouzuowen.SearchActivityTest.waitForList;
import static com.valnorix.flydouzuowen.SearchActivityTest.wrapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.data.DBDaoUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OtherSearchActivityTest extends AppTestSupport {

	@Test
	public void moreRowOpensOtherSearchWhosePopUpsNarrowAndEssayRowOpensInfo() {
		OtherSearchActivity other = otherSearch("妈妈");
		ListView lv = other.findViewById(R.id.lv_activity_other_search);
		// 只搜标题，第一行是相关作文列表
		assertEquals(Arrays.asList("“妈妈”相关作文", "我的妈妈", "我帮妈妈做家务"), noAd(titles(lv)));

		// Each step holds: the tab id, the option to pick, the suffix the cache key grows by, and
		// the expected essay titles after the related row. Picks accumulate, so the date step's
		// key -全文搜索-1个小时内 still carries the type pick.
		Object[][] steps = { { R.id.tv_activity_other_search_type, "全文搜索", "-全文搜索", "我的妈妈 我帮妈妈做家务 下雨天 成长的烦恼 那一刻，我长大了" },
				{ R.id.tv_activity_other_search_date, "1个小时内", "-全文搜索-1个小时内", "我的妈妈" } };
		for (Object[] s : steps) {
			// The wrapped adapter is captured before the pick, so waitForList can tell when a new
			// one replaces it.
			Adapter before = wrapped(lv);
			pick(other, (Integer) s[0], (String) s[1]);
			frame(lv); // 取回之前画一帧：清空的旧列表不能留下画不出的行
			assertEquals(s[1] + " ˇ", ((TextView) other.findViewById((Integer) s[0])).getText().toString());
			waitForList(lv, before);
			List<String> t = noAd(titles(lv));
			assertEquals("“妈妈”相关作文 " + s[3], String.join(" ", t));
			// The cache key is O, plus the more-row title, plus the picks so far. For example, the
			// first step gives O更多搜索结果妈妈-全文搜索.
			assertEquals(t, cached("O更多搜索结果妈妈" + s[2]));
		}

		// The +1 skips the header view that sits above the data rows.
		lv.performItemClick(null, titles(lv).indexOf("我的妈妈") + 1, 0);
		Intent info = next(other);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("我的妈妈", info.getStringExtra("title"));
		assertEquals("http://www.leleketang.com/zuowen/1001.shtml", info.getStringExtra("href"));
	}

	@Test
	public void relatedRowListsEssaysWithTimeAndCommentAndRowOpensInfo() {
		OtherSearchActivity other = otherSearch("妈妈");
		ListView olv = other.findViewById(R.id.lv_activity_other_search);
		// Position 1 is the first data row after the header, which is the related-essays row.
		olv.performItemClick(null, 1, 0);
		Intent intent = next(other);
		assertEquals(SearchContentActivity.class.getName(), intent.getComponent().getClassName());

		SearchContentActivity content = open(SearchContentActivity.class, intent);
		assertEquals("“妈妈”相关作文", ((TextView) content.findViewById(R.id.tv_activity_content_title)).getText().toString());
		ListView lv = content.findViewById(R.id.lv_activity_content);
		waitForList(lv, null);
		List<String> rows = rows(wrapped(lv), lv);
		int first = titles(lv).indexOf("我的妈妈");
		// Each row carries a title, a relative time and a comment. Only its start and end are
		// checked, so the middle may vary.
		assertTrue(rows.get(first), rows.get(first).startsWith("我的妈妈 25分钟前 "));
		assertTrue(rows.get(first), rows.get(first).endsWith("　　　抓住了妈妈的外貌和动作，细节真实感人。"));
		assertEquals(Arrays.asList("我的妈妈", "我帮妈妈做家务", "下雨天", "成长的烦恼", "那一刻，我长大了"), noAd(titles(lv)));
		assertTrue(rows.get(titles(lv).indexOf("下雨天")).startsWith("下雨天 8天前 "));

		lv.performItemClick(null, first + 1, 0);
		Intent info = next(content);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("我的妈妈", info.getStringExtra("title"));
		assertEquals("http://www.leleketang.com/zuowen/1001.shtml", info.getStringExtra("href"));
	}

	@Test
	public void secondSearchInOwnBoxShowsTheNewWord() {
		OtherSearchActivity other = otherSearch("妈妈");
		ListView lv = other.findViewById(R.id.lv_activity_other_search);
		AutoCompleteTextView box = other.findViewById(R.id.edt_activity_other_search);
		Adapter before = wrapped(lv);
		// type() waits until the history drop-down has finished filtering, and only then is search
		// clicked.
		type(box, () -> box.setText("春天"));
		other.findViewById(R.id.btn_activity_other_search_search).performClick();
		frame(lv);
		waitForList(lv, before);
		// 全文搜索新词
		assertEquals(Arrays.asList("“春天”相关作文", "春", "窗外"), noAd(titles(lv)));
		// A search from this screen's own box is cached under O plus the word alone, with no
		// more-row title. It also adds the word to search history after 妈妈.
		assertEquals(Arrays.asList("“春天”相关作文", "春", "窗外"), cached("O春天"));
		assertEquals(Arrays.asList("妈妈", "春天"), records(new DBDaoUtils(other).getRecord()));
	}

	// 主界面搜索后点搜索界面的“更多搜索结果”一行，打开其他搜索并等结果
	static OtherSearchActivity otherSearch(String word) {
		SearchActivity search = searchFromMain(open(MainActivity.class, new Intent()), word);
		ListView lv = search.findViewById(R.id.lv_activity_search);
		waitForList(lv, null);
		// Position 1, just after the header, is the more-search-results row.
		lv.performItemClick(null, 1, 0);
		Intent intent = next(search);
		assertEquals(OtherSearchActivity.class.getName(), intent.getComponent().getClassName());
		OtherSearchActivity other = open(OtherSearchActivity.class, intent);
		waitForList(other.findViewById(R.id.lv_activity_other_search), null);
		return other;
	}
}
