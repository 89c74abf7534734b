/*
 * Checks start-up: after the welcome screen's delay runs out on the main looper, it starts
 * MainActivity and finishes, and the main grid lists dataReady.materialReady() in order.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.valnorix.data.RecordBeans;
import com.valnorix.data.dataReady;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

public class WelcomeActivityTest extends AppTestSupport {

	@Test
	public void welcomeHandsOverToMainScreenWithMaterialGrid() {
		WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
		// Advances the main looper's clock by three seconds, so the delayed hand-over runs without
		// any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent intent = next(welcome);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = open(MainActivity.class, intent);
		GridView grid = main.findViewById(R.id.gv_activity_main);
		ArrayList<RecordBeans> material = dataReady.materialReady();
		// The counts are checked first, so the loop covers every cell.
		assertEquals(material.size(), grid.getAdapter().getCount());
		for (int i = 0; i < material.size(); i++) {
			assertEquals(material.get(i).strTitle, texts(grid.getAdapter().getView(i, null, grid)));
		}
	}
}
