/*
 * Shows a grid of writing units and offers text and voice search. The grid items come from
 * dataUnit.unitData(). Tapping an item opens UnitZuowenActivity with the item's title and its grid
 * position. The search button URL-encodes the typed text, stores search records in the database
 * the first time a term is seen, and then opens SearchActivity. The speak button fills the search
 * box by speech recognition, either through a dialog or by listening directly. onCreate must
 * finish initViews, initEvents and initSpeech before any button tap can be handled.
 */
package com.valnorix.flydouzuowen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.UnitBeans;
import com.valnorix.data.dataUnit;
import com.valnorix.flydouadapter.UnitAdapter;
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

public class UnitActivity extends Activity{

	private Context mContext = null;							//上下文

	private RelativeLayout rl_ad = null;						//BANNER广告控件
	private Button btn_activity_unit_back,						//返回按键
					btn_activity_unit_search,					//搜索按键
					btn_activity_unit_speak;					//语音查询按键
	private EditText edt_activity_unit_search;					//搜索输入框
	private ArrayList<UnitBeans> list = null;					//单元List数组
	private GridView gv_activity_unit;							//GridView控件
	private RelativeLayout rl_insert = null;					//插页广告容器

	/**
	 * Carries state between taps: it is passed into Speech.setSpeakParam and replaced by that
	 * method's return value, which chooses dialog or direct listening.
	 */
	private boolean isShowDialog = false;
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog mIatDialog;
	// 用HashMap存储听写结果
	private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>();
	/**
	 * Holds the last startListening return code so it can be compared with ErrorCode.SUCCESS and
	 * shown in the failure tip.
	 */
	private int ret = 0; // 函数调用返回值
	private String strBack = "";							//中文符号删除
	private String strBefore = "";							//前置文字
	private String strLanguage = "";							//语言类型
	/**
	 * Both ad controllers are created through MyAdView in onCreate and released in onBackPressed.
	 */
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because findViewById only finds views in
		// the content view.
		setContentView(R.layout.activity_unit);
		//1.初始化界面
		mContext = this;
		// 初始化控件
		initViews();
		// 初始化事件
		initEvents();
		//2.初始化单元List数组
		list = new ArrayList<UnitBeans>();
		// The click listener reads this field when a tap happens, so each grid position indexes
		// the same list the adapter was built from.
		list = dataUnit.unitData();

		UnitAdapter adapter = new UnitAdapter(mContext, list);
		gv_activity_unit.setAdapter(adapter);
		gv_activity_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,UnitZuowenActivity.class);
				intent.putExtra("title",list.get(position).strTitle);
				// The grid position is passed as "type"; UnitZuowenActivity uses it as the unit
				// key for its database query and web fetch.
				intent.putExtra("type",position);
				startActivity(intent);
			}
		});

		//3.初始化公共可复用的广告以及广告事件
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		// The banner is shown at once; the insert ad is only prepared here and is shown later, on
		// each speak tap.
		MyAdView.showBannerAD(mBannerController);							//展示BANNER广告
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
		//4.初始化语音搜索
		initSpeech();
	}

	private void initViews(){
		rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
		gv_activity_unit = (GridView)findViewById(R.id.gv_activity_unit);
		btn_activity_unit_back = (Button)findViewById(R.id.btn_activity_unit_back);
		btn_activity_unit_search = (Button)findViewById(R.id.btn_activity_unit_search);
		edt_activity_unit_search = (EditText)findViewById(R.id.edt_activity_unit_search);
		btn_activity_unit_speak = (Button)findViewById(R.id.btn_activity_unit_speak);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
	}

	private void initEvents(){
		// One shared listener serves all three buttons and dispatches on the clicked view's id.
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_unit_back.setOnClickListener(listener);
		btn_activity_unit_search.setOnClickListener(listener);
		btn_activity_unit_speak.setOnClickListener(listener);
	}
	
	//初始化语音功能模块
	private void initSpeech(){
		// 设置应用appid
		SpeechUtility.createUtility(mContext, "appid="
				+ mContext.getString(R.string.app_id));

		// 1.创建SpeechRecognizer对象
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		// 2.创建RecognizerDialog对象
		mIatDialog = new RecognizerDialog(mContext, mInitListener);
	}

	/**
	 * Handles back, text search and voice search. After every click it requests garbage
	 * collection.
	 */
	private final class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_activity_unit_back:{
					finish();
					break;
				}
				case R.id.btn_activity_unit_search:{
					// A new database helper is created on each search tap, and only this branch
					// uses it.
					DBDaoUtils mDBDaoUtils = new DBDaoUtils(mContext);
					//1.读取搜索栏内容
					String str = edt_activity_unit_search.getText().toString();
					String strSearchHref = "http://s.eduu.com/qs/?tg=98&sid=10567&wd=";
					String strUTF = "";
					// Empty input shows a tip only; nothing is stored and no page opens.
					if(str.equals("")){
						Speech.showTips(mContext,"请输入内容后查找！");
					}else{
						try {
							// Percent-encodes the text so it can be appended to the query URL; for
							// example "a b" becomes "a+b".
							strUTF = URLEncoder.encode(str,"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						//拼接Url路径
						strSearchHref += strUTF;
						//2.根据搜索栏判断词库是否包含
						int iCount = mDBDaoUtils.getRecordByMore(Speech.getArrTwo(str,strSearchHref));
						if(iCount <= 0){
							//插入数据库
							strUTF = "http://s.leleketang.com/cse/search?q="+strUTF+"&s=12856625216287369048&stp=1&sti=";
							mDBDaoUtils.insertRecord(str, strSearchHref, strUTF);
							// Adds a content row titled with the term, keyed "S" plus the term and
							// stamped with the current time, that links to the second search URL.
							mDBDaoUtils.insertContent("更多搜索结果"+str, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "",
									"S"+str, "", new Date().toLocaleString());
						}
						//3.进入搜索结果文章
						Intent intentSearch = new Intent(mContext,SearchActivity.class);
						intentSearch.putExtra("title",str);
						intentSearch.putExtra("href",strSearchHref);
						startActivity(intentSearch);
					}
					break;
				}
				case R.id.btn_activity_unit_speak:{
					// The insert ad is shown on every speak tap, before recognition starts.
					MyAdView.showInsertAD(mInsertController,true);
					edt_activity_unit_search.setText(null);// 清空显示内容
					// Clearing both the box and the stored results keeps a new dictation from
					// being merged with earlier text, since printResult writes into both.
					mSpeakResults.clear();
					// 设置参数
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
							Speech.showTips(mContext,"听写失败,错误码："+ ret);
						} else {
							Speech.showTips(mContext,getString(R.string.text_begin));
						}
					}
					break;
				}
			}
			System.gc();
		}
	}
	
	/**
	 * 退出前释放广告资源
	 */
	@Override
	public void onBackPressed() {
		// The insert ad is destroyed and the banner is told about the back press before the
		// activity finishes.
		if(mInsertController != null){
			mInsertController.destroy();
		}
		if(mBannerController != null){
			mBannerController.onBackPressed();
		}
		super.onBackPressed();
	}

	/**
	 * 交由广告SDK处理返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad SDK sees the result first; default handling runs only when the SDK reports it did
		// not consume it.
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode,resultCode,data,this)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 友盟统计方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The analytics calls are paired, onResume here with onPause below, so session time is
		// counted while the screen is visible.
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 友盟统计方法
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 语音听写监听器
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener(){

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Both listeners pass results through Speech.printResult with the same map and box, so
			// the dialog and direct paths fill the search box the same way.
			mSpeakResults = Speech.printResult(results,edt_activity_unit_search,mSpeakResults);
		}

		@Override
		public void onError(SpeechError error) {
			Speech.showTips(mContext,error.getPlainDescription(true));
		}

	};

	/**
	 * 语音识别监听器。
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			Speech.showTips(mContext,"开始说话");
		}

		@Override
		public void onError(SpeechError error) {
			Speech.showTips(mContext,error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
			Speech.showTips(mContext,"结束说话");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			mSpeakResults = Speech.printResult(results,edt_activity_unit_search,mSpeakResults);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// A tip is shown on every volume callback while the user speaks.
			Speech.showTips(mContext,"当前正在说话，音量大小：" + volume);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {

		// The init code is ignored, so initialization failures appear only when listening starts.
		@Override
		public void onInit(int code) {
		}
	};

}
