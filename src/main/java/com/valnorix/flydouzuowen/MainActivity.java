/*
 * Runs the app's home screen. It builds a header, five category tabs, an auto-scrolling image
 * banner and a grid of essay entries, and sends taps through one shared click listener to other
 * screens, a keyword search or voice dictation. onCreate calls initData, which wires the views and
 * listeners before it loads the first grid list and starts the speech, update, feedback and
 * insert-ad SDKs. The list field and mChooseNum are shared state: a tab click replaces both, and a
 * grid tap reads them to open NewContentActivity. Voice results from either recognizer listener go
 * into the search box through the mSpeakResults map, and the back key exits only on a second press
 * within two seconds.
 */
package com.valnorix.flydouzuowen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.alimama.mobile.sdk.config.InsertController;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;
import com.valnorix.data.dataReady;
import com.valnorix.flydouadapter.ContentLoaderAdapter;
import com.valnorix.flydouadapter.ImageAdapter;
import com.valnorix.flydouadapter.RecordAdapter;
import com.valnorix.flydouimage.CircleFlowIndicator;
import com.valnorix.flydouimage.ViewFlow;
import com.valnorix.flydousetting.SettingActivity;
import com.valnorix.flydouzuowen.util.MyAdView;
import com.valnorix.flydouzuowen.util.Speech;
import com.valnorix.flydouzuowen.util.UpdateVersion;
import com.valnorix.flydouzuowen.util.Util;
import com.iflytek.autoupdate.IFlytekUpdateListener;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * The speech fields are used together on every dictation. strBack, strBefore and strLanguage are
 * only read here and are passed unchanged to Speech.setSpeakParam. mSpeakResults is a
 * LinkedHashMap, so recognized fragments keep the order they arrived in. ret holds the code from
 * the last startListening call.
 */
@SuppressLint({"InflateParams", "ShowToast"})
public class MainActivity extends Activity {
    /******************************* 语音  *************************************/
    /** 更新回调 */
    private static IFlytekUpdateListener updateListener = null;
    /** 语音识别对象 */
    private SpeechRecognizer mIat;
    /** 语音识别Dialog */
    private RecognizerDialog mIatDialog;
    /** 是否显示语音识别Dialog，默认否 */
    private boolean isShowDialog;
    /** 语音结果存储 :key 序号，value 结果 */
    private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>();
    /** 返回错误码 */
    private int ret = 0;
    /*******************************数据库数据  *************************************/
    private DBDaoUtils mDBDaoUtils = null;
    /** 前后鼻音 */
    private String strBack = "";
    /** 平翘舌 */
    private String strBefore = "";
    /** 语言类型 */
    private String strLanguage = "";

    /**
     * @Fields mContext :上下文
     */
    private Context mContext = null;

    // Static, so it is shared by every instance of this activity. The first back press sets it,
    // and a Timer thread clears it again after 2000 ms.
    private static Boolean isExit = false;
    /**
     * @Fields listAuto : 自动完成数据源
     */
    private ArrayList<RecordBeans> listAuto = null;
    /**
     * @Fields list : 主页表格数据源
     */
    private ArrayList<RecordBeans> list = null;
    // Built over an empty listAuto together with the database helper and the search box; this
    // class never adds to listAuto after creating it.
    private RecordAdapter adapterAuto = null;
    /**
     * @Fields adapter : 新表格 适配器
     */
    private ContentLoaderAdapter adapter;
    /**
     * @Fields viewFlow :自动滚动的图片Adapter
     */
    private ViewFlow viewFlow = null;
    // Index of the selected tab: 0 material, 1 topic, 2 grade, 3 word count, 4 style. It is sent
    // to NewContentActivity as the "num" extra.
    private int mChooseNum = 0;

    // Created in initData by MyAdView.initInsertAd. It is shown on a speak tap, on the first back
    // press and on a settings result, and it is destroyed in onBackPressed.
    private InsertController<?> mInsertController = null;

    // Container that initInsertAd uses for the insert ad.
    private RelativeLayout rl_insert = null;
    // 头部控件
    private TextView tv_activity_main_top_my, tv_activity_main_top_switch, tv_activity_main_top_filter, tv_activity_main_top_space, tv_activity_main_top_feedback;

    // 搜索按钮
    private Button btn_activity_main_search;

    // 右侧menu的各个标签
    private TextView tv_activity_main_menu_material, tv_activity_main_menu_topic, tv_activity_main_menu_grade, tv_activity_main_menu_wordcount,
            tv_activity_main_menu_style;

    // Takes typed search input and also receives the text from voice recognition.
    private AutoCompleteTextView edt_activity_main_search;
    // 新的网格视图
    private GridView gv_activity_main;
    private Button btn_activity_main_speak;

    /**
     * @method onCreate
     * @return void
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // The helper must exist before initData, because setAutoData gives it to RecordAdapter and
        // the search click reads and writes through it.
        mDBDaoUtils = new DBDaoUtils(mContext);
        initData();
        // The table check runs after initData. A table is created only when tableIsOrNo reports
        // zero or less, so rows from earlier launches are kept.
        if (mDBDaoUtils.tableIsOrNo() <= 0) {
            mDBDaoUtils.createTable();
        }
    }

    /**
     * initData 数据加载
     * @method initData
     * @return void
     */
    private void initData() {
        // initViews must run first, because initEvents attaches listeners to the fields that
        // findViewById fills; reversing the order would dereference null views.
        initViews();
        initEvents();

        // Keeps the soft keyboard hidden when the screen opens, even though the search box can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The speak click uses mIat and mIatDialog, so the speech objects have to exist before any
        // click can arrive.
        initSpeech();

        list = new ArrayList<>();
        // The first grid shows the material list, which matches the default mChooseNum of 0 and
        // the material tab.
        list = dataReady.materialReady();
        adapter = new ContentLoaderAdapter(mContext, list);
        gv_activity_main.setAdapter(adapter);
        gv_activity_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Reads the list field at tap time, so after a tab switch the position indexes the
                // new list. For example, tapping position 2 after choosing the grade tab sends the
                // third gradeReady entry's title and href.
                Intent intent = new Intent(mContext, NewContentActivity.class);
                intent.putExtra("title", list.get(position).strTitle);
                intent.putExtra("href", list.get(position).strHref);
                intent.putExtra("num", mChooseNum);

                startActivity(intent);
            }
        });
        setAutoData();
        UpdateVersion.updateIFlytekVersion(mContext, updateListener);
        FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY");
        // When the feedback service reports one or more unread replies, the feedback screen opens
        // as soon as the home screen loads. Errors are ignored.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {

            @Override
            public void onSuccess(int unReadCount) {
                // 有未读反馈时打开反馈界面
                if (unReadCount > 0) {
                    FeedbackAPI.openFeedbackActivity();
                }
            }

            @Override
            public void onError(int error, String msg) {

            }
        });

        // The returned controller is kept for the later show and destroy calls.
        mInsertController = MyAdView.initInsertAd(mContext, rl_insert, mInsertController);
    }

    /**
     * 初始化控件
     * @method initViews
     * @return void
     */
    private void initViews() {
        // 头部操作
        btn_activity_main_speak = (Button) findViewById(R.id.btn_activity_main_speak);
        edt_activity_main_search = (AutoCompleteTextView) findViewById(R.id.edt_activity_main_search);
        tv_activity_main_top_my = (TextView) findViewById(R.id.tv_activity_main_top_my);
        tv_activity_main_top_switch = (TextView) findViewById(R.id.tv_activity_main_top_switch);
        tv_activity_main_top_filter = (TextView) findViewById(R.id.tv_activity_main_top_filter);
        tv_activity_main_top_space = (TextView) findViewById(R.id.tv_activity_main_top_space);
        btn_activity_main_search = (Button) findViewById(R.id.btn_activity_main_search);

        tv_activity_main_menu_material = (TextView) findViewById(R.id.tv_activity_main_menu_material);
        tv_activity_main_menu_topic = (TextView) findViewById(R.id.tv_activity_main_menu_topic);
        tv_activity_main_menu_grade = (TextView) findViewById(R.id.tv_activity_main_menu_grade);
        tv_activity_main_menu_wordcount = (TextView) findViewById(R.id.tv_activity_main_menu_wordcount);
        tv_activity_main_menu_style = (TextView) findViewById(R.id.tv_activity_main_menu_style);

        tv_activity_main_top_feedback = (TextView) findViewById(R.id.tv_activity_main_top_feedback);

        // 第四部分内容
        gv_activity_main = (GridView) findViewById(R.id.gv_activity_main);

        rl_insert = (RelativeLayout) findViewById(R.id.rl_insert);
        // 自动滚动的View
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        // The banner gets its adapter, side buffer, indicator, time span and starting selection
        // before startAutoFlowTimer runs.
        viewFlow.setAdapter(new ImageAdapter(mContext));

        // 设置两遍的缓冲图片距离为3
        viewFlow.setmSideBuffer(3);
        // 找到控件，并且设置flow
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);

        // 设置自动滚动的时间间隔
        viewFlow.setTimeSpan(4500);
        // 设置viewFlow到达第几个图片
        viewFlow.setSelection(3000);
        viewFlow.startAutoFlowTimer(); // 启动自动播放

    }

    private void initEvents() {
        // One listener instance serves every header, menu, search and speak control and picks the
        // action by view id. The search box itself gets its own listener in setAutoData.
        ButtonClickListener listener = new ButtonClickListener();
        tv_activity_main_top_switch.setOnClickListener(listener);
        tv_activity_main_top_my.setOnClickListener(listener);
        tv_activity_main_top_filter.setOnClickListener(listener);
        tv_activity_main_top_space.setOnClickListener(listener);
        btn_activity_main_search.setOnClickListener(listener);

        tv_activity_main_menu_material.setOnClickListener(listener);
        tv_activity_main_menu_topic.setOnClickListener(listener);
        tv_activity_main_menu_grade.setOnClickListener(listener);
        tv_activity_main_menu_wordcount.setOnClickListener(listener);
        tv_activity_main_menu_style.setOnClickListener(listener);

        btn_activity_main_speak.setOnClickListener(listener);
        tv_activity_main_top_feedback.setOnClickListener(listener);
    }

    /**
     * setAutoData 设置自动完成的相关部分
     * @method setAutoData
     * @return void
     */
    private void setAutoData() {
        listAuto = new ArrayList<RecordBeans>();
        adapterAuto = new RecordAdapter(mContext, listAuto, mDBDaoUtils, edt_activity_main_search, true);
        edt_activity_main_search.setAdapter(adapterAuto);

        edt_activity_main_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String strAuto = edt_activity_main_search.getText().toString().trim();
                // Because of trim, whitespace-only input also counts as empty. For example, "   "
                // becomes "" and the box is set to a single space before initAssignment runs.
                if (strAuto == null || strAuto.equals("")) {
                    edt_activity_main_search.setText(" ");
                    Speech.initAssignment(edt_activity_main_search);
                }
            }
        });

    }

    /**
     * onKeyDown 点击返回事件来关闭界面
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the exit logic. The method returns false for every key,
        // including back after it is handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /* 判断是否在两秒之内连续点击返回键，是则退出，否则不退出 */
            exitBy2Click();
        }
        return false;
    }

    /**
     * exitBy2Click 连续按两次返回键就退出
     * @method exitBy2Click
     * @return void
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // Example: a press at 0 s sets the flag and shows the tip, a second press at 1.5 s
        // finishes. If the second press comes at 2.5 s, the timer has already cleared the flag, so
        // the tip shows again instead.
        if (isExit == false) {
            isExit = true; // 准备退出
            MyAdView.showInsertAD(mInsertController, false);
            Speech.showTips(mContext, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出

                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            // Finishes the activity and then ends the whole process.
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SettingActivity launch. The insert ad is shown only when that
        // result carries data.
        if (data != null && requestCode == 1) {
            MyAdView.showInsertAD(mInsertController, true);
        }
        // Every result is also offered to the ad SDK. When the SDK does not handle it,
        // super.onActivityResult runs again.
        if (MyAdView.mmuSDK.accountServiceHandleResult(requestCode, resultCode, data, this)) {
            // 已由广告SDK处理
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 初始化语音识别等的内容
    private void initSpeech() {
        // 1.创建识别对象
        SpeechUtility.createUtility(mContext, "appid=" + mContext.getString(R.string.app_id));
        // createUtility with the app id from resources has to run before the recognizer and dialog
        // are created. Both use mInitListener, which ignores the init code.
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        mIatDialog = new RecognizerDialog(mContext, mInitListener);
    }

    @Override
    public void onBackPressed() {
        // The insert ad is destroyed before super finishes the activity.
        if (mInsertController != null) {
            mInsertController.destroy();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call, so the analytics SDK can measure how long
        // the screen stays in the foreground.
        MobclickAgent.onResume(mContext); // 统计时长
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

    private class ButtonClickListener implements View.OnClickListener {
        /**
         * onClick 界面点击事件
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // 头部点击事件
            case R.id.tv_activity_main_top_my:
                // 跳转新界面：我的
                Util.startAtivity(mContext, SaveActivity.class);
                break;

            case R.id.tv_activity_main_top_filter:
                // 跳转新界面：刷选项目

                Util.startAtivity(mContext, FilterActivity.class);

                break;
            case R.id.tv_activity_main_top_space:
                // 我的空间：暂不支持
                Toast.makeText(mContext, "该版本暂不支持，请见谅！", Toast.LENGTH_LONG).show();
                break;

            case R.id.tv_activity_main_top_switch:
                // 跳转新界面：语音听写设置

                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivityForResult(intent, 1);

                break;

            case R.id.tv_activity_main_top_feedback:
                // 跳转到反馈界面
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.btn_activity_main_search:
                // 跳转新界面：搜索界面
                String strInput = edt_activity_main_search.getText().toString().trim();
                // Base search address. The encoded input is appended to it to form the href for
                // SearchActivity.
                String strSearchHref = "http://s.eduu.com/qs/?tg=98&sid=10567&wd=";
                String strUTF = "";

                // Trimmed empty input only shows a tip; no database write and no navigation
                // happen.
                if (strInput.equals("")) {
                    Speech.showTips(mContext, "请输入内容后查找！");
                } else {
                    try {
                        // Percent-encodes the input as UTF-8, so "ab c" becomes "ab+c". If
                        // encoding threw, strUTF would stay empty and the href would be the bare
                        // base address.
                        strUTF = URLEncoder.encode(strInput, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    strSearchHref += strUTF;

                    // Speech.getArrTwo builds the lookup arguments from the input and the href. A
                    // count of zero or less means no matching record, so one search record and one
                    // "S"-prefixed content row are stored, with a second search address and the
                    // current time. A repeated search that finds its record skips both inserts.
                    if (mDBDaoUtils.getRecordByMore(Speech.getArrTwo(strInput, strSearchHref)) <= 0) {
                        strUTF = "http://s.leleketang.com/cse/search?q=" + strUTF + "&s=12856625216287369048&stp=1&sti=";
                        mDBDaoUtils.insertRecord(strInput, strSearchHref, strUTF);
                        mDBDaoUtils.insertContent("更多搜索结果" + strInput,
                                strUTF,
                                "如果没有您要查找的内容，请点击查看更多搜索。",
                                "更多内容",
                                "",
                                "S" + strInput, "",
                                new Date().toLocaleString());
                    }
                    // SearchActivity gets the raw input as its title and the encoded address as
                    // its href.
                    Intent intentSearch = new Intent(mContext, SearchActivity.class);
                    intentSearch.putExtra("title", strInput);
                    intentSearch.putExtra("href", strSearchHref);

                    startActivity(intentSearch);
                }
                break;
            case R.id.btn_activity_main_speak:
                MyAdView.showInsertAD(mInsertController, true);
                // The box and the result map are cleared first, so fragments from an earlier
                // dictation cannot mix into the new one.
                edt_activity_main_search.setText(null);// 清空显示内容
                mSpeakResults.clear();
                // 设置参数
                isShowDialog = Speech.setSpeakParam(mContext,
                        isShowDialog,
                        strBack,
                        strBefore,
                        strLanguage,
                        mIat);
                // setSpeakParam applies the recognizer settings and returns the display mode. The
                // dialog path delivers results to mRecognizerDialogListener; the direct path
                // delivers them to mRecognizerListener and reports any non-success start code.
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

            // 右侧menu的点击事件
            case R.id.tv_activity_main_menu_material:
                // Each tab case follows the same steps: set mChooseNum, reload list from
                // dataReady, give the grid a new adapter, and highlight only the chosen tab with
                // c_click while the other four get view_bg.
                mChooseNum = 0;

                list = dataReady.materialReady();
                adapter = new ContentLoaderAdapter(mContext, list);
                gv_activity_main.setAdapter(adapter);
                tv_activity_main_menu_material.setBackgroundResource(R.color.c_click);
                tv_activity_main_menu_topic.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_grade.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_wordcount.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_style.setBackgroundResource(R.color.view_bg);

                break;
            case R.id.tv_activity_main_menu_topic:
                mChooseNum = 1;

                list = dataReady.topicReady();
                adapter = new ContentLoaderAdapter(mContext, list);
                gv_activity_main.setAdapter(adapter);
                tv_activity_main_menu_material.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_topic.setBackgroundResource(R.color.c_click);
                tv_activity_main_menu_grade.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_wordcount.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_style.setBackgroundResource(R.color.view_bg);

                break;
            case R.id.tv_activity_main_menu_grade:
                mChooseNum = 2;

                list = dataReady.gradeReady();
                adapter = new ContentLoaderAdapter(mContext, list);
                gv_activity_main.setAdapter(adapter);
                tv_activity_main_menu_material.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_topic.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_grade.setBackgroundResource(R.color.c_click);
                tv_activity_main_menu_wordcount.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_style.setBackgroundResource(R.color.view_bg);

                break;
            case R.id.tv_activity_main_menu_wordcount:
                mChooseNum = 3;

                list = dataReady.countReady();
                adapter = new ContentLoaderAdapter(mContext, list);
                gv_activity_main.setAdapter(adapter);
                tv_activity_main_menu_material.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_topic.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_grade.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_wordcount.setBackgroundResource(R.color.c_click);
                tv_activity_main_menu_style.setBackgroundResource(R.color.view_bg);

                break;
            case R.id.tv_activity_main_menu_style:
                mChooseNum = 4;
                list = dataReady.examReady();
                adapter = new ContentLoaderAdapter(mContext, list);
                gv_activity_main.setAdapter(adapter);
                tv_activity_main_menu_material.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_topic.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_grade.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_wordcount.setBackgroundResource(R.color.view_bg);
                tv_activity_main_menu_style.setBackgroundResource(R.color.c_click);

                break;

            default:
                break;
            }
            // Requests garbage collection after every click, whatever the view.
            System.gc();
        }

    }

    /************************************* 语音相关部分 *************************************/

    /**
     * 听写监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Each result, partial or last, goes through Speech.printResult, which writes into the
        // search box. The returned map replaces the field for the next fragment.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 赋值蒙版的结果存入文本框中
            mSpeakResults = Speech.printResult(results, edt_activity_main_search, mSpeakResults);
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // Shows the SDK's plain error description to the user.
            Speech.showTips(mContext, error.getPlainDescription(true));
        }

    };

    /**
     * 无蒙版听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Tips mark when the recorder is ready and when the end of speech is detected, so the user
        // knows when input is being taken.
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

        // Same merging as the dialog listener. isLast is not checked, so every fragment is written
        // into the box.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 赋值非蒙版的结果存入文本框内
            mSpeakResults = Speech.printResult(results, edt_activity_main_search, mSpeakResults);

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Fires on each volume callback, so the tip repeats for as long as the user keeps
            // speaking.
            Speech.showTips(mContext, "当前正在说话，音量大小：" + volume);

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        // The init code is ignored, so an init failure shows up only later, through the
        // startListening return code or an onError callback.
        @Override
        public void onInit(int code) {
        }
    };
}
