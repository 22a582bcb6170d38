/*
 * Shows one zone tab as a menu/search bar above a goods list, with both filters feeding a single
 * shared GoodsWords query. initCreate reads the ZoneTitleBean from the arguments for its child
 * menu and background color, and initView applies that color. initData gives the menu to the
 * search view, checks the first entry and loads goods for its label. initListener routes menu
 * picks (type 100) and keyword entry (type 101) into the same query and reloads, and handles
 * detail taps and add-to-cart on the list. Because the query object is shared, choosing a label
 * keeps any earlier keyword, and a keyword keeps the current label.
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
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.module.zone_all.view.ZoneYhMzGoodsListView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class ZoneYhMZGoodsFragment extends ZoneBaseFragment {


    /**
     * Stores the bean under the "ZoneTitleBean" key that initCreate reads back, so the bean must
     * be Serializable.
     */
    public static ZoneYhMZGoodsFragment newInstance(ZoneTitleBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", bean);
        ZoneYhMZGoodsFragment fragment = new ZoneYhMZGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ZoneTitleBean titleBean;
    private String color;
    private List<ZTitleItemBean> itemMunList;
    private GoodsWords words;

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // Created before any listener or initData runs, so the query is never null there; the same
        // instance is reused for the fragment's whole life.
        words = new GoodsWords();
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleBean = (ZoneTitleBean) bundle.getSerializable("ZoneTitleBean");
            itemMunList = titleBean.child_menu;
            color = titleBean.color;
        }
    }

    private LinearLayout view_zone_lyout;
    private ZoneSearchView view_zone_search;
    private ZoneYhMzGoodsListView view_zone_goods;

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);
        // Only a non-empty color is applied, and it must be a format Color.parseColor accepts,
        // such as "#RRGGBB", or parseColor throws.
        if (!TextUtils.isEmpty(color))
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));

    }

    @Override
    protected void initListener() {
        super.initListener();

        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                // Each event type updates one query field and reloads, leaving the other field as
                // it was set earlier.
                if (type == 100) {
                    ZTitleItemBean bean = (ZTitleItemBean) args[0];
                    words.label = bean.label;
                    view_zone_goods.upData(words);

                } else if (type == 101) {
                    String keyWord = (String) args[0];
                    words.keyWords = keyWord;
                    view_zone_goods.upData(words);
                }
            }
        });
        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list adapter's own data, so this is the goods of the tapped
                // row.
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);

                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // An id of 0 is treated as a goods with no record: a toast reports that no
                        // goods information was found and navigation is skipped.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(), goods);
                        break;

                    case R.id.regmn_add_view:
                        // Taps on the add button do nothing when stock is zero or below.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods,null);
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        view_zone_search.setData(itemMunList);
        // With a null or empty menu nothing is checked and no goods load runs until the user
        // searches.
        if (!ListUtils.isEmpty(itemMunList)) {
            itemMunList.get(0).isCheck = true;
            words.label = itemMunList.get(0).label;
            view_zone_goods.upData(words);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_yhmz;
    }


}
