/*
 * Lists the essays of one unit, chosen by the "type" extra. Rows come first from the database.
 * When none are stored, they are fetched from the web through GetWebInfo, and mHandler receives
 * the result on the main thread. On a successful fetch the handler shows the rows and replaces the
 * stored rows for that type. The more button clears the list and fetches again. Tapping a row
 * opens UnitZuowenListActivity with that row's title and href.
 */
package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.UnitBeans;
import com.valnorix.flydouadapter.UnitZuowenAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class UnitZuowenActivity extends Activity {

	private RelativeLayout rl_ad = null;						//BANNER广告控件
	private ArrayList<UnitBeans> list = null;					//初始化List数组
	private DBDaoUtils mDBDaoUtils = null;									//数据库

	private TextView tv_activity_unit_zuowen_title;				//标题控件
	private ListView lv_activity_unit_zuowen;					//主界面ListView容器
	private Button btn_activity_unit_zuowen_back,				//返回按钮
					btn_activity_unit_zuowen_more;				//更多搜索按键
	/**
	 * Unit key from the "type" extra; it drives the query, delete, insert and web fetch.
	 */
	private int iType = 0;
	private UnitZuowenAdapter adapter;
	private GifView gf_activity_unit_zuowen_wait = null;		//GIF动画
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private RelativeLayout rl_insert = null;					//插页广告容器
	private Context mContext = null;							//上下文

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_zuowen);
		mContext = this;
		// initData calls initViews first, so rl_ad and rl_insert exist before the ad controllers
		// are created.
		initData();
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);							//展示BANNER广告

		//初始化公共可复用的广告以及广告事件
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);

	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
		btn_activity_unit_zuowen_more = (Button)findViewById(R.id.btn_activity_unit_zuowen_more);
		btn_activity_unit_zuowen_back = (Button)findViewById(R.id.btn_activity_unit_zuowen_back);
		lv_activity_unit_zuowen = (ListView)findViewById(R.id.lv_activity_unit_zuowen);
		tv_activity_unit_zuowen_title = (TextView)findViewById(R.id.tv_activity_unit_zuowen_title);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
		gf_activity_unit_zuowen_wait = (GifView) findViewById(R.id.gf_activity_unit_zuowen_wait);
		// The loading animation is hidden again only when mHandler receives MSG_RESULT.
		gf_activity_unit_zuowen_wait.setGifImage(R.drawable.loading_data);
	}

	/**
	 * 初始化事件
	 */
	private void initEvents(){
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_unit_zuowen_more.setOnClickListener(listener);
		btn_activity_unit_zuowen_back.setOnClickListener(listener);
	}

	private void initData(){
		initViews();
		initEvents();
		//1.初始化list数组
		list = new ArrayList<UnitBeans>();
		Bundle bun = getIntent().getExtras();
		// Without extras the list stays empty, mDBDaoUtils is not created and nothing is fetched.
		if(bun != null){
			String strTitle = bun.getString("title");
			iType = bun.getInt("type");
			mDBDaoUtils = new DBDaoUtils(mContext);
			// Queries the stored units whose type matches iType, using the one-element array from
			// getArrType.
			list = mDBDaoUtils.getUnitAll(getArrType());
			if(list.size() <= 0){
				// The loading animation stays visible until MSG_RESULT arrives.
				gf_activity_unit_zuowen_wait.setVisibility(GifView.VISIBLE);
				// The fetch posts MSG_RESULT to mHandler; no adapter is set until then.
				GetWebInfo.GetUnitWebInfo(iType,mHandler);
			}else{
				adapter = new UnitZuowenAdapter(mContext,list);
				lv_activity_unit_zuowen.setAdapter(adapter);
			}
			tv_activity_unit_zuowen_title.setText(strTitle);
		}

		// The listener reads the list field at click time, so after mHandler swaps in fetched
		// rows, positions still match the current adapter.
		lv_activity_unit_zuowen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext,UnitZuowenListActivity.class);
				intent.putExtra("title",list.get(position).strTitle);
				intent.putExtra("href",list.get(position).strHref);
				startActivity(intent);
			}
		});
	}

	/**
	 * 添加SQL条件
	 *
	 * @return 单元类型条件数组
	 */
	private String[] getArrType() {
		// For example, iType 3 gives {"3"} as the SQL argument.
		return new String[] { String.valueOf(iType) };
	}

	/**
	 * 点击事件
	 */
	private class ButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.btn_activity_unit_zuowen_more:{			//更多搜索按钮
					// Clearing the list and notifying the adapter empties the visible rows while
					// the new fetch runs; adapter is null when no stored rows were shown.
					list.clear();
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}
					gf_activity_unit_zuowen_wait.setVisibility(GifView.VISIBLE);
					// Same fetch as the first load, so the result goes through the same handler
					// branch and rewrites the stored rows.
					GetWebInfo.GetUnitWebInfo(iType,mHandler);
					break;
				}
				case R.id.btn_activity_unit_zuowen_back:{			//返回按钮
					finish();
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
		// Releases the ads the same way as the unit grid screen before finishing.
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
		// The ad SDK gets the first chance to consume the result.
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode,resultCode,data,this)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * UMENG统计使用方法
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }
    /**
     * UMENG统计使用方法
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

	/**
	 * 处理网络数据加载完成的消息
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case GetWebInfo.MSG_RESULT:{
					// msg.obj is taken to be an ArrayList<UnitBeans> for MSG_RESULT.
					list = (ArrayList<UnitBeans>) msg.obj;
					gf_activity_unit_zuowen_wait.setVisibility(GifView.GONE);
					// When the fetch reports no connection, a tips screen opens and neither the
					// list view nor the database is changed.
					if(!GetWebInfo.isWebConnect){
						Intent intent = new Intent(mContext, TipsActivity.class);
						startActivity(intent);
					}else{
						// The insert ad is shown only after a successful fetch.
						MyAdView.showInsertAD(mInsertController,true);
						adapter = new UnitZuowenAdapter(mContext,list);
						lv_activity_unit_zuowen.setAdapter(adapter);
						// Deleting this type's rows before inserting makes the stored rows match
						// the latest fetch; for example, 5 fetched rows leave exactly 5 stored
						// rows for this type.
						mDBDaoUtils.deleteUnit(getArrType());
						for (int i = 0;i < list.size();i++){
							mDBDaoUtils.insertUnit(list.get(i).strTitle,list.get(i).strHref,iType,"");
						}
					}
					break;
				}
			}
			System.gc();
			super.handleMessage(msg);
		}
	};
}
