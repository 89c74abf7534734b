/*
 * Exercises saving: the save button on the essay screen, the saved list under the main screen's my
 * tab, that list's search box, and long-press deletion behind a confirm dialog. saved() reads
 * saved titles straight from DBDaoUtils, so each step is checked against storage as well as
 * against the screen.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveActivityTest extends AppTestSupport {

	private static List<String> saved() {
		List<String> titles = new ArrayList<>();
		for (RecordBeans r : new DBDaoUtils(RuntimeEnvironment.getApplication()).getSave()) {
			titles.add(r.strTitle);
		}
		return titles;
	}

	@Test
	public void infoSaveIsListedUnderMyTabAndSaveBoxSearches() {
		Intent toInfo = new Intent().putExtra("title", "我的妈妈").putExtra("href", "http://www.zuowen.com/e/1001.shtml");
		InfoActivity info = open(InfoActivity.class, toInfo);
		ListView paras = info.findViewById(R.id.gv_activity_info);
		// Save is pressed only after the paragraphs have loaded. With no content the button only
		// shows a tip, as the next test shows.
		waitFor(() -> paras.getAdapter() != null);
		info.findViewById(R.id.btn_activity_info_save).performClick();
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.tv_activity_main_top_my).performClick();
		SaveActivity save = open(SaveActivity.class, next(main));
		ListView lv = save.findViewById(R.id.lv_activity_save);
		List<String> rows = rows(lv.getAdapter(), lv);
		assertEquals(1, rows.size());
		String[] lines = rows.get(0).split("\n");
		assertEquals(4, lines.length);
		assertTrue(lines[0], lines[0].matches("我的妈妈 +我的妈妈个子不高.*像两个月牙。"));
		assertEquals("我爱我的妈妈，长大了我也要好好照顾她。", lines[3].trim());

		((EditText) save.findViewById(R.id.edt_activity_save_search)).setText("春天");
		save.findViewById(R.id.btn_activity_save_search).performClick();
		Intent search = next(save);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("春天", search.getStringExtra("title"));
		// The href carries the word percent-encoded as UTF-8, so 春天 becomes %E6%98%A5%E5%A4%A9.
		String href = "http://s.eduu.com/qs/?tg=98&sid=10567&wd=%E6%98%A5%E5%A4%A9";
		assertEquals(href, search.getStringExtra("href"));
		// Exactly one history record must exist for this word and href together.
		assertEquals(1, new DBDaoUtils(save).getRecordByMore(new String[] { "春天", href }));
	}

	@Test
	public void saveWithNothingToSaveOnlyShowsTip() {
		// An empty Intent gives no title and no href, so there is nothing to save and storage
		// stays empty.
		InfoActivity info = open(InfoActivity.class, new Intent());
		info.findViewById(R.id.btn_activity_info_save).performClick();
		assertEquals("没有需要收藏的内容！", ShadowToast.getTextOfLatestToast());
		assertTrue(saved().isEmpty());
	}

	@Test
	public void longPressDeletesThePressedRowOnlyOnYes() {
		MainActivity main = open(MainActivity.class, new Intent());
		DBDaoUtils db = new DBDaoUtils(main);
		for (String t : new String[] { "甲", "乙", "丙", "丁" }) {
			db.insertSave(t, t + "的正文");
		}
		SaveActivity save = open(SaveActivity.class, new Intent());
		ListView lv = save.findViewById(R.id.lv_activity_save);

		// Answering No leaves all four rows. Each Yes removes the row currently at position 1, so
		// 乙 goes first and then 丙.
		longPress(lv, 1, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("甲", "乙", "丙", "丁"), saved());
		longPress(lv, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("甲", "丙", "丁"), saved());
		longPress(lv, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("甲 甲的正文", "丁 丁的正文"), rows(lv.getAdapter(), lv));
		assertEquals(Arrays.asList("甲", "丁"), saved());
	}

	private static void longPress(ListView lv, int position, int button) {
		// Idling first lets the list lay out its children. Idling again after the button lets the
		// deletion reach both the list and storage.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts only visible children, so the position is offset by the first visible
		// one.
		lv.getChildAt(position - lv.getFirstVisiblePosition()).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定删除吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
