package com.rendador.yjc.module.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_list.GoodsNewListActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * Scan a QR or bar code and open what it names. A web address opens as a web page; any other
 * code is looked up with buildQueryCodeApi and, when the server knows it, its goods are listed
 * (the search takes bar codes as keywords). There is no camera decoder here: the code is taken
 * from the code field.
 */
public class CaptureActivity extends BaseXActivity {

    private EditText et_code;
    private TextView tv_btn_ok;

    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("扫一扫");
    }

    @Override
    protected void initView() {
        super.initView();
        et_code = findViewById(R.id.et_code);
        tv_btn_ok = findViewById(R.id.tv_btn_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                handleCode(et_code.getText().toString().trim());
            }
        });
    }

    /**
     * Opens what a decoded code names.
     */
    private void handleCode(final String code) {
        if (code.length() <= 0) {
            CmToast.showLong(this, "请输入条码");
            return;
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            SkipTools.skipNotif(this, 1, code);
            finish();
            return;
        }
        CommonApi.buildQueryCodeApi(code).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if ("000000".equals(data.getCode())) {
                    GoodsWords words = new GoodsWords();
                    words.keyWords = code;
                    if (Const.isEs) {
                        GoodsNewListActivity.start(CaptureActivity.this, code, words);
                    } else {
                        GoodListActivity.start(CaptureActivity.this, code, words);
                    }
                    finish();
                } else {
                    CmToast.showLong(CaptureActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(CaptureActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
