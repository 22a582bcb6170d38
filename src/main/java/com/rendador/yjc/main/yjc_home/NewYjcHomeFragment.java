/*
 * Builds a home screen where one list view carries a stack of header views (banner, marquee,
 * shortcuts, adverts, flash sale, recommendations, brands, list heading) above a paged goods feed.
 * The owning NewBaseFragment fetches the home data and pushes it in through setHomeData. That call
 * fills the headers, requests the first goods page, checks for a popup advert and then calls back
 * the owner's initEvery. Pull-to-refresh resets page to 1 and asks the owner to fetch again, which
 * leads back into setHomeData. Load-more calls getButHttp directly, so the page field is shared by
 * both listeners and the request callbacks.
 */
package com.rendador.yjc.main.yjc_home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.HomeList;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HongBean;
import com.rendador.yjc.main.new_home.bean.NewHomeItem;
import com.rendador.yjc.main.new_home.bean.PageList;
import com.rendador.yjc.main.new_home.view.quee.HomeNewMarqueeView;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;
import com.rendador.yjc.main.yjc_home.bean.RecoHdListBean;
import com.rendador.yjc.main.yjc_home.pop.HomeAdvertisementPop;
import com.rendador.yjc.main.yjc_home.view.HomeAdvView;
import com.rendador.yjc.main.yjc_home.view.HomeFCView;
import com.rendador.yjc.main.yjc_home.view.HomeHdRecoView;
import com.rendador.yjc.main.yjc_home.view.HomeListTopView;
import com.rendador.yjc.main.yjc_home.view.HomeListView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.main.yjc_home.view.HomeNewBrandView;
import com.rendador.yjc.main.yjc_home.view.HomeNewMsView;
import com.rendador.yjc.main.yjc_home.view.HomeNewShortcutView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 云聚城主页
 */
public class NewYjcHomeFragment extends BaseXFragment {

    /**
     * Auto load-more is on, but it does not fire while the content is shorter than the screen, so
     * a short first page does not trigger a second request at once.
     */
    private SmartRefreshLayout  home_new_refresh;

    private HomeListView home_but_view;
    private HomeFCView home_fc_view;

    private HomeNewBannerView home_banner_view;
    private HomeNewMarqueeView home_quee_view;
    private HomeNewShortcutView home_short_view;
    private HomeAdvView home_adv_view;
    private HomeNewMsView home_ms_view;
    private HomeHdRecoView home_reco_view;
    private HomeNewBrandView home_brand_view;
    private HomeListTopView home_ltop_view;

    /**
     * Set only in setHomeData and null until then, so a refresh before the first data arrives
     * requests nothing.
     */
    private NewBaseFragment baseFragment;

    public static NewYjcHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewYjcHomeFragment fragment = new NewYjcHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_yjc;
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_refresh = findViewById(R.id.home_new_refresh);
        home_new_refresh.setEnableAutoLoadMore(true);
        home_new_refresh.setEnableLoadMoreWhenContentNotFull(false);

        home_but_view = findViewById(R.id.home_but_view);
        home_fc_view = findViewById(R.id.home_fc_view);

        // Must run after home_but_view is found, because setHomeView adds the headers through that
        // view's adapter.
        setHomeView();

    }

    @Override
    protected void initListener() {
        super.initListener();

        home_new_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (baseFragment != null)
                    baseFragment.getHome();
            }
        });
        home_new_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; on success it is replaced by the pageNumber the
                // server returns, on failure it is stepped back again.
                page++;
                getButHttp();
            }
        });

    }

    /**
     * 设置列表
     */
    private void setHomeView(){
        // Each header view is created in code with the fragment's context, and only while its
        // field is still null, so an existing instance is reused rather than replaced.
        if (home_banner_view==null)
            home_banner_view = new HomeNewBannerView(requireContext());
        if(home_quee_view==null)
            home_quee_view = new HomeNewMarqueeView(requireContext());
        if(home_short_view==null)
            home_short_view = new HomeNewShortcutView(requireContext());
        if(home_adv_view==null)
            home_adv_view  = new HomeAdvView(requireContext());
        if(home_ms_view==null)
            home_ms_view=new HomeNewMsView(requireContext());
        if(home_reco_view==null)
            home_reco_view = new HomeHdRecoView(requireContext());
        if(home_brand_view==null)
            home_brand_view = new HomeNewBrandView(requireContext());
        if(home_ltop_view==null)
            home_ltop_view = new HomeListTopView(requireContext());


        // The number passed with each view sets its position among the list's headers, which gives
        // the top-to-bottom order of the home sections.
        home_but_view.getAdapter().addHeaderView(home_banner_view, 0);
        home_but_view.getAdapter().addHeaderView(home_quee_view, 1);
        home_but_view.getAdapter().addHeaderView(home_short_view, 2);
        home_but_view.getAdapter().addHeaderView(home_adv_view, 3);
        /* 秒杀 */
        home_but_view.getAdapter().addHeaderView(home_ms_view, 4);
        /* 云聚推荐 */
        home_but_view.getAdapter().addHeaderView(home_reco_view, 5);
        /* 品牌区 */
        home_but_view.getAdapter().addHeaderView(home_brand_view, 6);

        home_but_view.getAdapter().addHeaderView(home_ltop_view, 11);
    }


    /**
     * Returns early when the header views are not built yet or there is no data. A section whose
     * list is empty keeps what it already shows, except the flash sale, which is hidden instead.
     * page is not reset here; the refresh listener sets it to 1 before asking the owner for data,
     * so the getButHttp call below loads the first page after a refresh. baseFragment is
     * dereferenced at the end, so it must not be null.
     */
    public void setHomeData(NewBaseFragment baseFragment, NewHomeItem rusBean){
        if (home_banner_view==null||rusBean==null)
            return;
        this.baseFragment = baseFragment;

        /*banner轮播图*/
        if (!ListUtils.isEmpty(rusBean.banner))
            home_banner_view.setAdvDatas(rusBean.banner);

        /*快捷入口*/
        if (!ListUtils.isEmpty(rusBean.appEntry))
            home_short_view.setData(rusBean.appEntry,rusBean.getAppEntryNum());

        /*会员中心广告*/
        if (!ListUtils.isEmpty(rusBean.areaBanner))
            home_adv_view.setData(rusBean.areaBanner);

        /*秒杀*/
        if (rusBean.IndexFlashSale!=null&&!ListUtils.isEmpty(rusBean.IndexFlashSale.list))
            home_ms_view.setData(rusBean.IndexFlashSale);
        else
            home_ms_view.setVisibility(View.GONE);

        /*云聚推荐*/
        List<RecoHdListBean> rsBeans=new ArrayList<>();
        rsBeans.add(new RecoHdListBean());
        rsBeans.add(new RecoHdListBean());
        rsBeans.add(new RecoHdListBean());
        rsBeans.add(new RecoHdListBean());
        home_reco_view.setData(rsBeans);
        ListUtils.isEmpty(rusBean.areaBanner);

        getButHttp();

        getHomeAdv();

        // Hands control back to the owner once this screen has its data and has started its own
        // requests.
        baseFragment.initEvery();
    }




    /**
     * One-based page number of the goods feed. Load-more advances it, refresh resets it, and the
     * request callbacks overwrite or roll it back.
     */
    private int page=1;
    /**
     * Requests one page of the "indexRecommendFor" feed for the current page. On code "000000"
     * page takes the server's pageNumber. A page of 1 or below replaces the list and shows the
     * heading only when items exist; a later page is appended. Load-more is switched off once
     * pageNumber reaches totalPage: pageNumber 3 of totalPage 3 stops further loads, while 2 of 3
     * keeps them on. On any other code or a failed request, page steps back by one unless it is
     * already 1, so the next load-more asks for the same page again.
     */
    public void getButHttp(){
        CommonApi.newBuildIndexButApi("indexRecommendFor", page)
                .submit(new RequestBack<ResponseData<PageList<Goods>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<Goods>> data) {
                        // Only the load-more indicator is finished here; hideLoeading also
                        // finishes the refresh indicator.
                        hideButLoeading();
                        if (data.getCode().equals("000000")){
                            page = data.getContent().pageNumber;
                            if (page <= 1) {

                                if (ListUtils.isEmpty(data.getContent().list)){
                                    home_ltop_view.setVisibility(View.GONE);
                                }else {
                                    home_ltop_view.setVisibility(View.VISIBLE);
                                }
                                home_but_view.setList(data.getContent().list);

                            } else {
                                home_but_view.addList(data.getContent().list);
                            }
                            if (page >= data.getContent().totalPage) {
                                home_new_refresh.setEnableLoadMore(false);
                            } else {
                                home_new_refresh.setEnableLoadMore(true);
                            }
                        }else {
                            if (page > 1)
                                page--;
                            // Shows the server's own message for a non-success code.
                            CmToast.showLong(getContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        if (page > 1)
                            page--;
                        hideButLoeading();
                        CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
                    }
                });
    }


    /**
     * Asks for the home advert list. If the list has at least one item, the first item's image is
     * preloaded into Glide's cache with a 750-pixel size override. The popup is opened only when
     * that image is ready, so it appears with the picture already loaded. If the image fails, no
     * popup is shown. An empty list or a failed request falls through to HttpUtl's getHongBao
     * instead.
     */
    private void getHomeAdv(){
        CommonApi.BuildIndexButApi().submit(new RequestBack<ResponseData<HomeList<HomeItem>>>() {
            @Override
            public void onSuccess(ResponseData<HomeList<HomeItem>> data) {

                if (!ListUtils.isEmpty(data.getContent().list)){
                    HomeItem item = data.getContent().list.get(0);
                    Glide.with(getContext())
                            .load(ImgDown.getGlideUrl(item.img))
                            .override(750)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves the failure to Glide's default
                                    // handling; nothing else happens and no popup opens.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                    // The popup is created from inside the ready callback, so the
                                    // context must still be available when the image finishes
                                    // loading. Returning false lets Glide finish its normal
                                    // handling of the resource.
                                    new HomeAdvertisementPop(getContext(), item).show();
                                    return false;
                                }
                            })
                            .preload();
                }else {
                    HttpUtl.getInstance().getHongBao();
                }

            }

            @Override
            public void onFailed(ERR err) {
                HttpUtl.getInstance().getHongBao();
            }

            @Override
            public void onStart() {

            }
        });

        CommonApi.buildRobHongBaoNumber().submit(new RequestBack<ResponseData<HongBean>>() {
            @Override
            public void onSuccess(ResponseData<HongBean> data) {
                findViewById(R.id.iv_close_ad);
                "000000".equals(data.getCode());
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * home_quee_view is created in initView through setHomeView, so this must be called after
     * initView.
     */
    public void setQuee(List<MqrqussList> data){
        home_quee_view.setData(data);
    }

    /**
     * The null check covers calls made before initView has found the refresh layout; both
     * indicators are finished whichever one is running.
     */
    public void hideLoeading(){
        if (home_new_refresh==null)
            return;
        home_new_refresh.finishLoadMore();
        home_new_refresh.finishRefresh();
    }
    public void hideButLoeading(){
        if (home_new_refresh==null)
            return;
        home_new_refresh.finishLoadMore();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        LogUtils.e("initEvery");
    }

}
