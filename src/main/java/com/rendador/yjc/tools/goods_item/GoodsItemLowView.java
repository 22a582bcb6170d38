/*
 * Binds one goods item into a list row and reshapes the row by goods type. Promotional types get
 * an activity badge, limit text and a sales progress bar; other goods get the add-to-cart control.
 * Taps on the row, the add control and the request button go to the listener with START_DEL,
 * START_CART or START_QIUGOU plus the goods from the last setData. The activity strip instead
 * opens GoodsClass.goodsItemGo directly. All binding runs inside one try block that swallows
 * exceptions, so a failure stops binding at that step and the later fields keep what the row
 * showed before.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class GoodsItemLowView extends BaseXViewGroup {
    private TextView regmn_low_name, regmn_low_cj, regmn_low_gg, regmn_low_xq, regmn_low_qiugou, regmn_low_cprice;

    private GoodsAddView regmn_low_add_view;
    private GoodsItemButView regmn_low_but_view;
    private ImageView regmn_low_img, regmn_low_img_error, regmn_low_tag_img;
    private LinearLayout regmn_low_lyout;
    private LinearLayout regmn_low_gogo;
    private TextView regmn_low_gogo_txt;
    private TextView regmn_low_prcie_txt;
    private ImageView regmn_low_goods_type;
    private GoodsListPrice regmn_low_price_view;
    private NewGoodsTabView regmn_low_tab_view;
    private TextView regmn_low_cantuan;
    private LinearLayout regmn_low_progress_bar_lyout;
    private ProgressBar regmn_low_progress_bar;


    private RelativeLayout regmn_low_hg_lyout;
    private TextView regmn_low_hg_price;


    /**
     * Set at the start of each setData and read by the click handlers when a tap happens.
     */
    private Goods goods;


    public GoodsItemLowView(@NonNull Context context) {
        super(context);
    }

    public GoodsItemLowView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemLowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_goods_low_new;
    }


    @Override
    public void iniView() {
        super.iniView();
        regmn_low_name = findViewById(R.id.regmn_low_name);
        regmn_low_img = findViewById(R.id.regmn_low_img);
        regmn_low_tag_img = findViewById(R.id.regmn_low_tag_img);
        regmn_low_img_error = findViewById(R.id.regmn_low_img_error);
        regmn_low_cj = findViewById(R.id.regmn_low_cj);
        regmn_low_gg = findViewById(R.id.regmn_low_gg);
        regmn_low_xq = findViewById(R.id.regmn_low_xq);
        regmn_low_qiugou = findViewById(R.id.regmn_low_qiugou);
        regmn_low_cprice = findViewById(R.id.regmn_low_cprice);
        regmn_low_lyout = findViewById(R.id.regmn_low_lyout);
        regmn_low_gogo = findViewById(R.id.regmn_low_gogo);
        regmn_low_gogo_txt = findViewById(R.id.regmn_low_gogo_txt);
        regmn_low_prcie_txt = findViewById(R.id.regmn_low_prcie_txt);
        regmn_low_goods_type = findViewById(R.id.regmn_low_goods_type);
        regmn_low_cantuan = findViewById(R.id.regmn_low_cantuan);
        regmn_low_progress_bar = findViewById(R.id.regmn_low_progress_bar);
        regmn_low_progress_bar_lyout = findViewById(R.id.regmn_low_progress_bar_lyout);
        regmn_low_price_view = findViewById(R.id.regmn_low_price_view);

        regmn_low_add_view = findViewById(R.id.regmn_low_add_view);
        regmn_low_tab_view = findViewById(R.id.regmn_low_tab_view);

        regmn_low_but_view = findViewById(R.id.regmn_low_but_view);


        regmn_low_hg_lyout = findViewById(R.id.regmn_low_hg_lyout);
        regmn_low_hg_price = findViewById(R.id.regmn_low_hg_price);

    }


    @Override
    public void initListener() {
        super.initListener();

        // The handlers are wired once here but read the goods field when tapped, so they follow
        // whatever setData bound last; before any setData they report null.
        regmn_low_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_DEL, goods);

            }
        });
        regmn_low_add_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_CART, goods);
            }
        });
        regmn_low_qiugou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_QIUGOU, goods);
            }
        });
        // Unlike the other three click targets, this one does not go through the listener.
        regmn_low_gogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsClass.goodsItemGo(getContext(), goods);
            }
        });
    }


    /**
     * Codes passed to the listener's onCallback with the goods, telling the host which control was
     * tapped.
     */
    public static final int START_DEL = 101;
    public static final int START_CART = 102;
    public static final int START_QIUGOU = 103;



    public void setData(Goods goods, BaseViewHolder helper) {
        this.goods = goods;
        try {

            // When a holder is given, registers the row, the add control and the request button
            // for the adapter's child-click callbacks.
            if (helper != null) {
                helper.addOnClickListener(R.id.regmn_low_lyout, R.id.regmn_low_add_view, R.id.regmn_low_qiugou);
            }
            ImgDown.load_goods_list(regmn_low_img, goods.getImg());
            ImgDown.loadNull(regmn_low_tag_img, goods.getTagImage());


            //换购价
            if (goods.getLabel() != null && goods.getLabel().contains("17") && !goods.getLabel().contains("4")) {
                regmn_low_hg_lyout.setVisibility(VISIBLE);
                regmn_low_hg_price.setText(BankTools.showRmbMoney(goods.getGiftPrice()));
            } else {
                regmn_low_hg_lyout.setVisibility(GONE);
            }


            //处理活动
            //2拼团
            //3秒杀
            //4特价
            //其他为普通商品
            switch (goods.getGoods_type()) {
                // Every branch sets the visibility of the add control, the participant count, the
                // progress strip, the activity strip and the type badge, so a reused row never
                // keeps the layout of an earlier goods type. Any type other than 2, 3 or 4 gets
                // the plain layout with the add control.
                case 4:
                    regmn_low_add_view.setVisibility(GONE);
                    regmn_low_cantuan.setVisibility(GONE);
                    regmn_low_progress_bar_lyout.setVisibility(GONE);
                    regmn_low_gogo.setVisibility(VISIBLE);
                    regmn_low_goods_type.setVisibility(VISIBLE);
                    regmn_low_goods_type.setImageResource(R.drawable.icon_goodst_jhs);
                    regmn_low_prcie_txt.setText("特价: ");
                    // The limit text is cleared here because this type shows the activity strip
                    // without a limit.
                    regmn_low_gogo_txt.setText("");
                    break;
                case 3:
                    regmn_low_add_view.setVisibility(GONE);
                    regmn_low_goods_type.setVisibility(VISIBLE);
                    regmn_low_cantuan.setVisibility(GONE);
                    regmn_low_gogo.setVisibility(VISIBLE);
                    regmn_low_goods_type.setImageResource(R.drawable.icon_goodst_ms);
                    regmn_low_prcie_txt.setText("秒杀价: ");
                    // Joins the maximum and the unit with no space between them. For example,
                    // maximum 5 gives "限购5" followed by the unit.
                    regmn_low_gogo_txt.setText("限购" + goods.getMaximum() + goods.getUnit());
                    regmn_low_progress_bar_lyout.setVisibility(VISIBLE);
                    // Percent sold, using integer division. For example, 37 sold out of 120 gives
                    // 3700 / 120 = 30. When number is zero or below, the bar shows 0 instead of
                    // dividing.
                    int mspoint = goods.getNumber() > 0 ? (goods.getSale_number() * 100) / (goods.getNumber()) : 0;
                    regmn_low_progress_bar.setProgress(mspoint);

                    break;
                case 2:
                    regmn_low_add_view.setVisibility(GONE);
                    regmn_low_goods_type.setVisibility(VISIBLE);
                    regmn_low_cantuan.setVisibility(VISIBLE);
                    regmn_low_gogo.setVisibility(VISIBLE);
                    regmn_low_goods_type.setImageResource(R.drawable.icon_goodst_pt);
                    regmn_low_prcie_txt.setText("拼团价: ");
                    // Shows the joined count and both purchase limits. For example, minimum 2 and
                    // maximum 10 give "限购: 最少2 最大10".
                    regmn_low_cantuan.setText("已有" + goods.getPeople_number_actual() + "人参团");
                    regmn_low_gogo_txt.setText("限购: 最少" + goods.getMinimum() + " 最大" + goods.getMaximum());
                    regmn_low_progress_bar_lyout.setVisibility(VISIBLE);
                    // Uses the same percentage rule and zero guard as the type 3 branch.
                    int ptpoint = goods.getNumber() > 0 ? goods.getSale_number() * 100 / (goods.getNumber()) : 0;
                    regmn_low_progress_bar.setProgress(ptpoint);
                    break;
                default:
                    regmn_low_add_view.setVisibility(VISIBLE);
                    regmn_low_cantuan.setVisibility(GONE);
                    regmn_low_progress_bar_lyout.setVisibility(GONE);
                    regmn_low_gogo.setVisibility(GONE);
                    regmn_low_goods_type.setVisibility(GONE);
                    // Clears the price prefix so that no activity label is left over from a reused
                    // row.
                    regmn_low_prcie_txt.setText("");
                    break;
            }
            regmn_low_name.setText(goods.getName());
            regmn_low_cj.setText("厂家: " + (TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName()));
            regmn_low_gg.setText("规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
            regmn_low_xq.setText("效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
            // The out-of-stock overlay and the request button follow one rule: both are shown when
            // quantity is zero or below.
            regmn_low_img_error.setVisibility(goods.getQuantity() > 0 ? GONE : VISIBLE);
            regmn_low_qiugou.setVisibility(goods.getQuantity() > 0 ? GONE : VISIBLE);

            // The child views receive the same goods after the type-specific layout has been set.
            regmn_low_add_view.setData(goods);

            regmn_low_price_view.setData(goods);

            regmn_low_tab_view.setData(goods.getTags());


            // The coupon text is hidden when it is null or empty, so no blank line is left.
            regmn_low_cprice.setText(goods.getCouponDesc());
            regmn_low_cprice.setVisibility(TextUtils.isEmpty(goods.getCouponDesc()) ? GONE : VISIBLE);

            // No style setter is called on this child here, so it binds with the style it already
            // holds. By default that is a transparent background with no padding and an unchanged
            // message text size.
            regmn_low_but_view.setData(goods);
        } catch (Exception e) {

        }

    }


}
