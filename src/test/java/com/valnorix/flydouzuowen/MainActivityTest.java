/*
 * Checks MainActivity's top tabs, its banner that advances by itself, and its
 * press-back-twice-to-exit handling. The tests read side effects the activity leaves behind: a
 * counter on the feedback API, the latest toast, the next started Intent, and a private static
 * flag read by reflection.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.valnorix.flydouimage.ViewFlow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class MainActivityTest extends AppTestSupport {

	@Test
	public void feedbackTabOpensFeedbackScreenButNoUnreadLeavesStartAlone() {
		// The counter is static and may already be raised by earlier tests, so it is compared
		// against its value before opening. Opening the activity alone must not change it.
		int before = FeedbackAPI.openCount;
		MainActivity main = open(MainActivity.class, new Intent());
		assertEquals(before, FeedbackAPI.openCount);
		main.findViewById(R.id.tv_activity_main_top_feedback).performClick();
		assertEquals(before + 1, FeedbackAPI.openCount);
	}

	@Test
	public void spaceTabShowsItsNotice() {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.tv_activity_main_top_space).performClick();
		assertEquals("该版本暂不支持，请见谅！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerMovesOnByItselfAndItsImagesOpenTheirScreens() {
		MainActivity main = open(MainActivity.class, new Intent());
		ViewFlow banner = main.findViewById(R.id.viewflow);
		int[] images = { R.drawable.image_ad_one, R.drawable.image_ad_two, R.drawable.image_ad_three };
		// Index 0 is checked by the target class name. The other two are checked by their title
		// extra and pd extra joined with a space; for example, title 写作素材 with pd 2 gives 写作素材 2.
		String[] opened = { UnitActivity.class.getName(), "写作素材 2", "写作指导 1" };
		for (int i = 0; i < 3; i++) {
			ImageView img = banner.getSelectedView().findViewById(R.id.imgView);
			assertEquals(images[i], shadowOf(img.getDrawable()).getCreatedFromResId());
			banner.getSelectedView().performClick();
			Intent next = next(main);
			String screen = next.getComponent().getClassName();
			assertEquals(opened[i], i == 0 ? screen : next.getStringExtra("title") + " " + next.getIntExtra("pd", 0));
			// This idles the main looper for 5000 ms so the banner advances one image by itself
			// before the next pass. Three advances bring it back to the first image, which is
			// asserted after the loop.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500 + 500));
		}
		ImageView img = banner.getSelectedView().findViewById(R.id.imgView);
		assertEquals(images[0], shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void firstBackPressArmsExitForTwoSecondsOnly() throws Exception {
		// isExit is static, so it survives between tests. It is reset to false before the activity
		// opens and again at the end of the test.
		Field isExit = MainActivity.class.getDeclaredField("isExit");
		isExit.setAccessible(true);
		isExit.set(null, false);
		MainActivity main = open(MainActivity.class, new Intent());
		ShadowToast.reset();

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue((Boolean) isExit.get(null));
		assertFalse(main.isFinishing());
		// This polls until the flag clears by itself. The press after that behaves as a first
		// press again: it shows a second toast, sets the flag, and leaves the activity running.
		waitFor(() -> {
			try {
				return !(Boolean) isExit.get(null);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue((Boolean) isExit.get(null));
		assertFalse(main.isFinishing());
		isExit.set(null, false);
	}
}
