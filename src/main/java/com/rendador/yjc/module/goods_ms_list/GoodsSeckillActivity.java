/*
 * Shows a flash-sale screen with a horizontal strip of sale sessions, a banner, a search box and
 * one fragment holding the goods of the selected session. Each resume and each pull-to-refresh
 * goes through upData, which requests the banner and the session list. handleData keeps only
 * sessions that have goods, builds one fragment per session, sets the server clock offset and
 * picks the session to show. While the screen is visible, a CountTimer calls checkStatus every 200
 * ms to recompute each session's status from its start and end times and to jump to a session that
 * has just begun.
 */
package com.rendador.yjc.module.goods_ms_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.rendador.yjc.bean.common.SeckillGoods;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.tools.CenterLayoutManager;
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

public class GoodsSeckillActivity extends BaseXActivity {

    @BindView(R.id.otc_refresh)
    SmartRefreshLayout otc_refresh;
    @BindView(R.id.view_banner_otc)
    HomeNewBannerView view_banner_otc;
    @BindView(R.id.item_re)
    RecyclerView item_re;
    /**
     * Scrolls the session strip so the selected tab is brought into view whenever the selection
     * changes.
     */
    private CenterLayoutManager centerLayoutManager;
    @BindView(R.id.view_goods_search)
    GoodsSearchView view_goods_search;


    //标题文字类商品
    private List<SeckillItem> seckillItems = new ArrayList<>();
    private GoodsSeckillTopAdapter adapter;

    /**
     * Rebuilt in step with seckillItems, one fragment per session in the same order, so a tab
     * position indexes both lists.
     */
    private List<GoodsSeckillItemFragment> fragments = new ArrayList<>();
    /**
     * Parses the session start and end strings; a string that fails to parse makes that session
     * skip its status check for that pass.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Server time minus device time, plus 400 ms, set from the first session's now value each time
     * data arrives.
     */
    private long dTime;

    /**
     * Search key kept across resumes; onResume passes it back to upData.
     */
    private String stringKey = "";
    /**
     * Goods id from the launching intent, sent with the first request only.
     */
    private String goodsId = "";

    private CountTimer countTimer;
    /**
     * Toolbar view showing the first goods of the session currently shown.
     */
    private GoodsSeckillRight seckillRightView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodsSeckillActivity.class));
    }

    /**
     * The id is put as a String because initCreate reads it with getStringExtra; 42 becomes "42".
     */
    public static void start(Context context, String key, int goodsId) {
        Intent intent = new Intent(context, GoodsSeckillActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("goodsId", "" + goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ButterKnife.bind(this);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("秒杀专区");
        countTimer = new CountTimer();
        try {
            // goodsId is read only when a key was passed, so the no-argument start leaves both
            // empty.
            if (getIntent().getStringExtra("key") != null) {
                stringKey = getIntent().getStringExtra("key");
                goodsId = getIntent().getStringExtra("goodsId");
                view_goods_search.setKey(stringKey);
            }

            seckillRightView = new GoodsSeckillRight(this);
            setToolbarRightView(seckillRightView);
        } catch (Exception e) {

        }

    }

    @Override
    protected void initView() {
        super.initView();

        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        item_re.setLayoutManager(centerLayoutManager);
        adapter = new GoodsSeckillTopAdapter(this, seckillItems);
        item_re.setAdapter(adapter);
        otc_refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks at positions with no fragment are ignored, such as taps on a tab left over from
        // an older list.
        adapter.setOnItemClickListener(position -> {
            if (position < fragments.size()) {
                showFragment(fragments.get(position));
                centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), position);
                if (!ListUtils.isEmpty(fragments.get(position).getAllData())) {
                    seckillRightView.setData((SeckillGoods) fragments.get(position).getData(0));
                }
            }
        });

        view_goods_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... t) {
                // Type 100 carries the search text as the first argument; a missing or non-String
                // argument is swallowed and no request is made.
                if (type == 100) {
                    try {
                        String key = (String) t[0];
                        upData(key);
                    } catch (Exception e) {

                    }
                }
            }
        });

        otc_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshing searches with an empty key, which also clears the key that later
                // resumes reuse.
                upData("");
            }
        });
    }

    /**
     * Stores the key so later resumes reuse it; goodsId is sent once, then cleared.
     */
    private void upData(String stringKey) {
        this.stringKey = stringKey;
        requestBanner();
        requestData(this.stringKey, goodsId);
        goodsId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only on first creation.
        showLoadingView();
        upData(stringKey);
        // Ticks every 200 ms for up to four hours (4 * 60 * 60 * 1000 = 14,400,000 ms); onStop and
        // onDestroy stop it.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long diff) {
                checkStatus();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Device clock shifted to server time; if the server reported 1,000,000 when the device read
     * 999,000, dTime is 1,400 and this returns the device time plus 1,400.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    /**
     * Status codes are 0 ended, 1 ongoing, 2 not started. Only a session that changes into ongoing
     * on this pass becomes the selection target, and if several do, the last one wins.
     */
    private void checkStatus() {
        boolean hasStatusChange = false;
        int currentClick = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            try {
                // End time is checked first, so a session past its end is ended even though its
                // start has also passed; with a strict > 0, a session is still ongoing at its
                // exact end millisecond.
                if (getCurrentTime() - simpleDateFormat.parse(item.getEndTime()).getTime() > 0) {//结束
                    if (item.getStatus() != 0) {
                        item.setStatus(0);
                        hasStatusChange = true;
                    }
                } else {
                    if (getCurrentTime() - simpleDateFormat.parse(item.getStartTime()).getTime() > 0) {//进行中
                        if (item.getStatus() != 1) {
                            item.setStatus(1);
                            hasStatusChange = true;
                            currentClick = i;
                        }
                    } else {//未开始
                        if (item.getStatus() != 2) {
                            item.setStatus(2);
                            hasStatusChange = true;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // With no status change the strip is not redrawn, so the frequent ticks do little work.
        if (hasStatusChange && adapter != null) {
            if (currentClick > -1 && currentClick < fragments.size()) {
                adapter.setChoice(currentClick);
                showFragment(fragments.get(currentClick));
                centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), currentClick);
                if (!ListUtils.isEmpty(fragments.get(currentClick).getAllData())) {
                    seckillRightView.setData((SeckillGoods) fragments.get(currentClick).getData(0));
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A code of "000000" with at least one session goes to handleData; an empty list or any other
     * code shows a toast and closes the screen, while a network failure only shows a toast and
     * keeps the screen open.
     */
    private void requestData(String key, String goodsId) {
        CommonApi.buildActiivitsSeckillApi(key, goodsId).submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> data) {
                hideLoadingView();
                otc_refresh.finishRefresh();
                if (data.getCode().equals("000000")) {
                    if (data.getContent() != null && data.getContent().size() >= 1) {
                        try {
                            handleData(data.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CmToast.showLong(GoodsSeckillActivity.this, "无秒杀数据");
                        finish();
                    }
                } else {
                    CmToast.showLong(GoodsSeckillActivity.this, data.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                otc_refresh.finishRefresh();
                CmToast.showLong(GoodsSeckillActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Rebuilds the session list and fragments from a fresh response and chooses which session to
     * open.
     */
    private void handleData(List<SeckillItem> data) {

        // Keeps an activity only if at least one of its type groups has goods. If walking the
        // nested lists throws, the whole received list is kept without filtering.
        seckillItems.clear();
        if (data != null) {
            try{
                for (int i = 0; i < data.size(); i++) {
                    if (!ListUtils.isEmpty(data.get(i).getTypeList())) {
                        for (int j = 0; j < data.get(i).getTypeList().size(); j++) {
                            if (!ListUtils.isEmpty(data.get(i).getTypeList().get(j).result.getGoodsList())) {
                                seckillItems.add(data.get(i));
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){
                seckillItems.clear();
                seckillItems.addAll(data);
            }

        }

        fragments.clear();
        int currentClick = -1;
        boolean isCurrentClick = true;
        if(seckillItems.size()>0){
            // Uses the first kept session's server time plus 400 ms; with no sessions kept, dTime
            // keeps its old value.
            dTime=seckillItems.get(0).getNow()+400-System.currentTimeMillis();
        }
        // Picks the first session that is ongoing, or the first not-started one that has not ended
        // and starts within 30 minutes, using the status as the server sent it. For statuses [0,
        // 2, 1], where the second starts in 10 minutes, index 1 is chosen.
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            GoodsSeckillItemFragment goodsSeckillItemFragment = GoodsSeckillItemFragment.newInstance();
            goodsSeckillItemFragment.setSeckillData(item);
            fragments.add(goodsSeckillItemFragment);
            if (item.getStatus() == 1 && isCurrentClick) {
                currentClick = i;
                isCurrentClick = false;
            } else {
                if (item.getStatus() == 2 && isCurrentClick) {

                    try {
                        long chaTime = simpleDateFormat.parse(item.getEndTime()).getTime() - getCurrentTime();//结束时间减去当前时间，大于0是未结束
                        if (chaTime > 0) {
                            long untilStart = simpleDateFormat.parse(item.getStartTime()).getTime() - getCurrentTime();
                            // 30 * 60 * 1000 = 1,800,000 ms; a start time already passed gives a
                            // negative value and also qualifies.
                            if (untilStart < 30 * 60 * 1000) {
                                currentClick = i;
                                isCurrentClick = false;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no match, the first tab is selected.
        if (currentClick < 0) {
            currentClick = 0;
        }
        adapter.setChoice(currentClick);
        try {
            FrameLayout fragment_content = findViewById(R.id.fragment_content);
            // With no sessions, the strip and the fragment area are hidden and no fragment is
            // shown.
            if (!ListUtils.isEmpty(fragments)) {
                showFragment(fragments.get(currentClick));
                fragment_content.setVisibility(View.VISIBLE);
                item_re.setVisibility(View.VISIBLE);
                if (!ListUtils.isEmpty(fragments.get(currentClick).getAllData())) {
                    seckillRightView.setData((SeckillGoods) fragments.get(currentClick).getData(0));
                }
            } else {
                item_re.setVisibility(View.GONE);
                fragment_content.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        centerLayoutManager.smoothScrollToPosition(item_re, new RecyclerView.State(), currentClick);
        MyEvent.sendEvent(332133);
    }

    /**
     * Reads the "flashSalePoster" unit from the "flashSale" ad slot and builds one banner per item
     * using only its image; if that unit is missing, the banner keeps its previous content.
     */
    private void requestBanner() {
        CommonApi.buildAdvApi("flashSale").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode().equals("000000")) {
                    HomeUnit posterUnit = data.getContent() == null ? null : data.getContent().get("flashSalePoster");
                    if (posterUnit == null) {
                        return;
                    }
                    List<HomeItem> list = posterUnit.getItems();
                    List<HomeBanner> banners = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        HomeBanner homeBanner = new HomeBanner();
                        homeBanner.img = list.get(i).getImg();
                        banners.add(homeBanner);
                    }
                    view_banner_otc.setAdvDatas(banners);
                } else {
                    CmToast.showLong(GoodsSeckillActivity.this, data.getMessage());
                }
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
     * replace leaves only one session fragment in the container; commit is queued, not run at
     * once.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_seckill;
    }

    /**
     * Stops ticks while the screen is not visible; onResume starts a new timer run.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
