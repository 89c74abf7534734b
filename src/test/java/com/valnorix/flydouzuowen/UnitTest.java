package com.valnorix.flydouzuowen;

import static com.valnorix.flydouzuowen.FilterActivityTest.page;
import static com.valnorix.flydouzuowen.FilterActivityTest.relist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.UnitBeans;
import com.valnorix.data.dataUnit;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class UnitTest extends AppTestSupport {

	/** 单元作文首页上第 volume 册的各单元链接 */
	static Elements units(int volume) {
		// volume counts from 0 over the .module blocks on the index page. The tests compare it
		// with stored(volume), so both must use the same number for a volume.
		return page("http://m.zuowen.com/danyuanzw").select(".module").get(volume).select(".cont-list a");
	}

	static List<String> stored(int volume) {
		// The volume number is passed as a string query argument, and only the titles are
		// compared.
		return new DBDaoUtils(RuntimeEnvironment.getApplication()).getUnitAll(new String[] { "" + volume }).stream()
				.map(u -> u.strTitle).collect(Collectors.toList());
	}

	@Test
	public void bannerOpensVolumesUnitsAndTheirEssays() {
		UnitActivity unit = open(UnitActivity.class, ContentActivityTest.banner(0));
		GridView grid = unit.findViewById(R.id.gv_activity_unit);
		List<UnitBeans> volumes = dataUnit.unitData();
		// The grid must show the 20 volumes of dataUnit.unitData() in order, each cell with that
		// volume's title and cover resource.
		assertEquals(20, grid.getAdapter().getCount());
		for (int i = 0; i < 20; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(volumes.get(i).strTitle, texts(cell));
			ImageView cover = cell.findViewById(R.id.iv_unit_fill);
			assertEquals(volumes.get(i).iImg, shadowOf(cover.getDrawable()).getCreatedFromResId());
		}

		// Position 1 is the second volume, 三年级下册, whose units are in .module block 1.
		grid.performItemClick(null, 1, 0);
		Intent intent = next(unit);
		UnitZuowenActivity volume = open(UnitZuowenActivity.class, intent);
		assertEquals("三年级下册", texts(volume.findViewById(R.id.tv_activity_unit_zuowen_title)));
		ListView lv = volume.findViewById(R.id.lv_activity_unit_zuowen);
		// Units are fetched in the background, so the test waits for the adapter before reading
		// rows.
		waitFor(() -> lv.getAdapter() != null);
		Elements units = units(1);
		assertEquals(units.eachText(), rows(lv.getAdapter(), lv));
		// The same titles must also have been written to the database under volume 1.
		assertEquals(units.eachText(), stored(1));

		lv.performItemClick(null, 0, 0);
		intent = next(volume);
		assertEquals(units.get(0).text(), intent.getStringExtra("title"));
		assertEquals(units.get(0).attr("href"), intent.getStringExtra("href"));
		UnitZuowenListActivity essays = open(UnitZuowenListActivity.class, intent);
		ListView el = essays.findViewById(R.id.lv_activity_unit_zuowen_list);
		waitFor(() -> el.getAdapter() != null);
		// The unit page is fetched again to get the expected intro (.txtInt2) and essay links
		// (.dy1 .clearfix a).
		Document p = page(units.get(0).attr("href"));
		assertEquals(units.get(0).text(), texts(essays.findViewById(R.id.tv_activity_unit_zuowen_list_title)));
		assertEquals(p.select(".txtInt2").text(), texts(essays.findViewById(R.id.tv_activity_unit_zuowen_list_content)));
		ImageView picture = essays.findViewById(R.id.iv_activity_unit_zuowen_list);
		// 替身的单元图片宽 160，占位图不是
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 160);
		Elements list = p.select(".dy1 .clearfix a");
		assertEquals(list.eachText(), rows(el.getAdapter(), el));

		// Position 1 is the second essay. Its title and href must reach InfoActivity unchanged.
		el.performItemClick(null, 1, 0);
		intent = next(essays);
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(list.get(1).text(), intent.getStringExtra("title"));
		assertEquals(list.get(1).attr("href"), intent.getStringExtra("href"));
	}

	@Test
	public void moreReplacesTheStoredUnits() {
		// Seeds volume 2 with one unit, so opening grid position 2 shows it straight from the
		// database without waiting.
		new DBDaoUtils(RuntimeEnvironment.getApplication()).insertUnit("旧的单元", "http://m.zuowen.com/danyuanzw/x.shtml", 2, "");
		UnitActivity unit = open(UnitActivity.class, new Intent());
		GridView grid = unit.findViewById(R.id.gv_activity_unit);
		grid.performItemClick(null, 2, 0);
		UnitZuowenActivity volume = open(UnitZuowenActivity.class, next(unit));
		ListView lv = volume.findViewById(R.id.lv_activity_unit_zuowen);
		assertEquals(List.of("旧的单元"), rows(lv.getAdapter(), lv));
		// Waits until the old row is laid out, so that a child count of 0 later shows the row was
		// really removed.
		waitFor(() -> lv.getChildCount() == 1);
		relist(lv, () -> {
			volume.findViewById(R.id.btn_activity_unit_zuowen_more).performClick();
			frame(lv); // 取回之前画一帧：清空的旧列表不再显示旧的行
			assertEquals(0, lv.getChildCount());
		});
		// Whole-list equality means the list and the database now hold exactly the site's units
		// for volume 2, and the seeded unit is gone.
		assertEquals(units(2).eachText(), rows(lv.getAdapter(), lv));
		assertEquals(units(2).eachText(), stored(2));
	}

	@Test
	public void unitSearchBoxSearchesAsTheMainOne() {
		MainActivity main = open(MainActivity.class, new Intent());
		((EditText) main.findViewById(R.id.edt_activity_main_search)).setText("春天");
		main.findViewById(R.id.btn_activity_main_search).performClick();
		// The main screen's search intent is kept so its href can be compared with the unit
		// screen's.
		Intent fromMain = next(main);
		UnitActivity unit = open(UnitActivity.class, new Intent());
		((EditText) unit.findViewById(R.id.edt_activity_unit_search)).setText("春天");
		unit.findViewById(R.id.btn_activity_unit_search).performClick();
		Intent fromUnit = next(unit);
		assertEquals(SearchActivity.class.getName(), fromUnit.getComponent().getClassName());
		assertEquals("春天", fromUnit.getStringExtra("title"));
		assertEquals(fromMain.getStringExtra("href"), fromUnit.getStringExtra("href"));
		// 同一个词只记一次，搜索结果里也只有一行“更多搜索结果”
		DBDaoUtils db = new DBDaoUtils(unit);
		assertEquals(1, db.getRecord().size());
		assertEquals(1, db.getContent(new String[] { "S春天" }).size());
	}
}
