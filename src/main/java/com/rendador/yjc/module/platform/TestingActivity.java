/*
 * Shows two switchable report lists, delivery bills (随货同行单) and batch approvals (批文), each with
 * its own filter panel, and lets the user search, drill into a bill, or save or open an approval
 * file. One shared MeanComKey carries the query: initView seeds it with the user's uniqueId and a
 * date range from three months ago to today, and each search replaces it with fields read from the
 * form of the visible tab before handing it to that list's upData. Tapping a delivery-bill row
 * opens TestingTXDdelActivity for that bill. Approval rows request file content through
 * CommonApi.downBatch and pass it to ShareInvoiceUtils. A toolbar text opens HistoryListActivity.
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.platform.bean.BatchBean;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.bean.MeanComTXDBean;
import com.rendador.yjc.module.platform.view.TestingPzListView;
import com.rendador.yjc.module.platform.view.TestingTXDListView;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 检验报告
 */
public class TestingActivity extends BaseXActivity {

    /**
     * Launches the screen with no extras; all query state is built later in initView.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TestingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Besides the visible tab, state_top decides which form fields searchCourses copies into the
     * key and whether the equal-date check applies.
     */
    private int state_top = 0;//0：随货同行单，1：批文
    private TestingTXDListView testing_list_txd_view;
    private TestingPzListView testing_list_view;
    private TextView means_top_left, means_top_right, mec_ok, mec_ok2, mec_time_star, mec_time_end;
    private EditText mec_name_edt, mec_piwen_edt, mec_number_edt, mec_ordernum_edt, mec_ph_edt;
    private LinearLayout mec_state_leyt, mec_state_reyt;
    /**
     * Shared query key that stateTop passes to whichever list it shows; searchCourses replaces it
     * wholesale, so a tab switch queries with whatever key the last search or initView built.
     */
    private MeanComKey comKey;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("检验报告");
        setToolbarRightView(getRight());
    }

    /**
     * Inflates the right-hand toolbar text; its tap, routed through NoDoubleClickListener, opens
     * the history list.
     */
    private View getRight() {
        View view = View.inflate(this, R.layout.view_right_txt, null);
        view.findViewById(R.id.txt_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HistoryListActivity.start(TestingActivity.this);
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
        mec_ordernum_edt = findViewById(R.id.mec_ordernum_edt);
        mec_ph_edt = findViewById(R.id.mec_ph_edt);
        mec_time_star = findViewById(R.id.mec_time_star);
        mec_time_end = findViewById(R.id.mec_time_end);
        mec_state_leyt = findViewById(R.id.mec_state_leyt);
        mec_state_reyt = findViewById(R.id.mec_state_reyt);
        testing_list_txd_view = findViewById(R.id.testing_list_txd_view);
        testing_list_view = findViewById(R.id.testing_list_view);
        // The first key holds only the user's uniqueId and the dates set below, so the initial
        // delivery-bill load is filtered by user and date range alone.
        comKey = new MeanComKey(MsgManger.getInstance().getUserData().uniqueId);
        Calendar calendar = Calendar.getInstance();
        // The default range runs from three months before today to today, both as yyyy-MM-dd, and
        // is mirrored into the date fields because searchCourses later reads the dates back from
        // that text.
        calendar.add(Calendar.MONTH, -3);
        comKey.start = TimeTools.getCalendarToString(calendar, "yyyy-MM-dd");
        mec_time_star.setText(comKey.start);
        comKey.end = TimeTools.getCalendarToString(Calendar.getInstance(), "yyyy-MM-dd");
        mec_time_end.setText(comKey.end);
        // Must come after comKey is filled, since stateTop(0) passes comKey to the delivery-bill
        // list for its first load.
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

        // Uses testing_list_txd_view assigned in initView, so initView must run before this. Only
        // taps on the mec_download child react; other child views are ignored.
        testing_list_txd_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's data, and its id is passed on
                // as the bill id for the detail screen.
                MeanComTXDBean gd = (MeanComTXDBean) testing_list_txd_view.getAdapter().getData().get(position);
                if (view.getId() == R.id.mec_download) {
                    TestingTXDdelActivity.start(TestingActivity.this, gd.id);
                }
            }
        });
        testing_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons fill the BatchBean with the same id, url and name; only the type
                // differs, 1 for mec_down (saved via loadFileDown) and 2 for mec_download (opened
                // via loadFile).
                MeanComBean gd = (MeanComBean) testing_list_view.getAdapter().getData().get(position);
                BatchBean bb = new BatchBean();
                switch (view.getId()) {
                    case R.id.mec_down:  //下载
                        bb.id = gd.id;
                        bb.url = gd.url;
                        bb.name = gd.name;
                        getPdf(bb, gd.name, 1);
                        break;
                    case R.id.mec_download: //打开
                        bb.id = gd.id;
                        bb.url = gd.url;
                        bb.name = gd.name;
                        getPdf(bb, gd.name, 2);
                        break;
                }
            }
        });

        // Both confirm buttons run the same search; searchCourses branches on state_top itself.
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
        mec_name_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // editor's default handling of the action in place.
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

        mec_time_star.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(TestingActivity.this);
                // An empty field opens the picker at the current time; otherwise the shown text is
                // parsed with the same yyyy-MM-dd pattern it was written with.
                Calendar time = TextUtils.isEmpty(mec_time_star.getText().toString().trim()) ?
                        Calendar.getInstance() : TimeTools.strToCalendar(mec_time_star.getText().toString().trim(), "yyyy-MM-dd");
                Calendar star = Calendar.getInstance();
                // The selectable range is one year before now up to now, so the three-month
                // default start falls inside it.
                star.add(Calendar.YEAR, -1);
                Calendar end = Calendar.getInstance();
                showTime(mec_time_star, time, star, end);
            }
        });
        mec_time_end.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(TestingActivity.this);
                Calendar time = TextUtils.isEmpty(mec_time_end.getText().toString().trim()) ?
                        Calendar.getInstance() : TimeTools.strToCalendar(mec_time_end.getText().toString().trim(), "yyyy-MM-dd");
                Calendar star = Calendar.getInstance();
                star.add(Calendar.YEAR, -1);
                Calendar end = Calendar.getInstance();
                showTime(mec_time_end, time, star, end);
            }
        });
    }

    /**
     * Reads every form field, but only those of the current tab reach the key: tab 0 sends bill
     * number, order number and dates; tab 1 sends batch number, approval number and name.
     */
    private void searchCourses() {
        KeyBoardUtils.hideInput(this);
        String mec_name = mec_name_edt.getText().toString().trim();
        String mec_piwen = mec_piwen_edt.getText().toString().trim();
        String mec_number = mec_number_edt.getText().toString().trim();
        String mec_ordernum = mec_ordernum_edt.getText().toString().trim();
        String mec_ph = mec_ph_edt.getText().toString().trim();
        String star = mec_time_star.getText().toString().trim();
        String end = mec_time_end.getText().toString().trim();

        if (state_top == 0) {
            // Equal start and end dates stop a delivery-bill search with a toast; if either date
            // is empty the check passes. Tab 1 skips it because it sends no dates.
            if (!TextUtils.isEmpty(star) && !TextUtils.isEmpty(end) && star.equals(end)) {
                ToastUtils.show("开始与结束时间一致");
                return;
            }
        }

        mec_name_edt.clearFocus();
        mec_piwen_edt.clearFocus();
        mec_number_edt.clearFocus();
        mec_ordernum_edt.clearFocus();
        mec_ph_edt.clearFocus();
        // A fresh key replaces the old one so filters from the other tab or an earlier search do
        // not carry over; user_code is set directly instead of through the constructor.
        comKey = new MeanComKey();
        comKey.user_code = MsgManger.getInstance().getUserData().uniqueId;
        if (state_top == 0) {  //随货同行单
            comKey.bill_no = mec_number;
            comKey.start = star;
            comKey.end = end;
            comKey.order_no = mec_ordernum;
            testing_list_txd_view.upData(comKey);
        } else {   //批文
            comKey.batch_no = mec_ph;
            comKey.num = mec_piwen;
            comKey.name = mec_name;
            testing_list_view.upData(comKey);
        }
    }

    /**
     * Swaps tab styles and panel visibility, records the mode in state_top, and reloads the
     * now-visible list with the current comKey; any value other than 0 selects tab 1.
     */
    private void stateTop(int type) {
        if (type == 0) {
            means_top_left.setBackgroundResource(R.drawable.bg_card_c1_5dp);
            means_top_left.setTextColor(getColor(R.color.C7));
            means_top_right.setBackgroundResource(R.drawable.bg_card_c6_5dp);
            means_top_right.setTextColor(getColor(R.color.C2));
            mec_state_leyt.setVisibility(View.VISIBLE);
            mec_state_reyt.setVisibility(View.GONE);
            state_top = 0;
            testing_list_view.setVisibility(View.GONE);
            testing_list_txd_view.setVisibility(View.VISIBLE);
            testing_list_txd_view.upData(comKey);
        } else {
            means_top_left.setBackgroundResource(R.drawable.bg_card_c6_5dp);
            means_top_left.setTextColor(getColor(R.color.C2));
            means_top_right.setBackgroundResource(R.drawable.bg_card_c1_5dp);
            means_top_right.setTextColor(getColor(R.color.C7));
            mec_state_leyt.setVisibility(View.GONE);
            mec_state_reyt.setVisibility(View.VISIBLE);
            state_top = 1;
            testing_list_view.setVisibility(View.VISIBLE);
            testing_list_view.upData(comKey);
            testing_list_txd_view.setVisibility(View.GONE);
        }
    }

    //选择时间
    private void showTime(TextView test, Calendar select, Calendar star, Calendar end) {
        // The picker shows only year, month and day columns, does not wrap, opens at select and is
        // limited to star through end. The chosen date is written back as yyyy-MM-dd text only;
        // the key is not touched until the next search.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                test.setText(sdf.format(date));
            }
        }).setDate(select).setRangDate(star, end).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .setDividerColor(0xff24ad9d).isCyclic(false).build();
        timePickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testing;
    }

    /**
     * Shows the loading view and asks CommonApi.downBatch for the file content. On code "200" with
     * non-empty content, type 1 saves it via loadFileDown and type 2 opens it via loadFile, both
     * under the given name; any other type does nothing.
     */
    private void getPdf(BatchBean bb, String name, int type) {
        showLoadingView();
        CommonApi.downBatch(bb).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // A code other than "200", or an empty content, shows the server message instead
                // of handling a file.
                if (data.getCode().equals("200")) {
                    if (TextUtils.isEmpty(data.getContent())) {
                        ToastUtils.show(data.getMessage());
                    } else {
                        if (type == 1) {
                            ShareInvoiceUtils.loadFileDown(TestingActivity.this, data.getContent(), name);
                        }
                        if (type == 2) {
                            ShareInvoiceUtils.loadFile(TestingActivity.this, data.getContent(), name);
                        }
                    }
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading view; no message is shown here.
                hideLoadingView();
            }
        });
    }

}
