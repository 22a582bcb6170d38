/*
 * Shows a daily-specials section that stays hidden until `setData` gets a non-empty goods list.
 * When the list arrives, the goods go into a single horizontal row and a session-time list is
 * requested through `CommonApi.buildMeiRi`. The first session drives the countdown and its label,
 * and a second session, when present, fills the "next" row. `initListener` uses the adapter that
 * `iniView` builds, so `iniView` has to run first. The button and every item open the same web
 * page.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.adapter.HomeEDayAdapter;
import com.rendador.yjc.main.new_home.bean.EDayBean;
import com.rendador.yjc.module.collage.bean.TimeListBean;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.views.SeckillXView;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeEDayView extends BaseXViewGroup {

    private HomeEDayAdapter adapter;
    /**
     * Starts as the empty list given to the adapter in `iniView`; `setData` later replaces this
     * reference with the caller's list.
     */
    private List<EDayBean> goods = new ArrayList<>();
    private RecyclerView rvGoods;
    private LinearLayout llNext;
    private TextView tvNext;
    private SeckillXView skillView;
    private TextView tvTitle;
    /**
     * First entry of the latest session-time response; it picks the countdown target and the
     * label.
     */
    private TimeListBean timeBean;
    private LinearLayout tv_title_lyout;

    public HomeEDayView(@NonNull Context context) {
        super(context);
    }

    public HomeEDayView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeEDayView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeEDayView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_title_lyout = findViewById(R.id.tv_title_lyout);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        llNext = findViewById(R.id.ll_next);
        tvNext = findViewById(R.id.tv_next);

        adapter = new HomeEDayAdapter(goods);
        // A staggered grid with span count 1 in `HORIZONTAL` orientation lays the goods out as one
        // horizontally scrolling row.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Keeps this inner list from taking part in nested scrolling with an enclosing scrolling
        // parent.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(adapter);

        // The section starts hidden and is shown only by `setData` with a non-empty list.
        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The "see all" button and each goods item (below) open the same page, whichever item is
        // tapped.
        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> CommonWebActivity.start(getContext(), "https://appweb.shop.example/#/dailySpecials"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebActivity.start(getContext(), "https://appweb.shop.example/#/dailySpecials");
            }
        });
    }

    /**
     * A non-empty list shows the section, swaps the adapter data and fetches session times again.
     * An empty list only hides the section and leaves the old goods in the adapter.
     */
    public void setData(List<EDayBean> dd) {
        if (!ListUtils.isEmpty(dd)) {
            setVisibility(VISIBLE);
            this.goods = dd;
            adapter.setNewData(dd);
            // Every non-empty `setData` sends a new request, and each response overwrites
            // `timeBean` and the header views.
            getHttp();
        } else {
            setVisibility(GONE);
        }

    }

    private void getHttp() {

        CommonApi.buildMeiRi().submit(new RequestBack<ResponseData<List<TimeListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<TimeListBean>> data) {
                try {
                    // An empty content list changes nothing, so the header keeps whatever an
                    // earlier response set.
                    if (!ListUtils.isEmpty(data.getContent())) {
                        timeBean = data.getContent().get(0);

                        // `is_show_name` must be exactly 1 to show the title block. Any other
                        // value hides it and leaves the next-session row as it was.
                        if (timeBean.is_show_name == 1) {
                            tv_title_lyout.setVisibility(VISIBLE);
                            if (data.getContent().size() > 1) {
//                                下一场
                                llNext.setVisibility(VISIBLE);
                                // Reformats the second session's `start_time` from the full
                                // date-time pattern to hours and minutes; for example, a time part
                                // of 20:00:00 becomes 20时00分.
                                String s = TimeTools.getStringToString(data.getContent().get(1).start_time, "yyyy-MM-dd HH:mm:ss", "HH时mm分");
                                tvNext.setText("下一场 " + s);
                            } else {
                                llNext.setVisibility(GONE);
                            }
                        } else {
                            tv_title_lyout.setVisibility(GONE);
                        }

                        // The countdown view is restyled on every response, before `start` is
                        // called.
                        skillView.setTextOrBgr(R.color.C7, R.drawable.bg_card_c8_2dp, R.color.C8);
                        skillView.orText(true);
                        // The countdown targets start_time_stamp before the session starts
                        // (button_type 0), else end_time_stamp.
                        skillView.start(timeBean.button_type == 0 ? timeBean.start_time_stamp : timeBean.end_time_stamp);

                        // A `button_type` of 2 gets the ended label, but its countdown still
                        // targets `end_time_stamp`. Values outside 0–2 leave the label text
                        // unchanged.
                        switch (timeBean.button_type) {

                            case 0:
                                tvTitle.setText("距开始");
                                break;
                            case 1:
                                tvTitle.setText("距结束");
                                break;
                            case 2:
                                tvTitle.setText("已结束");
                                break;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(ERR err) {

                // A failed time request hides the whole section, even though `setData` already
                // filled the goods.
                setVisibility(GONE);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_eday;
    }
}
