/*
 * Shows the brand logo and name of a Goods and, when tapped, opens the goods list for that brand.
 * The view stays hidden after iniView. setData shows it only for a goods with a brand name and a
 * positive brand id, and the click handler reads the same stored goods.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 描述：品牌查看
 */
public class GdelPinpaiView extends BaseXViewGroup {
    private ImageView gdel_pinp_img;
    private TextView gdel_pinp_name;
    private LinearLayout gdel_pinp_ok;

    /**
     * Stored by setData and read again by the click handler.
     */
    private Goods goods;

    public GdelPinpaiView(@NonNull Context context) {
        super(context);
    }

    public GdelPinpaiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelPinpaiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelPinpaiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_pinpai;
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_pinp_img = findViewById(R.id.gdel_pinp_img);
        gdel_pinp_name = findViewById(R.id.gdel_pinp_name);
        gdel_pinp_ok = findViewById(R.id.gdel_pinp_ok);
        setVisibility(GONE);

        gdel_pinp_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps do nothing when there is no brand name or the brand id is 0.
                if (TextUtils.isEmpty(goods.getBrandName()) || goods.getBrandId() == 0) return;
                GoodsWords goodsWords = new GoodsWords();
                // The brand id travels to GoodListActivity as text inside GoodsWords, alongside
                // the brand name.
                goodsWords.brandId = goods.getBrandId() + "";

                GoodListActivity.start(getContext()
                        , goods.getBrandName()
                        , goodsWords);

            }
        });
    }

    public void setData(Goods goods) {
        this.goods = goods;
        // An empty brand name or a brand id of 0 or less hides the view and skips loading the
        // logo.
        if (TextUtils.isEmpty(goods.getBrandName()) || goods.getBrandId() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImgDown.load(gdel_pinp_img, goods.getLogo());
        gdel_pinp_name.setText(goods.getBrandName());


    }
}
