/*
 * Runs the product search screen: a search bar, history tags, hot words, a ranking view, a hint
 * fragment and a voice input button. Each search path ends in hunt(int, String), which either
 * returns the keyword to the calling activity or opens a product list screen, depending on the
 * launch mode read into type. The child views report events through OnViewChangeListener
 * callbacks, and the search bar's event codes are handled in initListener. Voice input checks the
 * record-audio permission, lazily builds a recognizer dialog and merges the partial results into
 * the search bar text.
 */
package com.rendador.yjc.module.hunt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.speech.JsonParser;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.yjc_home.view.search_quee.SearchQueeBean;
import com.rendador.yjc.module.goods_list.GoodsNewListActivity;
import com.rendador.yjc.module.hunt.fragment.HuntHintFragment;
import com.rendador.yjc.module.hunt.fragment.HuntNewHintFragment;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.talks_ai.TalksActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.key_tools.uicontroll.KeyboardUiControll;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuntNewActivity extends BaseXActivity {

    /**
     * Result code set when the screen was opened for a result (type 1); the caller receives
     * searchType and keyWords extras with it.
     */
    public final static int resultCode_Ok=0x38;

    private LinearLayout ll_speech;
    private HuntBangView hunt_bang_view;
    private HuntSearchView hunt_search_view;
    private HuntFlexboxView hunt_flex_view;
    private HuntHotView hunt_hot_view;
    private LinearLayout hunt_gongju;
    private ImageView hunt_talks;
    private HuntHintFragment hintFragment;
    private HuntNewHintFragment newHintFragment;
    /**
     * Launch mode from the intent: 0 opens a list directly, 1 returns the keyword to the caller, 2
     * opens a list with the GoodsWords passed in as JSON.
     */
    private int type;
    /**
     * Starts as an empty GoodsWords; in mode 2 it is replaced by the parsed extra, and hunt(int,
     * String) then writes searchType and keyWords into that same object.
     */
    private GoodsWords words;
    private SearchQueeBean searchQueeBean;

    @Override
    public boolean isTextDark() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt_new;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Mode 1: the caller must handle onActivityResult with resultCode_Ok to read searchType and
     * keyWords.
     */
    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, HuntNewActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Mode 2: the words are serialized to a JSON string so they can travel as a String extra and
     * are parsed back in initCreate.
     */
    public static void start(Context context,GoodsWords words) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }


    /**
     * Mode 0 with a configured search entry; its keyword becomes the search bar hint, and its
     * target can replace an empty search.
     */
    public static void start(Context context, SearchQueeBean searchQueeBean) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("SearchQueeBean", searchQueeBean);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        words = new GoodsWords();
        mIatResults = new LinkedHashMap<>();
        isTopVisible(false);
        isTitleVisible(false);
        hintFragment=HuntHintFragment.newInstance();
        newHintFragment=HuntNewHintFragment.newInstance();
        // Const.isEs picks the new or old hint fragment; the same flag later picks which fragment
        // gets keys and which list screen opens, so all three must agree.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, Const.isEs?newHintFragment:hintFragment).commit();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        searchQueeBean = (SearchQueeBean) intent.getSerializableExtra("SearchQueeBean");
        // In mode 2, a parse failure shows a toast and closes the screen, and a null parse result
        // also closes it.
        if (type == 2) {
            String data = intent.getStringExtra("words");
            try {
                words = JSON.parseObject(data, GoodsWords.class);
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (words == null) finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_speech=findViewById(R.id.ll_speech);
        hunt_gongju=findViewById(R.id.hunt_gongju);
        hunt_talks=findViewById(R.id.hunt_talks);
        hunt_bang_view=findViewById(R.id.hunt_bang_view);
        hunt_search_view=findViewById(R.id.hunt_search_view);
        hunt_flex_view=findViewById(R.id.hunt_flex_view);
        hunt_hot_view=findViewById(R.id.hunt_hot_view);

        // The entry is passed on only when it has a keyword, so the hint stays as laid out
        // otherwise.
        if(searchQueeBean!=null&&!TextUtils.isEmpty(searchQueeBean.keyword)){
            hunt_search_view.setQueeBean(searchQueeBean);
        }
        hunt_talks.setVisibility(MyApp.getInstance().isShowAi()?View.VISIBLE:View.GONE);
        KeyboardUiControll.getInstence().setAutoMoveView(hunt_gongju);
    }

    @Override
    protected void initData() {
        hunt_search_view.setFocus();
    }

    /**
     * The three lists are refreshed on every resume so records added by a search, or on a later
     * screen, show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hunt_flex_view.upData();
        hunt_hot_view.upData();
        hunt_bang_view.upData();
        KeyboardUiControll.getInstence().onResume();
    }

    @Override
    protected void initListener() {
        super.initListener();
        hunt_talks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TalksActivity.start(HuntNewActivity.this);
            }
        });
        // History and hot tags both send objs[0] as an int search flag and objs[1] as the keyword,
        // which feed hunt(int, String) unchanged.
        hunt_flex_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objs) {
                int intFlag = (int) objs[0];
                String name = (String) objs[1];
                hunt(intFlag, name);
            }
        });
        hunt_hot_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objs) {
                int intFlag = (int) objs[0];
                String name = (String) objs[1];
                hunt(intFlag, name);
            }
        });
        hunt_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objs) {
                // The search bar sends 100 for a search request, 101 with the trimmed text after
                // each edit, and 102 for back.
                switch (code){
                    case 100:
                        hunt();
                        break;
                    case 101:
                        String key=(String) objs[0];
                        if(Const.isEs){
                            newHintFragment.setKey(key);
                        }else{
                            hintFragment.setKey(key);
                        }
                        break;
                    case 102:
                        onBackPressed();
                        break;
                }
            }
        });
        ll_speech.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateHead();
            }
        });
        // Built here but only attached when the recognizer dialog is first created in
        // iniPermission; each result segment goes to printResult.
        mRecognizerDialogListener = new RecognizerDialogListener() {

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {
                ToastUtils.show(speechError.getPlainDescription(true));
            }
        };
    }
    /**
     * Uses the typed text first. If it is empty and the search bar holds an entry with a URL and
     * target type, it jumps there instead of searching. Otherwise it falls back to the hint, e.g.
     * an empty box with an entry that has only a keyword searches that keyword.
     */
    private void hunt() {
        String hinitKey = hunt_search_view.getEdt();
        if (hinitKey.length() <= 0) {
            //本地从首页进入,并且配置了跳转的列表,才会跳转
            if(hunt_search_view.isQueeBean()){
                SearchQueeBean queeBean=hunt_search_view.getQueeBean();
                SkipTools.skipNotif(this,queeBean.target_type,queeBean.url);
                hideSoftKeyboard(this);
                return;
            }
            //未输入时使用提示词搜索
            hinitKey = hunt_search_view.getHint();
        }
        // The fixed placeholder text is not a real keyword, so it is never recorded or searched;
        // the toast shows it to prompt input instead.
        if (hinitKey.length() > 0 && !hinitKey.equals("名称|首拼|全拼|厂家|编号|条码|关键字")) {
            // Typed or hint searches are recorded with flag -1, which hunt(int, String) maps to
            // searchType 0.
            hunt_flex_view.addRecord(-1, hinitKey);
            hunt_flex_view.upData();
            hunt(-1, hinitKey);
            return;
        }
        XToastUtils.show("名称|首拼|全拼|厂家|编号|条码|关键字");
    }



    /**记录并搜索*/
    public void huntFragment(int searchType,String keyWords){
        // Called from the hint fragment: records the pick in history, refreshes the tags and then
        // searches with the given type.
        hunt_flex_view.addRecord(searchType,keyWords);
        hunt_flex_view.upData();
        hunt(searchType,keyWords);
    }

    /**
     * Any flag of 0 or less means search type 0. In mode 1 the result only tells 0 from 1, so flag
     * 3 returns searchType 1; when opening a list, flag 3 keeps searchType 3.
     */
    private void hunt(int intType, String name) {
        if (type == 1) {
            Intent intent = new Intent();
            if (intType <= 0) {
                intent.putExtra("searchType", 0);
            } else {
                intent.putExtra("searchType", 1);
            }
            intent.putExtra("keyWords",name);
            setResult(resultCode_Ok,intent);
            finish();
        } else {
            GoodsWords item;
            // Mode 2 reuses the passed-in words so its other fields are kept; other modes start
            // from an empty GoodsWords.
            if (type == 2) {
                item = words;
            } else {
                item = new GoodsWords();
            }
            if (intType <= 0) {
                item.searchType = 0;
            } else {
                item.searchType = intType;
            }
            item.keyWords = name;
            if(Const.isEs){
                GoodsNewListActivity.start(this,name,item);
            }else{
                GoodListActivity.start(this, name, item);
            }
        }
    }

    /**
     * 语音解析开始
     */
    public void updateHead() {
        // Without the permission, an explanatory popup is shown first, and the system request runs
        // only after the user taps it.
        boolean ishas = Tools.isPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO});//查询是否有录音权限
        if (!ishas) {//如果没有
            new XXPopup(this, "即将使用录音\n需要使用录音权限读取语音数据", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            }).show();
        } else {
            iniPermission();
        }
    }

    private void iniPermission() {
        PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // On later grants the dialog is reused; the merged results and the
                            // search box are cleared so a new dictation does not append to the
                            // last one.
                            if (mIatDialog != null) {
                                mIatResults.clear();
                                hunt_search_view.setEdt("");
                                mIatDialog.show();
                            } else {
                                // The speech utility is set up only once, just before the first
                                // dialog is built, because later grants take the branch above.
                                SpeechUtility.createUtility(HuntNewActivity.this, "appid=YOUR_IFLYTEK_APPID");
                                mIatDialog = new RecognizerDialog(HuntNewActivity.this, new InitListener() {
                                    @Override
                                    public void onInit(int i) {
                                        if (i != ErrorCode.SUCCESS) {
                                            ToastUtils.show("初始化失败");
                                        }
                                    }
                                });
                                // The listener was built in initListener, which runs before any
                                // click can reach this point.
                                mIatDialog.setListener(mRecognizerDialogListener);

                                //2.设置accent、language等参数
                                mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置中文
                                mIatDialog.setParameter(SpeechConstant.ACCENT, "yunnanese");//设置云南语音
                                mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
                                mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
                                hunt_search_view.setEdt("");
                                mIatDialog.show();
                            }
                        } else {
                            CmToast.showShort(HuntNewActivity.this, "请开启录音权限");
                        }
                    }
                });
    }


    private RecognizerDialog mIatDialog;//讯飞语音识别
    private RecognizerDialogListener mRecognizerDialogListener;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults;

    /**
     * Extracts the text of one result segment and its "sn" field, then rebuilds the whole search
     * text from all segments. The results map is a LinkedHashMap, so segments are joined in
     * arrival order, and a segment with a repeated sn replaces the earlier text in place.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Setting the text also fires the search bar's text watcher, so the hint fragment gets the
        // recognized words as its key.
        hunt_search_view.setEdt(resultBuffer.toString());
    }
}
