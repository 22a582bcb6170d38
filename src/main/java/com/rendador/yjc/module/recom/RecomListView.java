/*
 * Shows a recommended-goods list that, unlike the cart version, gets headers only after upData_Top
 * has been called. Each load calls the recommendation API. On success, if headers are enabled and
 * none exist yet, it adds a payment banner (when type is 1 and a banner exists) and then the top
 * header. It then passes the goods to simpleRequestData. The response callback reads isAdd and
 * type, so upData_Top sets them before the refresh that should build headers. Child taps work as
 * in the cart list.
 */
package com.rendador.yjc.module.recom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * RecomListView<br>
 * <p> 推荐商品列表 </p>
 */
public class RecomListView extends BaseLitsViewGroup {
    /**
     * Stays false until an upData_Top call and is never reset. Once it is set, any later
     * successful load adds headers if none exist yet.
     */
    private boolean isAdd;
    /**
     * Read only in the success callback, where the value 1 allows the banner header.
     */
    private int type = 0; //0 正常 1 支付

    public RecomListView(@NonNull Context context) {
        super(context);
    }

    public RecomListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecomListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecomListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsTjListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildRecomApi().submit(new RequestBack<ResponseData<RecomBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<RecomBean> data) {
                hideLoading();
                if (data.getCode().equals("000000")) {
                    // Headers are built once. After any header exists, changing type and
                    // refreshing adds no banner.
                    if (isAdd && getAdapter().getHeaderLayoutCount() == 0) {
                        //支付页面轮播图
                        if (type == 1 && data.getContent().recommendPayBanner != null && !ListUtils.isEmpty(data.getContent().recommendPayBanner)) {
                            // Only the first banner in the list is shown.
                            getAdapter().addHeaderView(getRecomBanner(data.getContent().recommendPayBanner.get(0)), 0);
                        }
                        // Index 1 places the top header after the banner. If no banner was added,
                        // the header layout is still empty and the library moves an out-of-range
                        // index to the end, so this becomes the only header.
                        getAdapter().addHeaderView(getRecomTop(), 1);
                    }
                    simpleRequestData(data.getContent().payAndCouponRecommend, 0, 0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });

    }


    @Override
    public void AdapterListener() {
        super.AdapterListener();
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:  //详情
                        GoodsClass.goodsItemGo(getContext(), goods);
                        break;
                    case R.id.regmn_qiugou: //求购
                        DemandAddActivity.start((Activity) getContext(), goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                        break;
                    case R.id.regmn_add_view:   //添加到购物车
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        }
                        break;
                }
            }
        });
    }


    private View getRecomTop() {
        return FrameLayout.inflate(getContext(), R.layout.view_recom_top, null);
    }


    private View getRecomBanner(HomeBanner homeBanner) {
        View view = FrameLayout.inflate(getContext(), R.layout.view_recom_banner, null);
        ImageView view_img = view.findViewById(R.id.view_recom_img);

        // The height comes from the full screen width, not the image's own width, and keeps the
        // Const height-to-width ratio. Multiplying before dividing keeps integer precision. For
        // example, a 1080-pixel screen with a 2:1 width-to-height ratio gives 1080 * 1 / 2 = 540
        // pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = view_img.getLayoutParams();
        int screenWidth = dm.widthPixels;
        lp.height = screenWidth * Const.DEL_IMG_height / Const.DEL_IMG_width;
        view_img.setLayoutParams(lp);
        ImgDown.loadBanner(view_img,homeBanner.img);
        // A tap passes the whole banner object to SkipTools.newSkipAdv.
        view_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(getContext(),homeBanner);
            }
        });
        return view;
    }

    /**
     * Reloads without changing isAdd or type, so headers follow whatever upData_Top set earlier.
     */
    public void upData() {
        refresh();
    }

    public void upData_Top() {
        isAdd = true;
        refresh();
    }

    /**
     * Stores type before setting isAdd and refreshing, so the response callback sees the new
     * value.
     */
    public void upData_Top(int type) {
        this.type = type;
        isAdd = true;
        refresh();
    }

}
