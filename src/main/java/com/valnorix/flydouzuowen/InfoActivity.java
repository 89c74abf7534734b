/*
 * Shows the content rows of one entry whose title and href arrive as intent extras. It loads them
 * from the local database by those two values and, when nothing is cached, from the web through
 * GetWebInfo, with results coming back to mHandler as MSG_RESULT. Rows can be refreshed by
 * pulling, copied to the clipboard by a long press, or stored under the title with insertSave by
 * the save button. Copying and saving both take their text from getSaveContent, and the list field
 * is shared by the handler, the refresh task and getSaveContent.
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
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.InfoBeans;
import com.valnorix.flydouadapter.InfoAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.valnorix.flydouzuowen.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 随机、最新、内容--〉信息 界面
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class InfoActivity extends Activity {

	private Button btn_activity_info_back, btn_activity_info_save;

	private TextView tv_activity_info_title;

	private MyListView gv_activity_info;

	private GifView gf_activity_info_wait;

	// Null until rows are first bound; the handler builds and binds a new adapter only while it is
	// null, otherwise it just notifies.
	private InfoAdapter adapter = null;

	private ArrayList<InfoBeans> list = null;

	private DBDaoUtils mDBDaoUtils = null;

	// Set from the extras; they key the cache lookup and the web fetch, and a null or empty title
	// blocks saving.
	private String strTitle = "", strHref = "";

	private Context mContext;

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
				// The result replaces list, which getSaveContent reads for copying and saving.
				list = (ArrayList<InfoBeans>) msg.obj;
				if (gf_activity_info_wait.getVisibility() == View.VISIBLE) {
					gf_activity_info_wait.setVisibility(View.GONE);
				}
				// 判断是否有网络
				if (!GetWebInfo.isWebConnect) {
					// Without a connection the tips screen opens and nothing is bound.
					Util.startAtivity(mContext, TipsActivity.class);
				} else {
					MyAdView.showInsertAD(mInsertController, true);// 显示插屏
					// Only a new adapter gets bound, with the first item's strDate when there is
					// one; an existing adapter is just notified.
					if (adapter == null) {
						adapter = new InfoAdapter(mContext, list);
						if (list != null && list.size() > 0) {
							gv_activity_info.setInfoAdapter(adapter, list.get(0).strDate);
						} else {
							gv_activity_info.setAdapter(adapter);
						}
					} else {
						adapter.notifyDataSetChanged();
					}
					System.gc();
				}
				break;

			default:
				break;
			}
			System.gc();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		mContext = InfoActivity.this;
		mDBDaoUtils = new DBDaoUtils(mContext);
		// 取意图对象
		Bundle bun = this.getIntent().getExtras();
		list = new ArrayList<InfoBeans>();
		initViews();
		initEvents();
		// 判断意图是否为空
		if (bun != null) {
			// 信息数据集
			adapter = null;
			strHref = bun.getString("href");
			strTitle = bun.getString("title");
			tv_activity_info_title.setText(strTitle);
			
			// Cache lookup keyed by the title and href pair; only on a miss does the wait
			// animation show and the web fetch start.
			list = mDBDaoUtils.getInfo(Speech.getArrTwo(strTitle, strHref));
			if (list != null && list.size() > 0) {
				MyAdView.showInsertAD(mInsertController, true);
				adapter = new InfoAdapter(mContext, list);
				gv_activity_info.setInfoAdapter(adapter, list.get(0).strDate);
			} else {
				gf_activity_info_wait.setVisibility(View.VISIBLE);
				GetWebInfo.GetInfoWebInfo(strHref, strTitle, mHandler,
						mDBDaoUtils, list,
						Speech.getStrType("I", strTitle));
			}
			// Shown whenever extras are present, whether rows came from the cache or are still
			// loading.
			Speech.showTips(mContext, "长按复制");
		}

		// 长按保存内容到剪切板
		gv_activity_info
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						MyAdView.showInsertAD(mInsertController, false);
						// 得到剪贴板管理器
						ClipboardManager cmb = (ClipboardManager) InfoActivity.this
								.getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies every row's text joined by newlines; returning false leaves the
						// long press unconsumed.
						cmb.setText(getSaveContent());
						Speech.showTips(mContext, "已复制");
						return false;
					}
				});

		// 刷新监听
		gv_activity_info.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// Runs off the main thread with the same arguments as the first load;
						// onPostExecute then redraws on the main thread and closes the refresh
						// header.
						GetWebInfo.GetRefreshInfoWebInfo(strHref, strTitle,
								mHandler, mDBDaoUtils, list,
								Speech.getStrType("I", strTitle));
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// 通知适配器数据已更改。
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// 通知系统列表完成刷新。
						gv_activity_info.onRefreshComplete();
					}

				}.execute(null, null, null);
			}
		});

		// BANNER广告
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		// 插屏广告
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);

	}// /end onCreate

	private void initViews() {
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		btn_activity_info_save = (Button) findViewById(R.id.btn_activity_info_save);
		btn_activity_info_back = (Button) findViewById(R.id.btn_activity_info_back);
		tv_activity_info_title = (TextView) findViewById(R.id.tv_activity_info_title);
		gv_activity_info = (MyListView) findViewById(R.id.gv_activity_info);
		gf_activity_info_wait = (GifView) findViewById(R.id.gf_activity_info_wait);
		rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);
		// 设置旋转图片资源
		gf_activity_info_wait.setGifImage(R.drawable.loading_data);
		// Hidden until a cache miss in onCreate makes it visible; the handler hides it again.
		gf_activity_info_wait.setVisibility(View.GONE);
	}

	private void initEvents() {
		ButtonClickListener mButtonClickListener = new ButtonClickListener();
		btn_activity_info_save.setOnClickListener(mButtonClickListener);
		btn_activity_info_back.setOnClickListener(mButtonClickListener);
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
			case R.id.btn_activity_info_save:
				MyAdView.showInsertAD(mInsertController, false);
				// getSaveContent is built twice, once for this check and once for the insert.
				if (strTitle == null || strTitle.equals("")
						|| getSaveContent().equals("")) {
					Speech.showTips(mContext, "没有需要收藏的内容！");
				} else {
					// A new DBDaoUtils is made here, shadowing the field of the same name.
					DBDaoUtils mDBDaoUtils = new DBDaoUtils(mContext);
					mDBDaoUtils.insertSave(strTitle, getSaveContent());
					Speech.showTips(mContext, "保存成功！");
				}
				break;
			case R.id.btn_activity_info_back:
				finish();
				break;
			default:
				break;
			}
			System.gc();
		}
	};

	/**
	 * 得到拼接后的全部内容，按行分隔
	 */
	private String getSaveContent() {
		// Joins strContent of every row with a newline between them, so rows a, b, c give a\nb\nc;
		// a null or empty list gives the empty string.
		String strSaveContent = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					strSaveContent = list.get(i).strContent;
				} else {
					strSaveContent += '\n' + list.get(i).strContent;
				}
			}
			return strSaveContent;
		}
		return strSaveContent;
	}

	@Override
	public void onBackPressed() {
		// 关闭插屏的资源
		if (null != mInsertController) {
			// Releases the interstitial and lets the banner handle back before finishing.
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

}// end InfoActivity
