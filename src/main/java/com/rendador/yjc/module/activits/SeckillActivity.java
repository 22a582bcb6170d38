/*
 * Shows a flash-sale screen. It fetches a list of sale sessions and a banner poster, builds one
 * SeckillFragment per session, and shows the chosen session's fragment under a horizontal tab
 * strip. requestData hands results to handleData, which refills seckillItems and fragments in step
 * so that a tab position is also a fragment index, and records dTime, the offset between the
 * server and device clocks. While the screen is resumed, a CountTimer calls checkStatus every 200
 * ms; it recomputes each session's status from that corrected time and jumps to a session whose
 * status has just changed to running. The search box and the retry button both re-run requestData
 * with the last search key.
 */
package com.rendador.yjc.module.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.activits.adapter.SeckillTopAdapter;
import com.rendador.yjc.module.activits.fragment.SeckillFragment;
import com.rendador.yjc.module.signIn.SignInView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.goods_item.GoodsSearchView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.views.MsgBadge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秒杀专区
 */
public class SeckillActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.iv_fragme)
    FrameLayout iv_fragme;

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    @BindView(R.id.view_goods_search)
    GoodsSearchView view_goods_search;

    private AdvFragment advFragment;
    /**
     * Sessions from the last successful fetch. This is the list handed to SeckillTopAdapter, and
     * handleData clears and refills this same object.
     */
    private List<SeckillItem> seckillItems = new ArrayList<>();
    /**
     * Holds one fragment per session, at the same index as seckillItems. Click handlers check an
     * index against this list's size before using it.
     */
    private List<SeckillFragment> fragments = new ArrayList<>();
    /**
     * Parses session start and end strings. A string in any other format throws ParseException,
     * which callers catch per item.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private LinearLayoutManager linearLayoutManager;
    /**
     * -1 means no tag was passed. requestData rereads it from the intent on each call and uses the
     * untagged query in that case.
     */
    private int tagId = -1;
    /**
     * Set to 1 only through startHd; initView then calls getShowHttp(1) on the sign-in view.
     */
    int isAct = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SeckillActivity.class);
        context.startActivity(intent);
    }

    public static void startHd(Context context, int isAct) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("isAct", isAct);
        context.startActivity(intent);
    }

    /**
     * Opens the screen filtered by tagId, which requestData sends instead of the untagged query.
     */
    public static void start(Context context, int tagId) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("秒杀专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        isAct = getIntent().getIntExtra("isAct", 0);
        // Puts the share button built by getRight into the title-bar frame.
        iv_fragme.addView(getRight());
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        // Places the banner fragment now so that requestBannerData can hand it poster items later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, advFragment).commit();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvItem.setLayoutManager(linearLayoutManager);
        adapter = new SeckillTopAdapter(this, seckillItems);
        rvItem.setAdapter(adapter);

        // The timer is created here but started only in onResume, and stopped in onStop and
        // onDestroy.
        countTimer = new CountTimer();
        if (isAct == 1) {
            view_sign.getShowHttp(1);
        }
    }

    private void initListener() {
        // Retry reuses stringKey, so a failed search is repeated with the same key.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                vLoad.showLoad();
                requestData(stringKey);
            }
        });
        // Tapping a tab shows that session's fragment and scrolls the strip. Positions with no
        // fragment are ignored.
        adapter.setOnItemClickListener(position -> {
            if (position < fragments.size()) {
                showFragment(fragments.get(position));
                scrollToShow(position);
            }
        });
        view_goods_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... params) {
                // Only callbacks with what equal to 100 are handled, and they carry the search
                // text in params[0]. A missing or non-String parameter throws, and the exception
                // is swallowed.
                if (what == 100) {
                    try {
                        String key = (String) params[0];
                        upData(key);
                    } catch (Exception e) {

                    }
                }

            }
        });
    }

    SeckillTopAdapter adapter;
    private String stringKey = "";

    private void initData() {
        vLoad.showLoad();
        requestData(stringKey);
        requestBannerData();
    }

    /**
     * Stores the key so later retries use it, then fetches again. The results replace the current
     * tabs through handleData.
     */
    private void upData(String stringKey) {
        this.stringKey = stringKey;
        requestData(stringKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks every 200 ms for up to 4*60*60*1000 = 14,400,000 ms, so session statuses follow
        // the clock while the screen is visible. onFinish does nothing.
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

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pairs with starting in onResume, so no status checks run while the screen
        // is hidden.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * Server time minus device time, set from the first session's now value in handleData. It
     * stays 0 until a list arrives.
     */
    private long dTime;

    /**
     * Returns the device clock shifted by dTime, so every time comparison uses the server's idea
     * of now.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    private CountTimer countTimer;

    /**
     * Assigns status 0 once the end time has passed, 1 once only the start time has passed, and 2
     * otherwise.
     */
    private void checkStatus() {
        boolean hasStatusChange = false;
        int currentClick = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            try {
                // Example: for a session running 10:00:00 to 12:00:00 at a corrected time of
                // 11:30, the end difference is negative and the start difference positive, so the
                // status becomes 1. At exactly 12:00:00 the end difference is 0, which is not > 0,
                // so the session still counts as running.
                if (getCurrentTime() - simpleDateFormat.parse(item.getEndTime()).getTime() > 0) {
                    if (item.getStatus() != 0) {
                        item.setStatus(0);
                        hasStatusChange = true;
                    }
                } else if (getCurrentTime() - simpleDateFormat.parse(item.getStartTime()).getTime() > 0) {
                    if (item.getStatus() != 1) {
                        item.setStatus(1);
                        hasStatusChange = true;
                        // Only a change to running records a position, so the screen jumps only
                        // when a session starts. If several sessions start on the same tick, the
                        // last one wins.
                        currentClick = i;
                    }
                } else {
                    if (item.getStatus() != 2) {
                        item.setStatus(2);
                        hasStatusChange = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A tick with no status change causes no redraw and no fragment swap.
        if (hasStatusChange) {
            if (adapter != null) {
                if (currentClick > -1 && currentClick < fragments.size()) {
                    adapter.setChoice(currentClick);
                    showFragment(fragments.get(currentClick));
                    scrollToShow(currentClick);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void requestBannerData() {
        // Requests the flashSale ad slot and passes the items of the flashSalePoster unit to the
        // banner fragment. A null content map or a missing key leaves the banner unset, and a
        // network failure is ignored.
        CommonApi.buildAdvApi("flashSale").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode().equals("000000")) {
                    HomeUnit poster = data.getContent() == null ? null : data.getContent().get("flashSalePoster");
                    if (poster != null) {
                        advFragment.setDatas(poster.getItems());
                    }
                } else {
                    CmToast.showLong(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void requestData(String stringKey) {
        // Fetches the session list for stringKey, adding the tag from the intent when one was
        // passed.
        if (getIntent() != null) {
            tagId = getIntent().getIntExtra("tagId", -1);
        }
        (tagId == -1 ? CommonApi.buildActiivitsSeckillApi(stringKey, "") : CommonApi.buildActiivitsSeckillApi(tagId, stringKey)).submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> data) {
                // Code 000000 with at least one session fills the screen. An empty or null list,
                // or code 200508, shows a message and closes the screen. Any other code, or a
                // network failure, shows the retry state.
                if (data.getCode().equals("000000")) {
                    if (data.getContent() != null && data.getContent().size() >= 1) {
                        try {
                            // An exception thrown in handleData is printed, and the data view is
                            // still shown.
                            handleData(data.getContent());

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        vLoad.showData();
                    } else {
                        vLoad.showEmpty();
                        CmToast.showLong(SeckillActivity.this, "无秒杀数据");
                        finish();
                    }
                } else if ("200508".equals(data.getCode())) {
                    vLoad.showEmpty();
                    CmToast.showLong(SeckillActivity.this, data.getMessage());
                    finish();
                } else {
                    vLoad.showFaill();
                    CmToast.showLong(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(SeckillActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Rebuilds both lists from scratch and picks the initial tab. It takes the first session in
     * list order that is either running, or upcoming with its start less than 30 minutes away and
     * its end still ahead; if none matches, it takes tab 0.
     */
    private void handleData(List<SeckillItem> list) {
        seckillItems.clear();
        if (list != null) {
            seckillItems.addAll(list);
        }
        fragments.clear();
        boolean isCurrentClick = true;
        int currentClick = -1;
        if (seckillItems.size() > 0) {
            // Adds 400 ms (200*2) to the server's now before subtracting the device time. For
            // example, a server now of 1,000,000 and a device time of 999,000 give a dTime of
            // 1,400.
            dTime = seckillItems.get(0).getNow() + 200 * 2 - System.currentTimeMillis();
        }
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            SeckillFragment fragment = SeckillFragment.newInstance();
            fragment.setSeckillData(item);
            fragments.add(fragment);
            if (item.getStatus() == 1 && isCurrentClick) {
                isCurrentClick = false;
                currentClick = i;

            } else if (item.getStatus() == 2 && isCurrentClick) {
                try {

                    long chaTime = simpleDateFormat.parse(item.getEndTime()).getTime() - getCurrentTime();

                    // Example: a start 20 minutes ahead is 1,200,000 ms, which is under 1,800,000,
                    // so this tab is chosen. A start 40 minutes ahead is skipped.
                    if (chaTime > 0 && (simpleDateFormat.parse(item.getStartTime()).getTime() - getCurrentTime()) < 30 * 60 * 1000) {
                        isCurrentClick = false;
                        currentClick = i;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // requestData calls this method only with a non-empty list, so fragments.get(0) exists
        // when the fallback is used.
        if (currentClick < 0) {
            currentClick = 0;
        }
        adapter.setChoice(currentClick);
        showFragment(fragments.get(currentClick));
        scrollToShow(currentClick);
    }

    private void showFragment(Fragment fragment) {
        // replace swaps out whichever session fragment was showing in the content container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
        view_sign.hide();

        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused afterwards.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    private ShortcutMenu shortcutMenu;

    @BindView(R.id.view_sign)
    SignInView view_sign;

    /**
     * Keeps the selected tab away from the edges of the strip. Positions 0–2 scroll to the start;
     * otherwise it reveals one tab before or after the selection, clamped to the last item. For
     * example, with tabs 4–7 visible, selecting 4 scrolls to 3, and selecting 7 scrolls to 8, or
     * to the last index if 8 is past the end.
     */
    private void scrollToShow(int pos) {
        try {

            if (pos < 3) {
                rvItem.scrollToPosition(0);
            } else if (pos - 1 < linearLayoutManager.findFirstVisibleItemPosition()) {
                rvItem.scrollToPosition(pos - 1);
            } else if (pos + 1 > linearLayoutManager.findLastVisibleItemPosition()) {
                if (pos + 1 >= adapter.getItemCount()) {
                    rvItem.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    rvItem.scrollToPosition(pos + 1);
                }
            }
        } catch (Exception e) {
            //容错捕获异常
        }

    }

    /**
     * Builds the share button shown in the title bar. A tap loads the share icon as a 100-pixel
     * bitmap and, once it is ready, shares a web page with a title, a description and that bitmap
     * through ShareInvoiceUtils.shareWXWeb.
     */
    private View getRight() {
        View view = View.inflate(this, R.layout.right_view_fx, null);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .override(100)
                        .load(R.drawable.icon_ms_fx)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // 微信id
                                String appid = "YOUR_WECHAT_APP_ID";

                                ShareInvoiceUtils.shareWXWeb(SeckillActivity.this,
                                        appid,
                                        "https://appweb.example/#/shareSkill",
                                        "极速秒杀抢购中", "低价狂欢，抢到就是赚到", resource);

                            }
                        });

            }
        });
        return view;
    }
}
