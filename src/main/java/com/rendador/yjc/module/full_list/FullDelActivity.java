/*
 * Shows one gift-with-purchase promotion whose bean arrives as a Serializable intent extra.
 * initCreate reads the bean, and initView fills the title, time and description and hands the bean
 * to FullDelListView, which loads the goods. initListener then routes taps on each goods row. Use
 * start to open this screen so the "FullListBean" extra is present.
 */
package com.rendador.yjc.module.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.module.full_list.view.FullDelListView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

//满赠详情
public class FullDelActivity extends BaseXActivity {

    /**
     * Read from the intent in initCreate; it stays null if the activity is started without the
     * extra.
     */
    private FullListBean fullListBean;

    public static void start(Context context, FullListBean fullListBean) {
        Intent intent = new Intent(context, FullDelActivity.class);
        // The key must match the one read back in initCreate.
        intent.putExtra("FullListBean", fullListBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    private FullDelListView fuld_list_view;
    private TextView fh_time;
    private TextView fh_msg;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        // initView relies on this having run first, because it reads fullListBean right away.
        fullListBean = ((FullListBean) getIntent().getSerializableExtra("FullListBean"));
    }

    @Override
    protected void initView() {
        super.initView();
        fuld_list_view = findViewById(R.id.fuld_list_view);
        fh_time = findViewById(R.id.fh_time);
        fh_msg = findViewById(R.id.fh_msg);
        // If fullListBean is null, setIds throws first, and the empty catch leaves the title and
        // both texts unset.
        try {
            fuld_list_view.setIds(fullListBean);
            setTitleText(fullListBean.name);
            // The time arrives already formatted in the bean; only the label prefix is added here.
            fh_time.setText("活动时间：" + fullListBean.time);
            fh_msg.setText(fullListBean.describe);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers on the list view's own adapter, so fuld_list_view must already have been found
        // in initView.
        fuld_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which FullDelListView fills one
                // page at a time.
                Goods goods = (Goods) fuld_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_add_view:
                        // Goods with no stock are ignored here without any message.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(FullDelActivity.this, goods, null);
                        }
                        break;
                    case R.id.regmn_qiugou:
                        // Opens the demand form prefilled with the name, manufacturer and
                        // specification.
                        DemandAddActivity.start(FullDelActivity.this, goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                        break;
                    case R.id.regmn_lyout:
                        // A tap on the row body opens the goods through GoodsClass.goodsItemGo.
                        GoodsClass.goodsItemGo(FullDelActivity.this, goods);
                        break;
                }
            }
        });
    }

}
