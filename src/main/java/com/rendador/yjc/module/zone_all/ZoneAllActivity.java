/*
 * Tabbed screen of zones. It requests a menu list and a banner list together and builds one
 * fragment page per menu entry, chosen by the entry's type. A horizontal title strip and a
 * ViewPager are kept in step: a title tap moves the pager, a swipe marks and scrolls the title,
 * and both paths go through seletTitle. An optional chooseId extra picks the starting page by menu
 * id. beanList is shared by the title adapter and the selection code and is replaced by the
 * server's list on success.
 */
package com.rendador.yjc.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.module.zone_all.adapter.ZonePagerAdapter;
import com.rendador.yjc.module.zone_all.adapter.ZoneTitleAdapter;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneAllBannerView;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 活动专区
 */
public class ZoneAllActivity extends BaseXActivity {

    private ZoneAllBannerView zone_banner_view;

    private RecyclerView zone_re;

    private ViewPager zone_pager;

    private CenterLayoutManager centerLayoutManager;

    private ZoneTitleAdapter adapter;

    private ZonePagerAdapter pagerAdapter;

    private LinearLayout view_zone_lyout;

    /**
     * Menu entries behind the title strip; each entry's isCheck flag marks the selected title.
     */
    private List<ZoneTitleBean> beanList;

    /**
     * Page titles, kept in the same order as fragmentList and handed to the pager adapter together
     * with it.
     */
    private ArrayList<String> stringList;

    private ArrayList<Fragment> fragmentList;

    /**
     * Menu id to open first, read from the launch intent; 0 means no preference.
     */
    private int chooseId;

    /**
     * Pass 0 as id to open the first zone.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, ZoneAllActivity.class);
        starter.putExtra("chooseId", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_all;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("活动专区");
        isTopVisible(true);
        isTitleVisible(true);
        chooseId = getIntent().getIntExtra("chooseId", 0);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        // The adapter starts on the empty list; setNewData later swaps in the server's entries.
        adapter = new ZoneTitleAdapter(beanList);
    }

    @Override
    public int barColor() {
        return R.color.Ccx;
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = findViewById(R.id.view_zone_lyout);

        zone_banner_view = findViewById(R.id.zone_banner_view);
        zone_re = findViewById(R.id.zone_re);
        zone_pager = findViewById(R.id.zone_pager);

        zone_re.setAdapter(adapter);
        // Every selection path calls smoothScrollToPosition on this manager to bring the chosen
        // title into view, so it has to be the strip's layout manager.
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        zone_re.setLayoutManager(centerLayoutManager);

        zone_pager = findViewById(R.id.zone_pager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCurrentItem fires onPageSelected when the page actually changes, so the
                // selection and scroll then run a second time with the same position.
                seletTitle(position);
                zone_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }
        });


        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes reach the title strip only through this callback, which keeps the
                // highlight matched to the page.
                seletTitle(position);
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getConfig();
    }

    private void getConfig() {
        // Only the menu request's callbacks hide this loading view; the banner request runs
        // alongside it and never touches it.
        showLoadingView();
        // Menu entries that come back with an empty color are given this default.
        getTHttp("#F8D7D2");
        getBanner();
    }

    private void getTHttp(String defaultColor) {
        CommonApi.buildGetMenus().submit(new RequestBack<ResponseData<List<ZoneTitleBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<ZoneTitleBean>> bean) {
                hideLoadingView();
                if (bean.getCode().equals("000000")) {
                    // When the content is empty, no pages are built and the strip keeps its
                    // previous data.
                    if (ListUtils.isEmpty(bean.getContent())) {
                        return;
                    }
                    beanList = bean.getContent();
                    // Clearing the list first keeps exactly one fragment per entry in the new
                    // list.
                    fragmentList.clear();
                    for (int i = 0; i < beanList.size(); i++) {
                        if (TextUtils.isEmpty(beanList.get(i).color)) {
                            beanList.get(i).color = defaultColor;
                        }
                        // Title i, fragment i and beanList entry i all describe the same menu
                        // entry, which is what lets one position drive both the pager and the
                        // strip.
                        stringList.add(beanList.get(i).title);
                        fragmentList.add(getSatateFragment(beanList.get(i)));
                    }
                    pagerAdapter = new ZonePagerAdapter(getSupportFragmentManager(), fragmentList, stringList);
                    zone_pager.setAdapter(pagerAdapter);
                    adapter.setNewData(beanList);
                    // Posted to the pager's message queue, so the initial selection runs after the
                    // new adapters and data have been set.
                    zone_pager.post(new Runnable() {
                        @Override
                        public void run() {
                            int pos = 0;
                            // Example: entries with ids 5, 8 and 12 and a chooseId of 8 give pos
                            // 1. A chooseId of 0, or 99 which matches nothing, keeps pos 0.
                            if (chooseId != 0) {
                                for (int i = 0; i < beanList.size(); i++) {
                                    if (beanList.get(i).id == chooseId) {
                                        pos = i;
                                        break;
                                    }
                                }
                            }
                            seletTitle(pos);
                            // Passing false jumps straight to the chosen page without animating
                            // through the pages before it.
                            zone_pager.setCurrentItem(pos, false);
                            centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), pos);
                        }
                    });
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On failure the loading view is hidden and no message is shown.
                hideLoadingView();
            }
        });

    }

    private void getBanner() {
        CommonApi.buildGetBanner().submit(new RequestBack<ResponseData<List<HomeBanner>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<HomeBanner>> bean) {
                // The banner is filled only on the success code; other codes and failures leave it
                // as it was.
                if (bean.getCode().equals("000000")) {
                    zone_banner_view.setData(bean.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * Types 1 to 7 and 9 each map to their own fragment. Type 8, and any value not listed, falls
     * to ZoneGoodsFragment, so every entry still gets a page. Example: type 8 gives
     * ZoneGoodsFragment.
     */
    private Fragment getSatateFragment(ZoneTitleBean bean) {
        Fragment fragment = null;
        switch (bean.type) {
            //聚划算专区
            case 1:
                fragment = ZoneJhsFragment.newInstance(bean);
                break;
            //百特商品专区
            case 2:
                fragment = ZoneBaiteGoodsFragment.newInstance(bean);
                break;
            //拼团专区
            case 3:
                fragment = ZonePtFragment.newInstance(bean);
                break;
            //秒杀专区
            case 4:
                fragment = ZoneSeckillFragment.newInstance(bean, "", "");
                break;
            //满减专区
            case 5:
                fragment = ZoneMjianFragment.newInstance(bean);
                break;
            //优惠满赠专区
            case 6:
                fragment = ZoneYhMZGoodsFragment.newInstance(bean);
                break;
            //组合专区
            case 7:
                fragment = ZoneComFragment.newInstance(bean);
                break;
            //优惠券专区
            case 9:
                fragment = ZoneNewCouponsFragment.newInstance(bean);
                break;
            //商品专区
            default:
                fragment = ZoneGoodsFragment.newInstance(bean);
                break;
        }
        return fragment;
    }


    /**
     * Clears every entry's isCheck, sets the one at position and redraws the whole strip, so
     * exactly one title is checked. position must be a valid index into beanList.
     */
    private void seletTitle(int position) {
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).isCheck = false;
        }
        beanList.get(position).isCheck = true;
        adapter.notifyDataSetChanged();
    }
}
