/*
 * Binds the entries of the 2024 home feed by their itemType. SHANGPIN rows hand their goods to
 * GoodsItemErectedView in item_view_home_bt_new_rx. TUPIAN rows build an auto-looping, rounded
 * image carousel from the entry's items, and a tap on a slide opens the matching HomeBanner
 * through SkipTools.newSkipAdv. The view type comes from the itemType that the fragment copies
 * from each entry's type.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.bean.HomeButBean;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.goods_item.GoodsItemErectedView;

import java.util.ArrayList;
import java.util.List;

public class Home2024ButAdapter extends BaseMultiItemQuickAdapter<HomeButBean, BaseViewHolder> {

    public Home2024ButAdapter(List<HomeButBean> stringList) {
        super(stringList);
        addItemType(HomeButBean.SHANGPIN, R.layout.item_view_home_bt_new_rx);
        addItemType(HomeButBean.TUPIAN, R.layout.item_view_home_bt_new_img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeButBean item) {
        // Other view types have no case here, so no data is bound for them.
        switch (helper.getItemViewType()) {
            case HomeButBean.SHANGPIN:
                setGoods(helper, item.goods);
                break;
            case HomeButBean.TUPIAN:
                setBanner(helper, item.items);
                break;
        }
    }

    /**
     * Runs on every bind of a carousel row, so the indicator, outline, adapter and listeners are
     * all set again each time; only the lifecycle observer is guarded.
     */
    private void setBanner(BaseViewHolder helper, List<HomeBanner> itemList) {
        List<String> datas = new ArrayList<>();
        Banner banner = helper.getView(R.id.home_but_img);
        banner.setIntercept(false);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 5000 ms.
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the corners with a 10 dp radius; setClipToOutline below makes the slides
                // clip to that shape.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setClipToOutline(true);
        // Image strings keep the order of itemList, so a slide's position is also its index into
        // itemList for the click handler.
        for (int i = 0; i < itemList.size(); i++) {
            datas.add(itemList.get(i).img);
        }
        // getContext() must be a LifecycleOwner such as an AndroidX activity, otherwise the cast
        // in the lifecycle observer registration below throws.
        banner.setAdapter(new HomeButBannerAdapter(datas));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        // The tag marks a banner view as already observing the lifecycle, so a recycled holder
        // that is bound again does not register a second observer.
        if (banner.getTag(R.id.home_but_img) == null) {
            banner.setTag(R.id.home_but_img, Boolean.TRUE);
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }


    /**
     * Delegates all goods rendering, including the holder, to the erected item view.
     */
    private void setGoods(@NonNull BaseViewHolder helper, final Goods bean) {
        GoodsItemErectedView ev = helper.getView(R.id.view_goods_erected_item);
        ev.setData(bean, helper);
    }

}
