/*
 * Shows a panel without quantity controls for a product whose action leads to another screen: it
 * displays the message, the purchase limit and the price, and styles the price area by goods_type.
 * setData must store both beans before the price area is tapped, because the click handler reads
 * them at that point. A tap opens a web page for goods_type 4 or starts GoodsSeckillActivity for
 * type 3, and for every type then reports type 100 with both beans to the view's listener.
 */
package com.rendador.yjc.tools.goods_item.add_pop.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.GoodsAddList;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

public class GDelAddNoaView extends BaseXViewGroup {

    private TextView pad_msg, pad_xg;
    private ImageView pad_ok;
    private LinearLayout pad_price_color;
    private TextView pad_price_txt, pad_price;
    private GoodsDelBean delBean;
    private GoodsAddList addBean;


    public GDelAddNoaView(@NonNull Context context) {
        super(context);
    }

    public GDelAddNoaView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelAddNoaView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelAddNoaView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        pad_ok = findViewById(R.id.pad_ok);
        pad_msg = findViewById(R.id.pad_msg);
        pad_xg = findViewById(R.id.pad_xg);
        pad_price_txt = findViewById(R.id.pad_price_txt);
        pad_price = findViewById(R.id.pad_price);
        pad_price_color = findViewById(R.id.pad_price_color);
    }

    @Override
    public void initListener() {
        super.initListener();
        // NoDoubleClickListener guards the tap; types 3 and 4 each start their own screen, while
        // any other type only reaches the callback.
        pad_price_color.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (addBean.goods_type == 4) {
                    // The product name is URI-encoded so spaces or symbols in it cannot break the
                    // query string.
                    String newUrl = "https://appweb.example/#/dailySpecials?id=" + delBean.getId() + "&name=" + Uri.encode(delBean.getName());
                    CommonWebActivity.start(getContext(), newUrl);
                }

                if (addBean.goods_type == 3) {
                    GoodsSeckillActivity.start(getContext(), delBean.getName(), delBean.getId());
                }
                getListener().onCallback(100, delBean, addBean);
            }
        });
    }

    public void setData(GoodsDelBean delBean, GoodsAddList addBean) {
        this.delBean = delBean;
        this.addBean = addBean;
        // Type 3 gets a drawable background and type 4 a solid colour; other types keep the
        // layout's background.
        if (addBean.goods_type == 3) {
            pad_price_color.setBackgroundResource(R.drawable.bg_card_ms_bg);
        }
        if (addBean.goods_type == 4) {
            pad_price_color.setBackgroundColor(Color.parseColor("#D7000F"));
        }

        pad_xg.setText("限购:" + addBean.limit_num);
        // The limit row shows only when limit_num is positive, e.g. 0 hides it.
        pad_xg.setVisibility(addBean.limit_num > 0 ? View.VISIBLE : View.GONE);

        pad_price.setText(BankTools.showRmbMoney(addBean.price));
        pad_price_txt.setText(BankTools.getPriceTxt(addBean.goods_type));
        // A null text_string is passed to Html.fromHtml as an empty string, and the row is hidden
        // when the text is null or empty.
        pad_msg.setText(Html.fromHtml(addBean.text_string == null ? "" : addBean.text_string));
        pad_msg.setVisibility(TextUtils.isEmpty(addBean.text_string) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_additem_noa_view;
    }
}
