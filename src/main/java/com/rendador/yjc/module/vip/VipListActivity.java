/*
 * Member-area screen listing goods through VipListView. If VIP info is already cached, it asks for
 * fresh info and loads the list again once the refresh reports event 101; otherwise it loads the
 * list directly. Taps inside a list item are routed by the tapped view's id: add to cart, open a
 * purchase request form, or open the goods detail page.
 */
package com.rendador.yjc.module.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.vip.view.VipActTopView;
import com.rendador.yjc.module.vip.view.VipListView;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class VipListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipListActivity.class));
    }

    private VipActTopView vip_ltop_view;
    private VipListView vip_list_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_list;
    }

    @Override
    protected void initCreate(Bundle saveInstanceState) {
        super.initCreate(saveInstanceState);
        isTitleVisible(true);
        isTopVisible(true);
        setTitleText("会员专区");
        // Puts the shared cart view from Tools on the right of the toolbar.
        setToolbarRightView(Tools.getCartView(this));
    }

    @Override
    protected void initView() {
        super.initView();
        vip_ltop_view = findViewById(R.id.vip_ltop_view);
        vip_list_view = findViewById(R.id.vip_list_view);
        // The list starts loading here; initData can ask for another load.
        vip_list_view.refreshLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // With a cached VipInfo, the list is loaded again only when the refresh reports event 101;
        // any other event leaves the list as it is.
        if (VipClass.getInstance().isVipInfo()) {
            VipClass.getInstance().upData(new OnAppListener.OnHttpListener() {
                @Override
                public void onCallback(int event, Object... object) {
                    //101：会员信息已刷新
                    if (event == 101) {
                        vip_list_view.refreshLoading();
                    }
                }
            });
        } else {
            // With nothing cached, there is no refresh to wait for, so the list loads right away.
            vip_list_view.refreshLoading();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vip_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the cast expects every item
                // to be a Goods.
                Goods goods = (Goods) vip_list_view.getAdapter().getData().get(position);
                int vId = view.getId();
                if (vId == R.id.regmn_add_view) {
                    // Goods with stock of zero or below are skipped silently; no message is shown.
                    if (goods.getStockNum() > 0) {
                        GoodsClass.goodsAdd(VipListActivity.this, goods, null);
                    }
                } else if (vId == R.id.regmn_qiugou) {
                    // Fills the request form with the item's name, manufacturer and specification.
                    DemandAddActivity.start(VipListActivity.this, goods.getName(),
                            goods.getManufacturerName(), goods.getSpecification());
                } else if (vId == R.id.regmn_lyout) {
                    // Taps on the row itself open the goods detail page.
                    GoodsClass.goodsItemGo(VipListActivity.this, goods);
                }
            }
        });
    }

}
