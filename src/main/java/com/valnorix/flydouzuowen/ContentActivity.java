/*
 * Shows a list of entries for the category whose title, href and pd arrive in the launching
 * Intent. Rows come from the local store when it has any for that title. Otherwise the loading GIF
 * is shown and GetWebInfo fetches them, posting MSG_RESULT to mHandler, which stores the list and
 * builds or refreshes the ContentAdapter. The "more" button opens a popup grid of related
 * categories, chosen by pd, and picking one runs the same cache-or-fetch path. Pull-to-refresh
 * fetches on a background thread and then notifies the adapter.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.NewDataReady;
import com.valnorix.data.RecordBeans;
import com.valnorix.flydouadapter.ChooseAdapter;
import com.valnorix.flydouadapter.ContentAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.valnorix.flydouzuowen.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class ContentActivity extends Activity {

	private MyListView lv_activity_content = null;
	private ArrayList<ContentBeans> list = null;
	private ArrayList<RecordBeans> listChoose = null;
	private NewDataReady NDR = null;

	// Stays null while no rows are attached; mHandler uses null to decide between building a new
	// adapter and notifying the current one.
	private ContentAdapter adapterInfo = null;
	private ChooseAdapter adapterChoose = null;

	private Button btn_activity_content_back = null;
	private Button btn_activity_content_more = null;

	private DBDaoUtils mDBDaoUtils = null;

	// A new popup is built on each "more" click, but only the first click inflates the layout and
	// finds the grid.
	private PopupWindow pw = null;
	private View view = null;
	private GridView gv_activity_choose = null;

	// Only 0, 1, 2 and 100 fill listChoose; any other value leaves the popup grid empty.
	private int iPd = 0; // 选择分类列表的类型

	// Replaced when a category is picked, so later refreshes fetch the newly chosen category.
	private String strHref = ""; // 网址

	private TextView tv_activity_content_title = null;

	private String strTitle = "";

	// 声明插屏和广告条对象
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;

	// 广告条
	private RelativeLayout rl_ad = null;
	private RelativeLayout rl_insert = null;

	private Context mContext = null;

	private GifView gf_activity_content_wait = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		mContext = ContentActivity.this;

		// initData must run first because it calls initViews, which finds rl_ad and rl_insert, the
		// containers the ad setup below receives.
		initData();

		// 初始化广告条和插屏广告
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad,
				mBannerController);
		MyAdView.showBannerAD(mBannerController);
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert,
				mInsertController);
	}

	// 对布局元素进行初始化
	private void initViews() {
		// 广告
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);

		btn_activity_content_more = (Button) findViewById(R.id.btn_activity_content_more);
		btn_activity_content_back = (Button) findViewById(R.id.btn_activity_content_back);
		lv_activity_content = (MyListView) findViewById(R.id.lv_activity_content);
		tv_activity_content_title = (TextView) findViewById(R.id.tv_activity_content_title);

		rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);

		// 加载动画
		gf_activity_content_wait = (GifView) findViewById(R.id.gf_activity_content_wait);
		gf_activity_content_wait.setGifImage(R.drawable.loading_data);

	}

	private void initEvents() {
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_content_more.setOnClickListener(listener);
		btn_activity_content_back.setOnClickListener(listener);
	}

	// 初始化页面及监听器
	private void initData() {

		initViews();
		initEvents();

		adapterInfo = null;

		mDBDaoUtils = new DBDaoUtils(mContext);
		list = new ArrayList<ContentBeans>();
		listChoose = new ArrayList<RecordBeans>();
		// With no extras nothing is loaded, and list and listChoose stay empty.
		Bundle bun = getIntent().getExtras(); // 获取传过来的信息

		if (bun != null) {
			strTitle = bun.getString("title");
			strHref = bun.getString("href");
			iPd = bun.getInt("pd");

			/*
			 * 直接从C表中拿数据
			 */

			list = mDBDaoUtils.getContent(Speech.getArrType("C", strTitle));

			// 判断该链接下是否有内容，有内容就填充，没内容就解析网址

			if (list != null && list.size() > 0) {
				// Cached rows are attached at once, and the first row's date is passed to the list
				// view along with the adapter.
				MyAdView.showInsertAD(mInsertController, true);
				adapterInfo = new ContentAdapter(mContext, list, mHandler,
						mDBDaoUtils);
				lv_activity_content.setContentAdapter(adapterInfo,
						list.get(0).strDate);
			} else {
				// The fetch fills the shared empty list and reports through mHandler, which hides
				// this GIF again.
				gf_activity_content_wait.setVisibility(View.VISIBLE);
				GetWebInfo.GetContentWebInfo(strHref,
						Speech.getStrType("C", strTitle), mDBDaoUtils, list,
						mHandler);
			}
			tv_activity_content_title.setText(strTitle);

			NDR = new NewDataReady();
			// pd picks which set of sibling categories the "more" popup offers, e.g. 100 loads the
			// newDataCZZW set.
			switch (iPd) {
			case 0:
				listChoose = NDR.newDataDYZW();
				break;
			case 1:
				listChoose = NDR.newDataXZZD();
				break;
			case 2:
				listChoose = NDR.newDataXZCC();
				break;
			case 100:
				listChoose = NDR.newDataCZZW();
				break;
			default:
				break;
			}

		}

		lv_activity_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, InfoActivity.class);
				// The position is lowered by one before indexing, so a tap at position 1 opens
				// list index 0.
				intent.putExtra("title", list.get(position - 1).strTitle);
				intent.putExtra("href", list.get(position - 1).strHref);
				startActivity(intent);
			}
		});

		lv_activity_content
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						/*
						 * 在后台开启一个异步线程来刷新网络数据，并返回刷新后即更新原来的list集合
						 */
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								// Runs off the UI thread with the current strHref and strTitle, so
								// after a category switch it refreshes the new category.
								GetWebInfo.GetRefreshContentWebInfo(strHref,
										Speech.getStrType("C", strTitle),
										mDBDaoUtils, list, mHandler);
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								// No adapter exists yet if the first fetch has not answered.
								if (adapterInfo != null) {
									adapterInfo.notifyDataSetChanged();
								}
								// Called even when there is no adapter, so the refresh indicator
								// always ends.
								lv_activity_content.onRefreshComplete();
							}

						}.execute(null, null, null);
					}
				});

	}

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_activity_content_more:
				showWindowType(v);
				break;

			case R.id.btn_activity_content_back:
				ContentActivity.this.finish();
				break;

			default:
				break;
			}
			// Runs after every button click, whichever id matched.
			System.gc();
		}
	}

	/*
	 * 点击更多，显示选择分类的popwindow
	 */
	private void showWindowType(View parent) {
		// Later calls reuse the inflated view and grid, replacing only the popup and the grid
		// adapter.
		if (pw == null) {
			view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.activity_choose, null);
			gv_activity_choose = (GridView) view
					.findViewById(R.id.gv_activity_choose);
		}

		adapterChoose = new ChooseAdapter(mContext, listChoose, 0);
		gv_activity_choose.setAdapter(adapterChoose);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Focus, outside touch and a background drawable together let a tap outside the popup
		// dismiss it.
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());

		pw.showAsDropDown(parent, 0, 0);

		gv_activity_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The current list is emptied before being replaced. The existing adapter shares
				// this list and is told, so it shows no rows until a new adapter or fetch result
				// arrives.
				list.clear();
				if (adapterInfo != null) {
					adapterInfo.notifyDataSetChanged();
				}
				// Both fields are updated before loading, so the fetch, later refreshes and the
				// title all follow the picked category.
				strHref = listChoose.get(position).strHref;
				strTitle = listChoose.get(position).strTitle;
				list = mDBDaoUtils.getContent(Speech.getArrType("C", strTitle));

				// 这里判断，如果本地没数据，就访问网络，否则就读取本地数据，其他数目不变
				if (list != null && list.size() > 0) {
					adapterInfo = new ContentAdapter(mContext, list, mHandler,
							mDBDaoUtils);
					lv_activity_content.setContentAdapter(adapterInfo,
							list.get(0).strDate);
				} else {
					// Clearing the adapter makes mHandler build a fresh one for the fetched list
					// instead of notifying the old one.
					adapterInfo = null;
					gf_activity_content_wait.setVisibility(View.VISIBLE);
					GetWebInfo.GetContentWebInfo(strHref,
							Speech.getStrType("C", strTitle), mDBDaoUtils,
							list, mHandler);
				}

				tv_activity_content_title.setText(listChoose.get(position).strTitle);
				if (pw != null) {
					// The popup closes only after the new content has been started.
					pw.dismiss();
				}
				System.gc();
			}
		});
	}

	// The insert ad is destroyed and the banner told of the back press before the activity itself
	// handles it.
	@Override
	public void onBackPressed() {
		// 销毁插屏广告
		if (mInsertController != null) {
			mInsertController.destroy();
		}
		// 广告条的返回
		if (mBannerController != null) {
			mBannerController.onBackPressed();
		}

		super.onBackPressed();
	}

	// The ad SDK gets the first chance at the result; the normal handling runs only when it
	// reports the result as not its own.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果阿里妈妈返回了结果，先处理阿里妈妈的返回值
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode,
				resultCode, data, this)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Built during field setup on the main thread, so fetch results are handled on the UI thread
	// where views may be touched.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GetWebInfo.MSG_RESULT:
				// MSG_RESULT carries the loaded list, which replaces the field. Other message codes
				// only trigger the gc call.
				list = (ArrayList<ContentBeans>) msg.obj;

				// Hides the loading GIF whichever way the fetch ended.
				if (gf_activity_content_wait.getVisibility() == View.VISIBLE) {
					gf_activity_content_wait.setVisibility(View.GONE);
				}

				// With a connection, the insert ad is shown and the rows attached; without one,
				// the list is still stored but only the TipsActivity prompt is started.
				if (GetWebInfo.isWebConnect) {
					MyAdView.showInsertAD(mInsertController, true);
					// This branch is taken when cached rows were attached first, so the refreshed
					// list is redrawn in place.
					if (adapterInfo != null) {
						// 已经设置过了
						adapterInfo.notifyDataSetChanged();
					} else {
						adapterInfo = new ContentAdapter(mContext, list,
								mHandler, mDBDaoUtils);

						// Only rows supply a date; an empty answer is attached without one, so
						// the previous collection's rows go.
						if (list != null && list.size() > 0) {
							lv_activity_content.setContentAdapter(adapterInfo,
									list.get(0).strDate);
						} else {
							lv_activity_content.setAdapter(adapterInfo);
						}
					}
				} else {
					Util.startAtivity(mContext, TipsActivity.class);
				}

				break;
			}
			System.gc();
			super.handleMessage(msg);
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
}
