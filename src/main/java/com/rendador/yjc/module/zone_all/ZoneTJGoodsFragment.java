/*
 * Shows goods for one zone. initData loads the zone's menu by the title bean's id, marks the first
 * entry as checked and asks the goods list view to load for it. After that the search view drives
 * reloads: picking a menu entry sets spwName and a search sets keyWords on one shared GoodsWords.
 * Each reload therefore carries both the latest menu entry and the latest keyword. Tapping an item
 * opens its goods detail or adds it to the cart.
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
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.module.zone_all.view.ZoneTjGoodsListView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

/**
 * 推荐商品帅选界面
 *
 */
public class ZoneTJGoodsFragment extends ZoneBaseFragment {

    /**
     * These views are looked up in initView rather than bound, so they are null before it runs.
     */
    private ZoneSearchView view_zone_search;

    private ZoneTjGoodsListView view_zone_goods;

    private LinearLayout view_zone_lyout;

    /**
     * Filter object reused for every upData call. A field set earlier stays in place until it is
     * overwritten.
     */
    private GoodsWords words;

    private String color;

    private String groupId;

    private ZoneTitleBean titleBean;

    public static ZoneTJGoodsFragment newInstance(ZoneTitleBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean",bean);

        ZoneTJGoodsFragment fragment = new ZoneTJGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_tj;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        words = new GoodsWords();
        Bundle bundle = getArguments();
        if(bundle!=null){
            // titleBean is dereferenced right away, so arguments must carry a bean under this key.
            // groupId is its id as a string; for example, 12 becomes "12".
            titleBean =(ZoneTitleBean)bundle.getSerializable("ZoneTitleBean");
            color = titleBean.color;
            groupId = ""+titleBean.id;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);
        view_zone_search = findViewById(R.id.view_zone_search);
        view_zone_goods = findViewById(R.id.view_zone_goods);
        // The color is parsed only when it is non-empty; a malformed string makes Color.parseColor
        // throw.
        if(!TextUtils.isEmpty(color)){
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {
                // Type 100 carries the picked ZTitleItemBean and type 101 the search text, each in
                // obj[0]. Other types are ignored.
                switch (type){
                    case 100:  //选择商品分类
                        ZTitleItemBean menuItem = (ZTitleItemBean) obj[0];
                        words.spwName = menuItem.url;
                        view_zone_goods.upData(words);
                        break;
                    case 101: //搜索
                        String str = (String) obj[0];
                        words.keyWords = str;
                        view_zone_goods.upData(words);
                        break;
                }
            }
        });

        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                switch (view.getId()){
                    case R.id.regmn_lyout:  //进入商品详情
                        // An id of 0 means no goods record: a toast is shown and no page opens.
                        if(goods.getId()==0){
                            CmToast.showLong(getContext(),"未查询到商品信息");
                            return;
                        }
                        GoodsClass.goodsItemGo(getContext(),goods);
                        break;

                    case R.id.regmn_add_view: //加入购物车
                        // Adding to the cart is silently skipped when stock is zero or less.
                        if(goods.getStockNum()>0) {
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
        // Loading starts with the menu request; the goods list loads only once a menu arrives.
        getMunid();
    }

    private List<ZTitleItemBean> itemMunList;

    private void getMunid() {
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> obj) {
                hideLoadingView();
                if(obj.getCode().equals("000000")){
                    itemMunList = obj.getContent();
                    // With a non-empty menu, the first entry is marked checked and becomes the
                    // filter. An empty menu or a different response code leaves the goods list
                    // unloaded and shows no message.
                    if(!ListUtils.isEmpty(itemMunList)){
                        view_zone_search.setData(itemMunList);
                        itemMunList.get(0).isCheck = true;
                        words.spwName = itemMunList.get(0).url;
                        view_zone_goods.upData(words);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // The toast is skipped when the fragment no longer has a context.
                if(getContext()!=null){
                    CmToast.showLong(getContext(),"加载失败，请稍后重试");
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
