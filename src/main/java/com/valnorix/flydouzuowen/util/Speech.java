/*
 * Static helpers shared by screens: short toasts, SQL argument arrays in query order, cache type
 * keys made of a prefix plus text, and dictation support. setSpeakParam reads saved preferences,
 * lets non-empty arguments override them, and sets endpoint timeouts, language or accent, and
 * punctuation on a recognizer. printResult is then fed each recognizer result. It gathers the
 * segments in a map that the caller keeps and passes back on every call.
 */
package com.valnorix.flydouzuowen.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import cn.itcast.service.PreferencesService;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示、查询参数与语音听写的公用方法
 */
public class Speech {

	public static void showTips(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	// 光标移到文字末尾
	public static void initAssignment(EditText edt) {
		edt.setSelection(edt.getText().length());
	}

	// 两个 SQL 参数，按查询中的顺序（如标题、链接）
	public static String[] getArrTwo(String one, String two) {
		String[] arr = { one, two };
		return arr;
	}

	// 三个 SQL 参数：标题、链接、类型
	public static String[] getArrTogether(String title, String href, String type) {
		String[] arr = { title, href, type };
		return arr;
	}

	// 缓存类型：前缀加文字，如 "N" + 标题、"T" + 编号
	public static String getStrType(String type, String str) {
		return type + str;
	}

	// 按缓存类型查询的 SQL 参数
	public static String[] getArrType(String type, String str) {
		String[] arr = { getStrType(type, str) };
		return arr;
	}

	/**
	 * 把保存的听写设置设到识别对象上（传入的 back、before、language 不为空时优先）
	 * @return 是否显示听写对话框
	 */
	public static boolean setSpeakParam(Context context, boolean isShowDialog, String back, String before,
			String language, SpeechRecognizer mIat) {
		// Preferences are read afresh on every call, so a saved change takes effect at the next
		// dictation.
		Map<String, String> params = new PreferencesService(context).getPreferences();
		back = choose(back, params.get("back"));
		before = choose(before, params.get("before"));
		language = choose(language, params.get("language"));
		// 前端点：多久不说话算超时；后端点：说完后静音多久算结束（毫秒）
		mIat.setParameter("vad_bos", before);
		mIat.setParameter("vad_eos", back);
		// Example: a language of "en_us" sets English and no accent. Any other value, given or
		// saved, sets Chinese and is passed through unchanged as the accent.
		if (language.equals("en_us")) {
			mIat.setParameter("language", "en_us");
		} else {
			mIat.setParameter("language", "zh_cn");
			mIat.setParameter("accent", language);
		}
		// 标点："1" 有，"0" 无
		mIat.setParameter("asr_ptt", params.get("yuedu"));
		// The incoming isShowDialog is ignored. The result depends only on whether the saved
		// "show" value equals "true".
		isShowDialog = params.get("show").equals("true");
		return isShowDialog;
	}

	private static String choose(String given, String saved) {
		// Both null and the empty string count as not given, so the saved value is used.
		return given == null || given.equals("") ? saved : given;
	}

	/**
	 * 按序号 sn 记下一段听写结果，把各段连起来写进输入框，光标在末尾
	 */
	public static HashMap<String, String> printResult(RecognizerResult results, EditText edt,
			HashMap<String, String> mSpeakResults) {
		String sn = "";
		StringBuffer text = new StringBuffer();
		try {
			JSONObject json = new JSONObject(results.getResultString());
			sn = json.optString("sn");
			JSONArray ws = json.getJSONArray("ws");
			for (int i = 0; i < ws.length(); i++) {
				// Only the first candidate word of each slot is taken.
				text.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Segments are keyed by sn, so a result that arrives again with the same sn replaces its
		// earlier text instead of adding to it.
		mSpeakResults.put(sn, text.toString());

		StringBuffer all = new StringBuffer();
		for (String key : mSpeakResults.keySet()) {
			all.append(mSpeakResults.get(key));
		}
		// The box is rewritten from every stored segment on each call.
		edt.setText(all.toString());
		initAssignment(edt);
		return mSpeakResults;
	}
}
