/*
 * Shows a searchable list of content entries. Entries come from the local database first, keyed by
 * a type built from the search title. When the database has none, they come from a web fetch whose
 * result reaches mHandler as a MSG_RESULT message. The search button, the two sort popups and
 * pull-to-refresh all rebuild the shared list field and the adapter over it, and the item-click
 * handler reads that same field. Voice input fills the text box through either a dialog or a
 * direct recognizer, and the ad controllers and analytics follow the activity lifecycle.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 其他搜索
 * 功能：<br>
 * 1、显示其他搜索的内容<br>
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class OtherSearchActivity extends Activity {

	private AutoCompleteTextView edt_activity_other_search;
	private MyListView lv_activity_other_search;
	private Button btn_activity_other_search_back, btn_activity_other_search_search, btn_activity_other_search_speak;
	private GifView gf_activity_other_search;
	private TextView tv_activity_other_search_type, tv_activity_other_search_date;
	private GridView gv_activity_choose;
	private ArrayList<RecordBeans> listAuto = null;
	private ArrayList<ContentBeans> list = null;
	private ChooseAdapter adapterChoose = null;
	private ArrayList<RecordBeans> listChoose = null;
	private SearchAdapter adapter = null;
	private PopupWindow pw = null;
	private View view = null;
	// strTitle and strHref hold the raw search title and address. strSortTitle and strSortHref are
	// copies that the sort popup extends. The database lookup key and the fetch address are always
	// built from the sort pair.
	private String strHref = "", strTitle = "", strSortTitle = "", strSortHref = "";
	// An insertion-ordered map handed to Speech.printResult on each recognizer result and stored
	// back from its return value. The speak button clears it before each new dictation.
	private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>();

	// Holds the code returned by mIat.startListening, so a failure code can be shown to the user.
	private int ret = 0; // 函数调用返回值
	private String strBack = "", strBefore = "", strLanguage = "";
	private SpeechRecognizer mIat; // 语音识别对象
	private RecognizerDialog mIatDialog; // 语音识别Dialog
	private boolean isShowDialog;

	private Context mContext = null;
	private DBDaoUtils mDBDaoUtils = null;
	private RecordAdapter adapterAuto = null;
	private RelativeLayout rl_ad;
	private BannerController<?> mBannerController = null;
	private InsertController<?> mInsertController = null;
	private RelativeLayout rl_insert = null;

	// The ad setup runs after initData because rl_ad and rl_insert are assigned only in initViews,
	// which initData calls. Reversing the order would hand the ad helpers unassigned containers.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_search);
		mContext = OtherSearchActivity.this;
		initData();

		mBannerController = MyAdView.initBannerAd(mContext, rl_ad, mBannerController);
		MyAdView.showBannerAD(mBannerController);
		mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
	}

	// Views must be found before initEvents attaches listeners to them. If the Intent has no
	// extras, the list stays empty and nothing loads until the user searches.
	private void initData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();
		initEvents();
		list = new ArrayList<ContentBeans>();
		mDBDaoUtils = new DBDaoUtils(mContext);

		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			adapter = null;
			strTitle = bun.getString("title");
			edt_activity_other_search.setText(strTitle);
			Speech.initAssignment(edt_activity_other_search);
			strSortTitle = strTitle;
			strHref = bun.getString("href");
			strSortHref = strHref;

			// A non-empty cached result is shown at once, with its first row's date passed to the
			// list. Otherwise the loading animation is shown and the web fetch runs; its result
			// arrives later in mHandler.
			list = mDBDaoUtils.getContent(Speech.getArrType("O", strSortTitle));
			if (list != null && list.size() > 0) {
				MyAdView.showInsertAD(mInsertController, true);
				adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 1);
				lv_activity_other_search.setSearchAdapter(adapter, list.get(0).strDate);
			} else {
				gf_activity_other_search.setVisibility(View.VISIBLE);
				GetWebInfo.getOtherSearchWebInfo(strSortHref, list, Speech.getStrType("O", strSortTitle), mDBDaoUtils, mHandler);
			}
		}

		lv_activity_other_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = null;
				// The click position is reduced by one before indexing list, so position 1 maps to
				// the first entry. Entries whose address contains "-" or "same" open
				// SearchContentActivity, one fixed address goes to Util.startAliAtivity, and every
				// other entry opens InfoActivity.
				String strPostHref = list.get(position - 1).strHref;
				if (strPostHref.equals("http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID")) {
					Util.startAliAtivity(mContext, strPostHref, intent);
				} else if (strPostHref.contains("-") || strPostHref.contains("same")) {
					intent = new Intent(mContext, SearchContentActivity.class);
					intent.putExtra("title", list.get(position - 1).strTitle);
					intent.putExtra("href", strPostHref);
					startActivity(intent);
				} else {
					intent = new Intent(mContext, InfoActivity.class);
					intent.putExtra("title", list.get(position - 1).strTitle);
					intent.putExtra("href", strPostHref);
					startActivity(intent);
				}
			}
		});

		lv_activity_other_search.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh fetch runs in doInBackground, off the UI thread. onPostExecute then
				// notifies the adapter, if one exists, and ends the list's refresh state on the UI
				// thread.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						GetWebInfo.getRefreshOtherSearchWebInfo(strSortHref, list, Speech.getStrType("O", strSortTitle), mDBDaoUtils, mHandler);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						lv_activity_other_search.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});
		setAutoData();
		initSpeech();
	}

	private void initViews() {
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		edt_activity_other_search = (AutoCompleteTextView) findViewById(R.id.edt_activity_other_search);
		btn_activity_other_search_search = (Button) findViewById(R.id.btn_activity_other_search_search);
		btn_activity_other_search_back = (Button) findViewById(R.id.btn_activity_other_search_back);
		lv_activity_other_search = (MyListView) findViewById(R.id.lv_activity_other_search);
		gf_activity_other_search = (GifView) findViewById(R.id.gf_activity_other_search);
		gf_activity_other_search.setGifImage(R.drawable.loading_data);
		tv_activity_other_search_type = (TextView) findViewById(R.id.tv_activity_other_search_type);
		tv_activity_other_search_date = (TextView) findViewById(R.id.tv_activity_other_search_date);
		rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);
		btn_activity_other_search_speak = (Button) findViewById(R.id.btn_activity_other_search_speak);
	}

	private void initEvents() {
		ButtonClickListener listener = new ButtonClickListener();
		btn_activity_other_search_back.setOnClickListener(listener);
		btn_activity_other_search_search.setOnClickListener(listener);
		tv_activity_other_search_type.setOnClickListener(listener);
		tv_activity_other_search_date.setOnClickListener(listener);
		btn_activity_other_search_speak.setOnClickListener(listener);
	}

	// Attaches a RecordAdapter over an initially empty history list to the autocomplete field.
	private void setAutoData() {
		listAuto = new ArrayList<RecordBeans>();
		adapterAuto = new RecordAdapter(mContext, listAuto, mDBDaoUtils, edt_activity_other_search, false);
		edt_activity_other_search.setAdapter(adapterAuto);
		edt_activity_other_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking an empty or blank field gives it a single space before
				// Speech.initAssignment runs on it. Clicking a field that already holds text
				// leaves it untouched.
				String strAuto = edt_activity_other_search.getText().toString().trim();
				if (strAuto == null || strAuto.equals("")) {
					edt_activity_other_search.setText(" ");
					Speech.initAssignment(edt_activity_other_search);
				}
			}
		});
	}

	/**
	 * 显示PopupWindow————文档类型、日期排序
	 * 
	 * @param parent
	 * @param type
	 */
	private void showWindowType(View parent, final int type) {
		// The popup's layout and grid are inflated only on the first call and reused afterwards. A
		// new PopupWindow is still built around that view on every call.
		if (pw == null) {
			listChoose = new ArrayList<RecordBeans>();
			view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_choose, null);
			gv_activity_choose = (GridView) view.findViewById(R.id.gv_activity_choose);
		}

		// Type 1 loads the document-type choices and type 2 loads the date choices. Any other
		// value keeps the previous listChoose.
		switch (type) {
		case 1:
			listChoose = dataReady.searchOtherTypeReady();
			break;
		case 2:
			listChoose = dataReady.searchOtherDateReady();
			break;
		}
		adapterChoose = new ChooseAdapter(mContext, listChoose, 0);
		gv_activity_choose.setAdapter(adapterChoose);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(parent, 0, 0);

		gv_activity_choose.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// Each pick extends the lookup key rather than replacing it. Starting from "A",
				// choosing "B" gives "A-B", and a later pick "C" gives "A-B-C".
				strSortTitle = strSortTitle + "-" + listChoose.get(position).strTitle;
				list = mDBDaoUtils.getContent(Speech.getArrType("O", strSortTitle));
				if (list != null && list.size() > 0) {
					adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 1);
					lv_activity_other_search.setSearchAdapter(adapter, list.get(0).strDate);
				} else {
					adapter = null;
					gf_activity_other_search.setVisibility(View.VISIBLE);
					// On a cache miss, the chosen item's href is appended to strSortHref only for
					// this fetch, so strSortHref itself stays unchanged.
					GetWebInfo.getOtherSearchWebInfo(strSortHref + listChoose.get(position).strHref, list, Speech.getStrType("O", strSortTitle), mDBDaoUtils,
							mHandler);
				}
				// Only the label that opened the popup shows the chosen title, followed by the "
				// ˇ" marker.
				switch (type) {
				case 1:
					tv_activity_other_search_type.setText(listChoose.get(position).strTitle + " ˇ");
					break;
				case 2:
					tv_activity_other_search_date.setText(listChoose.get(position).strTitle + " ˇ");
					break;
				}

				if (pw != null)
					pw.dismiss();
			}
		});
	}

	// A new search resets the sort title and address to the typed text, so any earlier popup
	// refinements are discarded.
	private void initSearch(EditText et) {
		strTitle = et.getText().toString().trim();
		strHref = "http://s.leleketang.com/cse/search?s=12856625216287369048&q=";
		strSortTitle = strTitle;
		String strUTF = "";
		// An empty trimmed input only shows a tip; no lookup or fetch is made.
		if (strSortTitle == null || strSortTitle.equals("")) {
			Speech.showTips(mContext, "请输入内容后查找！");
		} else {
			// If UTF-8 encoding throws, strUTF stays empty and the address ends with the bare
			// query prefix.
			try {
				strUTF = URLEncoder.encode(strSortTitle, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The encoded query is appended to the search address assigned above.
			strHref = strHref + strUTF;
			strSortHref = strHref;

			// The old rows are cleared and the adapter notified before list is replaced, so the
			// view no longer shows stale entries while the new result loads.
			list.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			list = mDBDaoUtils.getContent(Speech.getArrType("O", strSortTitle));
			if (list != null && list.size() > 0) {
				adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 1);
				lv_activity_other_search.setSearchAdapter(adapter, list.get(0).strDate);
			} else {
				adapter = null;
				gf_activity_other_search.setVisibility(View.VISIBLE);
				// A history record is written only when cached content is missing and no record
				// with this title and address exists. This keeps repeated searches from
				// duplicating it. It is written before the fetch thread starts, as both use the
				// one shared database that each call closes.
				if (mDBDaoUtils.getRecordByMore(Speech.getArrTwo(strSortTitle, "http://s.eduu.com/qs/?tg=98&sid=10567&wd=" + strUTF)) <= 0) {
					mDBDaoUtils.insertRecord(strSortTitle, "http://s.eduu.com/qs/?tg=98&sid=10567&wd=" + strUTF, strSortHref);
				}
				GetWebInfo.getOtherSearchWebInfo(strSortHref, list, Speech.getStrType("O", strSortTitle), mDBDaoUtils, mHandler);
			}
		}
	}

	// The speech utility is set up with the app_id string resource before the recognizer and
	// dialog are created. Both share mInitListener, whose onInit ignores the returned code.
	private void initSpeech() {
		SpeechUtility.createUtility(mContext, "appid=" + mContext.getString(R.string.app_id));
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		mIatDialog = new RecognizerDialog(mContext, mInitListener);
	}

	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
		}
	};

	// Dialog-mode results are merged into the text box through Speech.printResult, and errors are
	// shown as tips.
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			mSpeakResults = Speech.printResult(results, edt_activity_other_search, mSpeakResults);
		}

		@Override
		public void onError(SpeechError error) {
			Speech.showTips(mContext, error.getPlainDescription(true));
		}
	};

	// Direct-listening callbacks show a tip when speech starts or ends and on each volume change.
	// They merge results into the text box in the same way as the dialog listener.
	private RecognizerListener mRecognizerListener = new RecognizerListener() {
		@Override
		public void onBeginOfSpeech() {
			Speech.showTips(mContext, "开始说话");
		}

		@Override
		public void onError(SpeechError error) {
			Speech.showTips(mContext, error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
			Speech.showTips(mContext, "结束说话");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			mSpeakResults = Speech.printResult(results, edt_activity_other_search, mSpeakResults);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Speech.showTips(mContext, "当前正在说话，音量大小：" + volume);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GetWebInfo.MSG_RESULT:
				// MSG_RESULT carries the fetched list, which replaces the field that the click
				// handlers index into.
				list = (ArrayList<ContentBeans>) msg.obj;
				// The loading animation is hidden whether or not the fetch succeeded.
				if (gf_activity_other_search.getVisibility() == View.VISIBLE) {
					gf_activity_other_search.setVisibility(View.GONE);
				}

				// When GetWebInfo reports no connection, TipsActivity is opened and the list is
				// left untouched.
				if (!GetWebInfo.isWebConnect) {
					Util.startAtivity(mContext, TipsActivity.class);
				} else {
					MyAdView.showInsertAD(mInsertController, true);
					// An existing adapter is only notified. A new one is attached with the first
					// row's date, or without a date when no rows arrived.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					} else {
						adapter = new SearchAdapter(mContext, list, mHandler, mDBDaoUtils, 1);
						if (list != null && list.size() > 0)
							lv_activity_other_search.setSearchAdapter(adapter, list.get(0).strDate);
						else
							lv_activity_other_search.setAdapter(adapter);
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	// Routes all five clickable views by id. Every click, whatever its target, ends with a
	// System.gc call.
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_activity_other_search_back:
				finish();
				break;
			case R.id.btn_activity_other_search_search:
				initSearch(edt_activity_other_search);
				break;
			case R.id.btn_activity_other_search_speak:
				MyAdView.showInsertAD(mInsertController, true);
				// The text box and the stored partial results are cleared, so a new dictation does
				// not merge with earlier text.
				edt_activity_other_search.setText(null);
				mSpeakResults.clear();
				// Speech.setSpeakParam configures mIat and returns whether the dialog should be
				// used. The dialog path shows RecognizerDialog, while the other path starts mIat
				// directly and shows its error code if it does not return ErrorCode.SUCCESS.
				isShowDialog = Speech.setSpeakParam(mContext, isShowDialog, strBack, strBefore, strLanguage, mIat);
				if (isShowDialog) {
					mIatDialog.setListener(mRecognizerDialogListener);
					mIatDialog.show();
					Speech.showTips(mContext, getString(R.string.text_begin));
				} else {
					ret = mIat.startListening(mRecognizerListener);
					if (ret != ErrorCode.SUCCESS) {
						Speech.showTips(mContext, "听写失败,错误码：" + ret);
					} else {
						Speech.showTips(mContext, getString(R.string.text_begin));
					}
				}
				break;
			case R.id.tv_activity_other_search_type:
				showWindowType(v, 1);
				break;
			case R.id.tv_activity_other_search_date:
				showWindowType(v, 2);
				break;
			}
			System.gc();
		}
	}

	// The insert ad is destroyed and the banner is told about the back press before the default
	// handling finishes the activity.
	@Override
	public void onBackPressed() {
		if (mInsertController != null) {
			mInsertController.destroy();
		}
		if (mBannerController != null) {
			mBannerController.onBackPressed();
		}
		super.onBackPressed();
	}

	// The ad SDK gets the first chance at every activity result. Only results it does not handle
	// are passed on to the default handling.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!MyAdView.mmuSDK.accountServiceHandleResult(requestCode, resultCode, data, this)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	// Resume and pause are reported to MobclickAgent so analytics can track time on this screen.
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
