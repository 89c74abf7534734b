/*
 * Lists search results for a title passed in by the previous screen. It reads stored rows from the
 * local database when they exist, and otherwise shows a loading GIF while GetWebInfo fetches them
 * from the web. The fetch result arrives as a MSG_RESULT message on mHandler, which hides the GIF,
 * opens TipsActivity when GetWebInfo.isWebConnect is false, and otherwise creates or refreshes the
 * adapter. Pull-to-refresh reruns the fetch in an AsyncTask and ends the refresh state when it
 * finishes. Tapping a row opens InfoActivity with that row's title and link.
 */
package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.flydouadapter.SearchContentAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 功能: 显示搜索结果内容列表
 *         点击列表中的某一项进入详细页面
 */
@SuppressLint("HandlerLeak")
public class SearchContentActivity extends Activity {

	private MyListView lv_activity_content = null;
	private Button btn_activity_content_back = null, btn_activity_content_more = null;
	private TextView tv_activity_content_title = null;
	private RelativeLayout rl_ad = null;
	
	/**
	 * Replaced as a whole by the object carried in each MSG_RESULT message. The row click listener
	 * reads whichever list is current.
	 */
	private ArrayList<ContentBeans> list = null; // 用来显示的列表数据(内容，标题...)
	private SearchContentAdapter adapter = null; // 对照列表数据(list)设置的适配器
	private DBDaoUtils mDBDaoUtils = null; // 数据库操作对象

	/**
	 * Comes from the "href" extra and is used for both the first fetch and every refresh.
	 */
	private String strHref = ""; // 目标链接
	private String strTitle = ""; // 标题

	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private RelativeLayout rl_insert = null;
	 
	/**
	 * Made visible only when the database has no stored rows, and hidden by the handler once a
	 * result arrives.
	 */
	private GifView gf_activity_content_wait = null; // 等待界面
	private Context mContext = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		
		mContext = this;
		
		// 数据初始化
		initData();

		// Ads are set up after initData has found the rl_ad and rl_insert containers.
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
	}
	
	/**
	 * 描述: 控件初始化.
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initViews() {
		rl_ad =  (RelativeLayout)findViewById(R.id.rl_ad);
		btn_activity_content_more = (Button) findViewById(R.id.btn_activity_content_more);
		btn_activity_content_back = (Button) findViewById(R.id.btn_activity_content_back);
		lv_activity_content = (MyListView) findViewById(R.id.lv_activity_content);
		tv_activity_content_title = (TextView) findViewById(R.id.tv_activity_content_title);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
		
		gf_activity_content_wait = (GifView) findViewById(R.id.gf_activity_content_wait);
		// The loading animation is set here, but the view stays as the layout declares it until
		// initData makes it visible.
		gf_activity_content_wait.setGifImage(R.drawable.loading_data);
	}

	/**
	 * 描述: 控件点击事件监听.
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initEvents() {
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_content_more.setOnClickListener(listener);
		btn_activity_content_back.setOnClickListener(listener);
	}

	/**
	 * 描述: 初始化数据.
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private void initData() {
		initViews();
		initEvents();
		mDBDaoUtils = new DBDaoUtils(mContext);
		// A null adapter tells the handler to build a new one when the first web result arrives.
		adapter = null;
		list = new ArrayList<ContentBeans>();
		// 上一个Activity传递过来的参数(标题， 目标链接)
		Bundle bun = this.getIntent().getExtras();
		// Without extras, the title and link stay empty, nothing is loaded, and only the listeners
		// below are registered.
		if (bun != null) {
			strTitle = bun.getString("title");
			strHref = bun.getString("href");
			// 先从表中取出内容放入(list)中
			list = mDBDaoUtils.getContent(Speech.getArrType("O", strTitle));
			if (list != null && list.size() > 0) {
				// 显示[广告]
				MyAdView.showInsertAD(mInsertController, true);
				
				adapter = new SearchContentAdapter(mContext,list, mHandler,mDBDaoUtils, Speech.getStrType("O", strTitle));
				// The first row's date is passed along with the adapter, which is why this branch
				// requires a non-empty list.
				lv_activity_content.setSearchContentAdapter(adapter, list.get(0).strDate);
			} else {
				//显示等待界面
				gf_activity_content_wait.setVisibility(View.VISIBLE);
				// 从网络上抓取
				GetWebInfo.getSearchContentWebInfo(strHref, list,Speech.getStrType("O", strTitle), mDBDaoUtils,mHandler);
			}

			tv_activity_content_title.setText(strTitle);
		}
		
		//点击列表中的某一项进入Info页面
		lv_activity_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(mContext, InfoActivity.class);
				// The list position is shifted down by one, so row 1 maps to list item 0 and row 0
				// is not a data row.
				intent.putExtra("title", list.get(position-1).strTitle);
				intent.putExtra("href", list.get(position-1).strHref);
				startActivity(intent);
			}
		});
		
		//列表刷新监听器
		lv_activity_content.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The web call runs on a background thread, and onPostExecute runs back on the
				// main thread to touch the views.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						GetWebInfo.getRefreshSearchContentWebInfo(strHref, list,Speech.getStrType("O", strTitle), mDBDaoUtils, mHandler);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// The adapter can still be null here if no MSG_RESULT has built one yet.
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// This always ends the refresh state, even when the adapter is missing.
						lv_activity_content.onRefreshComplete(); // 列表控件刷新完成
					}
				}.execute(null, null, null);
			}
		});
	}

	/**
	 * 描述: 控件监听器
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_activity_content_back:
					finish();
					break;
				default:break;
			}
		}
	}

	/**
	 * 描述: 更新界面消息处理
	 * @return void 无
	 * @throws
	 * @param 无
	 */
	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler(){
		// The handler is created when the activity object is created, so it is bound to the main
		// thread's looper and this method runs on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_RESULT is handled; other messages just reach System.gc and the superclass.
			switch (msg.what) {
				case GetWebInfo.MSG_RESULT://更新数据
					// The message object is cast without a check, so the sender must send an
					// ArrayList of ContentBeans.
					list = (ArrayList<ContentBeans>) msg.obj;
					//去除[正在加载]图片
					if (gf_activity_content_wait.getVisibility() == View.VISIBLE) {
						gf_activity_content_wait.setVisibility(View.GONE);
					}
					
					// When the connection flag is false, the tips screen opens and the list is
					// left as it is.
					if(!GetWebInfo.isWebConnect){
						//网络异常情况
						Intent intent = new Intent(mContext, TipsActivity.class);
						startActivity(intent);
					}else{
						MyAdView.showInsertAD(mInsertController, true);
						
						// An existing adapter is only notified. It is not given the new list
						// object.
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						} else {
							adapter = new SearchContentAdapter(mContext, list, mHandler, mDBDaoUtils, Speech.getStrType("O", strTitle));
							// Only a list with a first item gives a date; an empty one is
							// attached without it.
							if(list != null && list.size() > 0)
								lv_activity_content.setSearchContentAdapter(adapter, list.get(0).strDate);
							else
								lv_activity_content.setAdapter(adapter);
						}
					}
					break;
				default:break;
			}
			// System.gc runs after every message, whatever its type.
			System.gc();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onBackPressed() {
		// Same cleanup order as the save screen: destroy the interstitial, notify the banner, then
		// let the activity go back.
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
		// Results are offered to the ad SDK's account service first. The superclass handles them
		// only when that call returns false.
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
		// The analytics session is tracked across resume and pause.
		MobclickAgent.onResume(mContext); // 友盟统计
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext); // 友盟统计
	}
}
