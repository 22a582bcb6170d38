/*
 * Shows a two-tab search screen: tab 0 lists bills in MeansComTXDListView and tab 1 lists goods in
 * MeansComPzListView, each tab with its own filter panel. The shared comKey field holds the
 * current filter. initView seeds it with the user's unique id and a three-month date range, then
 * stateTop(0) loads the first list. The search buttons and the keyboard search action call
 * searchCourses, which rebuilds comKey from the active tab's inputs and reloads that tab's list.
 * Row buttons either open MeansTXDdelActivity for a bill or call getPdf to fetch a file for one
 * goods code and pass it to ShareInvoiceUtils.
 */
package com.rendador.yjc.module.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.bean.MeanComTXDBean;
import com.rendador.yjc.module.platform.view.MeansComPzListView;
import com.rendador.yjc.module.platform.view.MeansComTXDListView;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 素材
 */
public class MeansComActivity extends BaseXActivity {
    /**
     * Only stateTop sets this; searchCourses reads it to choose which inputs to send and which
     * list to reload.
     */
    private int state_top = 0;//0随货同行单，1品种商品
    private TextView means_top_left, means_top_right, mec_ok, mec_ok2, mec_time_star, mec_time_end;
    private LinearLayout mec_state_leyt, mec_state_reyt;
    /**
     * searchCourses sends mec_number_edt and mec_ordernum_edt for tab 0, and mec_number2_edt,
     * mec_piwen_edt and mec_name_edt for tab 1.
     */
    private EditText mec_name_edt, mec_piwen_edt, mec_number_edt, mec_number2_edt, mec_ordernum_edt;

    private MeansComTXDListView mec_list_txd_view;
    private MeansComPzListView mec_list_pz_view;

    /**
     * The filter last sent to a list; each search replaces it, and a tab switch reuses it
     * unchanged.
     */
    private MeanComKey comKey;

    /**
     * Starts the screen with no extras, so every filter begins from the defaults set in initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MeansComActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_means_com;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("商品资料");
        setToolbarRightView(getRight());
    }

    /**
     * Inflates view_right_txt for the toolbar's right side and makes its txt_right child open
     * HistoryListActivity.
     */
    private View getRight() {
        View view = View.inflate(MeansComActivity.this, R.layout.view_right_txt, null);
        view.findViewById(R.id.txt_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HistoryListActivity.start(MeansComActivity.this);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        means_top_left = findViewById(R.id.means_top_left);
        means_top_right = findViewById(R.id.means_top_right);
        mec_ok = findViewById(R.id.mec_ok);
        mec_ok2 = findViewById(R.id.mec_ok2);

        mec_name_edt = findViewById(R.id.mec_name_edt);
        mec_piwen_edt = findViewById(R.id.mec_piwen_edt);
        mec_number_edt = findViewById(R.id.mec_number_edt);
        mec_number2_edt = findViewById(R.id.mec_number2_edt);
        mec_ordernum_edt = findViewById(R.id.mec_ordernum_edt);
        mec_time_star = findViewById(R.id.mec_time_star);
        mec_time_end = findViewById(R.id.mec_time_end);
        mec_state_leyt = findViewById(R.id.mec_state_leyt);
        mec_state_reyt = findViewById(R.id.mec_state_reyt);

        mec_list_txd_view = findViewById(R.id.mec_list_txd_view);
        mec_list_pz_view = findViewById(R.id.mec_list_pz_view);
        // The seed key holds the user id from MsgManger plus the default date range set below;
        // stateTop(0) at the end of this method loads tab 0 with it.
        comKey = new MeanComKey(MsgManger.getInstance().getUserData().uniqueId);
        Calendar calendar = Calendar.getInstance();
        // The default range starts three months before today; Calendar.add clamps the day when the
        // target month is shorter, so from a 31st it lands on that month's last day. Both ends use
        // yyyy-MM-dd and are also written into the date views, so a later search sends the same
        // range.
        calendar.add(calendar.MONTH, -3);
        comKey.start = TimeTools.getCalendarToString(calendar, "yyyy-MM-dd");
        mec_time_star.setText(comKey.start);
        comKey.end = TimeTools.getCalendarToString(Calendar.getInstance(), "yyyy-MM-dd");
        mec_time_end.setText(comKey.end);
        // Must run after comKey is built, because stateTop passes comKey to the list's upData.
        stateTop(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        means_top_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                stateTop(0);
            }
        });
        means_top_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                stateTop(1);
            }
        });
        // In a bill row only the mec_download child reacts: it opens that bill's detail screen by
        // its id, and other child ids match no case.
        mec_list_txd_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeanComTXDBean meanComBean = (MeanComTXDBean) mec_list_txd_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.mec_download:
                        MeansTXDdelActivity.start(MeansComActivity.this, meanComBean.id);
                        break;
                }
            }
        });
        // A goods row has two buttons that both fetch the file for the row's goods_code; they
        // differ only in the mode passed to getPdf, 1 for mec_down and 2 for mec_download.
        mec_list_pz_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeanComBean meanComBean = (MeanComBean) mec_list_pz_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.mec_down:
                        List<String> urls = new ArrayList<>();
                        urls.add(meanComBean.goods_code);
                        getPdf(urls, meanComBean.name, 1);
                        break;
                    case R.id.mec_download:
                        List<String> urlslw = new ArrayList<>();
                        urlslw.add(meanComBean.goods_code);
                        getPdf(urlslw, meanComBean.name, 2);
                        break;
                }
            }
        });
        mec_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchCourses();
            }
        });
        mec_ok2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchCourses();
            }
        });
        // Returning false leaves the action unconsumed, so the IME's default handling still runs
        // after the search.
        mec_name_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses();
                }
                return false;
            }
        });
        mec_piwen_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses();
                }
                return false;
            }
        });
        // The picker opens on the shown date, or on today when the text is empty, and allows dates
        // from one year back up to today. The end picker below uses the same bounds, and neither
        // picker reads the other's value.
        mec_time_star.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(MeansComActivity.this);
                String dataStart = mec_time_star.getText().toString().trim();
                Calendar	selectedDate;
                if (TextUtils.isEmpty(dataStart))
                    selectedDate = Calendar.getInstance();
                else
                    selectedDate = TimeTools.strToCalendar(dataStart, "yyyy-MM-dd");
                Calendar minDate = Calendar.getInstance();
                minDate.add(Calendar.YEAR, -1);
                Calendar maxDate = Calendar.getInstance();
                showTime(mec_time_star, selectedDate, minDate, maxDate);
            }
        });
        mec_time_end.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(MeansComActivity.this);
                String dataStart = mec_time_end.getText().toString().trim();
                Calendar	selectedDate;
                if (TextUtils.isEmpty(dataStart))
                    selectedDate = Calendar.getInstance();
                else
                    selectedDate = TimeTools.strToCalendar(dataStart, "yyyy-MM-dd");
                Calendar minDate = Calendar.getInstance();
                minDate.add(Calendar.YEAR, -1);
                Calendar maxDate = Calendar.getInstance();
                showTime(mec_time_end, selectedDate, minDate, maxDate);
            }
        });
    }

    /**
     * Reads every input but sends only those of the active tab. For tab 0, a start date equal to
     * the end date is rejected with a toast and the list is left unchanged; that equality is the
     * only date check here.
     */
    private void searchCourses() {
        KeyBoardUtils.hideInput(MeansComActivity.this);
        String name = mec_name_edt.getText().toString().trim();
        String num = mec_piwen_edt.getText().toString().trim();
        String bill_no = mec_number_edt.getText().toString().trim();
        String bill_no2 = mec_number2_edt.getText().toString().trim();
        String order_no = mec_ordernum_edt.getText().toString().trim();
        String start = mec_time_star.getText().toString().trim();
        String end = mec_time_end.getText().toString().trim();
        if (state_top == 0) {
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && start.equals(end)) {
                ToastUtils.show("开始与结束时间一致");
                return;
            }
        }
        mec_name_edt.clearFocus();
        mec_piwen_edt.clearFocus();
        mec_number_edt.clearFocus();
        mec_number2_edt.clearFocus();
        mec_ordernum_edt.clearFocus();
        // Building a fresh key stops fields from the other tab's last search from carrying over.
        // The no-argument constructor is used, so user_code is set on the next line.
        comKey = new MeanComKey();
        comKey.user_code = MsgManger.getInstance().getUserData().uniqueId;
        if (state_top == 0) {
            comKey.order_no = order_no;
            comKey.bill_no = bill_no;
            comKey.start = start;
            comKey.end = end;
            mec_list_txd_view.upData(comKey);
        } else {
            // Tab 1 sends mec_number2_edt as bill_no, mec_piwen_edt as num and mec_name_edt as
            // name, with no start or end.
            comKey.bill_no = bill_no2;
            comKey.num = num;
            comKey.name = name;
            mec_list_pz_view.upData(comKey);
        }
    }

    /**
     * Switches tabs. The chosen header gets the c1 background with C7 text and the other header
     * gets c6 with C2; the matching filter panel and list are shown, the index is stored in
     * state_top, and that list is reloaded with the current comKey. Any index other than 0 selects
     * tab 1. Because comKey is reused, switching after a search on the other tab loads this list
     * with the key built from that tab's fields.
     */
    private void stateTop(int index) {
        if (index == 0) {
            means_top_left.setBackgroundResource(R.drawable.bg_card_c1_5dp);
            means_top_left.setTextColor(getColor(R.color.C7));
            means_top_right.setBackgroundResource(R.drawable.bg_card_c6_5dp);
            means_top_right.setTextColor(getColor(R.color.C2));
            mec_state_leyt.setVisibility(View.VISIBLE);
            mec_state_reyt.setVisibility(View.GONE);
            state_top = 0;
            mec_list_pz_view.setVisibility(View.GONE);
            mec_list_txd_view.setVisibility(View.VISIBLE);
            mec_list_txd_view.upData(comKey);
        } else {
            means_top_left.setBackgroundResource(R.drawable.bg_card_c6_5dp);
            means_top_left.setTextColor(getColor(R.color.C2));
            means_top_right.setBackgroundResource(R.drawable.bg_card_c1_5dp);
            means_top_right.setTextColor(getColor(R.color.C7));
            mec_state_leyt.setVisibility(View.GONE);
            mec_state_reyt.setVisibility(View.VISIBLE);
            state_top = 1;
            mec_list_pz_view.setVisibility(View.VISIBLE);
            mec_list_pz_view.upData(comKey);
            mec_list_txd_view.setVisibility(View.GONE);

        }
    }

    /**
     * Shows a date-only picker, with year, month and day columns on and hour, minute and second
     * off, limited to start..end and opened at picker_time. The chosen date is written back into
     * textView as yyyy-MM-dd, the format searchCourses sends and the click handlers parse.
     */
    private void showTime(TextView textView, Calendar picker_time, Calendar start, Calendar end) {
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                textView.setText(formatter.format(date));
            }
        });
        pvTime.setDate(picker_time).setRangDate(start, end).setType(new boolean[]{
                true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * Downloads the file for the given goods codes through CommonApi.buildFsDownload and hands the
     * returned content to ShareInvoiceUtils: index 1 calls loadFileDown, index 2 calls loadFile,
     * and any other index does nothing with it. The loading view is shown before submitting and
     * hidden in both onSuccess and onFailed, so each completion clears it.
     */
    private void getPdf(List<String> urls, String name, int index) {
        showLoadingView();
        CommonApi.buildFsDownload(urls).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                // Success needs code "200" and non-empty content. A 200 with empty content, or any
                // other code, shows the server message instead, while onFailed only hides the
                // loader.
                if (response.getCode().equals("200")) {
                    if (TextUtils.isEmpty(response.getContent())) {
                        ToastUtils.show(response.getMessage());
                    } else {
                        if (index == 1) {
                            ShareInvoiceUtils.loadFileDown(MeansComActivity.this, response.getContent(), name);
                        }
                        if (index == 2) {
                            ShareInvoiceUtils.loadFile(MeansComActivity.this, response.getContent(), name);
                        }
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


}
