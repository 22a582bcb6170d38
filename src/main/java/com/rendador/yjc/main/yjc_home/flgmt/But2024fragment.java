/*
 * Shows a paged, two-column staggered feed of mixed entries (goods cards and image carousels) for
 * the navigation position passed in the fragment arguments. initData shows the loading view and
 * requests page 1. Each load-more swipe, and each tap on the empty view, requests the page after
 * the last one the server confirmed. On success the fragment stores the server's page number and
 * total, switches load-more off on the last page, and copies each entry's type into itemType so
 * the multi-type adapter can choose a layout. It then replaces the list for page 1 and appends for
 * later pages.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.OtherPosition;
import com.rendador.yjc.main.new_home.bean.PageList;
import com.rendador.yjc.main.yjc_home.bean.HomeButBean;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class But2024fragment extends BaseXFragment {
    private OtherPosition nav;
    private RecyclerView but_re;
    private SmartRefreshLayout but_refresh;
    private Home2024ButAdapter adapter;
    /**
     * List first given to the adapter; after a first-page load it is reassigned to the same list
     * passed to setNewData, and the child-click handler indexes it by adapter position.
     */
    private List<HomeButBean> butBeanList;
    /**
     * Last page number reported by the server; it stays 0 until the first successful load, so the
     * first request asks for page 1.
     */
    private int page = 0;
    /**
     * Total page count from the latest response, compared with page to decide whether load-more
     * stays enabled.
     */
    private int pageAll = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    /**
     * Stores the position under the key "OtherPosition", which initCreate reads back; getHomeBut
     * reads nav's fields without a null check, so the fragment needs these arguments.
     */
    public static But2024fragment newInstance(OtherPosition position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OtherPosition", position);
        But2024fragment newfragment = new But2024fragment();
        newfragment.setArguments(bundle);
        return newfragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nav = (OtherPosition) bundle.getSerializable("OtherPosition");
        }

        butBeanList = new ArrayList<>();
        adapter = new Home2024ButAdapter(butBeanList);
    }

    @Override
    protected void initView() {
        super.initView();
        but_refresh = findViewById(R.id.but_refresh);
        // Load-more is not offered while the items do not fill the screen, and it is switched off
        // again in onSuccess once the last page arrives.
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        but_refresh.setEnableLoadMore(true);

        but_re = findViewById(R.id.but_re);
        but_re.setAdapter(adapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        but_re.setLayoutManager(manager);
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes the last confirmed page; getHomeBut adds one, so a failed request is
                // retried with the same page number.
                getHomeBut(nav, page);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Entries without goods, such as image-carousel rows, ignore child clicks.
                HomeButBean bean = butBeanList.get(position);
                if (bean.goods != null) {
                    GoodsClass.goodsCheck(getContext(), adapter, view, position, bean.goods);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        showButLoadingView();
        getHomeBut(nav, page);
    }

    private void getHomeBut(OtherPosition nav, int lastPage) {
        // Example: with page 0 the request asks for page 1; after the server reports pageNumber 3,
        // the next request asks for page 4.
        int page = lastPage + 1;
        (nav.custom_group_id == 0 && nav.topic_id == 0
                ? CommonApi.Build2024ButApi(nav.position, page)
                : CommonApi.Build2024ButApi(nav.custom_group_id, nav.topic_id, page, nav.position))
                .submit(new RequestBack<ResponseData<PageList<HomeButBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<HomeButBean>> data) {
                // Stops the load-more spinner before any early return, so it ends on every
                // outcome.
                but_refresh.finishLoadMore();
                // Any code other than "000000" counts as a failure: the server message is shown,
                // and page stays unchanged so a retry requests the same page.
                if (!data.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), data.getMessage());
                    showButEmptyView();
                    return;
                }
                // An empty list leaves page, pageAll and the load-more state unchanged.
                if (ListUtils.isEmpty(data.getContent().list)) {
                    showButEmptyView();
                    return;
                }
                pageAll = data.getContent().totalPage;
                But2024fragment.this.page = data.getContent().pageNumber;
                // Example: with totalPage 3, pageNumber 3 disables load-more and pageNumber 2
                // keeps it enabled.
                if (But2024fragment.this.page >= pageAll)
                    but_refresh.setEnableLoadMore(false);
                else
                    but_refresh.setEnableLoadMore(true);
                hideButEmptyView();
                hideButLoadingView();
                List<HomeButBean> itemList = data.getContent().list;
                if (!ListUtils.isEmpty(itemList)) {
                    for (int i = 0; i < itemList.size(); i++) {
                        // Home2024ButAdapter chooses its layout from itemType, so every entry must
                        // have it set before it reaches the adapter.
                        itemList.get(i).itemType = itemList.get(i).type;
                    }
                }
                // Page 1 (or lower) replaces the whole list; any later page is appended to the
                // existing items.
                if (But2024fragment.this.page <= 1) {
                    butBeanList = itemList;
                    adapter.setNewData(itemList);
                } else
                    adapter.addData(itemList);
            }

            @Override
            public void onFailed(ERR t) {
                but_refresh.finishLoadMore();
                // The empty view appears only when nothing is shown, so a failed load-more keeps
                // the current items visible.
                if (adapter.getData().isEmpty()) {
                    showButEmptyView();
                }
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }


    private void showButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.VISIBLE);
        hideButEmptyView();
    }

    private void hideButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.GONE);
    }

    private void showButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        // Tapping the empty view retries with the last confirmed page; the listener is set again
        // each time the view is shown.
        findViewById(R.id.but_empty).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getHomeBut(nav, page);
            }
        });
        hideButLoadingView();
    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);
    }


    /**
     * Scrolls to the first item; any exception is swallowed, including the NullPointerException
     * thrown when the list view has not been looked up yet.
     */
    public void ReTop() {
        try {
            but_re.scrollToPosition(0);
        } catch (Exception e) {

        }
    }
}
