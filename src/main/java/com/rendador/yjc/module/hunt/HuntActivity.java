/*
 * Runs a search screen where a keyword is typed, spoken, or picked from stored history or trending
 * words, and is then either returned to the caller or handed to GoodListActivity. Each start
 * overload puts an int "type" extra in the Intent: 0 for a plain search, 1 for a search that
 * returns a result, 2 for a search that carries a serialized GoodsWords. onCreateUI reads that
 * extra before building views, wiring listeners and loading data. Searches from the box and from
 * the history and hot-word chips end in hunt(int, String), which picks between setResult/finish
 * and opening the list. Submitted keywords are upserted into the HuntKey table, and typed text is
 * forwarded to HuntHintFragment.
 */
package com.rendador.yjc.module.hunt;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.view.FlexBoxLayout;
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
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HotWord;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.dbtab.HuntKey;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.yjc_home.view.search_quee.SearchQueeBean;
import com.rendador.yjc.module.hunt.fragment.HuntHintFragment;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.qr.CaptureActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuntActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_hunt_in)
    EditText etIn;
    @BindView(R.id.fbl_history)
    FlexBoxLayout fblHistory;
    @BindView(R.id.tv_hint_history)
    TextView tvHintHistory;
    @BindView(R.id.wwv_heat)
    FlexBoxLayout wwvHeat;
    @BindView(R.id.tv_hint_heat)
    TextView tvHintHeat;
    @BindView(R.id.ll_speech)
    LinearLayout llSpeech;
    /**
     * Only checked in onActivityResult, where a matching RESULT_OK reopens an already built speech
     * dialog.
     */
    private static final int REQUEST_CODE = 2001;
    /**
     * Launch mode taken from the Intent, 0 when absent; hunt(int, String) branches on it.
     */
    private int type;
    /**
     * Optional; its keyword becomes the input hint, and its url and target_type can replace an
     * empty search with a direct jump.
     */
    private SearchQueeBean searchQueeBean;
    /**
     * Parsed from the "words" JSON extra only when type is 2, then reused and mutated by hunt(int,
     * String).
     */
    private GoodsWords words;
    private HuntHintFragment hintFragment;

    /**
     * Result code given to setResult in type-1 mode, with "searchType" and "keyWords" extras.
     */
    public static final int resultCode_Ok = 56;
    /**
     * Plain launch; a search opens GoodListActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }
    /**
     * The bean must be Serializable, because initIntent reads it back with getSerializableExtra.
     */
    public static void start(Context context,SearchQueeBean searchQueeBean) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("SearchQueeBean", searchQueeBean);
        context.startActivity(intent);
    }
    /**
     * Type 1 makes a search call setResult and finish instead of opening the list.
     */
    public static void start(Activity context,int requestCode) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 1);
        context.startActivityForResult(intent,requestCode);
    }
    /**
     * GoodsWords travels as a fastjson string and is parsed back in initIntent.
     */
    public static void start(Context context, GoodsWords words) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent(){
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        searchQueeBean = (SearchQueeBean)intent.getSerializableExtra("SearchQueeBean");
        // A parse exception shows a toast and finishes, and a null result also finishes. finish()
        // does not stop onCreateUI, so initView still runs and relies on its own null check of
        // words.
        if (type == 2) {
            String words = intent.getStringExtra("words");
            try {
                this.words = JSON.parseObject(words, GoodsWords.class);
            }catch (Exception e){
                Toast.makeText(this,"参数错误,请重新进入",Toast.LENGTH_SHORT).show();
                finish();
            }
            if (this.words==null){
                finish();
            }
        }
        if(searchQueeBean!=null&&!TextUtils.isEmpty(searchQueeBean.keyword)){
            etIn.setHint(searchQueeBean.keyword);
        }
    }

    private void initView() {
        hintFragment = HuntHintFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();

        // No afterTextChanged fires for this text because the watcher is only attached later in
        // initListener, so the fragment is given the key directly.
        if (words != null && !TextUtils.isEmpty(words.keyWords)) {
            etIn.setText(words.keyWords);
            hintFragment.setKey(words.keyWords);
        }
    }

    private void initListener() {
        // The keyboard search action runs the same submission as the search button; returning true
        // consumes the event.
        etIn.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hunt();
                return true;
            }
            return false;
        });
        etIn.addTextChangedListener(this);
        llSpeech.setOnClickListener(v->{
            updateHead();
        });

    }

    /**
     * When Tools.isPermissions reports RECORD_AUDIO missing, an explanatory XXPopup is shown first
     * and the request proceeds only from its click; otherwise it goes straight to iniPermission.
     */
    public void updateHead() {
        if (!Tools.isPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO})){
            new XXPopup(this,"即将使用录音\n需要使用录音权限读取语音数据",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
        }else {
            iniPermission();
        }
    }

    /**
     * On grant, the recognizer dialog is built once and kept in mIatDialog. Later grants only
     * clear the old segments and the input before showing it again. A denial shows a toast.
     */
    private void iniPermission(){

        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            if (mIatDialog != null) {
                                // Dropping the previous session's segments keeps printResult from
                                // joining them to new speech.
                                mIatResults.clear();
                                etIn.setText("");
                                mIatDialog.show();
                            } else {
                                String appId = "appid=YOUR_IFLYTEK_APP_ID";
                                // SpeechUtility is created before the RecognizerDialog is
                                // constructed; mInitListener toasts when initialization fails.
                                SpeechUtility.createUtility(HuntActivity.this, appId);

                                mIatDialog =
                                        new RecognizerDialog(HuntActivity.this, mInitListener);

                                mIatDialog.setListener(mRecognizerDialogListener);

                                mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

                                mIatDialog.setParameter(SpeechConstant.ACCENT, "yunnanese");
                                //设置语言区域
                                mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");

                                mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
                                etIn.setText("");
                                mIatDialog.show();
                            }
                        }else {
                            CmToast.showShort(HuntActivity.this,"请开启录音权限");
                        }
                    }
                });

    }

    /**
     * History is read from the local database synchronously, while hot words arrive asynchronously
     * through getHotWord.
     */
    private void initData() {
        updateRecord();
        getHotWord();
        etIn.requestFocus();
    }

    /**
     * Empty input falls back first to searchQueeBean: with a url and a nonzero target_type,
     * SkipTools handles it, the keyboard is hidden and nothing is recorded. Otherwise the hint
     * becomes the query; for example, input "  " with hint "milk" searches "milk". An empty query,
     * or one equal to the fixed string, only shows that string as a toast.
     */
    private void hunt() {
        String content = etIn.getText().toString().trim();
        if (content.length() <= 0) {
            if (searchQueeBean!=null&&!TextUtils.isEmpty(searchQueeBean.url)){
                if (searchQueeBean.target_type!=0) {
                    SkipTools.skipNotif(this,searchQueeBean.target_type,searchQueeBean.url);
                    HuntActivity.this.hideSoftKeyboard(HuntActivity.this);
                    return;
                }
            }
            content =  etIn.getHint().toString().trim();
        }
        if (content.length() <= 0||content.equals("名称|首拼|全拼|厂家|编号|条码|关键字")) {
            CmToast.showLong(HuntActivity.this, "名称|首拼|全拼|厂家|编号|条码|关键字");
            return;
        }
        // An inType of -1 (never set) or 0 maps to 0 and any positive value maps to 1. The same
        // value is stored with the record, so a history chip replays it. The record is saved and
        // the chips are rebuilt before navigating.
        addRecord(inType <= 0 ? 0 : 1, content);
        updateRecord();
        hunt(inType > 0 ? 1 : 0, content);
    }

    /**
     * Set by setInContent(int, String); it starts at -1 and stays for later searches.
     */
    private int inType = -1;

    /**
     * Keyed by each result's "sn"; the insertion order keeps segments concatenated in the order
     * they arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private RecognizerDialog mIatDialog;

    private final RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Runs for every partial result and ignores isLast, so the box shows the accumulated
            // text after each chunk.
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            ToastUtils.show(error.getPlainDescription(true));
        }

    };


    /**
     * The text comes from JsonParser and "sn" is read separately to key the segment; if the JSON
     * fails to parse, sn stays null and the segment is stored under the null key. For example, sn
     * 1 "red" and then sn 2 " apple" give "red apple", and a repeated sn 1 replaces its own entry
     * in place. setText also fires afterTextChanged, which updates the hint fragment.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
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
        etIn.setText(resultBuffer.toString());
        etIn.setSelection(etIn.length());
    }

    private final InitListener mInitListener = code -> {
        if (code != ErrorCode.SUCCESS) {
            ToastUtils.show("初始化失败");
        }
    };

    /**
     * The parameter type is the search type (0 or less becomes 0, otherwise 1) and is separate
     * from the field this.type. Mode 1 returns the extras and finishes. Any other mode fills a
     * GoodsWords (the passed one in mode 2, a new one otherwise) and opens GoodListActivity while
     * this screen stays open.
     */
    private void hunt(int type, String key) {
        if (this.type == 1) {
            Intent intent = new Intent();
            if (type <= 0) {
                intent.putExtra("searchType",0);
            }else {
                intent.putExtra("searchType",1);
            }
            intent.putExtra("keyWords", key);
            setResult(resultCode_Ok, intent);
            finish();
        } else {
            GoodsWords words;
            if (this.type == 2) {
                words = this.words;
            } else {
                words = new GoodsWords();

            }
            if (type <= 0) {
                words.searchType = 0;
            }else {
                words.searchType = 1;
            }
            words.keyWords = key;
            GoodListActivity.start(this, key, words);
        }
    }

    /**
     * iv_dell clears the history and then re-renders it, so the empty-history hint appears.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_dell, R.id.iv_btn_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_hunt:
                hunt();
                break;
            case R.id.iv_dell:
                clearRecord();
                updateRecord();
                break;
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
        }
    }

    /**
     * Upserts by key: it first updates the time, in seconds, of rows with the same key, and
     * inserts a new HuntKey only when no row matched. Repeating a query therefore moves it to the
     * top without duplicating it, but its stored type is not changed. Does nothing if the database
     * is not created.
     */
    public void addRecord(int type, String key) {
        if (!DbManger.getInstance().isCreate()) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis() / 1000);
        int num = DbManger.getInstance().createUpdate(HuntKey.class)
                .where("key=?", key)
                .update(values);
        if (num == 0) {
            HuntKey huntKey = new HuntKey();
            huntKey.setType(type);
            huntKey.setKey(key);
            huntKey.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(huntKey);
        }
    }

    /**
     * Rebuilds the chips from the 20 rows with the latest time. removeAllViews comes first so that
     * repeated calls do not stack chips. An empty list shows the hint text instead. Each chip
     * carries its HuntKey as a tag for OnTagClick.
     */
    public void updateRecord() {
        if (!DbManger.getInstance().isCreate()) {
            return;
        }

        List<HuntKey> list = DbManger.getInstance().createSelect()
                .order("time desc")
                .offset(0)
                .limit(20)
                .finds(HuntKey.class);

        fblHistory.removeAllViews();

        if (list.size() > 0) {
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
            for (HuntKey key : list) {
                View tagView = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
                TextView tvContent = tagView.findViewById(R.id.tv_content);

                tvContent.setText(key.getKey());
                tvContent.setTag(key);
                tvContent.setOnClickListener(new OnTagClick());
                //添加到父View
                fblHistory.addView(tagView);
            }
        } else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The content is shown only when the response code equals the fixed string; other codes and
     * failures leave the heat area as it is.
     */
    private void getHotWord() {
        CommonApi.buildHotWordApi()
                .submit(new RequestBack<ResponseData<List<HotWord>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<HotWord>> result) {
                        if (result.getCode().equals("000000")) {
                            updateHotWord(result.getContent());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * A null or empty list shows the hint. Each chip displays getHotWords but carries the whole
     * HotWord, and a click searches with getKeywords.
     */
    public void updateHotWord(List<HotWord> list) {
        if (list ==null||list.size()==0){
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
            return;
        }
        wwvHeat.setVisibility(View.VISIBLE);
        tvHintHeat.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            HotWord hotWord = list.get(i);
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
            TextView tvContent = tagView.findViewById(R.id.tv_content);

            tvContent.setText(hotWord.getHotWords());
            tvContent.setTag(hotWord);
            tvContent.setOnClickListener(new OnItemHotClickListener());
            //添加到父View
            wwvHeat.addView(tagView);

        }

    }

    /**
     * Deletes stored history rows through the delete builder; does nothing if the database is not
     * created.
     */
    public void clearRecord() {
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        DbManger.getInstance().createDelete(HuntKey.class).dell("key!=?",new String[]{""});
    }

    /**
     * The watcher is removed while the text is set, so this write does not reach the hint
     * fragment.
     */
    public void setInContent(String content) {
        etIn.removeTextChangedListener(this);
        etIn.setText(content);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }
    /**
     * Sets the search type, fills the box, and submits at once through hunt(), so the empty-input
     * fallback and recording still apply.
     */
    public void setInContent(int type, String content) {
        inType = type;
        setInContent(content);
        hunt();
    }

    /**
     * Replays the stored type and key straight through hunt(int, String), bypassing addRecord, so
     * the row's time is not refreshed.
     */
    class OnTagClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HuntKey) {
                HuntKey huntKey = (HuntKey) tag;
                hunt(huntKey.getType(), huntKey.getKey());
            }
        }
    }

    /**
     * A type of "1" maps to search type 1; any other value, including null, maps to 0. Hot-word
     * searches are not recorded.
     */
    class OnItemHotClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HotWord) {
                HotWord hotWord = (HotWord) tag;
                hunt("1".equals(hotWord.getType())?1:0, hotWord.getKeywords());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit sends the trimmed text to the fragment, including an empty string after clearing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        hintFragment.setKey(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (mIatDialog != null) {
                mIatDialog.show();
            }
        }
    }
}
