/*
 * Builds the top header of the member goods list: a looping image banner sized to the screen
 * width, plus one cover image. iniView sizes and sets up the banner, and iniData starts two
 * separate requests whose responses each fill their own part. The banner response goes to
 * setAdvDatas, which copies the items into itemList and their image URLs into imgList in the same
 * order, so a tapped page position finds its item. The config response stores prefecture_cover,
 * which the cover image's click listener reads, so taps made before that response arrives do
 * nothing.
 */
package com.rendador.yjc.module.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.module.vip.adapter.VipBannerAdapter;
import com.rendador.yjc.module.vip.bean.VipImageInfo;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VipListTop extends BaseXViewGroup {
    private Banner view_vipt_banner;
    private VipBannerAdapter bannerAdapter;
    /**
     * Banner items in page order; index i here matches index i of imgList, which is what the
     * banner adapter displays.
     */
    private List<HomeItem> itemList;
    private List<String> imgList;
    /**
     * Stays null until the config response brings a cover, and is replaced by each later response
     * that has one.
     */
    private VipImageInfo prefecture_cover;
    private ImageView view_vipt_img;

    public VipListTop(@NonNull Context context) {
        super(context);
    }

    public VipListTop(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipListTop(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipListTop(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The lists are made once and then cleared and refilled by setAdvDatas, so they must exist
        // before any banner response arrives.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vipt_banner = findViewById(R.id.view_vipt_banner);
        view_vipt_img = findViewById(R.id.view_vipt_img);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view_vipt_banner.getLayoutParams();
        // Height keeps the banner's aspect ratio from the two constants, with integer division
        // after the multiply; for instance, with constants 300 and 750, a 1080-pixel-wide screen
        // gives 1080 * 300 / 750 = 432 pixels.
        params.height = dm.widthPixels * Const.HOME_banner_vip_height / Const.HOME_banner_vip_width;
        view_vipt_banner.setLayoutParams(params);
        view_vipt_banner.setIndicator(new CircleIndicator(getContext()));
        view_vipt_banner.setLoopTime(6000);
        view_vipt_banner.setIntercept(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        view_vipt_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // prefecture_cover is only set by a successful config response, so a tap before
                // then does nothing.
                if (prefecture_cover != null) {
                    SkipTools.skipNotif(getContext(), 5, prefecture_cover.url);
                }
            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        getHttp();
    }

    public void setAdvDatas(List<HomeItem> list) {
        // A null or empty list hides the banner and returns early, leaving itemList and imgList
        // holding whatever the last call put in them.
        if (ListUtils.isEmpty(list)) {
            view_vipt_banner.setVisibility(GONE);
            return;
        } else {
            view_vipt_banner.setVisibility(VISIBLE);
        }
        // Clearing first makes each call replace the previous items rather than append to them.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        bannerAdapter = new VipBannerAdapter(imgList);
        // The cast needs the hosting Context to be a LifecycleOwner; any other Context throws
        // ClassCastException here.
        view_vipt_banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_vipt_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the banner page index, which lines up with itemList because both
                // lists were filled in the same loop.
                SkipTools.skipAdv(getContext(), itemList.get(position));
            }
        });
        view_vipt_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        view_vipt_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_vipt_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_vipt_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    private void getHttp() {
        CommonApi.getSuperMemberBanner().submit(new RequestBack<ResponseData<HomeBanner>>() {
            @Override
            public void onSuccess(ResponseData<HomeBanner> data) {
                // Only code "000000" counts as success; other codes, a null body or no items leave
                // the banner unchanged, and failures are silently ignored.
                if (data.getCode().equals("000000")) {
                    if (data.getContent() == null) return;
                    if (ListUtils.isEmpty(data.getContent().items)) return;
                    List<HomeItem> items = data.getContent().items;
                    setAdvDatas(items);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });

        CommonApi.buildWelConfig().submit(new RequestBack<ResponseData<WelfConfig>>() {
            @Override
            public void onSuccess(ResponseData<WelfConfig> data) {
                // On success a cover is stored and its image loaded; any other code shows the
                // server's message as a toast.
                if (data.getCode().equals("000000")) {
                    if (data.getContent() == null) return;
                    if (data.getContent().prefecture_cover != null) {
                        prefecture_cover = data.getContent().prefecture_cover;
                        ImgDown.loadNull(view_vipt_img, prefecture_cover.image);
                    }
                } else
                    ToastUtils.show(data.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_vip_list_top;
    }
}
