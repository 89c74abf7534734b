package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.valnorix.flydouzuowen.util.Speech;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;

import cn.itcast.service.PreferencesService;

public class SpeechTest extends AppTestSupport {

	/**
	 * startListening reads the property on every call, so a value left here would make later tests
	 * hear speech.
	 */
	@After
	public void hearNothing() {
		System.clearProperty(SpeechRecognizer.HEARD_PROPERTY);
	}

	@Test
	public void speakButtonPutsWhatIsHeardInTheBoxThroughTheDialog() {
		MainActivity main = open(MainActivity.class, new Intent());
		EditText box = main.findViewById(R.id.edt_activity_main_search);
		box.setText("旧的文字");
		System.setProperty(SpeechRecognizer.HEARD_PROPERTY, "春天 来了");
		main.findViewById(R.id.btn_activity_main_speak).performClick();
		// The click empties the box before any result arrives. Results are posted to the main
		// looper, so nothing is written until the looper is idled.
		assertEquals("", box.getText().toString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RecognizerDialog && dialog.isShowing());
		assertEquals("请开始说话", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("春天 来了", box.getText().toString());
		assertFalse(dialog.isShowing());

		System.clearProperty(SpeechRecognizer.HEARD_PROPERTY);
		main.findViewById(R.id.btn_activity_main_speak).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", box.getText().toString());
		assertEquals("您好像没有说话哦(错误码:1)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showOffListensWithoutTheDialog() {
		// These saved settings make the main screen listen without the dialog, so toasts alone
		// mark the start and the end.
		new PreferencesService(RuntimeEnvironment.getApplication()).save("1", "4000", "1000", "mandarin", "false", "0");
		MainActivity main = open(MainActivity.class, new Intent());
		EditText box = main.findViewById(R.id.edt_activity_main_search);
		System.setProperty(SpeechRecognizer.HEARD_PROPERTY, "下雪了");
		main.findViewById(R.id.btn_activity_main_speak).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("请开始说话", ShadowToast.getTextOfLatestToast());
		// "下雪了" has no space, so it arrives as one last piece, followed by end of speech, which
		// here produces the 结束说话 toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下雪了", box.getText().toString());
		assertEquals("结束说话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setSpeakParamAppliesSavedSettingsAndChoosesDialog() {
		PreferencesService prefs = new PreferencesService(RuntimeEnvironment.getApplication());
		SpeechRecognizer rec = SpeechRecognizer.createRecognizer(RuntimeEnvironment.getApplication(), code -> { });
		// Before anything is saved, setSpeakParam applies the values checked below and returns
		// true.
		assertTrue(Speech.setSpeakParam(RuntimeEnvironment.getApplication(), false, "", "", "", rec));
		assertEquals("4000", rec.getParameter("vad_bos"));
		assertEquals("1000", rec.getParameter("vad_eos"));
		assertEquals("zh_cn", rec.getParameter("language"));
		assertEquals("mandarin", rec.getParameter("accent"));
		assertEquals("1", rec.getParameter("asr_ptt"));

		// The same recognizer is reused, so each assert shows that the new saved value replaced
		// the old one. Passing true with these settings makes the result false.
		prefs.save("0", "2000", "7000", "cantonese", "false", "1");
		assertFalse(Speech.setSpeakParam(RuntimeEnvironment.getApplication(), true, "", "", "", rec));
		assertEquals("2000", rec.getParameter("vad_bos"));
		assertEquals("7000", rec.getParameter("vad_eos"));
		assertEquals("cantonese", rec.getParameter("accent"));
		assertEquals("0", rec.getParameter("asr_ptt"));

		prefs.save("1", "2000", "7000", "en_us", "true", "3");
		// A fresh recognizer is needed here: a reused one would still hold "cantonese", and
		// assertNull could not show that no accent is set for en_us.
		rec = SpeechRecognizer.createRecognizer(RuntimeEnvironment.getApplication(), code -> { });
		assertTrue(Speech.setSpeakParam(RuntimeEnvironment.getApplication(), false, "", "", "", rec));
		assertEquals("en_us", rec.getParameter("language"));
		assertNull(rec.getParameter("accent"));
	}

	@Test
	public void printResultJoinsPiecesInSequence() {
		EditText box = new EditText(RuntimeEnvironment.getApplication());
		// printResult returns the map to use for the next piece, so each return value is fed back
		// into the next call.
		HashMap<String, String> pieces = new LinkedHashMap<>();
		pieces = Speech.printResult(piece(1, "今天"), box, pieces);
		pieces = Speech.printResult(piece(2, "天气"), box, pieces);
		pieces = Speech.printResult(piece(3, "很好。"), box, pieces);
		// Each piece is split into two words, for example sn 2 gives "天" and "气". The box shows
		// all three pieces joined in sn order, with the cursor at the end.
		assertEquals("今天天气很好。", box.getText().toString());
		assertEquals(box.length(), box.getSelectionStart());
		assertEquals(3, pieces.size());
	}

	/**
	 * Builds one piece in the SDK JSON shape, with no "ls" field. For example, piece(2, "天气")
	 * gives {"sn":2,"ws":[{"cw":[{"w":"天"}]},{"cw":[{"w":"气"}]}]}. w needs at least one character,
	 * or substring(0, 1) throws.
	 */
	private static RecognizerResult piece(int sn, String w) {
		return new RecognizerResult("{\"sn\":" + sn + ",\"ws\":[{\"cw\":[{\"w\":\"" + w.substring(0, 1) + "\"}]},{\"cw\":[{\"w\":\""
				+ w.substring(1) + "\"}]}]}");
	}
}
