/*
 * Loads the browsing history and flattens it for LishiAdapter. The server returns groups, each a
 * heading object with a nested list of Goods. onSuccess turns every group into one TITLE row
 * followed by one ITEM row per good, then hands the whole list to the base class through
 * simpleRequestData. The loading state is hidden on both success and failure.
 */
package com.rendador.yjc.module.lishi_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LishiListView extends BaseLitsViewGroup {
    public LishiListView(@NonNull Context context) {
        super(context);
    }

    public LishiListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LishiListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LishiListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty, and rows arrive only through simpleRequestData after a request.
        return new LishiAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is not passed on, and the request always uses 0.
        CommonApi.buildViewDetailLogApi(0).submit(new RequestBack<ResponseData<List<GdelLsjl>>>() {
            @Override
            public void onSuccess(ResponseData<List<GdelLsjl>> data) {
                hideLoading();
                List<GdelLsjl> data_list = data.getContent();
                if (data_list == null) {
                    // No content, e.g. an error reply: keep the rows already shown, as on failure.
                    return;
                }
                // For example, group A with two goods and group B with none give four rows: A,
                // good, good, B.
                List<GdelLsjl> gdelLsjls = new ArrayList<>();

                // 数据处理分类
                for (int m = 0; m < data_list.size(); m++) {

                    GdelLsjl title_bean = data_list.get(m);

                    // This must stay TITLE so LishiAdapter picks the title layout.
                    title_bean.itemType = GdelLsjl.TITLE;
                    gdelLsjls.add(title_bean);

                    // A null nested list adds no ITEM rows, so that heading still appears on its
                    // own.
                    List<Goods> temp_list = data_list.get(m).data;
                    // 循环列表
                    for (int i = 0; temp_list != null && i < temp_list.size(); i++) {
                        // Each good gets a fresh wrapper that holds only dataItem and itemType,
                        // which are the fields LishiAdapter and LishiActivity read.
                        GdelLsjl goods_bean = new GdelLsjl();


                        goods_bean.dataItem = temp_list.get(i);
                        goods_bean.itemType = GdelLsjl.ITEM;

                        gdelLsjls.add(goods_bean);
                    }

                }

                simpleRequestData(gdelLsjls, 0, 0);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
