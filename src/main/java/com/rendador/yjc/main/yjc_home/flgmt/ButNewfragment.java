/*
 * Shows a paged two-column grid of plain goods for the position string of the navigation entry
 * passed in the arguments. The loading flow matches the 2024 variant: it requests the page after
 * the last confirmed one, stores the server's page and total, and turns load-more off on the last
 * page. Every loaded page is appended to one growing list, which is then handed back to the
 * adapter. A tap on a card's body opens the goods detail screen, and a tap on its add button
 * passes the goods to GoodsClass.goodsAdd and redraws that row.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.OtherPosition;
import com.rendador.yjc.main.new_home.bean.PageList;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class ButNewfragment extends BaseXFragment {
    private OtherPosition nav;
    private RecyclerView but_re;
    private SmartRefreshLayout but_refresh;
    private HomeButNewAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter is given this list again after each page, and the
     * click handler indexes it by adapter position.
     */
    private List<Goods> stringList;
    /**
     * Last page number confirmed by the server, 0 before the first success, so the first request
     * asks for page 1.
     */
    private int page = 0;
    private int pageAll = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    public static ButNewfragment newInstance(OtherPosition position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OtherPosition", position);
        ButNewfragment newfragment = new ButNewfragment();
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

        stringList = new ArrayList<>();
        adapter = new HomeButNewAdapter(stringList);
    }

    @Override
    protected void initView() {
        super.initView();
        but_refresh = findViewById(R.id.but_refresh);
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        but_refresh.setEnableLoadMore(true);

        but_re = findViewById(R.id.but_re);
        but_re.setAdapter(adapter);
        but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only nav.position is sent here; the group and topic ids are not used by this
                // variant.
                getHomeBut(nav.position, page);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // The card body opens GoodsDelActivity with that goods' id.
                    case R.id.home_but_lyout:
                        GoodsDelActivity.start(getContext(), stringList.get(position).getId());
                        break;
                    case R.id.home_but_add: {
                        GoodsClass.goodsAdd(getContext(), stringList.get(position), new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int type, Object... object) {
                                // Redraws only the tapped row once goodsAdd reports back.
                                adapter.notifyItemChanged(position, false);
                            }
                        });
                    }
                    break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        showButLoadingView();
        getHomeBut(nav.position, page);
    }

    private void getHomeBut(String position, int lastPage) {
        // Example: a last confirmed page of 2 makes this request ask for page 3.
        int page = lastPage + 1;
        CommonApi.newBuildIndexButApi(position, page).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                but_refresh.finishLoadMore();
                // Non-success codes show the server message and the empty view, and page is not
                // advanced.
                if (!data.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), data.getMessage());
                    showButEmptyView();
                    return;
                }
                if (ListUtils.isEmpty(data.getContent().list)) {
                    showButEmptyView();
                    return;
                }
                pageAll = data.getContent().totalPage;
                ButNewfragment.this.page = data.getContent().pageNumber;
                // Example: pageNumber 3 of totalPage 3 turns load-more off.
                if (ButNewfragment.this.page >= pageAll)
                    but_refresh.setEnableLoadMore(false);
                else
                    but_refresh.setEnableLoadMore(true);
                hideButEmptyView();
                hideButLoadingView();
                // New items are appended to the list already shown, and then the adapter is given
                // that list again.
                stringList.addAll(data.getContent().list);
                adapter.setNewData(stringList);

            }

            @Override
            public void onFailed(ERR t) {
                but_refresh.finishLoadMore();
                // A failed load-more with items already loaded keeps them visible and shows only
                // the toast.
                if (stringList.isEmpty()) {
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

    /**
     * Unlike the 2024 variant, this empty view has no click listener, so it offers no
     * tap-to-retry.
     */
    private void showButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        hideButLoadingView();
    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);
    }

    /**
     * Scrolls to the first item; exceptions, such as one thrown before initView has run, are
     * ignored.
     */
    public void ReTop() {
        try {
            but_re.scrollToPosition(0);
        } catch (Exception ignored) {
        }
    }
}
