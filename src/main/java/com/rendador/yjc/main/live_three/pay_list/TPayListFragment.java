/*
 * Fragment version of the live list, placed as the second tab of the two-tab live screen. Each
 * fetch reads the items from the response's public data field and splits them by is_live. Items
 * with value 1 go to the top play-list view and all others go to the bottom view. Taps, refresh,
 * retry and the empty-view rules follow the activity version, except that the fragment's context
 * is used to start screens.
 */
package com.rendador.yjc.main.live_three.pay_list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.main.live_hv.hv_play.back_play.BackPlayClass;
import com.rendador.yjc.main.live_three.TBackLivePayActivity;
import com.rendador.yjc.main.live_three.pay_list.view.VideoButView;
import com.rendador.yjc.main.live_three.pay_list.view.VideoPlayListView;
import com.rendador.yjc.main.live_three.tools.LiveTools;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class TPayListFragment extends BaseXFragment {

    /**
     * Attaches an empty argument bundle; no arguments are read later.
     */
    public static TPayListFragment newInstance() {
        Bundle args = new Bundle();
        TPayListFragment fragment = new TPayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SmartRefreshLayout refresh;
    private View video_list_empty;

    private VideoPlayListView live_top_view;
    private VideoButView live_but_view;

    @Override
    protected void initView() {
        super.initView();
        refresh = findViewById(R.id.refresh);
        // Load-more is off; each fetch returns the full list, and pull-to-refresh replaces it.
        refresh.setEnableLoadMore(false);
        video_list_empty = findViewById(R.id.video_list_empty);
        live_top_view = findViewById(R.id.live_top_view);
        live_but_view = findViewById(R.id.live_but_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        live_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... Args) {
                // The top view passes the live id as a String in Args[0]; the shared LiveTools
                // instance receives the loading view before starting.
                String liveId = (String) Args[0];
                LiveTools.getInstance().setLoading(getLoadingView());
                LiveTools.getInstance().startLive(getContext(), liveId);
            }
        });

        live_but_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... Args) {
                VideoListBean videoListBeans = (VideoListBean) Args[0];
                // Only 0 (toast) and 2 (playback) are handled; the bottom view never receives
                // items with value 1.
                if (videoListBeans.is_live == 0) {
                    ToastUtils.show("直播暂未开始");
                }
                if (videoListBeans.is_live == 2) {
                    // The playback screen gets its item from the singleton, so setData must run
                    // before the start call.
                    BackPlayClass.getInstance().setData(videoListBeans);
                    TBackLivePayActivity.start(getContext());
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHttp();
            }
        });

        video_list_empty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getHttp();

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view appears only on the first load; refresh and retry reuse getHttp without
        // it.
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.getNewlivelist().submit(new RequestBack<ResponseData<XPageData<VideoListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<VideoListBean>> data) {
                // Spinners and the empty view are reset before the code is checked, so both
                // branches start from a cleared state.
                video_list_empty.setVisibility(View.GONE);
                refresh.finishRefresh();
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The content is read as XPageData through its public data field, unlike the
                    // activity, which calls getData on a PageList.
                    List<VideoListBean> data1 = data.getContent().data;
                    List<VideoListBean> videoListBeans1 = new ArrayList<>();
                    List<VideoListBean> videoListBeans2 = new ArrayList<>();

                    // Server order is kept within each group; for example values [2,1,0] give the
                    // top view one item and the bottom view the 2 and 0 items in that order.
                    for (int i = 0; i < data1.size(); i++) {
                        if (data1.get(i).is_live == 1) {
                            videoListBeans1.add(data1.get(i));
                        } else {
                            videoListBeans2.add(data1.get(i));
                        }
                    }
                    live_top_view.setData(videoListBeans1);
                    live_but_view.setData(videoListBeans2);
                    // The empty view shows only for a fully empty response, not when just one
                    // section is empty.
                    if (data1.isEmpty()) {
                        video_list_empty.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An error code leaves the previous lists in place and shows the server
                    // message.
                    video_list_empty.setVisibility(View.VISIBLE);
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure shows no message and leaves the lists unchanged; the empty view
                // becomes the retry target.
                video_list_empty.setVisibility(View.VISIBLE);
                refresh.finishRefresh();
                hideLoadingView();

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_tpay_list;
    }
}
