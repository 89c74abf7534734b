// Stand-in for the cloud speech recognizer (iflytek SpeechRecognizer): the microphone "hears" the system property speech.heard.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SpeechRecognizer {
	// 麦克风"听到"的内容所在的系统属性
	public static final String HEARD_PROPERTY = "speech.heard";

	private final HashMap<String, String> params = new HashMap<String, String>();
	// 回调都发到主线程，和真的识别服务一样
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		recognizer.handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(ErrorCode.SUCCESS);
			}
		});
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public String getParameter(String key) {
		return params.get(key);
	}

	/**
	 * 开始听写：先报开始说话，再把听到的内容按空格分段逐段报出（sn 从 1 起，最后一段 ls 为 true），
	 * 最后报结束说话；什么也没听到时报没有说话的错误。
	 */
	public int startListening(final RecognizerListener listener) {
		final String heard = System.getProperty(HEARD_PROPERTY, "");
		// All callbacks run in one posted main-thread task, and onVolumeChanged and onEvent are
		// never called. The SDK, by contrast, reports results and volume while it records.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
				if (heard.trim().length() == 0) {
					listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH, "您好像没有说话哦"));
					return;
				}
				// 分段后各段连起来仍是原文
				String[] pieces = heard.split("(?<= )");
				for (int i = 0; i < pieces.length; i++) {
					boolean isLast = i == pieces.length - 1;
					listener.onResult(new RecognizerResult(toJson(i + 1, pieces[i], isLast)), isLast);
				}
				listener.onEndOfSpeech();
			}
		});
		return ErrorCode.SUCCESS;
	}

	// 一段结果：{"sn":1,"ls":true,"ws":[{"cw":[{"w":"文字"}]}]}
	private static String toJson(int sn, String text, boolean isLast) {
		try {
			JSONObject cw = new JSONObject().put("w", text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(cw));
			return new JSONObject().put("sn", sn).put("ls", isLast)
					.put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
