/*
 * Shows a paged, refreshable list of promotion goods for one type, each row with image, name,
 * maker, specification, expiry, prices and a buy button. YygBaseListFragment drives the list.
 * setType stores the type and reloads, and requestData fetches a page for that type and returns it
 * through setRequestData, with null on an error code or a failed request. onBindViewHolder fills
 * each row from getData. onInitBaseComplete wires row taps to the goods detail screen and the buy
 * button to GoodsClass.goodsAdd; it calls the base version first, and the adapter it uses comes
 * from the base.
 */
package com.rendador.yjc.module.columncx;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.base.load.YygLoad;
import com.rendador.yjc.base.new_list.YygBaseListFragment;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;

import java.util.List;

public class ItemDataFragment extends YygBaseListFragment {

    /**
     * Goods type sent with each page request; it is 0 until setType is called.
     */
    private int pageType;

    public static ItemDataFragment newInstance(){
        Bundle args = new Bundle();
        ItemDataFragment fragment = new ItemDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // This YygLoad subclass only calls the parent's versions of both methods, so it acts like
        // the default loader.
        setLoad(new YygLoad() {
            @Override
            protected int getLoadLayoutId() {
                return super.getLoadLayoutId();
            }

            @Override
            protected void onLoadShow(View inflatedView, boolean showView, Object otherArgs) {
                super.onLoadShow(inflatedView, showView, otherArgs);
            }
        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));

        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                Goods data = (Goods) getData(position);
                // Opens the detail screen with the goods id and its tag id.
                GoodsDelActivity.start(getContext(), data.getId(), data.getTagId());
            }
        });

        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                // Of the row's child views, only the buy icon is handled; onBindViewHolder
                // registers it for clicks through setOnClick.
                if(view.getId() == R.id.iv_btn_buy) {
                    Goods data = (Goods) getData(position);
                    GoodsClass.goodsAdd(getContext(), data, null);
                }
            }
        });
    }

    public void setType(int type) {
        pageType = type;
        refreshAndLoading();
    }

    @Override
    protected void requestData(int page) {
        // Fetches the given page of promotion goods for pageType.
        CommonApi.buildPromotionAreaApi1(page, pageType, 9).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> bean) {
                // "000000" marks success; any other code ends the page with null data and shows
                // the server message briefly.
                if (bean.getCode().equals("000000")) {
                    setRequestData(page, bean.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showShort(getContext(), bean.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request ends the page without a toast, unlike the error-code branch.
                setRequestData(page, null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_goods_promotion;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {

        Goods data = (Goods) getData(i);

        ImgDown.loadGoods((ImageView)viewHolder.findViewById(R.id.iv_img), data.getImg());

        viewHolder.setText(R.id.tv_name, data.getName());

        viewHolder.setText(R.id.tv_company, data.getManufacturerName());

        viewHolder.setText(R.id.tv_model, "规格：" + data.getSpecification());

        TextView tvTime = viewHolder.findViewById(R.id.tv_time);
        // A missing expiry reads "无" (none) in grey; an existing date turns red when
        // TimeTools.isGoodsSoon reports it as near.
        if( TextUtils.isEmpty( data.getExpirationDate() ) ) {
            tvTime.setText("有效期至：无");
            tvTime.setTextColor(Color.parseColor("#999999"));
        } else {
            tvTime.setText("有效期至：" + data.getExpirationDate());
            if( TimeTools.isGoodsSoon( data.getExpirationDate() ) ) {
                tvTime.setTextColor(Color.parseColor("#FF3B30"));
            }else{
                tvTime.setTextColor(Color.parseColor("#999999"));
            }
        }

        // The video badge appears only when hasVideo is exactly 1.
        if( data.getHasVideo() == 1){
            viewHolder.findViewById(R.id.iv_video_tag).setVisibility( View.VISIBLE );
        } else {
            viewHolder.findViewById(R.id.iv_video_tag).setVisibility( View.GONE );
        }

        // When prices are not enabled, the price slot reads "审核中" (under review) instead of an
        // amount.
        if (data.isPriceEnable()) {
            viewHolder.setText(R.id.tv_price, BankTools.showRmbMoney(data.getSellingPrice()));
        } else {
            viewHolder.setText(R.id.tv_price, "审核中");
        }

        // The selling price is stored as a string; a value that cannot be parsed counts as 0, so
        // the comparison below still runs.
        double sellingPrice;
        try {
            sellingPrice = Double.parseDouble(data.getSellingPrice());
        } catch (Exception e) {
            sellingPrice = 0;
        }
        // The struck-through retail price shows only if prices are enabled and the retail price is
        // set, above 0.009 and above the selling price: retail 12.5 against "9.9" shows it, while
        // retail 9.9 against "9.9" hides it.
        if (data.isPriceEnable() && data.getRetailPrice() != null && data.getRetailPrice() > 0.009 && data.getRetailPrice() > sellingPrice) {

            viewHolder.setText(R.id.tv_price_cust, BankTools.showRmbMoney( data.getRetailPrice().doubleValue() ));

            TextView tv_price_cust = viewHolder.findViewById(R.id.tv_price_cust);
            tv_price_cust.setVisibility(View.VISIBLE);
            // Adds the strike-through flag while keeping the paint's other flags.
            tv_price_cust.getPaint().setFlags(tv_price_cust.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.findViewById(R.id.tv_price_cust).setVisibility(View.GONE);
        }

        // The label is matched by substring: a label such as "3,17" shows the gift price badge,
        // while "4,17" hides it.
        if( data.getLabel() != null && data.getLabel().contains( "17" ) && !data.getLabel().contains( "4" ) ) {
            viewHolder.findViewById(R.id.iv_img_bg_hg).setVisibility(View.VISIBLE);
            viewHolder.findViewById(R.id.tv_price_hg).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_price_hg, BankTools.showMoney( data.getGiftPrice() ));
        } else {
            viewHolder.findViewById(R.id.iv_img_bg_hg).setVisibility(View.GONE);
            viewHolder.findViewById(R.id.tv_price_hg).setVisibility(View.GONE);
        }

        // These two views are hidden on every row of this list.
        viewHolder.findViewById(R.id.tv_price_jm).setVisibility(View.GONE );
        viewHolder.findViewById(R.id.iv_join_tag).setVisibility(View.GONE);

        ImageView ivGoodsAdd = viewHolder.findViewById(R.id.iv_btn_buy);

        // Stock of 0 or less switches to the grey add icon and shows the out-of-stock tag; the
        // button is still registered for clicks in both cases.
        if (data.getStockNum() > 0) {
            ivGoodsAdd.setImageResource( R.drawable.icon_list_goods_add );
            viewHolder.findViewById(R.id.tv_stock_tag).setVisibility( View.GONE );
        } else {
            ivGoodsAdd.setImageResource( R.drawable.icon_list_goods_add_un );
            viewHolder.findViewById(R.id.tv_stock_tag).setVisibility( View.VISIBLE );
        }
        viewHolder.setOnClick(R.id.iv_btn_buy );

        // The coupon line appears only when the coupon description is not empty.
        if( !TextUtils.isEmpty( data.getCouponDesc() ) ) {
            viewHolder.setText(R.id.goods_dzmsg, data.getCouponDesc() );
            viewHolder.findViewById(R.id.goods_dzmsg).setVisibility( View.VISIBLE );
        } else {
            viewHolder.findViewById(R.id.goods_dzmsg).setVisibility( View.GONE );
        }

        RecyclerView tagList = viewHolder.findViewById(R.id.rv_goods_tags);

        // The tag row is shown, with a new TagAdapter on each bind, only when Const.NEW_VERSION is
        // 1.
        if( Const.NEW_VERSION == 1) {
            tagList.setAdapter( new TagAdapter( data.getTags() ) );
            tagList.setVisibility(View.VISIBLE);
        } else {
            tagList.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}
