/*
 * Tests ContentActivity, the collection list opened from the main screen's rotating banner. It
 * reuses FilterActivityTest's helpers to read rows and to fetch the same pages straight from the
 * site. Expected titles and links come from reading the collection address with the article-box
 * selector, so the list is compared with what the pages actually hold. The tests cover paging on
 * binding, the more popup listing the collections from NewDataReady, opening an essay, an empty
 * collection and pull-down refetch.
 */
package com.valnorix.flydouzuowen;

import static com.valnorix.flydouzuowen.FilterActivityTest.essays;
import static com.valnorix.flydouzuowen.FilterActivityTest.links;
import static com.valnorix.flydouzuowen.FilterActivityTest.pick;
import static com.valnorix.flydouzuowen.FilterActivityTest.relist;
import static com.valnorix.flydouzuowen.FilterActivityTest.refresh;
import static com.valnorix.flydouzuowen.FilterActivityTest.site;
import static com.valnorix.flydouzuowen.FilterActivityTest.titles;
import static com.valnorix.flydouzuowen.FilterActivityTest.watch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.NewDataReady;
import com.valnorix.data.RecordBeans;
import com.valnorix.flydouimage.ViewFlow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class ContentActivityTest extends AppTestSupport {
	static final String SUCAI = "http://www.zuowen.com/sucai/kaochangsucaibao";
	static final String ART = ".artbox_l_t";

	/** 点主界面横幅的第 image 张图（0 起），返回它打开的界面 */
	static Intent banner(int image) {
		MainActivity main = open(MainActivity.class, new Intent());
		ViewFlow flow = main.findViewById(R.id.viewflow);
		// The child that lies image steps after the selected view is clicked, so 1 means the image
		// after the one showing.
		flow.getChildAt(flow.indexOfChild(flow.getSelectedView()) + image).performClick();
		return next(main);
	}

	@Test
	public void bannerOpensCollectionWithItsMorePopup() {
		ContentActivity content = open(ContentActivity.class, banner(1));
		assertEquals("写作素材", texts(content.findViewById(R.id.tv_activity_content_title)));
		ListView lv = content.findViewById(R.id.lv_activity_content);
		waitFor(() -> lv.getAdapter() != null);
		int[] n = watch(lv);
		int second = lv.getCount() - 2; // 倒数第二行：绑定时取下一页，到达前再绑定一次也只取一次
		lv.getAdapter().getView(second, lv.getAdapter().getView(second, null, lv), lv);
		// Waiting for exactly one change confirms that the double binding appended only one page.
		waitFor(() -> n[0] == 1);
		pause();
		List<String> all = site(SUCAI, ART);
		all.addAll(site(SUCAI + "?start=10", ART));
		assertEquals(all, essays(lv));

		content.findViewById(R.id.btn_activity_content_more).performClick();
		GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gv_activity_choose);
		List<RecordBeans> sets = new NewDataReady().newDataXZCC();
		// The popup must list the same collections, in the same order, that newDataXZCC returns.
		assertEquals(sets.stream().map(r -> r.strTitle).collect(Collectors.toList()), rows(grid.getAdapter(), grid));
		relist(lv, () -> pick(1));
		assertEquals("名言警句", texts(content.findViewById(R.id.tv_activity_content_title)));
		assertEquals(site(sets.get(1).strHref, ART), essays(lv));

		// Position 1 is the first essay, because position 0 is the header.
		lv.performItemClick(null, 1, 0);
		Intent info = next(content);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(site(sets.get(1).strHref, ART).get(0), info.getStringExtra("title"));
		assertEquals(links(sets.get(1).strHref, ART + " a").get(0), info.getStringExtra("href"));
	}

	@Test
	public void collectionWithNoEssaysShowsAnEmptyList() {
		db().insertContent("旧的素材", SUCAI, "", "", "", "C写作素材", "", "");
		ContentActivity content = open(ContentActivity.class, banner(1));
		ListView lv = content.findViewById(R.id.lv_activity_content);
		// The cached row is laid out before the popup is opened.
		waitFor(() -> lv.getChildCount() == 2);
		content.findViewById(R.id.btn_activity_content_more).performClick();
		// 选后、取回前排版并画一帧：清空的旧列表不能留下画不出的行
		relist(lv, () -> {
			pick(4); // 好词好句
			frame(lv);
		});
		assertEquals("好词好句", texts(content.findViewById(R.id.tv_activity_content_title)));
		assertEquals(List.of(), titles(lv));
	}

	@Test
	public void pullingDownRefetchesTheCollection() {
		DBDaoUtils db = new DBDaoUtils(RuntimeEnvironment.getApplication());
		db.insertContent("旧的素材", SUCAI, "", "", "", "C写作素材", "", "");
		ContentActivity content = open(ContentActivity.class, banner(1));
		ListView lv = content.findViewById(R.id.lv_activity_content);
		assertEquals(List.of("旧的素材"), essays(lv));
		// refresh returns after two data changes, and by then the cache holds the fetched first
		// page.
		refresh(lv);
		assertEquals(site(SUCAI, ART), titles(db.getContent(new String[] { "C写作素材" })));
		// The counter starts after the refresh. Reading every row through essays binds the
		// second-to-last row, which starts one more page, seen as one change.
		int[] n = watch(lv);
		assertEquals(site(SUCAI, ART), essays(lv));
		waitFor(() -> n[0] == 1);
	}
}
