/*
 * Popup showing browsing history as one flat list: each group from the first constructor argument
 * becomes a title row followed by one row per goods item. Tapping a goods row opens the detail
 * screen for that goods id. Title rows are ignored, and goods with id 0 only show a toast. Input
 * that ListUtils reports empty hides the popup before any rows are built.
 */
package com.rendador.yjc.module.goods_del.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.goods_del.adapter.PopLsAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class GoodsLsPop extends BaseXPopup {
    private RecyclerView view_ls_re;
    private PopLsAdapter adapter;
    private List<GdelLsjl> beanList;

    public GoodsLsPop(Context context, Object... os) {
        super(context, 3, os);
    }

    @Override
    public void iniCreateData(Object... os) {
        super.iniCreateData(os);
        List<GdelLsjl> lsBeanList = (List<GdelLsjl>) os[0];
        if (ListUtils.isEmpty(lsBeanList)) {
            // With nothing to show the popup hides and no rows are built.
            hide();
            return;
        }
        // Created only once; rows are appended, so a second call would add to the rows already
        // there.
        if (beanList == null) beanList = new ArrayList<>();
        //把分组数据展开成 标题 + 商品 的列表
        for (int i = 0; i < lsBeanList.size(); i++) {
            GdelLsjl bean = lsBeanList.get(i);
            // The group object itself is reused as its title row, so its itemType also changes in
            // the caller's list.
            bean.itemType = GdelLsjl.TITLE;
            beanList.add(bean);
            List<Goods> jlBeanList = lsBeanList.get(i).data;
            // Example: groups with 2 and 3 goods give 7 rows: title, 2 items, title, 3 items.
            for (int j = 0; j < jlBeanList.size(); j++) {
                GdelLsjl itemBean = new GdelLsjl();
                itemBean.dataItem = jlBeanList.get(j);
                itemBean.itemType = GdelLsjl.ITEM;
                beanList.add(itemBean);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_ls_re = findViewById(R.id.view_ls_re);
        // The click handler indexes beanList with the adapter position, so the adapter must be
        // given this same flattened list.
        adapter = new PopLsAdapter(beanList);
        view_ls_re.setAdapter(adapter);
        view_ls_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ls_goods;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.pop_ls_close).setOnClickListener(v -> hide());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GdelLsjl bean = beanList.get(position);
                // Title rows carry no dataItem and are skipped.
                if (bean.dataItem == null) return;
                // An id of 0 is treated as missing goods and only shows a toast.
                if (bean.dataItem.getId() == 0) {
                    CmToast.showLong(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDelActivity.start(getContext(), bean.dataItem.getId());
            }
        });
    }
}
