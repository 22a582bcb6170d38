/*
 * Shows a paged two-column grid of goods for one tag, fetched through CommonApi and appended to a
 * list that backs the adapter. initCreate builds the list and adapter, initView wires them into
 * the RecyclerView, initData shows the loader and requests the first page, and each load-more asks
 * for the next page. The success callback stores the server's paging state in page and pageAll,
 * which decides whether load-more stays on. The tag is sent as the request's ad id, so setTag must
 * be called before initData runs or the request carries a null tag.
 */
package com.rendador.yjc.main.new_home.butflgmt;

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
import com.rendador.yjc.main.new_home.adapter.HomeButRxAdapter;
import com.rendador.yjc.main.new_home.bean.PageList;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class But_fragment extends BaseXFragment {
    private SmartRefreshLayout but_refresh;
    private RecyclerView but_re;
    private HomeButRxAdapter adapter;
    /**
     * Single list shared with the adapter; pages are appended here, so click positions index
     * straight into it.
     */
    private List<Goods> stringList;
    private String tag;
    /**
     * Last page number the server reported, 0 before any response; requests always ask for page +
     * 1.
     */
    private int page = 0;
    /**
     * Total pages from the last good response; load-more is enabled only while page is below it.
     */
    private int pageAll = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        stringList = new ArrayList<>();
        // The list must exist first because the adapter is built around it.
        adapter = new HomeButRxAdapter(stringList);
    }

    @Override
    protected void initView() {
        super.initView();
        but_refresh = findViewById(R.id.but_refresh);
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        // Load-more starts off and is turned on only by a response that reports more pages.
        but_refresh.setEnableLoadMore(false);
        but_re = findViewById(R.id.but_re);
        but_re.setAdapter(adapter);
        but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));

    }

    @Override
    protected void initListener() {
        super.initListener();
        //刷新加载更多监听
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes the stored page, so after page 1 arrives this requests page 2.
                getHomeBut(tag, page);
            }
        });
        //添加入购
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.home_but_lyout) {//详情
                    GoodsDelActivity.start(getContext(), stringList.get(position).getId());
                } else if (id == R.id.home_but_add) {//加入购物车
                    // Adds to the cart only when stock is above zero; otherwise the tap does
                    // nothing.
                    if (stringList.get(position).getStockNum() > 0) {
                        GoodsClass.goodsAdd(getContext(), stringList.get(position), null);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        showButLoadingView();
        getHomeBut(tag, page);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sends page + 1 for the given ad id, e.g. page 0 asks for page 1; results arrive in onSuccess
     * or onFailed.
     */
    private void getHomeBut(String adId, int page) {
        CommonApi.newBuildIndexButApi(adId, page + 1).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> stringResponseData) {
                // Ends the load-more animation first so it stops whatever the response holds.
                but_refresh.finishLoadMore();
                // Any code other than "000000" shows the server message and the empty view.
                if (stringResponseData.getCode().equals("000000")) {
                    // Returns before paging state updates, so an empty later page leaves page and
                    // pageAll unchanged but still shows the empty view.
                    if (ListUtils.isEmpty(stringResponseData.getContent().list)) {
                        showButEmptyView();
                        return;
                    }
                    pageAll = stringResponseData.getContent().totalPage;
                    But_fragment.this.page = stringResponseData.getContent().pageNumber;
                    // Example: pageNumber 1 of totalPage 3 enables load-more, while pageNumber 3
                    // of 3 disables it.
                    if (But_fragment.this.page < pageAll) {
                        but_refresh.setEnableLoadMore(true);
                    } else {
                        but_refresh.setEnableLoadMore(false);
                    }
                    hideButEmptyView();
                    hideButLoadingView();
                    // Appends rather than replaces, so pages accumulate, then hands the same list
                    // back to the adapter.
                    stringList.addAll(stringResponseData.getContent().list);
                    adapter.setNewData(stringList);
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                    showButEmptyView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                but_refresh.finishLoadMore();
                // Loaded items stay on screen after a failure, and page is untouched, so a retry
                // asks for the same page.
                if (stringList.isEmpty()) {
                    showButEmptyView();
                }
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * The loading and empty views never show together: showing one hides the other.
     */
    private void showButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.VISIBLE);
        hideButEmptyView();
    }

    private void hideButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.GONE);
    }

    /**
     * Also clears the loader, so the empty view ends any loading state.
     */
    private void showButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        hideButLoadingView();
    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);
    }
}
