/*
 * Shows one category's list of content items, chosen by the title, href and num extras of the
 * launching Intent. Cached items are read from DBDaoUtils first; if there are none, a wait
 * animation shows and GetWebInfo fetches them, with the result coming back to mHandler as
 * MSG_RESULT. Pull-to-refresh calls GetWebInfo on an AsyncTask and then redraws the adapter. For
 * num 1 or 4, a popup grid of subtypes lets the user pick a subcategory, which reloads the list
 * the same way. getNewTitle gives the string used both as the header and as the database lookup
 * key.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.valnorix.data.RecordBeans;
import com.valnorix.flydouadapter.ChooseAdapter;
import com.valnorix.flydouadapter.FilterAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.ui.MyListView;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 *<p>标题: 新文欣赏目录页面</p>
 *<p>功能: 显示新文欣赏目录</p>
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class NewContentActivity extends Activity {

	// 设置界面相关变量
	private Button btn_activity_content_more, btn_activity_content_back;
	private MyListView lv_activity_content;
	private TextView tv_activity_content_title;
	private GifView gf_activity_content_wait;
	// 广告容器
	private RelativeLayout rl_ad, rl_insert;
	// 用来存放从网络上得到的作文信息内容
	private ArrayList<ContentBeans> list = null;
	// 过滤后的你所需要的内容，用来显示在界面上的
	private FilterAdapter adapterInfo = null;
	// 存放类型标题等信息
	public static ArrayList<RecordBeans> listType = null;
	private ChooseAdapter adapterChoose = null;
	private DBDaoUtils mDBDaoUtils = null;
	// 创建弹出式窗口
	private PopupWindow pw = null;
	private GridView gv_activity_choose;
	private View view = null;
	// 标志位，判断作文的类型
	private int iNum = 0;
	// strGetTitle stays empty until a subtype is picked, which keeps getNewTitle returning
	// strTitle alone.
	private String strHref = "", strTitle = "", strGetTitle = "";

	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		mContext = this;

		initData();
		// rl_ad and rl_insert are looked up in initViews, so initData must run before the ads are
		// set up.
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
	}

	private void initViews() {
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		btn_activity_content_more = (Button) findViewById(R.id.btn_activity_content_more);
		btn_activity_content_back = (Button) findViewById(R.id.btn_activity_content_back);
		lv_activity_content = (MyListView) findViewById(R.id.lv_activity_content);
		tv_activity_content_title = (TextView) findViewById(R.id.tv_activity_content_title);
		rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);
		gf_activity_content_wait = (GifView) findViewById(R.id.gf_activity_content_wait);
		gf_activity_content_wait.setGifImage(R.drawable.loading_data);
	}

	private void initEvents() {
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_content_more.setOnClickListener(listener);
		btn_activity_content_back.setOnClickListener(listener);
	}

	// Views and listeners are bound first, because the loading steps below write straight into
	// them.
	private void initData() {
		initViews();
		initEvents();
		mDBDaoUtils = new DBDaoUtils(mContext);
		adapterInfo = null;
		list = new ArrayList<ContentBeans>();
		listType = new ArrayList<RecordBeans>();

		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			strTitle = bun.getString("title");
			strHref = bun.getString("href");
			iNum = bun.getInt("num");
			// 如果有类别
			listType.clear();
			// Subtypes come from the database only for categories 1 and 4; for any other category
			// listType stays empty.
			if (iNum == 1 || iNum == 4) {
				// 从数据库中得到类型的内容
				listType = mDBDaoUtils.getType(Speech.getArrType("T", iNum + ""));
			}
			// 填充数据到ListView中去
			// 将存储在数据库中的得到的数据提取出来，打成将要显示的格式，构成要显示的版面
			list = mDBDaoUtils.getContent(Speech.getArrType("N", getNewTitle()));
			// A cache hit fills the list at once; a miss leaves list empty, and GetWebInfo is
			// handed that list and mHandler to fill it later.
			if (list != null && list.size() > 0) {
				MyAdView.showInsertAD(mInsertController, true);
				// 将数据传到文章内容显示的适配器中，由适配器起到的作用就是排版的作用
				adapterInfo = new FilterAdapter(mContext, list, mHandler, mDBDaoUtils, 1, iNum);
				// The first item's date is passed with the adapter, so this branch only runs when
				// the list has at least one item.
				lv_activity_content.setFilterAdapter(adapterInfo, list.get(0).strDate);
			} else {
				// 如果没有数据，显示等待动画
				gf_activity_content_wait.setVisibility(View.VISIBLE);
				// 从网络上得到数据，即刷新数据，再重新加载数据
				GetWebInfo.GetNewContentWebInfo(strHref, Speech.getStrType("N", getNewTitle()), iNum, list, mHandler,
						mDBDaoUtils);
			}

			tv_activity_content_title.setText(getNewTitle());
		}

		lv_activity_content.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, InfoActivity.class);
				// The list rows are offset by one, so tapping position 1 opens list.get(0).
				intent.putExtra("title", list.get(position - 1).strTitle);
				intent.putExtra("href", list.get(position - 1).strHref);
				startActivity(intent);
			}
		});

		// 有刷新数据的功能，用户可以下拉刷新
		lv_activity_content.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The network refresh runs off the UI thread, while onPostExecute runs back on it
				// and can touch the adapter and the list view.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						GetWebInfo.GetRefreshNewContentWebInfo(strHref, Speech.getStrType("N", getNewTitle()), iNum,
								list, mHandler, mDBDaoUtils);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// 通知程序 数据已经改变，在用户下载最新的数据后
						if (adapterInfo != null) {
							adapterInfo.notifyDataSetChanged();
						}
						lv_activity_content.onRefreshComplete();
					}
				}.execute(null, null, null);

			}
		});
	}

	/**
	 *<p>函数名称: showWindowType</p>  
	 *<p>功能说明: 显示类型</p>  
	 * @param parent
	 */
	private void showWindowType(View parent) {
		// 弹出窗口
		if (pw == null) {
			// The popup layout is inflated once and reused, but a new adapter is built each time
			// from the current listType.
			view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_choose, null);
			gv_activity_choose = (GridView) view.findViewById(R.id.gv_activity_choose);
		}
		adapterChoose = new ChooseAdapter(mContext, listType, 0);
		gv_activity_choose.setAdapter(adapterChoose);

		// A new PopupWindow is made on every call; the background drawable together with
		// outside-touchable lets a tap outside close it.
		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(parent, 0, 0);

		gv_activity_choose.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// 得到点击的类别的标题
				strGetTitle = listType.get(position).strTitle;
				// 得到点击的类别的链接
				strHref = listType.get(position).strHref;

				// 清除保存在内存中的数据
				list.clear();
				if (adapterInfo != null) {
					adapterInfo.notifyDataSetChanged();
				}
				// 重新从数据库中得到相应的内容
				list = mDBDaoUtils.getContent(Speech.getArrType("N", getNewTitle()));
				if (list != null && list.size() > 0) {
					adapterInfo = new FilterAdapter(mContext, list, mHandler, mDBDaoUtils, 1, iNum);
					lv_activity_content.setFilterAdapter(adapterInfo, list.get(0).strDate);
				} else {
					// Dropping the adapter makes the MSG_RESULT handler build a fresh one for the
					// fetched list.
					adapterInfo = null;
					gf_activity_content_wait.setVisibility(View.VISIBLE);
					GetWebInfo.GetNewContentWebInfo(strHref, Speech.getStrType("N", getNewTitle()), iNum, list,
							mHandler, mDBDaoUtils);
				}
				tv_activity_content_title.setText(getNewTitle());

				if (pw != null) {
					pw.dismiss();
				}
				System.gc();
			}
		});

	}

	/**
	 *<p>函数名称: getNewTitle</p>  
	 *<p>功能说明: 得到标题</p>  
	 * @return
	 */
	private String getNewTitle() {
		// Joins the category title and the picked subtype with "-", or returns the category title
		// alone if no subtype has been picked.
		String strResult;
		if (strGetTitle != null && !strGetTitle.equals("")) {
			strResult = strTitle + "-" + strGetTitle;
		} else {
			strResult = strTitle;
		}
		return strResult;
	}

	/**
	 * <p>标题: 按钮监听器</p>
	 * <p>功能: 按键功能检验</p>
	 */
	private class ButtonClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_activity_content_more:
				// The more button only does something for categories that have subtypes.
				if (iNum == 1 || iNum == 4) {
					showWindowType(v);
				}
				break;
			case R.id.btn_activity_content_back:
				finish();
				break;

			default:
				break;
			}
			System.gc();
		}
	}

	/**
	 * 处理从网络得到数据后的消息
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case GetWebInfo.MSG_RESULT:
				// The fetched list replaces the field, so later clicks and refreshes read the new
				// items.
				list = (ArrayList<ContentBeans>) msg.obj;
				if (gf_activity_content_wait.getVisibility() == View.VISIBLE) {
					gf_activity_content_wait.setVisibility(View.GONE);
				}
				// 网络未连接，跳转到提示页面，让客户检查网络是否有连接
				if (GetWebInfo.isWebConnect == false) {
					Intent intent = new Intent(mContext, TipsActivity.class);
					startActivity(intent);
				} else {
					MyAdView.showInsertAD(mInsertController, true);
					if (adapterInfo != null) {
						adapterInfo.notifyDataSetChanged();
					} else {
						// Reached on the first load, or after a subtype change with no cached
						// items.
						adapterInfo = new FilterAdapter(mContext, list, mHandler, mDBDaoUtils, 1, iNum);
						// setFilterAdapter reads the first item's date, so an empty list is
						// attached without one.
						if (list != null && list.size() > 0) {
							lv_activity_content.setFilterAdapter(adapterInfo, list.get(0).strDate);
						} else {
							lv_activity_content.setAdapter(adapterInfo);
						}
					}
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
	public void onBackPressed() {

		// Both ad controllers get their back-press cleanup before the activity finishes.
		if (mInsertController != null) {
			mInsertController.destroy();
		}

		if (mBannerController != null) {
			mBannerController.onBackPressed();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad SDK gets the first chance at the result; the default handling runs only when it
		// reports the result as not handled.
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
		// The analytics session is opened here and closed in onPause, so the two calls stay
		// paired.
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
}
