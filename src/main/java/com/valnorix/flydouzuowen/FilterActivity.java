/*
 * Lets the user narrow a list of entries by three choices (age, type, size) picked from a
 * drop-down grid, then shows the matching rows and opens one in InfoActivity. Each choice stores
 * an href fragment and a grid position. The positions form the cache key built by getFilterTitle,
 * and the fragments form the web path built by getFilterHref. Loading reads the local database
 * first and falls back to GetWebInfo only when nothing is cached; the web result comes back
 * through mHandler, which binds or refreshes adapterInfo. The list field is shared by the handler,
 * the item click listener and the refresh task.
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
import com.valnorix.flydouadapter.FilterAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.valnorix.flydouzuowen.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 主界面--〉过滤分类 界面
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FilterActivity extends Activity {

	// Filter screen: the user picks age, type and size options from a drop-down grid; results load
	// from the local cache first and otherwise from the web, arriving through mHandler as
	// MSG_RESULT.
	private Button btn_activity_filter_more, btn_activity_filter_back,
			btn_activity_filter;

	private TextView tv_activity_filter_age, tv_activity_filter_type,
			tv_activity_filter_size;

	private MyListView lv_activity_filter;

	private GifView gf_activity_filter_wait;

	// Options in the popup grid, replaced by each showWindowType call; the grid's click listener
	// reads this field at click time, so it indexes the options last set here.
	private ArrayList<RecordBeans> listChoose = null;

	private ArrayList<ContentBeans> list = null;

	private NewDataReady NDR = null;

	// Null means the next MSG_RESULT builds and binds a new FilterAdapter; non-null means the
	// handler only calls notifyDataSetChanged.
	private FilterAdapter adapterInfo = null;

	private ChooseAdapter adapterChoose = null;

	// Null only until the first popup; showWindowType uses that to create NDR, the inflated view
	// and the grid once, then reuses them for later popups.
	private PopupWindow pw = null;

	private View view = null;

	private GridView gv_activity_choose;

	// Href fragments picked in the popup, joined by getFilterHref; an empty string means that part
	// is not chosen, and the filter button refuses to run when all three are empty.
	private String strAge = "", strType = "", strSize = "";

	private Context mContext = null;

	private DBDaoUtils mDBDaoUtils = null;

	// 年龄类型、基本类型、长度大小的位置
	private int iCAge = 0, iCType = 0, iCSize = 0;

	// 广告变量
	private BannerController<?> mBannerController = null;

	private InsertController<?> mInsertController = null;

	private RelativeLayout rl_ad, rl_insert;

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GetWebInfo.MSG_RESULT:
				// The result replaces list, the same field the item click listener indexes into.
				list = (ArrayList<ContentBeans>) msg.obj;
				if (gf_activity_filter_wait.getVisibility() == View.VISIBLE) {
					gf_activity_filter_wait.setVisibility(View.GONE);
				}
				// 判断是否有网络
				if (!GetWebInfo.isWebConnect) {
					// Without a connection the tips screen opens instead and nothing is bound.
					Util.startAtivity(mContext, TipsActivity.class);
				} else {
					MyAdView.showInsertAD(mInsertController, true);
					if (adapterInfo == null) {
						adapterInfo = new FilterAdapter(mContext, list,
								mHandler, mDBDaoUtils, 0, 0);
					} else {
						// The break skips the binding below, so an existing adapter is only told
						// to redraw.
						adapterInfo.notifyDataSetChanged();
						break;
					}

					// Only a non-empty result has list.get(0).strDate to show; an empty one is
					// bound without it, so the previous filter's rows go.
					if (list != null && list.size() > 0) {
						lv_activity_filter.setFilterAdapter(adapterInfo,
								list.get(0).strDate);
					} else {
						lv_activity_filter.setAdapter(adapterInfo);
					}
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		mContext = FilterActivity.this;
		// initData also starts the first load with all positions at 0, so the cache key ends in 66
		// and the web path has no filter parts.
		initData();
		// BANNER广告
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad,
				mBannerController);
		MyAdView.showBannerAD(mBannerController);
		// 插屏广告
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert,
				mInsertController);
	}

	private void initViews() {
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		btn_activity_filter_more = (Button) findViewById(R.id.btn_activity_filter_more);
		btn_activity_filter_back = (Button) findViewById(R.id.btn_activity_filter_back);
		btn_activity_filter = (Button) findViewById(R.id.btn_activity_filter);
		tv_activity_filter_age = (TextView) findViewById(R.id.tv_activity_filter_age);
		tv_activity_filter_type = (TextView) findViewById(R.id.tv_activity_filter_type);
		tv_activity_filter_size = (TextView) findViewById(R.id.tv_activity_filter_size);
		lv_activity_filter = (MyListView) findViewById(R.id.lv_activity_filter);
		rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);
		gf_activity_filter_wait = (GifView) findViewById(R.id.gf_activity_filter_wait);
		gf_activity_filter_wait.setGifImage(R.drawable.loading_data);
	}

	private void initEvents() {
		ButtonClickListener mButtonClickListener = new ButtonClickListener();
		btn_activity_filter_more.setOnClickListener(mButtonClickListener);
		btn_activity_filter_back.setOnClickListener(mButtonClickListener);
		btn_activity_filter.setOnClickListener(mButtonClickListener);
		tv_activity_filter_age.setOnClickListener(mButtonClickListener);
		tv_activity_filter_type.setOnClickListener(mButtonClickListener);
		tv_activity_filter_size.setOnClickListener(mButtonClickListener);
	}

	private void initData() {
		initViews();
		initEvents();
		adapterInfo = null;
		list = new ArrayList<ContentBeans>();
		mDBDaoUtils = new DBDaoUtils(mContext);
		// Looks up cached rows by the key from getFilterTitle; a non-empty result is bound at once
		// without touching the network.
		list = mDBDaoUtils.getContent(Speech.getArrType("F",
				getFilterTitle()));
		if (list != null && list.size() > 0) {
			MyAdView.showInsertAD(mInsertController, true);
			adapterInfo = new FilterAdapter(mContext, list, mHandler,
					mDBDaoUtils, 0, 0);
			lv_activity_filter.setFilterAdapter(adapterInfo, list.get(0).strDate);
		} else {
			gf_activity_filter_wait.setVisibility(View.VISIBLE);
			// Nothing cached: the wait animation shows, and the web fetch gets the handler, which
			// hides it and binds the rows on MSG_RESULT.
			GetWebInfo.GetFilterWebInfo(getFilterHref(), list,
					Speech.getStrType("F", getFilterTitle()),
					mDBDaoUtils, mHandler);
		}

		// 内容点击监听
		lv_activity_filter
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = null;
						// The list index is the clicked position minus one, so position 1 opens
						// list.get(0); the row at position 0 is not an entry of list.
						String strPostHref = list.get(position - 1).strHref;
						// 判断是否是淘宝推广页面
						if (strPostHref
								.equals("http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID")) {
							Util.startAliAtivity(mContext, strPostHref, intent);
						} else {
							intent = new Intent(mContext, InfoActivity.class);
							intent.putExtra("title",
									list.get(position - 1).strTitle);
							intent.putExtra("href", strPostHref);
							startActivity(intent);
						}
					}
				});

		// 刷新监听
		lv_activity_filter
				.setonRefreshListener(new MyListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								// Runs off the main thread and passes the same href, list, key and
								// handler as a first load, so refreshed rows also come back as
								// MSG_RESULT.
								GetWebInfo.GetRefreshFilterWebInfo(
										getFilterHref(),
										list,
										Speech.getStrType(
												"F",
												getFilterTitle()),
										mDBDaoUtils, mHandler);
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								// onPostExecute runs on the main thread; adapterInfo may still be
								// null if no load has finished, hence the check, and the refresh
								// header is closed in every case.
								if (adapterInfo != null) {
									adapterInfo.notifyDataSetChanged();
								}
								lv_activity_filter.onRefreshComplete();
							}

						}.execute(null, null, null);
					}
				});
	}

	/**
	 * 按钮点击监听类
	 * 
	 * 
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_activity_filter_more:
				// Codes 1 to 3 choose which option set fills the popup and which field a pick
				// updates; 4 shows extra links that open ContentActivity instead.
				showWindowType(v, 4);
				break;
			case R.id.btn_activity_filter_back:
				finish();
				break;
			case R.id.tv_activity_filter_age:
				showWindowType(v, 1);
				break;
			case R.id.tv_activity_filter_type:
				showWindowType(v, 2);
				break;
			case R.id.tv_activity_filter_size:
				showWindowType(v, 3);
				break;
			case R.id.btn_activity_filter:
				// 如果三个都没有选
				if (strAge.equals("") && strType.equals("")
						&& strSize.equals("")) {
					Speech.showTips(mContext, "请选择后再筛选");
				} else {
					// Reloads with the current positions: cache first, and on a miss the adapter
					// is cleared so the handler binds a fresh one when the web result arrives.
					list = mDBDaoUtils.getContent(Speech.getArrType("F", getFilterTitle()));
					if (list != null && list.size() > 0) {
						adapterInfo = new FilterAdapter(mContext, list,
								mHandler, mDBDaoUtils, 0, 0);
						lv_activity_filter.setFilterAdapter(adapterInfo, list.get(0).strDate);
					} else {
						adapterInfo = null;
						gf_activity_filter_wait.setVisibility(View.VISIBLE);
						GetWebInfo.GetFilterWebInfo(getFilterHref(), list,
								Speech.getStrType("F",
										getFilterTitle()), mDBDaoUtils,
								mHandler);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 显示类型选择窗口。1：年龄；2：类型；3：大小；4：更多。
	 */
	private void showWindowType(View parent, final int iChoose) {
		// 一个自定义的布局，作为显示的内容
		if (pw == null) {
			// Created only once; later calls reuse the same inflated view and grid inside a new
			// PopupWindow.
			NDR = new NewDataReady();
			listChoose = new ArrayList<RecordBeans>();
			view = ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.activity_choose, null);
			gv_activity_choose = (GridView) view
					.findViewById(R.id.gv_activity_choose);
		}

		// An unknown code leaves listChoose as it was, so the previous options are shown again.
		switch (iChoose) {
		case 1:
			listChoose = NDR.newDataAge();
			break;
		case 2:
			listChoose = NDR.newDataType();
			break;
		case 3:
			listChoose = NDR.newDataSize();
			break;
		case 4:
			listChoose = NDR.newDataMore();
			break;
		default:
			break;
		}
		adapterChoose = new ChooseAdapter(mContext, listChoose, 0);
		gv_activity_choose.setAdapter(adapterChoose);

		// 创建一个PopupWindow
		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 让它有焦点
		pw.setFocusable(true);
		// 点击窗口外部时可关闭
		pw.setOutsideTouchable(true);
		// 设置背景颜色要注意的是,当使用setOutsideTouchable时,必需给它设置一个背景颜色,或者是setFocusable不起作用'
		pw.setBackgroundDrawable(new BitmapDrawable());
		// 在靠近父控件的位置显示
		pw.showAsDropDown(parent, 0, 0);

		gv_activity_choose
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// iChoose is captured per popup, so a pick updates only the field for that
						// popup; cases 1 to 3 each set the href fragment, the label and the
						// position together, keeping getFilterHref and getFilterTitle in step.
						switch (iChoose) {
						case 1:
							// 年龄类别
							strAge = listChoose.get(position).strHref;
							tv_activity_filter_age
									.setText(listChoose.get(position).strTitle);
							iCAge = position;
							break;
						case 2:
							// 基本类型
							strType = listChoose.get(position).strHref;
							tv_activity_filter_type
									.setText(listChoose.get(position).strTitle);
							iCType = position;
							break;
						case 3:
							// 长度大小
							strSize = listChoose.get(position).strHref;
							tv_activity_filter_size
									.setText(listChoose.get(position).strTitle);
							iCSize = position;
							break;
						case 4:
							// 更多
							Intent intent;
							intent = new Intent(mContext,
									ContentActivity.class);
							intent.putExtra("title",
									listChoose.get(position).strTitle);
							intent.putExtra("href",
									listChoose.get(position).strHref);
							// The picked position is sent as pd alongside the title and href.
							intent.putExtra("pd", position);
							startActivity(intent);
							break;
						default:
							break;
						}
						// The popup closes after every pick, including the one that opens
						// ContentActivity.
						if (pw != null) {
							pw.dismiss();
						}
					}
				});
	}// /end showWindow

	// 获取信息标题
	private String getFilterTitle() {
		String strFilterType = "";
		// All positions 0 give "66"; otherwise the positions are appended with "-" between
		// them, e.g. age 1, type 0, size 2 give "661-0-2".
		if (iCAge == 0 && iCType == 0 && iCSize == 0) {
			strFilterType = "66";
		} else {
			strFilterType = "66" + iCAge + "-" + iCType + "-" + iCSize;
		}
		// The escaped prefix plus the position code is the key that Speech.getArrType and
		// Speech.getStrType take with type F for reading and storing cached rows.
		return "\u8fc7\u6ee4\u4e3b\u754c\u9762" + strFilterType;
	}

	// 获取信息链接
	private String getFilterHref() {
		// Joins the three fragments in age, type, size order; an unchosen part adds nothing, so
		// with nothing chosen the path ends at xx/.
		return "http://k.zuowen.com/list/xx/" + strAge + strType + strSize;
	}

	@Override
	public void onBackPressed() {
		// 关闭插屏的资源
		if (null != mInsertController) {
			// Releases the interstitial and lets the banner handle back before the activity
			// finishes.
			mInsertController.destroy();
		}

		// 关闭BANNER的资源
		if (null != mBannerController) {
			mBannerController.onBackPressed();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 先交给广告SDK处理账户回调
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
		// 友盟统计
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(mContext);
	}

}
