/*
 * Shows a zone's goods list, filtered either by a sub-menu chosen in the search bar or by typed
 * keywords. initCreate copies the zone bean's child menu, colour and id from the arguments into
 * fields. One GoodsWords query with activityType 1 is kept for the whole fragment. Menu picks and
 * searches change that same object and hand it to the list view to reload, so a keyword stays in
 * effect when the category changes, and the reverse. Row clicks open the item's details or add it
 * to the cart.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.zone_all.bean.ZTitleItemBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneGoodsListView;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class ZoneBaiteGoodsFragment extends ZoneBaseFragment {

    private ZoneTitleBean titleBean;
    private LinearLayout view_zone_lyout;
    private List<ZTitleItemBean> itemMunList;
    private ZoneGoodsListView view_zone_goods;
    private ZoneSearchView view_zone_search;
    private String color,groupId;
    private GoodsWords words;

    /**
     * Packs the zone bean under the "ZoneTitleBean" key, which initCreate reads back, so the bean
     * must be Serializable.
     */
    public static ZoneBaiteGoodsFragment newInstance(ZoneTitleBean titleBean) {
        /************************ 定义要传递的参数 ********************************/
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneBaiteGoodsFragment fragment = new ZoneBaiteGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_baite_goods;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // The query object is created once here and reused by every reload, so filters build up
        // across callbacks instead of being reset.
        words = new GoodsWords();
        words.activityType = 1;
        Bundle args = getArguments();
        if (args != null) {
            titleBean = (ZoneTitleBean) args.getSerializable("ZoneTitleBean");
            itemMunList = titleBean.child_menu;
            color = titleBean.color;
            // Appending to an empty string turns the numeric id into text, so id 12 becomes "12".
            groupId = titleBean.id + "";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);
        // This is skipped when no colour is supplied. A non-empty value must be a format
        // Color.parseColor accepts, such as "#FF5500", or the call throws.
        if (!TextUtils.isEmpty(color)) {
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {

                switch (type) {
                    // Type 100 carries the chosen menu item in args[0]. Type 101 carries the
                    // search text.
                    case 100:
                        // 选中分类
                        ZTitleItemBean data = (ZTitleItemBean) args[0];
                        words.activityId = data.label;
                        view_zone_goods.upData(words);
                        break;
                    case 101:
                        //搜索
                        String keyStr = (String) args[0];
                        words.keyWords =keyStr;
                        view_zone_goods.upData(words);
                        break;
                }
            }
        });

        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the goods item is whatever
                // the list holds at click time.
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // An id of 0 is treated as a row with no product behind it, so a toast is
                        // shown instead of navigating.
                        if (goods.getId() == 0){
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(), goods);
                        break;
                    case R.id.regmn_add_view:  //增加商品
                        // The add button does nothing when stock is zero or below.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getMunid();
    }

    private void getMunid() {
        // With no child menu, nothing is selected or loaded, and the list stays empty until a
        // search fires.
        if (!ListUtils.isEmpty(itemMunList)) {
            // The first entry is marked checked before the list goes to the search bar, so it
            // renders as selected and its label drives the first load.
            itemMunList.get(0).isCheck = true;
            words.activityId = itemMunList.get(0).label;
            view_zone_search.setData(itemMunList);
            view_zone_goods.upData(words);
        }
    }
}
