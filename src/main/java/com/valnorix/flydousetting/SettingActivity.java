/*
 * Settings screen that loads saved preferences through PreferencesService into three PickerViews
 * and two toggle buttons. Edits are kept only in this activity's string fields until the on-screen
 * back button or the hardware back key is used. Either path saves all six values and returns
 * before, back, language and show to the caller with result code 1, then finishes. The screen also
 * hosts a banner ad, lets the ad SDK handle activity results first, and reports resume and pause
 * to Umeng analytics.
 */
package com.valnorix.flydousetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.itcast.service.PreferencesService;

import com.alimama.mobile.sdk.config.BannerController;
import com.valnorix.flydouzuowen.MainActivity;
import com.valnorix.flydouzuowen.PickerView;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingActivity extends Activity {
	private RelativeLayout rl_ad;
	private PickerView choose_activity_setting_back, choose_activity_setting_before, choose_activity_setting_language;
	/**
	 * strBack and strBefore hold the picked number with "000" appended, so picking 3 stores
	 * "3000". strYuedu is "0" for off and any other value for on. strShow is "true" or "false".
	 */
	private String strBack="", strBefore="", strLanguage="", strYuedu="", strShow = "";
	/**
	 * Index into the language picker list, kept in step with strLanguage by chooseLanguage.
	 */
	private int iLanguage = 0;
	private Button btn_activity_setting_back, btn_activity_setting_pinyin,btn_activity_setting_show;
	private PreferencesService service = null;
	private Context mContext = null;
	private BannerController<?> mBannerController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Must be set before initData, which builds PreferencesService and the start Intent from
		// it.
		mContext = this;
		initData();
		// Runs after initData because rl_ad is looked up in initViews.
		mBannerController = MyAdView.initBannerAd(mContext,rl_ad,mBannerController);
    	MyAdView.showBannerAD(mBannerController);
	}

	private void initData(){
		initViews();
		initEvents();
		service =new PreferencesService(mContext);
		// Every key read below must be present. show and yuedu are compared with equals, and
		// ilanguage, back and before go through Integer.parseInt, so a null or non-numeric value
		// throws here.
		Map<String, String> params=service.getPreferences();
		
		List<String> listLanguage = new ArrayList<String>();
		List<String> listBefore = new ArrayList<String>();
		List<String> listBack = new ArrayList<String>();
		
		// Both pickers offer "1" to "10"; a picker at index i shows the number i+1.
		for(int i=1;i<=10;i++){
			listBefore.add(i+"");
			listBack.add(i+"");
		}
		// The order must match chooseLanguage, where entry i sets iLanguage to i.
		listLanguage.add("普通话");
		listLanguage.add("粤语");
		listLanguage.add("河南话");
		listLanguage.add("英语");
		
		strYuedu = params.get("yuedu");
		strBack = params.get("back");
		strBefore = params.get("before");
		strLanguage = params.get("language");
		strShow = params.get("show");
		iLanguage = Integer.parseInt(params.get("ilanguage"));
		if(strShow.equals("true")){
			btn_activity_setting_show.setBackgroundResource(R.drawable.image_main_open);
		}else{
			btn_activity_setting_show.setBackgroundResource(R.drawable.image_main_close);
		}

		choose_activity_setting_language.setData(listLanguage, iLanguage);
		// This reverses the "000" suffix to get a picker index. "3000" becomes 3000/1000 - 1 = 2,
		// which shows "3". Integer division makes "3500" show 3 too. Values below 1000 give -1 and
		// are clamped to index 0.
		int iBack = (Integer.parseInt(strBack)/1000)-1;
		if(iBack<0){
			iBack = 0;
		}
		int iBefore = (Integer.parseInt(strBefore)/1000)-1;
		if(iBefore<0){
			iBefore = 0;
		}
		choose_activity_setting_back.setData(listBack, iBack);
		choose_activity_setting_before.setData(listBefore, iBefore);
		
		// Only "0" shows the closed image; any other stored value counts as on.
		if(strYuedu.equals("0")){
			btn_activity_setting_pinyin.setBackgroundResource(R.drawable.image_main_close);
		}else{
			btn_activity_setting_pinyin.setBackgroundResource(R.drawable.image_main_open);
		}
		
		choose_activity_setting_back.setOnSelectListener( new PickerView.onSelectListener() {		
			@Override
			public void onSelect(String text) {
				// The inverse of the index conversion: selecting "4" stores "4000".
				strBack = text+"000";
			}
		});
		
		choose_activity_setting_before.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				strBefore = text+"000";
			}
		});
		
		choose_activity_setting_language.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				chooseLanguage(text);
			}
		}); 
	}
	
	private void initViews(){
		rl_ad =(RelativeLayout)findViewById(R.id.rl_ad);
		btn_activity_setting_back =(Button)findViewById(R.id.btn_activity_setting_back);
		btn_activity_setting_pinyin =(Button)findViewById(R.id.btn_activity_setting_pinyin);
		btn_activity_setting_show =(Button)findViewById(R.id.btn_activity_setting_show);
		choose_activity_setting_before = (PickerView) findViewById(R.id.choose_activity_setting_before);
		choose_activity_setting_back = (PickerView) findViewById(R.id.choose_activity_setting_back);
		choose_activity_setting_language = (PickerView) findViewById(R.id.choose_activity_setting_language);
	}
	
	private void initEvents(){
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_setting_back.setOnClickListener(listener);
		btn_activity_setting_pinyin.setOnClickListener(listener);
		btn_activity_setting_show.setOnClickListener(listener);
	}
	
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One listener serves all three buttons and branches on the clicked view's id.
			switch(v.getId()){
			case R.id.btn_activity_setting_back:
				// Same save-and-return sequence as the back-key path in onKeyDown. Values are
				// written to preferences before the result Intent is built.
				service.save(strYuedu, strBefore, strBack,strLanguage,strShow,iLanguage+"");
				Intent intentAuto = new Intent(mContext,MainActivity.class);
				intentAuto.putExtra("before",strBefore); 
				intentAuto.putExtra("back",strBack); 
				intentAuto.putExtra("language",strLanguage);
				intentAuto.putExtra("show",strShow);
				setResult(1,intentAuto);
				finish();
				break;
			case R.id.btn_activity_setting_pinyin:
				// Toggles between "0" and "1". Any stored value other than "0" becomes "0" on the
				// first click.
				if(strYuedu.equals("0")){
					strYuedu="1";
					btn_activity_setting_pinyin.setBackgroundResource(R.drawable.image_main_open);
				}else{
					strYuedu="0";
					btn_activity_setting_pinyin.setBackgroundResource(R.drawable.image_main_close);
				}
				break;
			case R.id.btn_activity_setting_show:
				if(strShow.equals("true")){
					strShow="false";
					btn_activity_setting_show.setBackgroundResource(R.drawable.image_main_close);
				}else{
					strShow="true";
					btn_activity_setting_show.setBackgroundResource(R.drawable.image_main_open);
				}
				break;
			}
		}
	}
	
	/**
	 * Maps a picker label to the language code and index that are saved. Any unmatched label falls
	 * back to mandarin and index 0.
	 */
	private void chooseLanguage(String str){
		switch(str){
		case "普通话":
			strLanguage = "mandarin";//cantonese,henanese,en_us
			iLanguage = 0;
			break;
		case "粤语":
			strLanguage = "cantonese";
			iLanguage = 1;
			break;
		case "河南话":
			strLanguage = "henanese";
			iLanguage = 2;
			break;
		case "英语":
			strLanguage = "en_us";
			iLanguage = 3;
			break;
			default:
				strLanguage = "mandarin";
				iLanguage = 0;
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here. It saves and returns the settings exactly as the
		// on-screen back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			service.save(strYuedu, strBefore, strBack,strLanguage,strShow,iLanguage+"");
			Intent intentAuto = new Intent(mContext,MainActivity.class);
			intentAuto.putExtra("before",strBefore); 
			intentAuto.putExtra("back",strBack); 
			intentAuto.putExtra("language",strLanguage); 
			intentAuto.putExtra("show",strShow); 
			setResult(1,intentAuto);
			finish();
		}
		return false;
	}
	
	@Override
    public void onBackPressed() {
    	// The ad controller sees the back press first. It stays null only if ad setup in onCreate
    	// did not produce one.
    	if(mBannerController!=null){
    		mBannerController.onBackPressed();
    	}
    	super.onBackPressed();
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	// The ad SDK gets the first chance to consume the result. The default handling runs only
    	// when the SDK reports that it did not handle it.
    	if(!MyAdView.mmuSDK.accountServiceHandleResult(requestCode, resultCode, data,this)){   		
    		super.onActivityResult(requestCode, resultCode, data);
		}else {
			return;
		}
    }
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be called in pairs.
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
