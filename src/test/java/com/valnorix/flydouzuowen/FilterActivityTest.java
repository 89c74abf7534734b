/*
 * Tests FilterActivity, which lists essays from a list address and narrows them by age, type and
 * size picks made in popup grids. Its helpers are shared with ContentActivityTest. relist waits
 * for an action to install a new adapter, titles reads every data row from the last one up, and
 * watch counts data-change notifications. choose and pick drive the popup grids, while site, links
 * and page fetch the same pages with jsoup, so expectations match what the site serves. The tests
 * check paging, the address and cache key built from the picks, empty results, the no-pick toast,
 * pull-down refresh and the ad row.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FilterActivityTest extends AppTestSupport {
	/**
	 * An ad row with this title may be mixed into a list at a random position; essays drops it.
	 */
	static final String AD = "母婴玩具";
	static final String AD_HREF = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
	static final String XX = "http://k.zuowen.com/list/xx/";
	static final String DT = ".zw_item dt";

	@Test
	public void filterTabListsAllThenThePickedCodes() {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.tv_activity_main_top_filter).performClick();
		FilterActivity filter = open(FilterActivity.class, next(main));
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		waitFor(() -> lv.getAdapter() != null);
		int[] n = watch(lv);
		// Reading every row binds the second-to-last one, which starts loading the next page. One
		// change marks the arrival of that page.
		assertEquals(site(XX, DT), essays(lv)); // 读到末尾取下一页
		waitFor(() -> n[0] == 1);
		List<String> two = site(XX, DT);
		two.addAll(site(XX + "?start=10", DT));
		assertEquals(two, essays(lv));
		// Reading the longer list binds its new second-to-last row, so one more page is requested.
		waitFor(() -> n[0] == 2);

		choose(filter, R.id.tv_activity_filter_age, 3);
		choose(filter, R.id.tv_activity_filter_type, 2);
		assertEquals("三年级", texts(filter.findViewById(R.id.tv_activity_filter_age)));
		assertEquals("叙事", texts(filter.findViewById(R.id.tv_activity_filter_type)));
		filter(filter);
		// Age position 3 together with type position 2 produce this address suffix.
		List<String> picked = site(XX + "a7b12", DT);
		assertEquals(picked, essays(lv));

		lv.performItemClick(null, 1, 0);
		Intent info = next(filter);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(picked.get(0), info.getStringExtra("title"));
		assertEquals(links(XX + "a7b12", DT + " a").get(0), info.getStringExtra("href"));

		// Position 1 of the more popup starts ContentActivity for a guidance collection, with pd
		// set to 1.
		choose(filter, R.id.btn_activity_filter_more, 1);
		Intent more = next(filter);
		assertEquals(ContentActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("写作指导", more.getStringExtra("title"));
		assertEquals("http://www.zuowen.com/xiezuozd/xiezuofa", more.getStringExtra("href"));
		assertEquals(1, more.getIntExtra("pd", -1));
	}

	@Test
	public void filterKeyAndAddressComeFromThePicks() {
		FilterActivity filter = opened();
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		choose(filter, R.id.tv_activity_filter_age, 3);
		choose(filter, R.id.tv_activity_filter_size, 2);
		filter(filter);
		List<String> picked = site(XX + "a7c35", DT);
		assertEquals(picked, essays(lv));
		DBDaoUtils db = new DBDaoUtils(filter);
		// The fetched list is cached under a key built from all three picks.
		assertEquals(picked, titles(db.getContent(new String[] { "F过滤主界面663-0-2" })));

		// 缓存里有的不再抓取，当即显示
		db.insertContent("缓存里的作文", "http://www.zuowen.com/e/1001.shtml", "", "", "", "F过滤主界面663-1-2", "", "");
		// Changing the type pick gives the key of the row inserted above. That row is shown at
		// once, with no relist wait, because nothing is fetched.
		choose(filter, R.id.tv_activity_filter_type, 1);
		filter.findViewById(R.id.btn_activity_filter).performClick();
		assertEquals(List.of("缓存里的作文"), essays(lv));
	}

	@Test
	public void pickThatMatchesNothingEmptiesTheList() {
		FilterActivity filter = opened();
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		choose(filter, R.id.tv_activity_filter_age, 3);
		choose(filter, R.id.tv_activity_filter_type, 2);
		filter(filter);
		// Grade four with narrative has no essays, so the list is emptied instead of keeping the
		// earlier results.
		choose(filter, R.id.tv_activity_filter_age, 4); // 四年级没有叙事作文
		filter(filter);
		assertEquals("四年级", texts(filter.findViewById(R.id.tv_activity_filter_age)));
		assertEquals(0, data(lv).getCount());
	}

	@Test
	public void picksWhosePositionsRunTogetherListTheirOwnEssays() {
		FilterActivity filter = opened();
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		// Written without separators, both triples read 0,1,1,0. Getting different essays shows
		// the picks are kept apart.
		choose(filter, R.id.tv_activity_filter_type, 11); // 散文 + 全部：0、11、0
		filter(filter);
		assertEquals(List.of("雨后的小巷"), essays(lv));
		choose(filter, R.id.tv_activity_filter_type, 1); // 写人 + 500字：0、1、10
		choose(filter, R.id.tv_activity_filter_size, 10);
		filter(filter);
		assertEquals(site(XX + "b11c43", DT), essays(lv));
	}

	@Test
	public void filterWithNothingPickedOnlyShowsTheTip() {
		FilterActivity filter = opened();
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		Adapter shown = data(lv);
		choose(filter, R.id.tv_activity_filter_age, 0);
		assertEquals("全部", texts(filter.findViewById(R.id.tv_activity_filter_age)));
		// Picking "all" leaves nothing chosen, so the button only shows a toast. assertSame
		// confirms the adapter object was not replaced.
		filter.findViewById(R.id.btn_activity_filter).performClick();
		assertEquals("请选择后再筛选", ShadowToast.getTextOfLatestToast());
		assertSame(shown, data(lv));
	}

	@Test
	public void pullingDownRefetchesTheCachedList() {
		DBDaoUtils db = new DBDaoUtils(RuntimeEnvironment.getApplication());
		// The row is stored under the key used when nothing is picked, so it shows the moment the
		// screen opens.
		db.insertContent("旧的作文", "http://www.zuowen.com/e/1001.shtml", "", "", "", "F过滤主界面66", "", "");
		FilterActivity filter = open(FilterActivity.class, new Intent());
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		assertEquals(List.of("旧的作文"), essays(lv));
		refresh(lv);
		assertEquals(site(XX, DT), titles(db.getContent(new String[] { "F过滤主界面66" })));
		int[] n = watch(lv);
		assertEquals(site(XX, DT), essays(lv));
		waitFor(() -> n[0] == 1);
	}

	@Test
	public void adRowOpensTheAdPage() {
		FilterActivity filter = opened();
		ListView lv = filter.findViewById(R.id.lv_activity_filter);
		choose(filter, R.id.tv_activity_filter_age, 3);
		choose(filter, R.id.tv_activity_filter_size, 2);
		filter(filter);
		// 广告插在随机位置，也可能没有：没有就下拉重取
		for (int i = 0; i < 30 && !titles(lv).contains(AD); i++) {
			refresh(lv);
		}
		// Adding 1 skips the header. The ad row opens a view intent on its link instead of
		// InfoActivity.
		lv.performItemClick(null, titles(lv).indexOf(AD) + 1, 0);
		Intent ad = next(filter);
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals(Uri.parse(AD_HREF), ad.getData());
	}

	/** 打开筛选界面，等第一页（未筛选）到达 */
	private static FilterActivity opened() {
		FilterActivity filter = open(FilterActivity.class, new Intent());
		waitFor(() -> ((ListView) filter.findViewById(R.id.lv_activity_filter)).getAdapter() != null);
		return filter;
	}

	/** 做一步操作，等列表换上新的适配器（等待时不读旧列表，免得它翻页） */
	static void relist(ListView lv, Runnable action) {
		Adapter old = lv.getAdapter();
		action.run();
		// The wait compares adapter identity, not contents, so any new adapter ends it, even one
		// with the same rows.
		waitFor(() -> lv.getAdapter() != old);
	}

	/** 点“筛选”，等列表换上新的适配器 */
	static void filter(FilterActivity filter) {
		relist(filter.findViewById(R.id.lv_activity_filter), filter.findViewById(R.id.btn_activity_filter)::performClick);
	}

	static Adapter data(ListView lv) {
		// The cast holds only while the list has header views, which make ListView wrap its
		// adapter. Positions here are data positions, without the header.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** 各行标题；从末行读起，读到倒数第二行时至多触发一次翻页 */
	static List<String> titles(ListView lv) {
		List<String> rows = new ArrayList<>();
		Adapter a = data(lv);
		// Binding from the end means the second-to-last row is bound only once per call, so one
		// read starts at most one page load. split keeps the first word, the title, which relies
		// on titles having no spaces.
		for (int i = a.getCount() - 1; i >= 0; i--) {
			rows.add(0, texts(a.getView(i, null, lv)).split(" ")[0]);
		}
		return rows;
	}

	/** 去掉广告行的各行标题 */
	static List<String> essays(ListView lv) {
		return titles(lv).stream().filter(t -> !t.equals(AD)).collect(Collectors.toList());
	}

	static List<String> titles(List<ContentBeans> list) {
		return list.stream().map(c -> c.strTitle).collect(Collectors.toList());
	}

	/** 数列表得到的数据变化通知 */
	static int[] watch(ListView lv) {
		// A one-element array lets the anonymous observer change the count. Invalidations are not
		// counted.
		int[] n = { 0 };
		data(lv).registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				n[0]++;
			}
		});
		return n;
	}

	/** 点开选择窗口，选第 position 项 */
	static void choose(Activity a, int view, int position) {
		a.findViewById(view).performClick();
		pick(position);
	}

	/** 在最近弹出的选择表格中点一项 */
	static void pick(int position) {
		GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gv_activity_choose);
		// The latest popup is the one the preceding click just opened.
		grid.performItemClick(null, position, 0);
	}

	/** 从网站替身直接取页面上的文字，作为对照 */
	static List<String> site(String url, String css) {
		return page(url).select(css).eachText();
	}

	static List<String> links(String url, String css) {
		// eachAttr keeps only the matched elements that have an href.
		return page(url).select(css).eachAttr("href");
	}

	static Document page(String url) {
		try {
			// jsoup connects through the proxy properties set in AppTestSupport, so the local site
			// answers for these addresses.
			return Jsoup.connect(url).get();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** 在列表顶部下拉后松手，等刷新完成（处理结果和收起头部各通知一次） */
	static void refresh(ListView lv) {
		// The observer is registered before the pull, so neither change can be missed.
		int[] n = watch(lv);
		pullDown(lv);
		waitFor(() -> n[0] == 2);
	}
}
