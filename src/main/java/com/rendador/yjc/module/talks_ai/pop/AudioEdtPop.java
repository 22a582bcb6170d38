/*
 * Popup that runs continuous speech recognition with the iFlytek SpeechRecognizer and builds up
 * the recognized text in a text view. The views are bound in initView, and recognition starts from
 * initData. The popup passes itself as the RecognizerListener, so volume updates drive the
 * HuntWaveView bars and each result fragment is appended to the text. On dismiss, the collected
 * text goes to the listener with code 100, and then the recognizer is cancelled and destroyed.
 */
package com.rendador.yjc.module.talks_ai.pop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.rendador.speech.JsonParser;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class AudioEdtPop extends BaseXPopup implements RecognizerListener {

    private HuntWaveView pop_audio_admin;
    private TextView pop_audio_edt;
    private SpeechRecognizer mIat;


    public AudioEdtPop(Context context) {
        super(context, 2);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_audio_edt = findViewById(R.id.pop_audio_edt);
        pop_audio_admin = findViewById(R.id.pop_audio_admin);
        // The bars start moving before any volume arrives, so at first they are drawn with only
        // the base factor.
        pop_audio_admin.startAnimation();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_det_audio;
    }

    @Override
    protected void initData() {
        super.initData();
        initVoce();
    }

    private void initVoce() {
        // The utility is set up here because the recognizer is created on the next line.
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");


        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {
            @Override
            public void onInit(int i) {
                // The init code is only logged; startListening below runs without waiting for this
                // callback.
                LogUtils.e(i);
            }
        });
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置方言
        mIat.setParameter(SpeechConstant.ACCENT, "yunnanese");
        // 设置方言
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 返回结果无标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // Passing this popup as the listener routes volume, results and errors to the callbacks
        // below.
        mIat.startListening(this);
    }

    private void printResult(RecognizerResult result) {
        String text = JsonParser.parseIatResult(result.getResultString());


        // Empty fragments are dropped, so no stray separator is added.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String shownText = getAudioEdtTxt();

        // An empty box takes the fragment as is, while a box that already has text gets a
        // fullwidth comma before the fragment. For example, "你好" plus "世界" becomes "你好，世界". The
        // existing text is trimmed first.
        if (TextUtils.isEmpty(getAudioEdtTxt())) {
            pop_audio_edt.setText(text);
        } else {
            pop_audio_edt.setText(shownText + "，" + text);
        }
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        // The raw volume is passed on unchanged; HuntWaveView clamps it to its maximum of 40.
        pop_audio_admin.setCurrentNumber(i);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        // Listening restarts after the last result of an utterance, before the empty check, so
        // an empty result still keeps recognition going.
        if (b) {
            mIat.startListening(this);
        }
        printResult(recognizerResult);
    }

    @Override
    public void onError(SpeechError speechError) {
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The listener gets the final trimmed text with code 100, after the base popup has been
        // dismissed.
        getListener().onCallback(100, getAudioEdtTxt());
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
            // The wave is stopped only when a recognizer exists; HuntWaveView also stops itself
            // when it is detached.
            pop_audio_admin.stopAnimation();
        }

    }

    /**
     * Returns the trimmed text, or "" if reading the view throws, for example while the view is
     * still null.
     */
    public String getAudioEdtTxt() {
        String edtText = "";
        try {
            edtText = pop_audio_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        return edtText;
    }
}
