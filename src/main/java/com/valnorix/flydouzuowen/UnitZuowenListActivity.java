package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimama.mobile.sdk.config.BannerController;
import com.alimama.mobile.sdk.config.InsertController;
import com.ant.liao.GifView;
import com.valnorix.data.UnitBeans;
import com.valnorix.flydouadapter.UnitZuowenAdapter;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydoutips.TipsActivity;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 单元 --〉单元介绍、图片和作文列表 界面
 */
@SuppressLint("HandlerLeak")
public class UnitZuowenListActivity extends Activity {

	private RelativeLayout rl_ad = null;						//BANNER广告控件
	private ArrayList<UnitBeans> list = null;					//单元作文列表

	private TextView tv_activity_unit_zuowen_list_title,		//标题控件
					tv_activity_unit_zuowen_list_content;		//单元介绍
	private ImageView iv_activity_unit_zuowen_list;				//单元图片
	private ListView lv_activity_unit_zuowen_list;				//作文列表
	private Button btn_activity_unit_zuowen_list_back;			//返回按钮
	private UnitZuowenAdapter adapter;
	private GifView gf_activity_unit_zuowen_list_wait = null;	//GIF动画
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private RelativeLayout rl_insert = null;					//插页广告容器
	private Context mContext = null;							//上下文

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_zuowen_list);
		mContext = this;
		// initData 先调用 initViews，广告容器在此之前已找到
		initData();
		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);							//展示BANNER广告
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
		btn_activity_unit_zuowen_list_back = (Button)findViewById(R.id.btn_activity_unit_zuowen_list_back);
		tv_activity_unit_zuowen_list_title = (TextView)findViewById(R.id.tv_activity_unit_zuowen_list_title);
		tv_activity_unit_zuowen_list_content = (TextView)findViewById(R.id.tv_activity_unit_zuowen_list_content);
		iv_activity_unit_zuowen_list = (ImageView)findViewById(R.id.iv_activity_unit_zuowen_list);
		lv_activity_unit_zuowen_list = (ListView)findViewById(R.id.lv_activity_unit_zuowen_list);
		rl_insert = (RelativeLayout)findViewById(R.id.rl_insert);
		gf_activity_unit_zuowen_list_wait = (GifView) findViewById(R.id.gf_activity_unit_zuowen_list_wait);
		gf_activity_unit_zuowen_list_wait.setGifImage(R.drawable.loading_data);
	}

	/**
	 * 初始化事件
	 */
	private void initEvents(){
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_unit_zuowen_list_back.setOnClickListener(listener);
	}

	private void initData(){
		initViews();
		initEvents();
		list = new ArrayList<UnitBeans>();
		Bundle bun = getIntent().getExtras();
		// 没有 extras 时不加载
		if(bun != null){
			tv_activity_unit_zuowen_list_title.setText(bun.getString("title"));
			// 等待动画显示到消息 1 到达为止
			gf_activity_unit_zuowen_list_wait.setVisibility(GifView.VISIBLE);
			GetWebInfo.GetUnitListWebInfo(bun.getString("href"), mHandler);
		}

		lv_activity_unit_zuowen_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, InfoActivity.class);
				intent.putExtra("title", list.get(position).strTitle);
				intent.putExtra("href", list.get(position).strHref);
				startActivity(intent);
			}
		});
	}

	/**
	 * 在子线程中读取单元图片，取不到时保留占位图
	 */
	private void loadUnitImg(final String strImg){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(strImg).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap != null) {
					final Bitmap bmp = bitmap;
					// 回到主线程设置图片
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							iv_activity_unit_zuowen_list.setImageBitmap(bmp);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 点击事件
	 */
	private class ButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.btn_activity_unit_zuowen_list_back:{		//返回按钮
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
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case GetWebInfo.MSG_RESULT:{
					// msg.obj 是 GetUnitListWebInfo 新建的作文列表
					list = (ArrayList<UnitBeans>) msg.obj;
					gf_activity_unit_zuowen_list_wait.setVisibility(GifView.GONE);
					if(!GetWebInfo.isWebConnect){
						Util.startAtivity(mContext, TipsActivity.class);
					}else{
						MyAdView.showInsertAD(mInsertController,true);
						tv_activity_unit_zuowen_list_content.setText(GetWebInfo.strUnitContent);
						loadUnitImg(GetWebInfo.strUnitImg);
						adapter = new UnitZuowenAdapter(mContext,list);
						lv_activity_unit_zuowen_list.setAdapter(adapter);
					}
					break;
				}
			}
			System.gc();
			super.handleMessage(msg);
		}
	};
}
