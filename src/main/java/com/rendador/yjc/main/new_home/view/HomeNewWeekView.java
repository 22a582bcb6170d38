/*
 * Shows a titled, tabbed goods section. `setData` takes a `SelectionBean` whose `data` items are
 * tabs, each with its own `HomeItem` list. The first tab is preselected and its goods fill a
 * horizontal row. Tapping a tab clears every `isClick` flag, marks the tapped one and swaps in
 * that tab's goods. `setData` also requests BaiPin session times for the embedded
 * `GoodsListSeckillView`, whose `onResume` and `onStop` the host forwards. `iniView` attaches the
 * adapters that `iniCreate` builds, so `iniCreate` must run first.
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
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.SelectionItem;
import com.rendador.yjc.bean.yxm.BaiPinTime;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.adapter.HomeWeekAdapter;
import com.rendador.yjc.main.new_home.adapter.HomeWeekTitleAdapter;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.SelectionBean;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.product.view.GoodsListSeckillView;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeNewWeekView extends BaseXViewGroup {

    private RecyclerView rc_Title;
    private HomeWeekTitleAdapter titleAdapter;
    /**
     * `setData` replaces this with `data.data`. The tab click listener reads the field, so it
     * always indexes the most recent tabs.
     */
    private List<SelectionItem> titleList;
    private RecyclerView rc_Goods;
    /**
     * Always the list of the selected tab, as given to `goodsApater`. The goods click listener
     * indexes it by adapter position, so both must refer to the same list.
     */
    private List<HomeItem> goodsList;
    private HomeWeekAdapter goodsApater;
    private GoodsListSeckillView seckillView;
    private LinearLayout tv_btn_more;
    private TextView tv_title;
    private SelectionBean data;

    public HomeNewWeekView(@NonNull Context context) {
        super(context);
    }

    public HomeNewWeekView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewWeekView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNewWeekView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        // Both adapters start on empty lists, and `setData` replaces their data later.
        titleList = new ArrayList<>();
        titleAdapter = new HomeWeekTitleAdapter(titleList);

        goodsList = new ArrayList<>();
        goodsApater = new HomeWeekAdapter(goodsList);

        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();

        tv_title = findViewById(R.id.tv_title);
        tv_btn_more = findViewById(R.id.tv_btn_more);

        rc_Title = findViewById(R.id.rc_Title);
        rc_Goods = findViewById(R.id.rc_goods);
        seckillView = findViewById(R.id.seckill_view);
        seckillView.hiddenTitle();

        rc_Goods.setAdapter(goodsApater);
        // Goods and tabs (below) each use a span-1 horizontal staggered grid, so each one is a
        // single horizontally scrolling row.
        rc_Goods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rc_Goods.setNestedScrollingEnabled(false);

        rc_Title.setAdapter(titleAdapter);
        rc_Title.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rc_Title.setNestedScrollingEnabled(false);

        setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();

        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Builds a `HomeBanner` with fixed fields and hands it to `SkipTools.newSkipAdv`.
                // The url is a JSON string built by concatenation, giving
                // `{"customizedLabel":26}`.
                HomeBanner bean = new HomeBanner();
                bean.name = "百品特价";
                bean.targetType = 3;
                bean.url = "{\"customizedLabel\":" + 26 + "}";
                bean.newTab = 1;
                bean.style = 2;
                SkipTools.newSkipAdv(getContext(), bean);
            }
        });

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one tab selected. For example, tapping position 2 of 3 clears
                // positions 0 to 2 and then sets position 2.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isClick = false;
                }
                titleList.get(position).isClick = true;
                titleAdapter.notifyDataSetChanged();
                // The field is reassigned before `setNewData`, so a later goods tap looks up the
                // tapped tab's list.
                goodsList = titleList.get(position).list;
                goodsApater.setNewData(goodsList);
            }
        });

        goodsApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDelActivity.start(getContext(), goodsList.get(position).id);
            }

        });

    }

    /**
     * If `data` or `data.data` is null or empty, an exception is thrown before
     * `setVisibility(VISIBLE)` and the catch discards it. Visibility then stays as it was, and the
     * title text may already be set.
     */
    public void setData(SelectionBean data) {
        try {
            this.data = data;
            List<SelectionItem> SelectionItem;
            SelectionItem = data.data;
            titleList = SelectionItem;
            tv_title.setText(data.name);

            // Only index 0 is set. `isClick` flags already present in the incoming tabs are not
            // cleared.
            titleList.get(0).isClick = true;
            titleAdapter.setNewData(titleList);
            goodsList = titleList.get(0).list;
            goodsApater.setNewData(goodsList);
            setVisibility(VISIBLE);

            // Every successful pass through `setData` sends a new session-time request.
            CommonApi.buildBaiPin().submit(new RequestBack<ResponseData<List<BaiPinTime>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<BaiPinTime>> data) {

                    // Only the code "000000" counts as success. `setAllData` gets the content
                    // before it is checked, and the view is shown only when the first entry's
                    // `is_show_name` is 1.
                    if (data.getCode().equals("000000")) {
                        seckillView.setAllData(data.getContent());
                        if (ListUtils.isEmpty(data.getContent())||data.getContent().get(0).getIs_show_name()!=1){
                            seckillView.setVisibility(GONE);
                        }else {
                            seckillView.setVisibility(VISIBLE);
                        }
                    } else {
                        seckillView.setVisibility(GONE);
                    }
                }

                @Override
                public void onFailed(ERR err) {

                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * The null check covers calls that arrive before `iniView` has looked up `seckillView`;
     * `onStop` below does the same.
     */
    public void onResume() {
        if (seckillView != null) {
            seckillView.onResume();
        }
    }

    public void onStop() {
        if (seckillView != null) {
            seckillView.onStop();
        }
    }

    /**
     * Gives callers the tab row, and `getRe` gives the goods row.
     */
    public RecyclerView getReTop() {
        return rc_Title;
    }
    public RecyclerView getRe() {
        return rc_Goods;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;
    }
}
