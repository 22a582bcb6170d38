/*
 * Shows the home page's shortcut menu as a five-column grid and opens a different screen when a
 * shortcut is tapped. iniView fills the grid from cached shortcuts, or from the default set when
 * no cache exists. refreshMenu later swaps in server data. The click listener added in
 * initListener looks up the tapped entry in the shorts field by position, so that field and the
 * adapter's data must stay the same list. It then dispatches on the entry's type string.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CacheData;
import com.google.gson.Gson;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.dao.cache.HomeCahe;
import com.rendador.yjc.main.live.VideoListActivity;
import com.rendador.yjc.main.new_home.adapter.HomeShortAdapter;
import com.rendador.yjc.module.Join.JoinActivity;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.module.columncx.PromotionActivity;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.product.PinListActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseXViewGroup {
    private HomeShortAdapter adapter;
    private RecyclerView rvMenu;

    /**
     * Must mirror the adapter's data, because click positions are resolved against this list
     * rather than against the adapter.
     */
    private List<ShortBean> shorts;

    public HomeShortcutView(@NonNull Context context) {
        super(context);
    }

    public HomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    @Override
    public void iniView() {
        super.iniView();

        rvMenu = findViewById(R.id.view_rv_menu);

        shorts = loadCacheData();

        // Adapter and click lookup start out sharing this one list. initListener relies on iniView
        // having created the adapter before it runs.
        adapter = new HomeShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        // Five spans per row, so for example ten shortcuts lay out as two full rows.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Turned off so the grid does not scroll on its own and any scrolling parent handles the
        // gestures.
        rvMenu.setNestedScrollingEnabled(false);
    }

    /**
     * Both adapter data and shorts are replaced together. Otherwise a tap would index into the old
     * cached list and could open the wrong entry.
     */
    public void refreshMenu(List<ShortBean> data){
        adapter.setNewData(data);
        shorts = data;
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the adapter, so it is valid only while shorts holds the
                // same entries the adapter shows.
                ShortBean shortBean = shorts.get(position);
                String del_words = shortBean.getMore();
                // A missing extra payload becomes an empty JSON object, so Gson still returns a
                // GoodsWords with default fields instead of null.
                if (del_words == null) {
                    del_words = "{}";
                }

                // Some types use the entry's own name and url or the parsed GoodsWords, and others
                // open a fixed screen or a fixed web page.
                switch (shortBean.getType()){
                    case "h5":
                        CommonWebActivity.start(getContext(), shortBean.getName(),  shortBean.getUrl());
                        break;
                    case "baipin":
                        GoodsWords all_ids = new Gson().fromJson(del_words, GoodsWords.class);
                        PinListActivity.start(getContext(),shortBean.getName(), all_ids);
                        break;
                    case "puyao":
                        GoodsWords pu_ids = new Gson().fromJson(del_words, GoodsWords.class);
                        GoodListActivity.start(getContext(),shortBean.getName(), pu_ids);
                        break;
                    case "jifen":
                        CommonWebActivity.start(getContext(), "https://appweb.example/#/pointsMall");
                        break;
                    case "zidingyi":
                        GoodsWords custom_ids = new Gson().fromJson(del_words, GoodsWords.class);
                        // Same list screen as "puyao" but opened with the banner style.
                        GoodListActivity.start(getContext(),shortBean.getName(), custom_ids, GoodListActivity.STYLE_BANNER);
                        break;
                    case "qiandao":
                        CommonWebActivity.start(getContext(), shortBean.getName(), "http://appweb.example/#/mysign");
                        break;
                    case "lingquan":
                        CouponListActicity.start(getContext());
                        break;
                    case "pinpai":
                        BrandAreaActivity.start(getContext());
                        break;
                    case "cuxiao":
                        PromotionActivity.start(getContext());
                        break;
                    case "zhibo":
                        VideoListActivity.start(getContext());
                        break;
                    case "jiameng":
                        JoinActivity.start(getContext());
                        break;
                    // Unknown types are ignored and the tap does nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Copies the entries into a fresh list, so changes to the shorts field do not touch the cached
     * collection.
     */
    private List<ShortBean> loadCacheData() {
        List<ShortBean> shorts = new ArrayList<>();

        CacheData<List<ShortBean>> cache = HomeCahe.getShortCut();
        if (cache != null) {
            shorts.addAll(cache.getData());
        } else {
            // Fallback when no shortcut cache exists yet, for example on first launch.
            shorts.addAll(HomeCahe.getDefaultShortCut());
        }

        return shorts;
    }
}
