/*
 * Popup that lists one row view per entry in a GoodsDelBean's goods_type_array, choosing the row
 * class from each entry's goods_type. iniCreateData takes that bean from the first value passed
 * after the context, and initView reads it, so initView needs that step first. Each row reports
 * back to this popup, which forwards a code-100 result to its own listener and closes. The clear
 * button just closes.
 */
package com.rendador.yjc.tools.goods_item.add_pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.GoodsAddList;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.goods_item.add_pop.view.GDelAddJtjView;
import com.rendador.yjc.tools.goods_item.add_pop.view.GDelAddNoaView;
import com.rendador.yjc.tools.goods_item.add_pop.view.GDelAddPtView;
import com.rendador.yjc.tools.goods_item.add_pop.view.GDelAddZhengcView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsDelAddPop extends BaseXPopup implements OnAppListener.OnViewChangeListener {
    public GoodsDelAddPop(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);

        // data[0] must be a GoodsDelBean or the cast throws ClassCastException; passing no values
        // throws ArrayIndexOutOfBoundsException.
        delBean = (GoodsDelBean) data[0];

        setKeyBoard();
    }

    private GoodsDelBean delBean;

    private ImageView pop_add_clear;
    private LinearLayout pop_add_lyout, pop_add_loading;

    @Override
    protected void initView() {
        super.initView();

        pop_add_loading = findViewById(R.id.pop_add_loading);
        pop_add_clear = findViewById(R.id.pop_add_clear);
        pop_add_lyout = findViewById(R.id.pop_add_lyout);
        // Cleared first, so building the rows again does not duplicate them.
        pop_add_lyout.removeAllViews();

        // An empty goods_type_array leaves the layout with no rows.
        for (int i = 0; i < delBean.getGoods_type_array().size(); i++) {
            // Each row gets its own bean from JSONTools.modelAconvertoB instead of the field. It
            // may be null, and only the rows for types 2 and 6 check for that.
            GoodsDelBean item = JSONTools.modelAconvertoB(delBean, GoodsDelBean.class);

            GoodsAddList goods = delBean.getGoods_type_array().get(i);
            int type = goods.goods_type;

            // Type 2 maps to GDelAddPtView, 3 and 4 to GDelAddNoaView, and 6 to GDelAddJtjView.
            // Any other value, such as 1 or 5, maps to GDelAddZhengcView.
            switch (type) {
                default: {
                    GDelAddZhengcView pr = new GDelAddZhengcView(getContext());
                    pr.setData(item, delBean.getGoods_type_array().get(i), pop_add_loading);
                    pr.setOnViewChangeListener(GoodsDelAddPop.this);
                    pop_add_lyout.addView(pr);
                    break;
                }
                case 2: {
                    if (item != null) {
                        GDelAddPtView pr = new GDelAddPtView(getContext());
                        pr.setData(item, delBean.getGoods_type_array().get(i), pop_add_loading);
                        pr.setOnViewChangeListener(GoodsDelAddPop.this);
                        pop_add_lyout.addView(pr);
                    }
                    break;
                }
                case 3:
                case 4: {
                    GDelAddNoaView pr = new GDelAddNoaView(getContext());
                    // Unlike the other rows, this one is not given the loading view.
                    pr.setData(item, delBean.getGoods_type_array().get(i));
                    pr.setOnViewChangeListener(GoodsDelAddPop.this);
                    pop_add_lyout.addView(pr);
                    break;
                }

                case 6: {
                    if (item != null) {
                        GDelAddJtjView pr = new GDelAddJtjView(getContext());

                        pr.setData(item, delBean.getGoods_type_array().get(i), pop_add_loading);
                        pr.setOnViewChangeListener(GoodsDelAddPop.this);
                        pop_add_lyout.addView(pr);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        pop_add_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    public void onCallback(int code, Object... post) {
        switch (code) {
            case 100: {
                // This is the bean sent by the row, not the field of the same name, so the
                // listener receives the row's bean.
                GoodsDelBean delBean = (GoodsDelBean) post[0];
                GoodsAddList item = (GoodsAddList) post[1];
                getListener().onCallback(100, delBean);
                // Hidden only after the listener has been told; codes other than 100 are ignored
                // and leave the popup open.
                hide();
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }
}
