// Stand-in for the speech SDK dictation dialog (iflytek RecognizerDialog): listens through the recognizer stand-in while shown.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog extends Dialog {
	private final SpeechRecognizer recognizer;
	private final TextView tv_tip;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		super(context);
		recognizer = SpeechRecognizer.createRecognizer(context, initListener);
		tv_tip = new TextView(context);
		tv_tip.setPadding(40, 40, 40, 40);
		// The dialog shows only a plain text line with these tips; the SDK's dictation dialog
		// draws its own listening screen, which this stub leaves out.
		setContentView(tv_tip);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	// 显示对话框并开始听写；说完或出错时关闭
	@Override
	public void show() {
		tv_tip.setText("请稍候...");
		super.show();
		recognizer.startListening(new RecognizerListener() {
			@Override
			public void onBeginOfSpeech() {
				tv_tip.setText("请说话...");
			}

			@Override
			public void onEndOfSpeech() {
				dismiss();
			}

			@Override
			public void onResult(RecognizerResult results, boolean isLast) {
				listener.onResult(results, isLast);
			}

			@Override
			public void onError(SpeechError error) {
				dismiss();
				listener.onError(error);
			}

			@Override
			public void onVolumeChanged(int volume, byte[] data) {
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		});
	}
}
