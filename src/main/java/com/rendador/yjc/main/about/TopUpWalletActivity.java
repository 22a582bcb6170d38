/*
 * Top-up screen that shows the wallet balance from the server and a list of preset top-up grades
 * or a free-entry amount field, then passes the chosen amount and grade id to Tools.showCzPay when
 * the pay button is tapped. The selection lives in each TopUpGrade's checked flag and is moved by
 * GradeAdapter.setChecked. A negative position there means the standalone etMoney field is
 * selected. The tvMoney label is rebuilt whenever the selection or a typed amount changes.
 * requestData fires two independent requests, one for the balance and one for the grade list with
 * its rule text.
 */
package com.rendador.yjc.main.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.yxm.CashGoodsResponse;
import com.rendador.yjc.bean.yxm.TopUpGrade;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

public class TopUpWalletActivity extends BaseXActivity {

    /**
     * Launches the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TopUpWalletActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;

    private GradeAdapter adapter;

    /**
     * Set from the balance response in requestData.
     */
    private double amount;

    private TextView tvRule;
    private TextView tvMoney;
    private Button btnPay;

    /**
     * Standalone amount field, used when the adapter has no checked row.
     */
    private EditText etMoney;
    /**
     * rlGrade and rlOther are the two alternative input areas, and requestData hides one of them
     * depending on whether grades came back.
     */
    private RelativeLayout rlGrade;
    private RelativeLayout rlOther;

    private TextView tvWalletBalance;


    @Override
    protected void initView() {
        super.initView();
        tvWalletBalance = findViewById(R.id.tv_wallet_balance);

        recyclerView = findViewById(R.id.rv_money_grade);
        tvRule = findViewById(R.id.tv_rule);
        tvMoney = findViewById(R.id.tv_money);
        btnPay = findViewById(R.id.btn_pay);
        etMoney = findViewById(R.id.et_money);
        rlGrade = findViewById(R.id.rl_grade);
        rlOther = findViewById(R.id.rl_other);

        adapter = new GradeAdapter();
        recyclerView.setAdapter(adapter);
        // Tapping a grade's money view routes through setChecked, so the other rows are unchecked
        // and the label follows.
        adapter.setOnViewClickListener(R.id.tv_money, (pos, topUpGrade) -> adapter.setChecked(pos));

        new TextViewHelper(tvMoney).addText("充值金额：")
                .build();

        // A checked position of -1 means no row is checked, so the standalone field's text is
        // parsed, must be above zero, and is sent with grade id "0".
        btnPay.setOnClickListener(v -> {
            int pos = adapter.getCheckedPosition();
            if (pos == -1) {
                String money = etMoney.getText().toString();
                if (Utils.isEmpty(money)) {
                    CmToast.showShort(TopUpWalletActivity.this, "充值金额不能为空！");
                    return;
                }
                double temp = Double.parseDouble(money);
                if (temp <= 0) {
                    CmToast.showShort(TopUpWalletActivity.this, "充值金额不能为空！");
                    return;
                }
                Tools.showCzPay(TopUpWalletActivity.this, temp + "", "0");
            } else if (pos > -1) {
                TopUpGrade t = adapter.getList().get(pos);
                if (t.getId() == -1 && (Utils.isEmpty(t.getMoney()) || !Utils.isNumber(t.getMoney())
                        || Double.parseDouble(t.getMoney()) <= 0)) {
                    CmToast.showShort(TopUpWalletActivity.this, "充值金额不能为空！");
                    return;
                }
                Tools.showCzPay(TopUpWalletActivity.this, t.getMoney(), t.getId() + "");
            } else {
                CmToast.showShort(TopUpWalletActivity.this, "请选择充值档次");
            }
        });

        // only digits and the decimal point may be typed
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = 0; i < source.length(); i++) {
                    if ((source.charAt(i) < '0' || source.charAt(i) > '9') && source.charAt(i) != '.') {
                        return "";
                    }
                }
                return null;
            }
        };
        // The LengthFilter caps the field at 8 characters after the character filter has run.
        etMoney.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(8)});
        etMoney.addTextChangedListener(new TextWatcher() {
            String textStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textStr = s.toString();
                // An emptied field is refilled with "0.00" and the cursor placed at its end, index
                // 4. Because setText re-enters this watcher, "0.00" then passes the regex below
                // and updates the label.
                if ("".equals(textStr)) {
                    etMoney.setText("0.00");
                    etMoney.setSelection(4);
                    return;
                }

                // Accepts a single digit or a non-zero-led number of up to 10 digits, with an
                // optional 1–2 digit fraction. "5", "120.5" and "0.99" pass, while "012", "1." and
                // "3.456" fail and are rewritten.
                if (!textStr.matches("^(([0-9]|([1-9][0-9]{0,9}))((\\.[0-9]{1,2})?))$")) {
                    // A failing text goes through BankTools.showMoney. If the result is not
                    // numeric the field resets to "0.00", otherwise the result replaces the text.
                    // The old cursor index is clamped to the new length so setSelection cannot go
                    // out of range, and the replacement re-enters this watcher to be checked
                    // again.
                    String money = BankTools.showMoney(textStr);
                    if (!Utils.isNumber(money)) {
                        CmToast.showLong(TopUpWalletActivity.this.getContext(), "输入错误！");
                        etMoney.setText("0.00");
                        etMoney.setSelection(4);
                        return;
                    }
                    int position = etMoney.getSelectionStart();
                    etMoney.setText(money);
                    etMoney.setSelection(Math.min(position, money.length()));
                    return;
                }

                // Reached only for text that matches the pattern, so the red amount in the label
                // always reflects a well-formed value.
                new TextViewHelper(tvMoney).addText("充值金额：")
                        .addText(getMoney(etMoney.getText().toString()), Color.RED)
                        .build();
            }
        });
        // Focusing the standalone field clears every row's check, which makes getCheckedPosition
        // return -1 and the pay button use this field.
        etMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                adapter.setChecked(-1);
            }
        });

        // Loads balance and grades on first display. onResume and the refresh text call it again.
        requestData();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("充值");
        // Toolbar "refresh" text that reruns both requests.
        TextView textView = new TextView(getContext());
        textView.setText("刷新");
        textView.setTextColor(Color.BLUE);
        textView.setOnClickListener(v -> {
            requestData();
        });
        setToolbarRightView(textView);
        // Layout params are read after setToolbarRightView, then centered with 20px margins. The
        // cast requires the toolbar slot to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.setMargins(20, 20, 20, 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private class GradeAdapter extends BaseAdapter<TopUpGrade, GradeViewHolder> {

        public GradeAdapter() {
            super(R.layout.item_top_up_grade);
        }

        /**
         * A position past the last item is ignored, and a negative one selects the standalone
         * field. Otherwise every other checked row is unchecked and pos is checked if it was not
         * already. Example: rows A (checked) and B with setChecked(1) unchecks A, checks B and
         * shows B's money. setChecked(0) in the same state leaves A checked and does not rebuild
         * the label.
         */
        private void setChecked(int pos) {
            if (pos > getItemCount() - 1) return;
            // Clears all row checks, gives the standalone field the checked style in red, and
            // shows its current text as the amount.
            if (pos < 0) {
                for (int j = 0; j < getList().size(); j++) {
                    if (getList().get(j).isChecked()) {
                        getList().get(j).setChecked(false);
                        notifyItemChanged(j);
                    }
                }
                etMoney.setTextColor(Color.RED);
                etMoney.setBackgroundResource(R.drawable.bg_top_up_grade_checked);
                new TextViewHelper(tvMoney).addText("充值金额：")
                        .addText(getMoney(etMoney.getText().toString()), Color.RED)
                        .build();
                return;
            } else {
                // Any row selection restyles the standalone field as unchecked before the rows are
                // updated.
                etMoney.setTextColor(Color.DKGRAY);
                etMoney.setBackgroundResource(R.drawable.bg_top_up_grade_uncheck);
            }
            boolean isChecked = false;
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).isChecked()) {
                    if (i != pos) {
                        getList().get(i).setChecked(false);
                        notifyItemChanged(i);
                    } else {
                        isChecked = true;
                    }
                }
            }
            if (!isChecked) {
                TopUpGrade grade = getList().get(pos);
                grade.setChecked(true);
                new TextViewHelper(tvMoney).addText("充值金额：")
                        .addText(getMoney(grade.getMoney()), Color.RED)
                        .build();
                notifyItemChanged(pos);
            }
        }

        /**
         * Returns the first checked row. setChecked keeps at most one checked, and -1 means none.
         */
        private int getCheckedPosition() {
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).isChecked()) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        protected GradeViewHolder onCreateView(View v) {
            return new GradeViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onData(GradeViewHolder holder, TopUpGrade topUpGrade) {
            // Both views are hidden first because holders are reused. Then the custom row (id -1)
            // shows its EditText and preset rows show the RadioButton.
            holder.tvMoney.setVisibility(View.GONE);
            holder.etMoney.setVisibility(View.GONE);
            if (topUpGrade.getId() == -1) {
                holder.etMoney.setVisibility(View.VISIBLE);
            } else {
                holder.tvMoney.setVisibility(View.VISIBLE);
            }
            // Preset money is shown with a "元" suffix, which getMoney strips again before
            // formatting.
            holder.tvMoney.setText(topUpGrade.getMoney() + "元");
            if (topUpGrade.getId() == -1) {
                if (topUpGrade.isChecked()) {
                    holder.etMoney.setTextColor(Color.RED);
                    holder.etMoney.setBackgroundResource(R.drawable.bg_top_up_grade_checked);
                } else {
                    holder.etMoney.setTextColor(Color.DKGRAY);
                    holder.etMoney.setBackgroundResource(R.drawable.bg_top_up_grade_uncheck);
                }
            } else {
                if (topUpGrade.isChecked()) {
                    holder.tvMoney.setTextColor(Color.RED);
                    holder.tvMoney.setChecked(true);
                } else {
                    holder.tvMoney.setTextColor(Color.DKGRAY);
                    holder.tvMoney.setChecked(false);
                }
            }
        }
    }

    private class GradeViewHolder extends BaseAdapter.ViewHolder {

        /**
         * tvMoney here is the row's RadioButton, distinct from the activity's tvMoney label.
         */
        private final RadioButton tvMoney;
        private final EditText etMoney;

        public GradeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            etMoney = itemView.findViewById(R.id.et_money);
            // Focusing a custom row's EditText checks that row through setChecked, using the
            // holder's current adapter position.
            etMoney.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    adapter.setChecked(getAdapterPosition());
                }
            });
            etMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typed text is written back into the row's TopUpGrade, which is where the pay
                    // button reads the custom amount from.
                    TopUpGrade grade = adapter.getList().get(getAdapterPosition());
                    grade.setMoney(s.toString());
                    if (grade.isChecked()) {
                        // Qualified with TopUpWalletActivity.this because the holder has its own
                        // tvMoney field. The label is only refreshed while this row is checked.
                        new TextViewHelper(TopUpWalletActivity.this.tvMoney).addText("充值金额：")
                                .addText(getMoney(grade.getMoney()), Color.RED)
                                .build();
                    }
                }
            });
        }
    }

    /**
     * Removes every "元" from a string that ends with it, e.g. "50元" becomes "50", then formats the
     * result with BankTools.showRmbMoney. A null value goes straight to the formatter.
     */
    private String getMoney(String money) {
        if (money != null && money.endsWith("元")) {
            money = money.replace("元", "");
        }
        return BankTools.showRmbMoney(money);
    }

    private void requestData() {
        // Balance request. Code "000000" means success, and the content string is both parsed into
        // amount and shown as the balance. Any other code shows the server message.
        CommonApi.buildBalanceMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> topUpGradeResponseData) {
                if (topUpGradeResponseData.getCode().equals("000000")) {
                    amount = Double.parseDouble(topUpGradeResponseData.getContent());
                    new TextViewHelper(tvWalletBalance)
                            .addText("当前余额\n", new TextViewStyle(Color.GRAY, 0.7f))
                            .addText("￥", new TextViewStyle(0.7f))
                            .addText(topUpGradeResponseData.getContent())
                            .build();
                } else {
                    CmToast.showLong(getContext(), topUpGradeResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
        // Grade request, independent of the balance request, so their replies may arrive in either
        // order.
        CommonApi.buildTopUpCashList().submit(new RequestBack<ResponseData<CashGoodsResponse>>() {
            @Override
            public void onSuccess(ResponseData<CashGoodsResponse> topUpGradeResponseData) {
                if ("000000".equals(topUpGradeResponseData.getCode())) {
                    List<TopUpGrade> list = topUpGradeResponseData.getContent().getGoodsList();
                    // With no grades, the grade area is hidden and balance_rule is shown, leaving
                    // only the free-entry area. Otherwise the free-entry area is hidden, the list
                    // is loaded and its first row is checked.
                    if (Utils.isEmpty(list)) {
                        rlGrade.setVisibility(View.GONE);
                        // If Html.fromHtml throws, the rule is shown as raw text instead.
                        try {
                            Spanned span = Html.fromHtml(topUpGradeResponseData.getContent().getBalance_rule());
                            tvRule.setText(span);
                        } catch (Exception e) {
                            tvRule.setText(topUpGradeResponseData.getContent().getBalance_rule());
                        }
                    } else {
                        rlOther.setVisibility(View.GONE);
                        adapter.setList(list);
                        adapter.setChecked(0);
                        try {
                            Spanned span = Html.fromHtml(topUpGradeResponseData.getContent().getRule());
                            tvRule.setText(span);
                        } catch (Exception e) {
                            tvRule.setText(topUpGradeResponseData.getContent().getRule());
                        }
                    }
                } else {
                    CmToast.showLong(getContext(), topUpGradeResponseData.getMessage());
                    // A non-success code or a failed request hides the grade area but leaves the
                    // free-entry area visible.
                    rlGrade.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                rlGrade.setVisibility(View.GONE);
                CmToast.showLong(getContext(), "充值档次获取失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when Utils.isShouldHideKeyboard judges the touch
        // to be away from the focused view. The event is still passed to super so views receive
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (Utils.isShouldHideKeyboard(view, ev)) {
                Utils.hiddenKeyboard(getContext(), view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Lets the anonymous callbacks and listeners get the activity as a Context.
     */
    private Context getContext() {
        return this;
    }
}
