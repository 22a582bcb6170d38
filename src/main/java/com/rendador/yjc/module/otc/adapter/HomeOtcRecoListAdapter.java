/*
 * Renders each OtcRecoBean as a titled block with a background image, custom colors and a header
 * that jumps to a target. Beneath the header sits a nested three-column grid of up to three goods.
 * convert styles the header inside a guarded block and then always calls setList. setList builds
 * the inner HomeOtcRecoItemAdapter, and a tap on a cell opens the goods detail screen for that
 * item's id.
 */
package com.rendador.yjc.module.otc.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.otc.bean.OtcRecoBean;
import com.rendador.yjc.module.otc.bean.OtcRecoItem;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeOtcRecoListAdapter extends BaseQuickAdapter<OtcRecoBean, BaseViewHolder> {

    public HomeOtcRecoListAdapter(@Nullable List<OtcRecoBean> data) {
        super(R.layout.re_otc_reco_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OtcRecoBean item) {
        // A null or empty list is replaced in the bean itself, so setList can call size() and
        // build the inner adapter without a null check.
        if (ListUtils.isEmpty(item.list)) {
            item.list = new ArrayList<>();
        }

        helper.setText(R.id.otcreco_title, item.name);
        // Color.parseColor throws on a malformed color string. Any exception here skips the rest
        // of the styling and the click listener, but the grid below is still built.
        try {
            RelativeLayout otcreco_lyout = helper.getView(R.id.otcreco_lyout);
            LinearLayout ll_btn_scan = helper.getView(R.id.ll_btn_scan);
            ImageView otcreco_bgimg = helper.getView(R.id.otcreco_bgimg);
            ImageView otcreco_right_img = helper.getView(R.id.otcreco_right_img);
            TextView otcreco_title = helper.getView(R.id.otcreco_title);
            TextView otcreco_right = helper.getView(R.id.otcreco_right);

            ImgDown.loadNull(otcreco_bgimg, item.image);
            // getColor falls back to the transparent "#00000000" when title_color is empty, so an
            // unset color still parses.
            otcreco_title.setTextColor(Color.parseColor(item.getColor()));
            otcreco_right.setTextColor(Color.parseColor(item.getColor()));

            Tools.setTint(getContext(), otcreco_right_img, R.drawable.icon_right_1, Color.parseColor(item.getColor()));
            otcreco_bgimg.setBackgroundColor(Color.parseColor(item.getBackColor()));

            otcreco_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The header tap hands targetType, url and name to SkipTools.skipNotif, which
                    // decides where to go.
                    SkipTools.skipNotif(mContext, item.targetType, item.url, item.name);
                }
            });
        } catch (Exception e) {
        }

        setList(helper, item);
    }

    private void setList(BaseViewHolder helper, OtcRecoBean item) {
        // The bean's list is replaced by a view of its first three items, so later binds of the
        // same bean also see at most three. This matches the three-column grid, which then fills
        // exactly one row.
        if (item.list.size() > 3) {
            item.list = item.list.subList(0, 3);
        }

        RecyclerView mRe = helper.getView(R.id.otcreco_re);
        // A fresh inner adapter and layout manager are created on every bind. The inner grid
        // always reflects the bean currently bound to this recycled row.
        BaseQuickAdapter<OtcRecoItem, BaseViewHolder> adapter = new HomeOtcRecoItemAdapter(item.list);
        mRe.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is disabled so the inner grid does not take scroll gestures from the
        // outer list.
        mRe.setNestedScrollingEnabled(false);
        mRe.setAdapter(adapter);

        // The position indexes item.list, the same list handed to the inner adapter, so the tapped
        // cell and the looked-up id stay aligned.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    GoodsDelActivity.start(mContext, item.list.get(position).id);

                }
        );
    }
}
