/*
 * Shows the saved records from the local database in a list, lets the user delete one by
 * long-pressing it and confirming, and offers a search box that speech recognition can fill.
 * onCreate looks up the views, attaches the click listener, loads the records through DBDaoUtils
 * into a SaveAdapter, prepares the banner and interstitial ad controllers, and then sets up the
 * speech engine. Both speech listeners write into the search field through one shared result
 * cache. A search URL-encodes the text into a query link, stores a record and a "more results"
 * content row when the database has no match, and opens SearchActivity.
 */
package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;
import com.valnorix.flydouadapter.SaveAdapter;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 功能: 显示用户收藏的信息列表
 */
@SuppressLint("ShowToast")
public class SaveActivity extends Activity {
	private ListView lv_activity_save = null;
	private Button btn_activity_save_back = null;
	private Button btn_activity_save_speak = null;
	private Button btn_activity_save_search = null;
	private EditText edt_activity_save_search = null;
	private RelativeLayout rl_ad = null;

	private SpeechRecognizer mIat; // 语音听写对象
	private RecognizerDialog mIatDialog; // 语音听写UI
	/**
	 * A LinkedHashMap keeps the recognizer's partial results in arrival order. The reference is
	 * replaced by whatever Speech.printResult returns, and the map is cleared before each new
	 * speech session so an earlier utterance is not carried over.
	 */
	private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>(); // 语音听写缓存
	/**
	 * Only holds the code returned by startListening, which is compared with ErrorCode.SUCCESS.
	 */
	private int ret = 0; // 函数调用返回值
	/**
	 * Starts false and is overwritten by Speech.setSpeakParam on every tap of the speak button;
	 * true shows the recognizer dialog, and false listens without any UI.
	 */
	private boolean isShowDialog ; // 是否显示听写UI

	/**
	 * These three settings are never reassigned in this class and are passed unchanged to
	 * Speech.setSpeakParam.
	 */
	private String strBack = ""; // 听写设置
	private String strBefore = ""; // 听写设置
	private String strLanguage = ""; // 听写设置
	private DBDaoUtils mDBDaoUtils = null; // 数据库操作对象
	private Context mContext = null; // 当前Activity的Context

	private SaveAdapter adapter = null;// 收藏列表数据显示适配器
	private ArrayList<RecordBeans> record = null; // 收藏记录集合

	/**
	 * Created in onCreate from the containers found by initViews. The interstitial controller is
	 * destroyed and the banner notified in onBackPressed.
	 */
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private RelativeLayout rl_insert = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		mContext = this;
		// 控件初始化
		initViews();
		initEvents();

		// This empty list is replaced straight away by the list that getSave returns.
		record = new ArrayList<RecordBeans>();
		// 初始化数据库类
		mDBDaoUtils = new DBDaoUtils(mContext);
		// 获取收藏记录集合
		record = mDBDaoUtils.getSave();
		// 设置ListView中的适配器
		adapter = new SaveAdapter(mContext, record);
		lv_activity_save.setAdapter(adapter);
		lv_activity_save.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				if(position >= 0){
					// The cancel button does nothing. Only the confirm button changes the
					// database.
					new AlertDialog.Builder(mContext)
					.setTitle("删除作文")
					.setMessage("你确定删除吗?")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									MyAdView.showInsertAD(mInsertController, false);
									// The row position is passed as the delete argument. The saved
									// list is then reloaded and a new adapter is set instead of
									// notifying the old one, because record now points to a
									// different list object from the one the old adapter holds.
									mDBDaoUtils.deleteSave(position);
									record = mDBDaoUtils.getSave();
									adapter = new SaveAdapter(mContext, record);
									lv_activity_save.setAdapter(adapter);
								}
							}).show();
				}
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});
		
		// The banner must be initialised into rl_ad before it is shown. The controller the helper
		// returns is kept for later use in onBackPressed.
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		
		// The interstitial is only prepared here. It is shown later with false after a delete and
		// with true when speech starts.
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);

		initSpeech();
	}

	/**
	 * 描述: 控件初始化.
	 * 
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initViews() {
		rl_ad =  (RelativeLayout)findViewById(R.id.rl_ad);
		lv_activity_save = (ListView) findViewById(R.id.lv_activity_save);
		btn_activity_save_back = (Button) findViewById(R.id.btn_activity_save_back);
		btn_activity_save_search = (Button) findViewById(R.id.btn_activity_save_search);
		edt_activity_save_search = (EditText) findViewById(R.id.edt_activity_save_search);
		btn_activity_save_speak = (Button) findViewById(R.id.btn_activity_save_speak);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
	}

	/**
	 * 描述: 控件点击事件监听.
	 * 
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initEvents() {
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_save_back.setOnClickListener(listener);
		btn_activity_save_search.setOnClickListener(listener);
		btn_activity_save_speak.setOnClickListener(listener);
	}

	/**
	 * 描述: 在主线程中初始化语音识别所需参数.
	 * 
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initSpeech() {
		// 应用程序初始化（讯飞语音）
		SpeechUtility.createUtility(mContext, "appid="
				+ mContext.getString(R.string.app_id));

		// 创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		// 创建RecognizerDialog对象(等待界面)
		mIatDialog = new RecognizerDialog(mContext, mInitListener);
	}

	// 初始化监听器。
	private InitListener mInitListener = new InitListener() {

		// The init code is ignored, so a failed engine start is not reported here.
		@Override
		public void onInit(int code) {
		}
	};

	/**
	 * 语音识别控件结果回调.
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

		// Every result, partial or final, goes to the search field. isLast is not checked.
		public void onResult(RecognizerResult results, boolean isLast) {
			mSpeakResults = Speech.printResult(results,
					edt_activity_save_search, mSpeakResults);
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			// Errors from the dialog path appear only as a tip. The field keeps whatever text it
			// already has.
			Speech.showTips(mContext, error.getPlainDescription(true));
		}

	};

	/**
	 * 语音识别结果回调.
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {
		@Override
		public void onBeginOfSpeech() {
			// 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
			Speech.showTips(mContext, "开始说话");
		}

		@Override
		public void onError(SpeechError error) {
			Speech.showTips(mContext, error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
			// 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
			Speech.showTips(mContext, "结束说话");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			mSpeakResults = Speech.printResult(results,
					edt_activity_save_search, mSpeakResults);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// A tip appears on every volume change, so many tips can appear while the user is
			// talking.
			Speech.showTips(mContext, "当前正在说话，音量大小：" + volume);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	/**
	 * 按钮点击事件
	 */
	private final class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// [返回]
			case R.id.btn_activity_save_back:
				// Back leaves only this screen. The ad cleanup in onBackPressed does not run on
				// this path.
				finish();
				break;
			// 语音识别
			case R.id.btn_activity_save_speak:
				MyAdView.showInsertAD(mInsertController, true);
				// Clearing the field and the cache together keeps a new recognition from appending
				// to the previous text.
				edt_activity_save_search.setText(null); // 清空显示内容
				mSpeakResults.clear();
				// The returned flag decides the branch below. Dialog mode reports results through
				// mRecognizerDialogListener, and headless mode through mRecognizerListener.
				isShowDialog = Speech.setSpeakParam(mContext, isShowDialog, strBack, strBefore, strLanguage, mIat);
				if (isShowDialog) {
					// 显示听写对话框
					mIatDialog.setListener(mRecognizerDialogListener);
					mIatDialog.show();
					Speech.showTips(mContext, getString(R.string.text_begin));
				} else {
					// 不显示听写对话框
					ret = mIat.startListening(mRecognizerListener);
					if (ret != ErrorCode.SUCCESS) {
						Speech.showTips(mContext, "听写失败,错误码：" + ret);
					} else {
						Speech.showTips(mContext, getString(R.string.text_begin));
					}
				}
				break;
			// [搜索]
			case R.id.btn_activity_save_search:
				String str = edt_activity_save_search.getText().toString();
				String strSearchHref = "http://s.eduu.com/qs/?tg=98&sid=10567&wd=";
				String strUTF = "";
				// Empty input only shows a tip. No link is built and no screen opens.
				if (str.equals("")) {
					Speech.showTips(mContext, "请输入内容后查找！");
				}else{
					 try {
						// UTF-8 support is required on every Java platform, so the catch does not
						// run in practice. For example, "作文" becomes %E4%BD%9C%E6%96%87, and a
						// space becomes "+".
						strUTF = URLEncoder.encode(str,"UTF-8"); 
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					strSearchHref = strSearchHref + strUTF;
					// The record and content rows are inserted only when the lookup returns 0 or
					// less, so repeating a search does not add duplicates.
					if(mDBDaoUtils.getRecordByMore(Speech.getArrTwo(str,strSearchHref)) <= 0){
						// strUTF is reused here to hold the second site's full link, built from
						// the already encoded query.
						strUTF = "http://s.leleketang.com/cse/search?q="+strUTF+"&s=12856625216287369048&stp=1&sti=";
						// 添加[更多搜索结果]进content表中
						mDBDaoUtils.insertRecord(str,strSearchHref, strUTF);
						// The content row's key is "S" plus the raw search text, and the current
						// time is stored as a locale-formatted string.
						mDBDaoUtils.insertContent("更多搜索结果"+ str, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+str, "", new Date().toLocaleString());
					}
					// SearchActivity opens for any non-empty text, whether or not rows were just
					// inserted.
					Intent intentSearch = new Intent(mContext,SearchActivity.class);
					intentSearch.putExtra("title", str);
					intentSearch.putExtra("href", strSearchHref);
					startActivity(intentSearch);
				}
				break;
			default:
				break;
			}
			// System.gc runs after every click, including the back button.
			System.gc();
		}
	}

	@Override
	public void onBackPressed(){
		// The interstitial is torn down and the banner told about the back press before the
		// activity finishes.
		if(mInsertController != null){
			mInsertController.destroy();
		}
		
		if(mBannerController != null){
			mBannerController.onBackPressed();
		}
		
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad SDK's account service gets the first chance at every result. The superclass sees
		// the result only when that call returns false.
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode, resultCode, data, this)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired across onResume and onPause.
		MobclickAgent.onResume(mContext); // 友盟统计
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext); // 友盟统计
	}
}
