package cn.itcast.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 听写设置的保存与读取
 */
public class PreferencesService {
	private Context context;

	public PreferencesService(Context context) {
		this.context = context;
	}

	/**
	 * 保存设置
	 * @param yuedu 标点："1" 有，"0" 无
	 * @param before 前端点超时（毫秒，"N000"）
	 * @param back 后端点超时（毫秒，"N000"）
	 * @param language 口音：mandarin, cantonese, henanese, en_us
	 * @param show 是否显示听写对话框："true"/"false"
	 * @param ilanguage 语言在选择器中的序号
	 */
	public void save(String yuedu, String before, String back, String language, String show, String ilanguage) {
		SharedPreferences.Editor editor = context.getSharedPreferences("speech", Context.MODE_PRIVATE).edit();
		editor.putString("yuedu", yuedu);
		editor.putString("before", before);
		editor.putString("back", back);
		editor.putString("language", language);
		editor.putString("show", show);
		editor.putString("ilanguage", ilanguage);
		editor.commit();
	}

	// 读取设置，未保存过时给默认值
	public Map<String, String> getPreferences() {
		SharedPreferences preferences = context.getSharedPreferences("speech", Context.MODE_PRIVATE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("yuedu", preferences.getString("yuedu", "1"));
		params.put("before", preferences.getString("before", "4000"));
		params.put("back", preferences.getString("back", "1000"));
		params.put("language", preferences.getString("language", "mandarin"));
		params.put("show", preferences.getString("show", "true"));
		params.put("ilanguage", preferences.getString("ilanguage", "0"));
		return params;
	}
}
