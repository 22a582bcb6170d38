/*
 * Fetches the live-room list from CommonApi and shows it in LiveXListView. When the request fails,
 * the server code is not "000000", or the list is empty, the no-data view is shown instead. The
 * loading view is shown before each request and hidden in both callbacks. initData and initEvery
 * each start a request.
 */
package com.rendador.yjc.main.live_list;

import android.os.Bundle;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.live_list.LiveListBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live_list.view.LiveXListView;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseXFragment {
    private LiveXListView live_list_view;
    private View live_nodata;
    /**
     * Holds the data from the latest successful response.
     */
    private List<LiveListBean> listBeanList;

    public static LiveListFragment newInstance() {
        Bundle b = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initView() {
        super.initView();
        live_list_view = findViewById(R.id.live_list_view);
        live_nodata = findViewById(R.id.live_nodata);
    }

    @Override
    protected void initListener() {
        super.initListener();
        live_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveListBean liveListBean = (LiveListBean) live_list_view.getAdapter().getData().get(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getLiveHttp();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Turns off the dark status-bar font each time this runs, then fetches the list again.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .init();
        getLiveHttp();
    }

    private void getLiveHttp() {
        showLoadingView();
        CommonApi.buildLiveListApi().submit(new RequestBack<ResponseData<XPageData<LiveListBean>>>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(ResponseData<XPageData<LiveListBean>> result) {
                hideLoadingView();
                // "000000" is the only code treated as success. Any other code shows the empty
                // view and toasts the server's message.
                if ("000000".equals(result.getCode())) {
                    listBeanList = result.getContent().data;
                    // A successful but empty page counts as no data, so the list view keeps
                    // whatever it showed before.
                    if (ListUtils.isEmpty(listBeanList)) {
                        isShowEmpty(true);
                        return;
                    }
                    isShowEmpty(false);
                    live_list_view.setLiveList(listBeanList);
                    LogUtils.e(listBeanList);
                }else {
                    isShowEmpty(true);
                    ToastUtils.show(result.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {
                // A transport failure shows the empty view without a toast.
                hideLoadingView();
                isShowEmpty(true);
            }
        });
    }

    private void isShowEmpty(boolean isShow) {
        if (isShow) {
            live_nodata.setVisibility(View.VISIBLE);
        }else {
            live_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the list view;
        // clearVideo releases its video playback.
        if (null != live_list_view) {
            live_list_view.clearVideo();
        }
    }
}
