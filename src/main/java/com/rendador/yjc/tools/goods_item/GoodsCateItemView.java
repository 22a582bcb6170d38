/*
 * Category-list goods row. iniView binds the row's views, and setData stores the Goods and fills
 * in name, manufacturer, specification, expiry date, images, price view, tags and coupon text.
 * initListener reports clicks on the row, on the price view's add button and on the want-to-buy
 * button through the base listener. Each click passes a START_* code and the stored goods, and
 * when a BaseViewHolder is given the same ids are also registered as adapter child clicks.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsCateItemView extends BaseXViewGroup {
    /**
     * 删除
     */
    public static final int START_DEL        = 101;
    /**
     * 加购
     */
    public static final int START_CART        = 102;
    /**
     * 求购
     */
    public static final int START_QIUGOU        = 103;

    public GoodsCateItemView(@NonNull Context context) {
        super(context);
    }


    public GoodsCateItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsCateItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsCateItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView caten_img;
    private ImageView caten_tag_img;
    private ImageView caten_img_error;
    private TextView caten_cj;
    private TextView caten_gg;
    private TextView caten_xq;
    private TextView caten_qiugou;
    private TextView caten_name;
    private LinearLayout caten_lyout;
    private GoodsListErectedPrice    caten_price_view;
    private NewGoodsTabView caten_tab_view;
    private TextView caten_cprice;
    private RelativeLayout caten_hg_lyout;
    private TextView caten_hg_price;
    @Override
    protected int getLayoutId() {
        return R.layout.re_goods_cate_new;
    }

    @Override
    public void iniView() {
        super.iniView();
        caten_name=findViewById(R.id.caten_name);
        caten_img=findViewById(R.id.caten_img);
        caten_tag_img=findViewById(R.id.caten_tag_img);
        caten_img_error=findViewById(R.id.caten_img_error);
        caten_cj=findViewById(R.id.caten_cj);
        caten_gg=findViewById(R.id.caten_gg);
        caten_xq=findViewById(R.id.caten_xq);
        caten_qiugou=findViewById(R.id.caten_qiugou);
        caten_cprice=findViewById(R.id.caten_cprice);
        caten_lyout=findViewById(R.id.caten_lyout);
        caten_price_view=findViewById(R.id.caten_price_view);
        caten_tab_view=findViewById(R.id.caten_tab_view);
        caten_hg_lyout=findViewById(R.id.caten_hg_lyout);
        caten_hg_price=findViewById(R.id.caten_hg_price);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each handler reads the goods field at click time, so it reports whatever setData stored
        // last, which matters when the view is recycled. Before any setData call it passes null.
        caten_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_DEL,goods);
            }
        });

        // The add button lives inside caten_price_view, so its view comes from that child rather
        // than from a lookup here.
        caten_price_view.getRegmn_add_view().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_CART,goods);
            }
        });

        caten_qiugou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_QIUGOU,goods);
            }
        });
    }

    private Goods goods;
    public void setData(Goods goods, BaseViewHolder helper){
        this.goods=goods;
        // helper is optional. When it is present, these three ids are registered with the adapter
        // as child-click views, including regmn_add_view inside the price view.
        if(helper!=null){
            helper.addOnClickListener(
                    R.id.caten_lyout,
                    R.id.regmn_add_view,
                    R.id.caten_qiugou);
        }


        ImgDown.load_goods_list(caten_img, goods.getImg());
        ImgDown.loadNull(caten_tag_img,goods.getTag_image());
        //标签含17且不含4时显示换购价
        if (goods.getLabel() != null && goods.getLabel().contains("17") && !goods.getLabel().contains("4")){
            caten_hg_lyout.setVisibility(VISIBLE);
            // String.contains matches substrings, so a label of "17,5" shows the exchange price. A
            // label of "17,14" hides it, because "14" contains "4".
            caten_hg_price.setText(BankTools.showRmbMoney(goods.getGiftPrice()));
        }else {
            caten_hg_lyout.setVisibility(GONE);
        }

        caten_name.setText(goods.getName());
        // An empty or null value is replaced by 暂无, so each line always shows its prefix followed
        // by some text.
        caten_cj.setText("厂家: "+(TextUtils.isEmpty(goods.getManufacturerName())?"暂无":goods.getManufacturerName()));
        caten_gg.setText("规格: "+(TextUtils.isEmpty(goods.getSpecification())?"暂无":goods.getSpecification()));
        caten_xq.setText("效期: "+(TextUtils.isEmpty(goods.getExpirationDate())?"暂无":goods.getExpirationDate()));
        // A quantity of 0 or less shows the error image and the want-to-buy button together, and
        // any positive quantity hides both.
        caten_img_error.setVisibility(goods.getQuantity()>0?GONE:VISIBLE);
        caten_qiugou.setVisibility(goods.getQuantity()>0?GONE:VISIBLE);

        caten_price_view.setData_minn(goods);

        caten_tab_view.setData(goods.getTags(),9);

        caten_cprice.setText(goods.getCouponDesc());
    }
}
