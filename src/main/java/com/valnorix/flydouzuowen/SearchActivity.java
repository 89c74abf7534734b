/*
 * Shows essay search results for a query that arrives through intent extras, the search box or
 * speech dictation. For each query a cache key built from strSortTitle is read from the local
 * database. Two or more cached rows are shown at once. Otherwise a loading animation appears and
 * GetWebInfo is started with mHandler, whose MSG_RESULT case later takes the row list and fills
 * the list view. An empty cache first gets a placeholder "more results" row pointing to an
 * external search page, added to list and stored. Sort tabs and popup filters extend strSortTitle
 * and strSortHref and rerun the same cache-or-fetch path on the shared list field, which the
 * adapter and the item click handler also read.
 */
package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;
import com.valnorix.data.dataReady;
import com.valnorix.flydouadapter.ChooseAdapter;
import com.valnorix.flydouadapter.RecordAdapter;
import com.valnorix.flydouadapter.SearchAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.ui.MyListView.OnRefreshListener;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.valnorix.flydouzuowen.util.Util;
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
 *  搜索界面：搜索内容
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class SearchActivity extends Activity {
	
	private AutoCompleteTextView edt_activity_search;
	private Button btn_activity_search_search, btn_activity_search_back, btn_activity_search_speak;
	private MyListView lv_activity_search;
	private GifView gf_activity_search;
	private TextView tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style;
	private ChooseAdapter adapterChoose = null;
	// listChoose holds the options of the currently open filter popup, and listAuto backs the
	// search box's suggestion adapter.
	private ArrayList<RecordBeans> listChoose = null, listAuto = null;
	// Rows currently shown. Each cache read replaces this reference with a new list rather than
	// filling the old one, which is why a new SearchAdapter is built after a read.
	private ArrayList<ContentBeans> list = null;
	private SearchAdapter adapter = null;
	private PopupWindow pw = null;
	private View view = null;
	private GridView gv_activity_choose;
	// strTitle is the raw query. strSortTitle is the query plus sort and filter suffixes and keys
	// the cache. strHref is the base fetch URL and strSortHref is that URL with a sort parameter.
	// strUTF first holds the URL-encoded query and is then replaced by the external search URL
	// used by placeholder rows.
	private String strHref = "", strTitle = "", strSortTitle = "", strSortHref="", strUTF="";
	
	private RelativeLayout rl_ad;
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog mIatDialog;
	// 用HashMap存储听写结果
	private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>();
	// Return code of startListening, compared with ErrorCode.SUCCESS to decide which tip to show.
	private int ret = 0; // 函数调用返回值
	// Passed to Speech.setSpeakParam along with the recognizer when dictation starts.
	private String strBack = "", strBefore = "", strLanguage = "";
	// Set from the return value of Speech.setSpeakParam, and chooses between the dictation dialog
	// and listening without a dialog.
	private boolean isShowDialog;
	private Context mContext = null;
	private DBDaoUtils mDBDaoUtils = null;
	private RecordAdapter adapterAuto = null;
	
	// Created during activity construction on the main thread, so its messages are handled there
	// and it may touch views. GetWebInfo is handed this handler for every fetch.
	private Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_RESULT carries a result list; other messages are ignored.
			switch(msg.what){
			case GetWebInfo.MSG_RESULT:
				// The message's list becomes the shown list, replacing whatever the cache read
				// left in the field.
				list = (ArrayList<ContentBeans>) msg.obj;
				if(gf_activity_search.getVisibility() == View.VISIBLE){
					gf_activity_search.setVisibility(View.GONE);
				}
				// When GetWebInfo reports no connection, the tips screen opens instead of the
				// results.
				if(!GetWebInfo.isWebConnect){
					Util.startAtivity(mContext, TipsActivity.class);
				}else{
					MyAdView.showInsertAD(mInsertController, true);
					// An existing adapter is only told to refresh. Otherwise one is built and
					// attached together with the first row's date, which is why the list must have
					// at least one row before get(0).
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}else{
						adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
						if(list != null && list.size()>0){
							lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
						}						
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, because initViews looks its views up.
		setContentView(R.layout.activity_search);
		mContext =this;
		initData();
		// 添加广告
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
	}
	
	// 初始化数据
	private void initData(){
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Views are found before initEvents attaches listeners to them.
		initViews();
		initEvents();
		// Starts with an empty list, so the clear calls in later handlers work even when no extras
		// arrived.
		list = new ArrayList<ContentBeans>();
		mDBDaoUtils = new DBDaoUtils(mContext);
		Bundle bun = getIntent().getExtras();
		// Without extras nothing is loaded, and the screen waits for a search, tab or speech
		// action.
		if(bun != null){
			adapter = null;
			strTitle = bun.getString("title");
			edt_activity_search.setText(strTitle);
			Speech.initAssignment(edt_activity_search);
			strSortTitle = strTitle;
			strHref = bun.getString("href");
			strSortHref = strHref;
			// Speech.getArrType builds the cache query from the "S" prefix and the title. For a
			// query such as 春天 the key starts from "S" and 春天.
			list = mDBDaoUtils.getContent(Speech.getArrType("S", strSortTitle));
			try {
				strUTF = URLEncoder.encode(strTitle, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// strUTF now holds the external search URL, which the tab and filter handlers later
			// place in their placeholder rows.
			strUTF = "http://s.leleketang.com/cse/search?q="+strUTF+"&s=12856625216287369048&stp=1&sti=";
			// Three cases. More than one cached row is shown with no network call. Exactly one row
			// leads to a fetch with that list. An empty result gets a placeholder row and then a
			// fetch.
			if(list != null && list.size()>1){
				adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
				lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
			}else if(list.size() == 1){
				gf_activity_search.setVisibility(View.VISIBLE);
				GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
			}else{
				// This local strUTF shadows the field and is built from the same title, so both
				// hold the same URL.
				String strUTF = "";
				try {
					strUTF = URLEncoder.encode(strTitle, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				strUTF = "http://s.leleketang.com/cse/search?q="+strUTF+"&s=12856625216287369048&stp=1&sti=";
				ContentBeans content = new ContentBeans();
				content.strTitle = "更多搜索结果"+strTitle;
				content.strHref = strUTF;
				content.strContent = "如果没有您要查找的内容，请点击查看更多搜索。";
				content.strTips = "更多内容";
				content.strMark = "";
				content.strType = "S"+strTitle;
				content.strNextHref = "";
				content.strDate = new Date().toLocaleString();
				list.add(content);
				// The placeholder is stored with type "S" plus the title and the current local
				// time string, so it sits in the database alongside the cached rows.
				mDBDaoUtils.insertContent("更多搜索结果"+strTitle, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+strTitle, "", new Date().toLocaleString());
				gf_activity_search.setVisibility(View.VISIBLE);
				GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
			}
		}
		lv_activity_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				// Position 0 is treated as a row before the data, so position 1 opens list index
				// 0.
				String strPostHref = list.get(position-1).strHref;
				// The checks run in order, so a link containing both ".shtml" and the external
				// search address opens InfoActivity.
				if(strPostHref.equals("http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID")){
					Util.startAliAtivity(mContext, strPostHref, intent);
				}else if(strPostHref.contains(".shtml")){
					intent = new Intent(mContext, InfoActivity.class);
					intent.putExtra("title", list.get(position-1).strTitle);
					intent.putExtra("href", strPostHref);
					startActivity(intent);
				}else if(strPostHref.contains("http://s.leleketang.com/cse/search")){
					intent = new Intent(mContext, OtherSearchActivity.class);
					intent.putExtra("title", list.get(position-1).strTitle);
					intent.putExtra("href", strPostHref);
					startActivity(intent);
				}else{
					intent = new Intent(mContext, ContentActivity.class);
					intent.putExtra("title", list.get(position-1).strTitle);
					intent.putExtra("href", strPostHref);
					intent.putExtra("pd", 99);
					startActivity(intent);
				}
			}
		});
		lv_activity_search.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh fetch runs on a background thread. onPostExecute then runs on the
				// main thread, refreshes the adapter and ends the pull-to-refresh state.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						GetWebInfo.getRefreshSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						if(adapter != null){
							adapter.notifyDataSetChanged();
						}
						lv_activity_search.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});
		// 搜索记录自动补全
		setAutoData();
		// 语音
		initSpeech();
	}
	
	// 初始化控件
	private void initViews(){
		rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
		edt_activity_search = (AutoCompleteTextView)findViewById(R.id.edt_activity_search);
		btn_activity_search_search = (Button)findViewById(R.id.btn_activity_search_search);
		btn_activity_search_back = (Button)findViewById(R.id.btn_activity_search_back);
		lv_activity_search = (MyListView)findViewById(R.id.lv_activity_search);
		gf_activity_search = (GifView)findViewById(R.id.gf_activity_search);
		// The loading animation is loaded once here, and later code only toggles its visibility.
		gf_activity_search.setGifImage(R.drawable.loading_data);
		tv_activity_search_material = (TextView)findViewById(R.id.tv_activity_search_material);
		tv_activity_search_topic = (TextView)findViewById(R.id.tv_activity_search_topic);
		tv_activity_search_grade = (TextView)findViewById(R.id.tv_activity_search_grade);
		tv_activity_search_wordcount = (TextView)findViewById(R.id.tv_activity_search_wordcount);
		tv_activity_search_style = (TextView)findViewById(R.id.tv_activity_search_style);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
		btn_activity_search_speak = (Button)findViewById(R.id.btn_activity_search_speak);
	}
	
	// 初始化点击事件
	private void initEvents(){
		// One listener serves every button and tab and dispatches on the view id.
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_search_back.setOnClickListener(listener);
		btn_activity_search_search.setOnClickListener(listener);
		tv_activity_search_material.setOnClickListener(listener);
		tv_activity_search_topic.setOnClickListener(listener);
		tv_activity_search_grade.setOnClickListener(listener);
		tv_activity_search_wordcount.setOnClickListener(listener);
		tv_activity_search_style.setOnClickListener(listener);
		btn_activity_search_speak.setOnClickListener(listener);
	}
	
	// 自动补充
	private void setAutoData(){
		listAuto = new ArrayList<RecordBeans>();
		// The suggestion adapter is given the database helper and the search box itself.
		adapterAuto = new RecordAdapter(mContext, listAuto, mDBDaoUtils, edt_activity_search, false);
		edt_activity_search.setAdapter(adapterAuto);
		edt_activity_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String strAuto = edt_activity_search.getText().toString().trim();
				// Because of trim, a box holding only spaces counts as empty. The single space
				// written here also trims to empty, so pressing search with only it shows the
				// "please enter content" tip.
				if(strAuto == null || strAuto.equals("")){
					edt_activity_search.setText(" ");
					Speech.initAssignment(edt_activity_search);
				}
			}
		});
	}
			
		
	private class ButtonClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_activity_search_back:
				finish();
				break;
			case R.id.btn_activity_search_search:
				initSearch(edt_activity_search);
				break;
			case R.id.tv_activity_search_material:
				// Index 0 highlights the first tab and turns the other four white.
				initTextColor(tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style, 0);
				// The old rows are cleared and the adapter refreshed before the cache read, so
				// stale results vanish while new ones load.
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				// The suffix gives this sort its own cache key. For a query 春天 the key becomes
				// 春天相关度.
				strSortTitle = strTitle + "相关度";
				list = mDBDaoUtils.getContent(Speech.getArrType("S", strSortTitle));
				if(list != null && list.size()>1){
					adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
					lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
				}else{
					if(list.size() == 1){
						adapter = null;
						// The sort parameter is added to strHref rather than to strSortHref, so
						// switching between sort tabs never stacks two sort parameters.
						strSortHref = strHref + "&sort=score";
						gf_activity_search.setVisibility(View.VISIBLE);
						GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}else{
						adapter = null;
						strSortHref = strHref + "&sort=score";
						gf_activity_search.setVisibility(View.VISIBLE);
						ContentBeans content = new ContentBeans();
						content.strTitle = "更多搜索结果"+strTitle;
						content.strHref = strUTF;
						content.strContent = "如果没有您要查找的内容，请点击查看更多搜索。";
						content.strTips = "更多内容";
						content.strMark = "";
						content.strType = "S"+strSortTitle;
						content.strNextHref = "";
						content.strDate = new Date().toLocaleString();
						list.add(content);
						mDBDaoUtils.insertContent("更多搜索结果"+strTitle, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+strSortTitle, "", new Date().toLocaleString());
						GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}
				}
				break;
			case R.id.tv_activity_search_topic:
				initTextColor(tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style, 1);
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				// The same flow as the first tab, keyed by the 点击量 suffix and fetched with the
				// view-count sort parameter.
				strSortTitle = strTitle + "点击量";
				list = mDBDaoUtils.getContent(Speech.getArrType("S", strSortTitle));
				if(list != null && list.size()>1){
					adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
					lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
				}else{
					if(list.size() == 1){
						adapter = null;
						strSortHref = strHref + "&sort=viewCount";
						gf_activity_search.setVisibility(View.VISIBLE);
						GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}else{
						adapter = null;
						strSortHref = strHref + "&sort=viewCount";						
						gf_activity_search.setVisibility(View.VISIBLE);
						ContentBeans content = new ContentBeans();
						content.strTitle = "更多搜索结果"+strTitle;
						content.strHref = strUTF;
						content.strContent = "如果没有您要查找的内容，请点击查看更多搜索。";
						content.strTips = "更多内容";
						content.strMark = "";
						content.strType = "S"+strSortTitle;
						content.strNextHref = "";
						content.strDate = new Date().toLocaleString();
						list.add(content);
						mDBDaoUtils.insertContent("更多搜索结果"+strTitle, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+strSortTitle, "", new Date().toLocaleString());
						GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}					
				}
				break;
			case R.id.tv_activity_search_grade:
				initTextColor(tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style, 2);
				// Filter tabs only open a popup, and the cache lookup happens when an option is
				// picked.
				showWindowType(v, 1);
				break;
			case R.id.tv_activity_search_wordcount:
				initTextColor(tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style, 3);
				showWindowType(v, 2);
				break;
			case R.id.tv_activity_search_style:
				initTextColor(tv_activity_search_material, tv_activity_search_topic, tv_activity_search_grade, tv_activity_search_wordcount, tv_activity_search_style, 4);
				showWindowType(v, 3);
				break;
			case R.id.btn_activity_search_speak:
				MyAdView.showInsertAD(mInsertController, true);
				// 清空参数
				edt_activity_search.setText(null);// 清空显示内容
				mSpeakResults.clear();
				// 设置参数
				isShowDialog = Speech.setSpeakParam(mContext,isShowDialog, strBack, strBefore, strLanguage, mIat);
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
			default:
				break;
			}
			System.gc();
		}
	}
	
	private void showWindowType(View parent, int i){
		// The popup layout and grid are inflated once and reused, while the PopupWindow itself is
		// built anew on every call.
		if(pw == null){
			listChoose = new ArrayList<RecordBeans>();
			view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_choose, null);
			gv_activity_choose = (GridView) view.findViewById(R.id.gv_activity_choose);
		}
		// Each filter tab maps to one option set: 1 to searchColumnReady, 2 to
		// searchMaterialReady, 3 to searchCountReady.
		switch(i){
		case 1:
			listChoose = dataReady.searchColumnReady();
			break;
		case 2:
			listChoose = dataReady.searchMaterialReady();
			break;
		case 3:
			listChoose = dataReady.searchCountReady();
			break;
		default:
			break;
		}
		
		adapterChoose = new ChooseAdapter(mContext, listChoose, 0);
		gv_activity_choose.setAdapter(adapterChoose);
		// 定义窗口位置
		pw = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true); // 设置PopupWindow可获得焦点
		pw.setOutsideTouchable(true); // 设置PopupWindow之外的地方可以实现点击，注不能获取焦点
		// A background drawable, together with the focusable and outside-touchable settings, lets
		// a touch outside the popup or the back key close it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(parent, 0, 0);
		
		gv_activity_choose.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				// Each pick appends to the current title. Picking A and then B after the 点击量 tab
				// gives 春天点击量-A-B, so every combination has its own cache key.
				strSortTitle = strSortTitle +"-"+ listChoose.get(position).strTitle;
				list = mDBDaoUtils.getContent(Speech.getArrType("S", strSortTitle));
				if(list != null && list.size()>1){
					adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
					lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
				}else{
					if(list.size() == 1){
						adapter = null;
						gf_activity_search.setVisibility(View.VISIBLE);
						// The fetch URL is strSortHref plus the option's own link. The result is
						// not stored back, so a later pick starts again from strSortHref.
						GetWebInfo.getSearchWebInfo(strSortHref+listChoose.get(position).strHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}else{
						adapter = null;
						gf_activity_search.setVisibility(View.VISIBLE);
						ContentBeans content = new ContentBeans();
						content.strTitle = "更多搜索结果"+strTitle;
						content.strHref = strUTF;
						content.strContent = "如果没有您要查找的内容，请点击查看更多搜索。";
						content.strTips = "更多内容";
						content.strMark = "";
						content.strType = "S"+strSortTitle;
						content.strNextHref = "";
						content.strDate = new Date().toLocaleString();
						list.add(content);
						mDBDaoUtils.insertContent("更多搜索结果"+strTitle, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+strSortTitle, "", new Date().toLocaleString());
						GetWebInfo.getSearchWebInfo(strSortHref+listChoose.get(position).strHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
					}
				}
				// The chosen option's title, followed by a down mark, replaces the label of the
				// tab that opened the popup.
				switch(i){
				case 1:
					tv_activity_search_grade.setText(listChoose.get(position).strTitle+" ˇ");
					break;
				case 2:
					tv_activity_search_wordcount.setText(listChoose.get(position).strTitle+" ˇ");
					break;
				case 3:
					tv_activity_search_style.setText(listChoose.get(position).strTitle+" ˇ");
					break;
				default:
					break;
				}
				if(pw != null){
					pw.dismiss();
				}
			}
		});
	}
	
	// 确定搜索按钮
	private void initSearch(AutoCompleteTextView et){
		// A new search resets the sort state. strSortTitle goes back to the bare query, so earlier
		// tab suffixes and filter picks are dropped.
		strTitle = et.getText().toString().trim();
		strHref = "http://s.eduu.com/qs/?tg=98&sid=10567&wd=";
		strSortTitle = strTitle;
		// trim never returns null, so the check that decides between searching and showing the tip
		// is the empty-string test.
		if(strSortTitle != null && !strSortTitle.equals("")){
			try {
				strUTF = URLEncoder.encode(strSortTitle, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// strHref and strSortHref become the base URL plus the encoded query, and strUTF then
			// becomes the external search URL.
			strHref = strHref +strUTF;
			strSortHref = strHref;
			strUTF = "http://s.leleketang.com/cse/search?q="+strUTF+"&s=12856625216287369048&stp=1&sti=";
			list.clear();
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			// The cache is read with the bare query as key, as in the first case of initData.
			list = mDBDaoUtils.getContent(Speech.getArrType("S", strSortTitle));
			if(list != null && list.size()>1){
				adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 0);
				lv_activity_search.setSearchAdapter(adapter, list.get(0).strDate);
			}else{
				if(list.size() == 1){
					adapter = null;
					gf_activity_search.setVisibility(View.VISIBLE);
					// A history record is written only when no record with this title and URL
					// exists, so repeated searches do not duplicate it. A search served fully from
					// the cache writes no record. It is written before the fetch thread starts, as
					// both use the one shared database that each call closes.
					if(mDBDaoUtils.getRecordByMore(Speech.getArrTwo(strSortTitle,strSortHref)) <= 0){
						mDBDaoUtils.insertRecord(strSortTitle, strSortHref, strUTF);
					}
					GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
				}else{
					adapter = null;
					gf_activity_search.setVisibility(View.VISIBLE);
					ContentBeans content = new ContentBeans();
					content.strTitle = "更多搜索结果"+strTitle;
					content.strHref = strUTF;
					content.strContent = "如果没有您要查找的内容，请点击查看更多搜索。";
					content.strTips = "更多内容";
					content.strMark = "";
					content.strType = "S"+strSortTitle;
					content.strNextHref = "";
					content.strDate = new Date().toLocaleString();
					// This placeholder and the history record are stored, so the next search for
					// this query finds one cached row.
					list.add(content);
					mDBDaoUtils.insertContent("更多搜索结果"+strTitle, strUTF, "如果没有您要查找的内容，请点击查看更多搜索。", "更多内容", "", "S"+strSortTitle, "", new Date().toLocaleString());
					if(mDBDaoUtils.getRecordByMore(Speech.getArrTwo(strSortTitle,strSortHref)) <= 0){
						mDBDaoUtils.insertRecord(strSortTitle, strSortHref, strUTF);
					}
					GetWebInfo.getSearchWebInfo(strSortHref, list, Speech.getStrType("S", strSortTitle), mDBDaoUtils, mHandler);
				}
			}
		}else{
			Speech.showTips(mContext, "请输入内容后查找！");
		}
	}
	
	// 语音听写初始化
	private void initSpeech(){
		// The speech utility is set up with the app id from resources before the recognizer and
		// dialog are created.
		SpeechUtility.createUtility(mContext, "appid="+mContext.getString(R.string.app_id));
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		// 初始化听写Dialog
		mIatDialog = new RecognizerDialog(mContext, mInitListener);
	}
	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		public void onResult(RecognizerResult results, boolean isLast) {
			// Each partial result is passed to Speech.printResult, and the map it returns is kept
			// for the next piece.
			mSpeakResults = Speech.printResult(results, edt_activity_search, mSpeakResults);
		}
		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			Speech.showTips(mContext, error.getPlainDescription(true));
		}
	};
	/**
	 * 听写监听器。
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
			mSpeakResults = Speech.printResult(results, edt_activity_search, mSpeakResults);
		}
		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// A tip with the current volume is shown on every volume callback while the user
			// speaks.
			Speech.showTips(mContext, "当前正在说话，音量大小：" + volume);
		}
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	// The init callback ignores its result code.
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
		}
	};
	
	// Found in initViews and passed to MyAdView when the insert ad is set up in onCreate.
	private RelativeLayout rl_insert = null;
	// banner广告
	private BannerController<?> mBannerController = null;
		
	// 插屏广告
	private InsertController<?> mInsertController = null;
		
	// 初始化类型界面的颜色
	private void initTextColor(TextView tv1,TextView tv2,TextView tv3,TextView tv4,TextView tv5,int i){
		// The tab at index i gets the activity_bg color and the other four white. An index outside
		// 0 to 4 changes nothing.
		switch(i){
		case 0:
			tv1.setTextColor(getResources().getColor(R.color.activity_bg));
			tv2.setTextColor(getResources().getColor(R.color.c_white));
			tv3.setTextColor(getResources().getColor(R.color.c_white));
			tv4.setTextColor(getResources().getColor(R.color.c_white));
			tv5.setTextColor(getResources().getColor(R.color.c_white));
			break;
		case 1:
			tv2.setTextColor(getResources().getColor(R.color.activity_bg));
			tv1.setTextColor(getResources().getColor(R.color.c_white));
			tv3.setTextColor(getResources().getColor(R.color.c_white));
			tv4.setTextColor(getResources().getColor(R.color.c_white));
			tv5.setTextColor(getResources().getColor(R.color.c_white));
			break;
		case 2:
			tv3.setTextColor(getResources().getColor(R.color.activity_bg));
			tv1.setTextColor(getResources().getColor(R.color.c_white));
			tv2.setTextColor(getResources().getColor(R.color.c_white));
			tv4.setTextColor(getResources().getColor(R.color.c_white));
			tv5.setTextColor(getResources().getColor(R.color.c_white));
			break;
		case 3:
			tv4.setTextColor(getResources().getColor(R.color.activity_bg));
			tv1.setTextColor(getResources().getColor(R.color.c_white));
			tv2.setTextColor(getResources().getColor(R.color.c_white));
			tv3.setTextColor(getResources().getColor(R.color.c_white));
			tv5.setTextColor(getResources().getColor(R.color.c_white));
			break;
		case 4:
			tv5.setTextColor(getResources().getColor(R.color.activity_bg));
			tv1.setTextColor(getResources().getColor(R.color.c_white));
			tv2.setTextColor(getResources().getColor(R.color.c_white));
			tv3.setTextColor(getResources().getColor(R.color.c_white));
			tv4.setTextColor(getResources().getColor(R.color.c_white));
			break;
		}
	}
	
	// 关闭banner、插屏
	@Override
	public void onBackPressed() {
		// 设置插屏广告
		if (mInsertController != null) {
			// The insert ad is destroyed and the banner told about the back press before the
			// default handling finishes the activity.
			mInsertController.destroy();
		}		
		// 设置banner
		if (mBannerController != null) {
			mBannerController.onBackPressed();
		}
		super.onBackPressed();
	}
	
	// 先交由广告SDK处理返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad SDK sees each result first, and only results it does not handle reach the default
		// handling.
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode,
				resultCode, data, this)) {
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
		// The analytics agent pairs this call with onPause to time each visit to the screen.
		MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
	
}
