/*
 * Renders each RecoHdListBean as a recommendation card. The header's title and arrow are coloured
 * with the bean's colour over a background image, and a nested two-column grid shows up to three
 * products. The first product spans the full width and the rest sit side by side, using the item
 * types that HomeHd2024RecoItemAdapter maps to its two layouts. Tapping the header or any product
 * records a click with PointClass and opens the card's own target through SkipTools, not a
 * per-product page.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.yjc_home.bean.RecoHdListBean;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.PointClass;

import java.util.ArrayList;
import java.util.List;

public class HomeHd2024RecoListAdapter extends BaseQuickAdapter<RecoHdListBean, BaseViewHolder> {

    public HomeHd2024RecoListAdapter(@Nullable List<RecoHdListBean> data) {
        super(R.layout.re_hd_reco_list2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecoHdListBean item) {
        // A list that ListUtils reports as empty is replaced with a new list, so the nested
        // adapter and the span lookup always get a list object.
        if (ListUtils.isEmpty(item.list)) {
            item.list = new ArrayList<>();
        }
        helper.setText(R.id.re_hdre_name, item.name);
        // Color.parseColor throws on a malformed colour string, which ends the styling and header
        // click setup here. setList still runs afterwards.
        try {
            LinearLayout hdre_lyout = (LinearLayout) helper.getView(R.id.re_hdre_lyout);
            ImageView hdre_bgimg = (ImageView) helper.getView(R.id.re_hdre_bgimg);
            ImageView hdre_img = (ImageView) helper.getView(R.id.re_hdre_img);
            TextView hdre_name = (TextView) helper.getView(R.id.re_hdre_name);

            ImgDown.loadNull(hdre_bgimg, item.image);
            hdre_name.setTextColor(Color.parseColor(item.getColor()));
            Tools.setTint(getContext(), hdre_img, R.drawable.icon_right_1, Color.parseColor(item.getColor()));

            hdre_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PointClass.pointReco(item.name);
                    SkipTools.skipNotif(mContext, item.targetType, item.url, item.name
                    );
                }
            });

        } catch (Exception e) {

        }
        setList(helper, item);
    }

    private void setList(BaseViewHolder helper, RecoHdListBean item) {
        if (!ListUtils.isEmpty(item.list)) {
            // Truncation writes a subList view back into the bean, so later binds of the same card
            // also see at most three items. For example, five products become the first three: one
            // full-width row, then two side by side.
            if (item.list.size() > 3) {
                item.list = item.list.subList(0, 3);
            }
            // The first item gets type 1 (ONEREC) and every later item type 2 (TWOREC); the span
            // lookup and the item adapter both depend on these values.
            for (int i = 0; i < item.list.size(); i++) {
                if (i == 0) {
                    item.list.get(i).setItemType(1);
                } else {
                    item.list.get(i).setItemType(2);
                }
            }
        }
        RecyclerView re_hdre_re = helper.getView(R.id.re_hdre_re);
        // A new adapter and layout manager are created on every bind, and nested scrolling is
        // turned off so the outer list handles the scrolling.
        HomeHd2024RecoItemAdapter adapter = new HomeHd2024RecoItemAdapter(item.list);
        GridLayoutManager linearLayout = new GridLayoutManager(mContext, 2);
        re_hdre_re.setLayoutManager(linearLayout);
        re_hdre_re.setNestedScrollingEnabled(false);

        adapter.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Type 1 takes both columns of the two-column grid and type 2 takes one. The
                // default of 0 is never reached, because setList gives every item type 1 or 2.
                int type = item.list.get(i).getItemType();
                switch (type) {
                    case HomeHd2024RecoItemAdapter.ONEREC:
                        return 2;
                    case HomeHd2024RecoItemAdapter.TWOREC:
                        return 1;
                    default:
                        return 0;

                }
            }

        });
        re_hdre_re.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointClass.pointReco(item.name);
                SkipTools.skipNotif(mContext, item.targetType, item.url, item.name
                );
            }
        });
    }
}
