/*
 * Runs a flash-sale screen with a banner, a search box, a horizontal strip of sale sessions and
 * one session fragment shown at a time in a shared container. upData stores the search key and
 * starts a banner request and a session request, which finish in any order. handleData filters the
 * sessions, builds one fragment per session and picks which one to open first. While the screen is
 * resumed, a timer re-checks every session's status against server-adjusted time and jumps to any
 * session that has just started.
 */
package com.rendador.yjc.module.otc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.module.otc.otc_reckill.OtcNewSeckillFragment;
import com.rendador.yjc.module.otc.otc_reckill.OtcSeckillTopAdapter;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.goods_item.GoodsSearchView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtcSeckillActivity extends BaseXActivity {

    @BindView(R.id.otc_refresh)
    SmartRefreshLayout otc_refresh;

    @BindView(R.id.view_banner_otc)
    HomeNewBannerView view_banner_otc;

    @BindView(R.id.item_re)
    RecyclerView item_re;

    @BindView(R.id.view_goods_search)
    GoodsSearchView view_goods_search;

    private OtcSeckillTopAdapter adapter;
    private CenterLayoutManager centerLayoutManager;
    private CountTimer countTimer;
    /**
     * Kept index-aligned with fragments, so a strip position picks the matching fragment;
     * handleData clears and refills this list in place rather than replacing it.
     */
    private List<SeckillItem> seckillItems = new ArrayList<>();
    private List<OtcNewSeckillFragment> fragments = new ArrayList<>();
    /**
     * Parses the start and end time strings of each session; checkStatus and handleData both
     * depend on that format.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays 0 until the first session response arrives, so until then getCurrentTime is plain
     * device time.
     */
    private long dTime; //时间差

    /**
     * The last search key, kept so that onResume reloads with the same filter; pull-to-refresh
     * resets it to empty.
     */
    private String stringKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_seckill;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, OtcSeckillActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ButterKnife.bind(this);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("OTC秒杀专区");
        // Created once here, started again on every onResume and stopped in onStop and onDestroy.
        countTimer = new CountTimer();
        setToolbarRightView(Tools.getCartView(this));
    }

    @Override
    protected void initView() {
        super.initView();
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        item_re.setLayoutManager(centerLayoutManager);
        adapter = new OtcSeckillTopAdapter(this, seckillItems);
        item_re.setAdapter(adapter);
        otc_refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The bounds check makes a click do nothing while fragments is still empty or shorter than
        // the strip.
        adapter.setOnItemClickListener(position -> {
            if (position < fragments.size()) {
                showFragment(fragments.get(position));
                centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), position);
            }
        });
        view_goods_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int tag, Object... data) {
                // Only tag 100 carries a search key, as a String in data[0]; other tags are
                // ignored, and a missing or non-String value is dropped by the empty catch.
                if (tag == 100) {
                    try {
                        String key = (String) data[0];
                        upData(key);
                    } catch (Exception exception) {
                    }
                }
            }
        });
        otc_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears any search filter.
                upData("");
            }
        });
    }

    private void upData(String key) {
        // The key is stored before the requests so later reloads from onResume reuse it.
        stringKey = key;
        requestBanner();
        requestData(stringKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen reloads on every resume, not only the first, so returning to it shows fresh
        // sessions.
        showLoadingView();
        upData(stringKey);
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, so ticks arrive every 200 ms for up to four hours.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                checkStatus();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Example: if the server's now is 1,000,000 and the device reads 999,000 when handleData runs,
     * dTime = 1,000,000 + 400 - 999,000 = 1,400, and a later device reading of 1,000,000 returns
     * 1,001,400.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    /**
     * Status codes: 0 once now is past the end time, 1 once it is past the start time, 2 before
     * the start. Example: start 10:00, end 12:00 and now 11:00 give a negative end difference and
     * a positive start difference, so 1. isNeedReset is set only when a status actually changes,
     * so the adapter redraws only on transitions, not on every tick.
     */
    private void checkStatus() {
        boolean isNeedReset = false;
        int centerIndex = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            try {
                long cuTime = getCurrentTime();
                if ((cuTime - simpleDateFormat.parse(seckillItem.getEndTime()).getTime()) > 0) {
                    if (seckillItem.getStatus() != 0) {
                        seckillItem.setStatus(0);
                        isNeedReset = true;
                    }
                } else if ((cuTime - simpleDateFormat.parse(seckillItem.getStartTime()).getTime()) > 0) {
                    if (seckillItem.getStatus() != 1) {
                        seckillItem.setStatus(1);
                        isNeedReset = true;
                        // If several sessions switch to running in one pass, the last of them
                        // wins.
                        centerIndex = i;
                    }
                } else {
                    if (seckillItem.getStatus() != 2) {
                        seckillItem.setStatus(2);
                        isNeedReset = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (isNeedReset && adapter != null) {
            // The view jumps only when a session became running on this tick; other status changes
            // just redraw the strip.
            if (centerIndex > -1 && (centerIndex < fragments.size())) {
                adapter.setChoice(centerIndex);
                showFragment(fragments.get(centerIndex));
                centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), centerIndex);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void requestData(String key) {
        CommonApi.buildOtcSeckillApi(key).submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> obj) {
                hideLoadingView();
                otc_refresh.finishRefresh();
                // "000000" is the success code; an empty list or any other code shows a toast and
                // closes the screen, while a network failure keeps it open.
                if (obj.getCode().equals("000000")) {
                    if (obj.getContent() != null && obj.getContent().size() >= 1) {
                        try {
                            handleData(obj.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CmToast.showLong(OtcSeckillActivity.this, "无秒杀数据");
                        finish();
                    }
                } else {
                    CmToast.showLong(OtcSeckillActivity.this, obj.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                otc_refresh.finishRefresh();
                CmToast.showLong(OtcSeckillActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * A session is kept only if at least one of its type entries has a non-empty goods list. If
     * the scan throws, the catch appends the whole input list to what was kept so far.
     */
    private void handleData(List<SeckillItem> seckillItems1) {
        seckillItems.clear();
        if (seckillItems1 != null) {
            try {
                for (int i = 0; i < seckillItems1.size(); i++) {
                    if (!ListUtils.isEmpty(seckillItems1.get(i).getTypeList())) {
                        boolean haveData = false;
                        for (int i1 = 0; i1 < seckillItems1.get(i).getTypeList().size(); i1++) {
                            if (!ListUtils.isEmpty(seckillItems1.get(i).getTypeList().get(i1).result.getGoodsList())) {
                                haveData = true;
                                break;
                            }
                        }
                        if (haveData) {
                            seckillItems.add(seckillItems1.get(i));
                        }
                    }

                }
            } catch (Exception exception) {
                seckillItems.addAll(seckillItems1);
            }
        }
        fragments.clear();
        int centerIndex = -1;
        boolean isWait = true;
        if (seckillItems.size() > 0) {
            // The time offset comes from the first kept session only.
            dTime = seckillItems.get(0).getNow() + 400 - System.currentTimeMillis();
        }
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            OtcNewSeckillFragment f = OtcNewSeckillFragment.newInstance();
            f.setSeckillData(seckillItem);
            fragments.add(f);
            // The first match wins: the first running session, or the first not-started session
            // that ends in the future and starts within 30 minutes (1,800,000 ms). Example: a
            // session starting in 20 minutes is picked, while one starting in 40 minutes is
            // skipped and the scan moves on. This uses the server-sent status, before checkStatus
            // has run.
            if (isWait) {
                if (seckillItem.getStatus() == 1) {
                    isWait = false;
                    centerIndex = i;
                } else if (seckillItem.getStatus() == 2) {
                    try {
                        long endDTime = simpleDateFormat.parse(seckillItem.getEndTime()).getTime() - getCurrentTime();
                        if (endDTime > 0) {
                            long statusDTime = simpleDateFormat.parse(seckillItem.getStartTime()).getTime() - getCurrentTime();//用秒杀开始时间-当前时间
                            if (statusDTime < 30 * 60 * 1000) {
                                isWait = false;
                                centerIndex = i;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With no match, the first session in the strip is opened.
        if (centerIndex < 0) {
            centerIndex = 0;
        }
        adapter.setChoice(centerIndex);
        try {
            FrameLayout fragment_content = findViewById(R.id.fragment_content);
            // Filtering can leave no sessions even though the response was non-empty; then the
            // strip and the container are hidden.
            if (!ListUtils.isEmpty(fragments)) {
                showFragment(fragments.get(centerIndex));
                fragment_content.setVisibility(View.VISIBLE);
                item_re.setVisibility(View.VISIBLE);
            } else {
                item_re.setVisibility(View.GONE);
                fragment_content.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
        }
        centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), centerIndex);
        MyEvent.sendEvent(332133);
    }

    private void requestBanner() {
        // Only the "flashSalePoster" unit of the "flashSale" slot is used, and only its image per
        // item; a missing unit or a failed request leaves the banner unchanged.
        CommonApi.buildAdvApi("flashSale").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> obj) {
                if (obj.getCode().equals("000000")) {
                    HashMap<String, HomeUnit> data = obj.getContent();
                    HomeUnit posterUnit = data == null ? null : data.get("flashSalePoster");
                    if (posterUnit == null) {
                        return;
                    }
                    List<HomeItem> defaultUnit = posterUnit.getItems();
                    List<HomeBanner> homeBanners = new ArrayList<>();
                    for (int i = 0; i < defaultUnit.size(); i++) {
                        HomeBanner homeBanner = new HomeBanner();
                        homeBanner.img = defaultUnit.get(i).getImg();
                        homeBanners.add(homeBanner);
                    }
                    view_banner_otc.setAdvDatas(homeBanners);
                } else {
                    CmToast.showLong(OtcSeckillActivity.this, obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    /**
     * replace keeps just one session fragment in the container; commit is not run at once but
     * queued on the fragment manager.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means no status checks run while the screen is hidden; onResume starts the
        // timer again.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }
}
