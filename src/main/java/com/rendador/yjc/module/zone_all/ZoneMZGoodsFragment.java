/*
 * Shows a goods list for one zone, filtered by a menu fetched from the server and by a search
 * keyword. The ZoneTitleBean from newInstance supplies the background color and the group id used
 * to request that menu. One GoodsWords object holds the filters: a menu choice sets spwName from
 * the entry's url, and a keyword sets keyWords. Each change reloads the list view with the whole
 * object. When the menu arrives, the first entry is selected and its goods load; taps on a row add
 * the item to the cart or open its details.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.bean.ZTitleItemBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneMzGoodsListView;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.Collection;
import java.util.List;

//品牌动销
public class ZoneMZGoodsFragment extends ZoneBaseFragment {
    private LinearLayout view_zone_lyout;
    private ZoneSearchView view_zone_search;
    private ZoneMzGoodsListView view_zone_goods;

    private List<ZTitleItemBean> itemMunList;

    private String groupId;
    private ZoneTitleBean titleBean;
    private String color;
    /**
     * Shared filter state, so changing the keyword keeps the menu choice in spwName, and the
     * reverse.
     */
    private GoodsWords words;

    public static ZoneMZGoodsFragment newInstance(ZoneTitleBean titleBean) {
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneMZGoodsFragment fragment = new ZoneMZGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        words = new GoodsWords();
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleBean = ((ZoneTitleBean) bundle.getSerializable("ZoneTitleBean"));
            // groupId is the numeric id as a string and is the only input to the menu request in
            // initData.
            groupId = titleBean.id + "";
            color = titleBean.color;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_mz;
    }

    @Override
    protected void initView() {
        super.initView();

        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);

        //设置背景颜色
        if (!TextUtils.isEmpty(color)) {
            // A non-empty color must be a format that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }


    @Override
    protected void initListener() {
        super.initListener();

        //选择搜索条件
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {
                // A type 100 pick filters by the entry's url rather than its label; type 101
                // carries a keyword String.
                if (type == 100) {
                    ZTitleItemBean itemBean = (ZTitleItemBean) obj[0];
                    words.spwName = itemBean.url;
                    view_zone_goods.upData(words);

                } else if (type == 101) {
                    String keyWord = (String) obj[0];
                    words.keyWords = keyWord;
                    view_zone_goods.upData(words);
                }
            }
        });

        //商品处理
        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                switch (view.getId()) {
                    //加入购物车
                    case R.id.regmn_add_view:
                        // Items with stock of 0 or less are skipped with no feedback.
                        if (goods.getStockNum() <= 0) {
                            return;
                        }
                        GoodsClass.goodsAdd(getContext(), goods, null);
                        break;

                    //商品详情
                    case R.id.regmn_lyout:
                        // An id of 0 means there is no goods record, so a toast is shown instead
                        // of opening the detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                        } else {
                            GoodsClass.goodsItemGo(getContext(), goods);
                        }
                        break;
                }
            }
        });


    }


    @Override
    protected void initData() {
        super.initData();
        // The menu is requested again on every initData call, and the list loads only after this
        // reply, so no goods appear before it.
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> obj) {
                // getMunid checks this list with ListUtils.isEmpty before it uses it.
                itemMunList = obj.getContent();
                getMunid();
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a toast, and this call adds no menu and no goods.
                CmToast.showLong(getContext(), "加载失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    //设置数据
    private void getMunid() {
        //筛选数据
        if (ListUtils.isEmpty((Collection) itemMunList)) {
            // An empty menu stops here, so neither the search view nor the list is filled.
            return;
        }
        view_zone_search.setData(itemMunList);
        // The first entry becomes the default: it is flagged as checked and its url becomes the
        // first filter.
        itemMunList.get(0).isCheck = true;
        words.spwName = itemMunList.get(0).url;
        view_zone_goods.upData(words);

    }
}
