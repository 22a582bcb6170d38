/*
 * Shows a gift-purchase tag and message row for a live-stream goods item, and opens a detail popup
 * when the row is tapped. iniView binds the four child views, so setData must only be called after
 * it has run. setData reads a VideoPShopBean and hides the row in every case it cannot fill.
 * Otherwise it builds one tag and a GoodsButMsg, which the click listener hands to
 * GoodsLiveButPop.
 */
package com.rendador.yjc.tools.goods_item.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.GoodsButMsg;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemLiveButView extends BaseXViewGroup {

    private LinearLayout regmn_but_lyout;
    private NewGoodsTabView regmn_but_tab;
    private TextView regmn_but_msg;
    private TextView regmn_but_ok;

    public GoodsItemLiveButView(@NonNull Context context) {
        super(context);
    }

    public GoodsItemLiveButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemLiveButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_but_tab = findViewById(R.id.regmn_but_tab);
        regmn_but_lyout = findViewById(R.id.regmn_but_lyout);
        regmn_but_msg = findViewById(R.id.regmn_but_msg);
        regmn_but_ok = findViewById(R.id.regmn_but_ok);
    }

    public void setData(VideoPShopBean dataBean){

        // The row is shown only when is_gift_purchase is 1, giftDesc is non-empty and giftPrice is
        // not 0.0; for example, a gift purchase with price 0.0 stops here with the row gone.
        if (dataBean.is_gift_purchase == 1 && !TextUtils.isEmpty(dataBean.giftDesc)) {
            if (dataBean.giftPrice==0.0){
                regmn_but_lyout.setVisibility(GONE);
                return;
            }
            // Only the first tag is used; an empty or null tags list throws at get(0), and the
            // catch hides the row instead of leaving a blank tag.
            try {
                List<TagAdapter.Tag> list = new ArrayList<>();
                TagAdapter.Tag tag = new TagAdapter.Tag();
                tag.setColor("#E84141");
                tag.setTextColor("#E84141");
                tag.setName(dataBean.tags.get(0));
                list.add(tag);

                regmn_but_tab.setData(list);
                regmn_but_lyout.setVisibility(VISIBLE);

                // The popup gets the same first tag as its title and giftDesc as its description,
                // so it repeats what the row shows.
                GoodsButMsg butMsg = new GoodsButMsg();
                butMsg.description = dataBean.giftDesc;
                butMsg.title = dataBean.tags.get(0);
                regmn_but_msg.setText(dataBean.giftDesc);

                regmn_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        new GoodsLiveButPop(getContext(),butMsg).show();
                    }
                });
            } catch (Exception e) {
                regmn_but_lyout.setVisibility(GONE);
            }
        } else {
            regmn_but_lyout.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_live_item_but;
    }
}
