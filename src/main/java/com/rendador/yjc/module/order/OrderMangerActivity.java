/*
 * Runs the order list screen: a row of nine status tabs, a date range and text filters, and one
 * list fragment per tab shown in a shared container. initView builds the fragments and tabs and
 * shows the first one, initListener then hooks tab changes. onCreateUI then selects the tab
 * position passed by start. Tab selection records the position in index and swaps in that
 * fragment. The search button, the keyboard search key and the date pickers feed filter values
 * that the public getters expose, and up() asks the current fragment to reload. The three public
 * price setters fill the totals row.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.order.fragment.OrderGroupFragment;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.LastInputEditText;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.TabView;
import com.rendador.yjc.views.MsgBadge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import razerdp.util.KeyboardUtils;

/**
 * @Description 订单列表
 */
public class OrderMangerActivity extends BaseActivity {

    /**
     * The extra "icount" holds a tab position, not an order type; onCreateUI accepts only 0 to 8
     * and closes the screen for anything else.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount", type);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    @BindView(R.id.order_start_time)
    TextView order_start_time;
    @BindView(R.id.order_end_time)
    TextView order_end_time;
    @BindView(R.id.order_txt_edt)
    LastInputEditText order_txt_edt;
    @BindView(R.id.order_name_edt)
    LastInputEditText order_name_edt;
    @BindView(R.id.order_txt_ok)
    TextView order_txt_ok;
    @BindView(R.id.order_all_price)
    TextView order_all_price;
    @BindView(R.id.order_all_yhprice)
    TextView order_all_yhprice;
    @BindView(R.id.order_all_sjprice)
    TextView order_all_sjprice;

    /**
     * Position of the selected tab. It also indexes fragments, so up() always targets the visible
     * list.
     */
    private int index = 0;
    /**
     * One fragment per title, in the same order, so a tab position indexes both lists.
     */
    private final List<OrderGroupFragment> fragments = new ArrayList<>();
    /**
     * Tab positions follow this order, but each fragment gets the code from getType, not its
     * position. For example, position 1 gets code 8.
     */
    private final List<String> titles = Arrays.asList("全部", "账期", "待付款", "待完成",
            "已完成", "已取消", "待退款", "已退款", "已合并");

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_manger);
        ButterKnife.bind(this);
        int type = -1;
        Intent intent = getIntent();
        if (null != intent) {
            type = intent.getIntExtra("icount", -1);
        }
        // initView must run before initListener: setTab adds the tabs while no listener is
        // attached, so it styles and shows the first tab by hand instead of through onTabSelected.
        initView();
        initListener();
        // A missing extra reads as -1 and finishes the activity. Every position up to the
        // ninth tab is accepted.
        if (type > -1 && type < titles.size()) {
            int finalType = type;
            // Selection is posted to run after pending layout work. Selecting position 0 hits the
            // already-selected tab, which goes to the empty onTabReselected, so the fragment shown
            // by setTab stays.
            order_list_tab.post(() -> {
                TabLayout.Tab tab = order_list_tab.getTabAt(finalType);
                if (null != tab) {
                    tab.select();
                }
            });
        } else {
            finish();
        }
    }

    private void initView() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment is created once here and reused on every tab switch.
            fragments.add(OrderGroupFragment.newInstance(getType(titles.get(i))));
        }
        // The badge sits on the more icon and is unregistered in onDestroy.
        msgBadge = new MsgBadge(this, ivBtnMore);
        Calendar cal = Calendar.getInstance();
        // The default window runs from three months before today up to today, well inside the
        // three-year range that showTime allows.
        cal.add(Calendar.MONTH, -3);
        order_start_time.setText(TimeTools.getCalendarToString(cal, "yyyy-MM-dd"));
        order_end_time.setText(TimeTools.getCalendarToString(Calendar.getInstance(), "yyyy-MM-dd"));
        setTab();
    }

    /**
     * Titles must match the list entries exactly; any other string falls through to 0, the same
     * code as the first tab.
     */
    private int getType(String title) {
        switch (title) {
            case "待完成":
                return 2;
            case "已完成":
                return 3;
            case "账期":
                return 8;
            case "待付款":
                return 1;
            case "已取消":
                return 4;
            case "待退款":
                return 5;
            case "已退款":
                return 6;
            case "已合并":
                return 7;
            case "全部":
            default:
                return 0;
        }
    }

    private void initListener() {
        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Wraps the custom view set in setTab. The selected tab is bold at 15, an
                // unselected one plain at 14.
                TabView view = new TabView(tab.getCustomView());
                view.setSelectedOrBold(true, true);
                view.setTextSize(15);
                // index is updated before show, so a later up() reaches the fragment now on
                // screen.
                index = tab.getPosition();
                show(fragments.get(index));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView view = new TabView(tab.getCustomView());
                view.setSelectedOrBold(false, false);
                view.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        order_txt_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    up();
                }
                return false;
            }
        });
    }

    public void show(Fragment fragment) {
        // replace drops whatever fragment is in fragment_content; commit is queued, not run at
        // once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_content, fragment)
                .commit();
    }

    private void setTab() {
        // Clearing first makes setTab rebuild the whole row from titles.
        order_list_tab.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = order_list_tab.newTab();
            tab.setTag(i);
            tab.setText(titles.get(i));
            order_list_tab.addTab(tab);
        }
        for (int j = 0; j < titles.size(); j++) {
            TabLayout.Tab tab = order_list_tab.getTabAt(j);
            // Second pass swaps each default tab view for the custom layout; requireNonNull stops
            // at once if no view was produced.
            tab.setCustomView(R.layout.tab_item_text);
            View tabS = Objects.requireNonNull(tab.getCustomView());
            TabView view = new TabView(tabS);
            view.setText(titles.get(j));
            view.setTextSize(14);
            // The first tab is styled by hand because no listener exists yet; index is still 0
            // here, so fragment 0 is shown.
            if (0 == j) {
                view.setSelectedOrBold(true, true);
                view.setTextSize(15);
                show(fragments.get(index));
            }
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.order_start_time, R.id.order_end_time, R.id.order_txt_ok, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.order_start_time:
                KeyBoardUtils.hideInput(this);
                // A blank field opens the picker at today; otherwise the text is parsed with the
                // same pattern showTime writes.
                Calendar start = TextUtils.isEmpty(order_start_time.getText().toString().trim()) ? Calendar.getInstance() : TimeTools.strToCalendar(order_start_time.getText().toString().trim(), "yyyy-MM-dd");
                showTime(order_start_time, start);
                break;
            case R.id.order_end_time:
                KeyBoardUtils.hideInput(this);
                Calendar end = TextUtils.isEmpty(order_end_time.getText().toString().trim()) ? Calendar.getInstance() : TimeTools.strToCalendar(order_end_time.getText().toString().trim(), "yyyy-MM-dd");
                showTime(order_end_time, end);
                break;
            case R.id.order_txt_ok:
                KeyBoardUtils.hideInput(this);
                up();
                break;
            case R.id.iv_btn_more:
                // Built on the first tap and reused afterwards.
                if (null == shortcutMenu) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    private void up() {
        // Closes the keyboard, then asks only the current tab's fragment to reload.
        KeyboardUtils.close(this);
        fragments.get(index).upData();
    }

    public void upAllPrice(String allPrice) {
        // Null or empty amounts are shown as a formatted "0" rather than left blank.
        if (TextUtils.isEmpty(allPrice)) {
            order_all_price.setText(BankTools.showRmbMoney("0"));
        } else {
            order_all_price.setText(BankTools.showRmbMoney(allPrice));
        }
    }

    /**
     * Same empty-to-zero rule as upAllPrice, for order_all_yhprice.
     */
    public void upYhPrice(String allPrice) {
        if (TextUtils.isEmpty(allPrice)) {
            order_all_yhprice.setText(BankTools.showRmbMoney("0"));
        } else {
            order_all_yhprice.setText(BankTools.showRmbMoney(allPrice));
        }
    }

    /**
     * Same empty-to-zero rule, for order_all_sjprice.
     */
    public void upSjPrice(String allPrice) {
        if (TextUtils.isEmpty(allPrice)) {
            order_all_sjprice.setText(BankTools.showRmbMoney("0"));
        } else {
            order_all_sjprice.setText(BankTools.showRmbMoney(allPrice));
        }
    }

    private void showTime(final TextView text, Calendar selectedDate) {
        // Picker bounds run from three years back to now, so future dates cannot be chosen.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -3);
        Calendar end = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the same yyyy-MM-dd pattern used for parsing and for the initial texts,
                // so values round-trip.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                text.setText(formatter.format(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(start, end)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .isCyclic(false)
                .build();
        // Only the year, month and day wheels are enabled by the type array; the hour, minute and
        // second labels apply to hidden wheels.
        pvTime.show();
    }

    /**
     * Each getter returns the trimmed field text, or an empty string when it is blank.
     */
    public String getStartTime() {
        if (TextUtils.isEmpty(order_start_time.getText().toString().trim())) {
            return "";
        }
        return order_start_time.getText().toString().trim();
    }

    public String getEndTime() {
        if (TextUtils.isEmpty(order_end_time.getText().toString().trim())) {
            return "";
        }
        return order_end_time.getText().toString().trim();
    }

    public String getTxt() {
        if (TextUtils.isEmpty(order_txt_edt.getText().toString().trim())) {
            return "";
        }
        return order_txt_edt.getText().toString().trim();
    }

    public String getName() {
        if (TextUtils.isEmpty(order_name_edt.getText().toString().trim())) {
            return "";
        }
        return order_name_edt.getText().toString().trim();
    }

    /**
     * Null until the more icon is first tapped.
     */
    private ShortcutMenu shortcutMenu;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the badge created in initView; the check skips it when none was set.
        if (null != msgBadge) {
            msgBadge.unRegister();
        }
    }
}
