/*
 * Withdrawal screen that gets a balance from its start intent, shows it, and lets the user enter
 * cardholder name, card number, bank and amount. The submit click checks those four fields in
 * order and stops with a toast at the first empty one. It then parses the amount and rejects
 * anything below 0.01. A valid form shows a loading dialog and sends the request through
 * CommonApi. A success code closes the screen, while any other code or a network failure dismisses
 * the dialog and shows a toast; a title-bar link opens the history list, and a text watcher
 * recolours the amount unit.
 */
package com.rendador.yjc.module.means.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.ui.activits.CommonListActivity;

 /**
 * 功能：余额提现
 */

public class CashActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_btn_balance)
    TextView tvBalance;

    /**
     * Balance passed in by start(). It stays 0 if the intent has no extra, and it also fills the
     * amount field on the "all" click.
     */
    private double balance;
    /**
     * Entry point for the screen. The value travels as the "balance" double extra, which
     * onCreateUI reads back.
     */
    public static void start(Context context, double balance) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_cashrecd);
        ButterKnife.bind(this);
        // Views must be bound before initView and initListener touch them, so ButterKnife.bind
        // runs first.
        initView();
        initListener();
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra falls back to 0, so the label then shows whatever BankTools formats
            // for zero.
            balance = intent.getDoubleExtra("balance",0);
        }
        tvBalance.setText(BankTools.showMoney(balance));
    }

    private void initView(){
        tvTitleCenter.setText("余额提现");
        tvTitleRight.setText("提现历史");
    }

    private void initListener() {
        // Only afterTextChanged does any work. The unit label turns green while the trimmed amount
        // is non-empty, and grey when it is blank or only spaces.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0){
                    tvPriceUnit.setTextColor(Color.parseColor("#1DB807"));
                }else {
                    tvPriceUnit.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    /**
     * One handler serves four clicks, routed by view id. The binding class forwards each listener
     * here.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right, R.id.tv_btn_all, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Opens the shared list screen with arguments 3 and true, used here as the
                // withdrawal history.
                CommonListActivity.start(this, 3, true);
                break;
            case R.id.tv_btn_all:
                // Puts the double's string form in the field, e.g. 12.5 becomes "12.5" and 100
                // becomes "100.0". The next line moves the cursor to the end.
                etPrice.setText(balance+"");
                etPrice.setSelection(etPrice.getText().toString().length());
                break;
            case R.id.tv_btn_submit:
                toSumbit();
                break;
        }
    }

    /**
     * Created on the first submit and reused afterwards. Each result callback dismisses it.
     */
    private LoadDialog loadDialog;
    private void toSumbit(){
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            CmToast.showLong(this, "请输入持卡人姓名");
            return;
        }
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)){
            CmToast.showLong(this, "请输入卡号");
            return;
        }
        String bank = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(bank)){
            CmToast.showLong(this, "请输入开户行");
            return;
        }
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)){
            CmToast.showLong(this, "请输入提现金额");
            return;
        }
        // A parse failure leaves amout at 0.0, so text like "abc" falls through to the minimum
        // check below instead of crashing.
        double amout = 0.0d;
        try {
            amout = Double.parseDouble(price);
        }catch (Exception e){

        }
        // Rejects zero, negatives and sub-cent values, e.g. "0.005" parses to 0.005 and is
        // refused.
        if (amout < 0.01) {
            CmToast.showLong(this, "请输入正确提现金额");
            return;
        }

        if (loadDialog == null){
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        // Arguments are passed as amount, bank, card number and name, the reverse of the form's
        // order.
        CommonApi.buildCashApi(amout, bank, number, name).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                // Only the code "000000" counts as success, and the activity then closes. Any
                // other code toasts the server message and leaves the form open.
                if (data.getCode().equals("000000")){
                    CmToast.showLong(CashActivity.this, "申请成功");
                    CashActivity.this.finish();
                }else {
                    CmToast.showLong(CashActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Transport failures get a fixed network hint instead of a server message.
                loadDialog.dismiss();
                CmToast.showLong(CashActivity.this, "申请失败,请检查网络是否通畅");
            }
        });
    }

}
