/*
 * Collects a new complaint or suggestion and posts it. The radio group sets the numeric type from
 * the checked button's label, 1 for complaint and 2 for suggestion. The send button checks that
 * text was entered and calls getPost. A success reply shows a popup whose button closes the
 * screen, so LiveTsActivity reloads on resume.
 */
package com.rendador.yjc.module.live_ts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class TsDelActivity extends BaseXActivity {
    private RadioGroup ts_redio;
    private EditText ts_edt;
    private TextView ts_ok;

    /**
     * Sent as the feedback type; it starts at 2 and changes only in the radio listener.
     */
    private int type = 2;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, TsDelActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ts_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        setTitleText("新建反馈");
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();

        ts_edt = findViewById(R.id.ts_edt);
        ts_ok = findViewById(R.id.ts_ok);
        ts_redio = findViewById(R.id.ts_redio);
        // Checking the first button here, before initListener attaches the change listener, does
        // not run that listener, so type keeps its default 2.
        ts_redio.check(findViewById(R.id.ts_redio_but1).getId());

    }

    @Override
    protected void initListener() {
        super.initListener();

        ts_redio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //通过radioGroup的getCheckedRadioButtonId()得到选中的radioButton
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                // Both checks run in turn, so a label containing both words ends as 1, and one
                // containing neither leaves type unchanged.
                if (radioButton.getText().toString().contains("建议")) {
                    type = 2;
                }

                if (radioButton.getText().toString().contains("投诉")) {
                    type = 1;
                }

            }
        });


        ts_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is hidden first, even when the check below then fails.
                KeyBoardUtils.hideInput(TsDelActivity.this);
                String msg = ts_edt.getText().toString();
                // Only empty text is rejected, and content made only of spaces is sent as it is.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show("请输入反馈内容");
                    return;
                }

                getPost(type, msg);
            }
        });

    }


    private void getPost(int type, String txt) {
        // The loading view is hidden again in both the success and failure callbacks.
        showLoadingView();
        CommonApi.buildCreate(type, txt).submit(new RequestBack<ResponseData<XPageData<LiveTsBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<LiveTsBean>> data) {
                hideLoadingView();
                // Any code other than 000000 keeps the form open with the server message, so the
                // user can edit and resend.
                if (data.getCode().equals("000000")) {
                    new XXPopup(TsDelActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing returns to LiveTsActivity, whose onResume reloads the list.
                            finish();
                        }
                    }).show();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

}
