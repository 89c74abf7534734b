/*
 * Base class for the screen tests. Before each test class it starts a local essay site and points
 * the JVM's HTTP proxy properties at it, so the app's page fetches and the tests' own jsoup reads
 * reach the same pages. The site is stopped after the class. Tests open activities, poll with
 * waitFor while the main looper drains, and read rows through texts, which flattens a view tree
 * into its visible strings.
 */
package com.valnorix.flydouzuowen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.EssaySite;

/** 测试共用：启动作文网站替身并经代理设置指向它；等待后台抓取；读出界面上的文字 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected static EssaySite site;

	@BeforeClass
	public static void startSite() {
		site = EssaySite.start(0);
		// Tests change http.proxyPort to make fetches fail and put it back afterwards.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.port()));
	}

	@AfterClass
	public static void stopSite() {
		site.stop();
	}

	/** 一边运行主线程消息一边等，直到条件成立（最多 20 秒） */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling before each check lets results posted by background threads be handled first.
			// The 20 ms sleep gives those threads time between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** 等半秒，让后台线程做完手上的事（不运行主线程消息） */
	protected static void pause() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** 打开界面（带上界面自己的 Intent） */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 界面打开的下一个界面，没有则为 null */
	protected static Intent next(Activity activity) {
		// Robolectric removes the intent it returns, so each started intent is seen once. A second
		// call gives the next intent, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 适配器各行的可见文字 */
	protected static List<String> rows(Adapter adapter, ViewGroup parent) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built without a recycled view, so every call binds that row afresh.
			rows.add(texts(adapter.getView(i, null, parent)));
		}
		return rows;
	}

	/** 一个视图里所有可见的文字，以空格相连 */
	protected static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// A TextView, buttons included, returns its own text. Example: a row with visible title
		// and author views yields "title author".
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (!t.isEmpty()) {
					sb.append(sb.length() > 0 ? " " : "").append(t);
				}
			}
		}
		return sb.toString();
	}

	static DBDaoUtils db() {
		return new DBDaoUtils(RuntimeEnvironment.getApplication());
	}

	/** 缓存中某类型各行的标题 */
	protected static List<String> cached(String type) {
		List<String> t = new ArrayList<>();
		for (ContentBeans c : db().getContent(new String[] { type })) {
			t.add(c.strTitle);
		}
		return t;
	}

	/** 去掉随机插入的广告行 */
	protected static List<String> noAd(List<String> titles) {
		List<String> t = new ArrayList<>(titles);
		// Works on a copy, and List.remove(Object) drops only the first matching row.
		t.remove("母婴玩具");
		return t;
	}

	/** 像界面的一帧那样排版并画出视图（不运行主线程消息） */
	protected static void frame(View v) {
		// Exact specs at the current size, plus layout at the current bounds, make the list rebind
		// its visible rows just as a real frame would.
		v.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(v.getHeight(), MeasureSpec.EXACTLY));
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** 在列表顶部下拉后松手；刷新任务当即在本线程运行，免得后台改列表时界面正在布局 */
	protected static void pullDown(ListView lv) {
		// AsyncTask work then runs on the calling thread, so the refresh finishes inside the touch
		// handling.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		long t = SystemClock.uptimeMillis();
		// Touches at x 100: a down and a first move at y 10, then a move and an up at y 800, which
		// is a 790-pixel drag from the top.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 10 },
				{ MotionEvent.ACTION_MOVE, 800 }, { MotionEvent.ACTION_UP, 800 } }) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
