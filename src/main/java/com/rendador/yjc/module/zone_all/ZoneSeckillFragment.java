/*
 * Shows a horizontal strip of flash-sale time slots above a container that holds one child
 * fragment per slot, for the search key and optional goods id passed in the arguments. Each
 * onResume reloads the slot list through requestData. handleData then filters the list, builds the
 * child fragments in the same order and picks the slot to show. A timer runs from onResume until
 * onStop and repeatedly calls checkStatus, which recomputes each slot's status from its times
 * against server-adjusted time and jumps to a slot that has just started. seckillItems, fragments
 * and dTime are the state these paths share.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillItemFragment;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillTopAdapter;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀商品界面
 */
public class ZoneSeckillFragment extends ZoneBaseFragment{


    /**
     * The four views below are assigned by ButterKnife.bind in initCreate, so they are null until
     * that call.
     */
    @BindView(R.id.otc_refresh)
    SmartRefreshLayout otc_refresh;

    @BindView(R.id.item_re)
    RecyclerView item_re;

    @BindView(R.id.view_goods_search)
    ZoneSearchView view_goods_search;

    @BindView(R.id.seck_lyout)
    LinearLayout seck_lyout;

    //秒杀时间段列表适配器
    private GoodsSeckillTopAdapter adapter;

    //秒杀时间段列表的布局管理器
    private CenterLayoutManager centerLayoutManager;

    //定时校准秒杀状态
    private CountTimer countTimer;

    /**
     * Slots left after filtering in handleData. The same list object is handed to the adapter in
     * initView, and checkStatus rewrites each item's status in place.
     */
    private List<SeckillItem> seckillItems = new ArrayList<>();

    /**
     * One child fragment per entry of seckillItems, built in the same order, so an index picked in
     * the strip selects the matching fragment. Callers check the index against this list's size
     * before using it.
     */
    private List<GoodsSeckillItemFragment> fragments  = new ArrayList<>();


    /**
     * Server time minus device time in milliseconds, set from the first slot in handleData. It is
     * zero until the first successful load, so getCurrentTime uses the plain device clock until
     * then.
     */
    private long  dTime;
    /**
     * Parses slot start and end strings. The pattern carries no zone, so times are read in the
     * device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;

    /**
     * Current search key, reused by each onResume. Both strings start empty rather than null.
     */
    private String stringKey ="";
    private String goodsId ="";
    private ZoneTitleBean titleBean;

    /**
     * Packs the title bean, search key and goods id into the arguments that initCreate reads back.
     * The strings are stored as Serializable but read with getString, which works because String
     * is Serializable.
     */
    public static ZoneSeckillFragment newInstance(ZoneTitleBean zoneTitleBean,String key,String goodsId) {
        Bundle args = new Bundle();
        ZoneSeckillFragment fragment = new ZoneSeckillFragment();
        args.putSerializable("ZoneTitleBean",zoneTitleBean);
        args.putSerializable("key",key);
        args.putSerializable("goodsId",goodsId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frgament_goods_seckill;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        ButterKnife.bind(this,rootView);
        // Arguments are optional. Any exception while reading them is swallowed, leaving the empty
        // defaults and a null titleBean.
        Bundle bundle = getArguments();
        countTimer = new CountTimer();
        try {
            // goodsId is read only when a key is present, and the search view is pre-filled with
            // that key.
            if(bundle!=null&&bundle.getString("key")!=null) {
                stringKey = bundle.getString("key");
                goodsId = bundle.getString("goodsId");
                view_goods_search.setKey(stringKey);
            }

            if(bundle!=null&&bundle.getSerializable("ZoneTitleBean")!=null) {
                titleBean = (ZoneTitleBean) bundle.getSerializable("ZoneTitleBean");
            }}catch (Exception e){}
    }

    @Override
    protected void initView() {
        super.initView();
        centerLayoutManager = new CenterLayoutManager(getContext(),RecyclerView.HORIZONTAL, false);
        item_re.setLayoutManager(centerLayoutManager);
        adapter = new GoodsSeckillTopAdapter(getContext(),seckillItems);
        item_re.setAdapter(adapter);
        // Only pull-to-refresh is enabled; the list does not page.
        otc_refresh.setEnableLoadMore(false);
        // Color.parseColor throws on a malformed string, so a non-empty titleBean.color must be a
        // color string such as #FF4400.
        if(titleBean!=null&&!TextUtils.isEmpty(titleBean.color)) {
            otc_refresh.setBackgroundColor(Color.parseColor(titleBean.color));
        }
        // Stays hidden until requestData receives a non-empty list. INVISIBLE keeps the view's
        // space in the layout, unlike GONE.
        seck_lyout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {

        super.initListener();
        // Tapping a slot shows its fragment and centres the strip on it. A position beyond the
        // built fragments is ignored.
        adapter.setOnItemClickListener((choice) ->{
            if(choice<fragments.size()){
                showFragment(fragments.get(choice));
                centerLayoutManager.smoothScrollToPosition(item_re,new RecyclerView.State(),choice);
            }
        });

        view_goods_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {
                // Type 101 from the search view carries the new key as a String in obj[0]. The
                // slots are then reloaded with that key.
                if(type==101) {
                    String key = (String) obj[0];
                    upData(key);
                }
            }
        });

        otc_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads with an empty key. This also replaces the stored key, so
                // the next onResume sends no key either.
                upData("");
            }
        });
    }

    /**
     * Sends the current goodsId with the request, then clears it so later loads send it empty.
     */
    private void upData(String key){
        stringKey = key;
        requestData(stringKey,goodsId);
        goodsId = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingView();
        // Every resume reloads with the stored key. The goodsId from the arguments is therefore
        // sent on the first resume only.
        upData(stringKey);
        // The timer is started with 14,400,000 ms (4*60*60*1000, four hours) and 200 ms. Each
        // onTick re-runs checkStatus, and onFinish does nothing.
        countTimer.startCountTimer(4*60*60*1000L, 200L, new CountTimer.TimerListener() {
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
     * Device time shifted by dTime so that slot checks follow the server clock. For example, a
     * device time of 10:00:00 with dTime = 5,000 gives 10:00:05.
     */
    public long getCurrentTime(){
        return System.currentTimeMillis()+dTime;
    }

    /**
     * 状态校准
     * 每隔固定的频率检查该页面显示的状态
     */
    private void checkStatus(){
        // isChange records whether any status moved, so the adapter is refreshed only on a real
        // change. choice holds the index of a slot that has just become active.
        boolean isChange = false;
        int choice = -1;
        for(int i=0;i<seckillItems.size();i++){
            SeckillItem seckillItem = seckillItems.get(i);
            try {
                // Status is derived in order: past the end time gives 0, otherwise past the start
                // gives 1, otherwise 2. Example: with start 10:00, end 10:30 and current 10:10,
                // the end test fails and the start test passes, so the status becomes 1.
                if(getCurrentTime()-simpleDateFormat.parse(seckillItem.getEndTime()).getTime()>0){
                    if(seckillItem.getStatus()!=0) {
                        seckillItem.setStatus(0);
                        isChange = true;
                    }
                }else if(getCurrentTime()-simpleDateFormat.parse(seckillItem.getStartTime()).getTime()>0) {
                    if(seckillItem.getStatus()!=1) {
                        seckillItem.setStatus(1);
                        // Only a slot newly switching to 1 sets choice. If several slots switch in
                        // one pass, the last one wins.
                        choice = i;
                        isChange = true;
                    }
                }else {
                    if(seckillItem.getStatus()!=2) {
                        seckillItem.setStatus(2);
                        isChange = true;
                    }
                }
            } catch (ParseException e) {
                // An unparseable time leaves that slot's status unchanged, and the loop moves on
                // to the next slot.
                e.printStackTrace();
            }
        }

        if(isChange&&adapter!=null){
            // Jumping to a newly active slot needs a matching fragment. A status change without
            // one only refreshes the strip.
            if(choice>-1&&choice<fragments.size()) {
                adapter.setChoice(choice);
                showFragment(fragments.get(choice));
                centerLayoutManager.smoothScrollToPosition(item_re,new RecyclerView.State(),choice);
            }

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 请求秒杀活动列表
     */
    private void requestData(String key,String goodsId){
        // Success and failure both hide the loading view and end the refresh animation before
        // doing anything else.
        CommonApi.buildActiivitsSeckillApi(key,goodsId).submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> obj) {
                hideLoadingView();
                otc_refresh.finishRefresh();
                // Only this response code leads to handleData. Any other code shows the server's
                // message as a toast and leaves the current slots in place.
                if(obj.getCode().equals("000000")) {
                   // An empty or null list hides the slot area but keeps the previous seckillItems
                   // and fragments. If handleData throws, the exception is printed and the area is
                   // not made visible.
                   if(obj.getContent()!=null&&obj.getContent().size()>=1){
                       try {
                           handleData(obj.getContent());
                           seck_lyout.setVisibility(View.VISIBLE);
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                   }else {
                       seck_lyout.setVisibility(View.INVISIBLE);
                   }
                }else {
                    CmToast.showLong(getContext(),obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                otc_refresh.finishRefresh();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 过滤列表数据
     * 默认选中正在秒杀项
     */
    private void handleData(List<SeckillItem> list){
        // Rebuilds the slot list from scratch, so a reload does not mix old and new slots.
        seckillItems.clear();
        if(list!=null){
            //过滤无效的秒杀活动，例如秒杀活动内没有商品的
            try {
                // A slot is kept if at least one of its types has a non-empty goods list. For
                // example, types holding 0 and 3 goods keep the slot, while types holding 0 and 0
                // drop it.
                for (int i = 0; i < list.size(); i++) {
                    if (!ListUtils.isEmpty(list.get(i).getTypeList())) {
                        for (int j = 0; j < list.get(i).getTypeList().size(); j++) {
                            if (!ListUtils.isEmpty(list.get(i).getTypeList().get(j).result.getGoodsList())) {
                                seckillItems.add(list.get(i));
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){
                // If the walk throws, for instance on a type with a null result, the filter is
                // abandoned and every slot from the response is kept.
                seckillItems.clear();
                seckillItems.addAll(list);
            }
        }

        fragments.clear();

        int choice = -1;
        //根据时间判定
        boolean isFindSelect = true;


        //本地时间与服务器时间的偏差
        if(seckillItems.size()>0){
            // Example: a server time of 1,000,000 and a device time of 999,000 give dTime =
            // 1,000,000 + 400 - 999,000 = 1,400.
            dTime = (seckillItems.get(0).getNow()+400)-System.currentTimeMillis();
        }

        // The preselected index is the first slot, in list order, that either has status 1 from
        // the server, or has status 2, has not yet ended and starts within 30 minutes.
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            GoodsSeckillItemFragment fragment = GoodsSeckillItemFragment.newInstance();
            fragment.setSeckillData(seckillItem);
            fragments.add(fragment);
            if(seckillItem.getStatus()==1&&isFindSelect){
                isFindSelect  = false;
                choice = i;
            }else if(seckillItem.getStatus()==2&&isFindSelect){
                //未开始且半小时内开始的也可选中
                try {
                    // 1000*60*30 is 1,800,000 ms. A slot starting 20 minutes from now (1,200,000
                    // ms) with its end still ahead is chosen; one starting in 40 minutes is not. A
                    // slot whose start has already passed also passes this test.
                    long diffTime = simpleDateFormat.parse(seckillItem.getEndTime()).getTime()-getCurrentTime();
                    if(diffTime>0
                            &&simpleDateFormat.parse(seckillItem.getStartTime()).getTime()-getCurrentTime()<1000*60*30){
                        isFindSelect  = false;
                        choice = i;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // Falls back to the first slot when nothing qualifies, including when the list is empty.
        if(choice<0){
            choice = 0;
        }


        adapter.setChoice(choice);

        try {
            FrameLayout fragment_content = findViewById(R.id.fragment_content);
            // With no slots, both the strip and the fragment container are hidden. Exceptions from
            // the view lookup are swallowed.
            if(!ListUtils.isEmpty(fragments)) {
                showFragment(fragments.get(choice));
                fragment_content.setVisibility(View.VISIBLE);
                item_re.setVisibility(View.VISIBLE);
            }else {
                item_re.setVisibility(View.GONE);
                fragment_content.setVisibility(View.GONE);
            }
        }catch (Exception e){}

        // Scrolls the strip so the chosen slot is centred; this runs for an empty list too.
        centerLayoutManager.smoothScrollToPosition(item_re,new RecyclerView.State(),choice);
        //已经添加完数据
        MyEvent.sendEvent(332133);

    }


    /**
     * 显示片段
     */
    private void showFragment(Fragment fragment){
        // Replaces whatever child is in fragment_content with the given fragment and commits the
        // transaction asynchronously. Showing the same fragment again still issues a new
        // transaction.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_content,fragment)
                .commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the tick loop once the page is no longer visible. onResume starts it again, and
        // onDestroy stops it as well.
        if(countTimer!=null) {
            countTimer.stopCountTimer();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countTimer!=null) {
            countTimer.stopCountTimer();
        }
    }
}
