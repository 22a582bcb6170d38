package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.load.DefaultLoad;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list view: a LoadView around a SmartRefreshLayout around a RecyclerView. The subclass
 * gives the item layouts and binding and implements requestData(page), answering with
 * setRequestData(page, list): page 0 is the first page (refresh), a null list is a failure, an
 * empty later page means there is no more. The first page is asked for when the view is first
 * attached, unless data came in before (setOutData).
 * onInitBaseComplete runs at the end of construction, once refreshLayout, the list and the adapter
 * exist, for the subclass to style them.
 * With setHasFooter(true) the item footer (getItemFooterLayoutId) is shown under the last item
 * once there is no more to load.
 */
public abstract class XXBaseListView extends FrameLayout {

    private static final int TYPE_FOOTER = -10086;

    protected LoadView loadView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private ListAdapter adapter;
    private final List datas = new ArrayList();
    private int page = 0;
    private boolean hasFooter = false;
    private boolean noMore = false;
    /** Set once the first page was asked for or data came in from outside. */
    private boolean started = false;

    public XXBaseListView(Context context) {
        super(context);
        init();
    }

    public XXBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XXBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected abstract void requestData(int page);

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    /** The item footer's layout, -1 for none. */
    protected int getItemFooterLayoutId() {
        return -1;
    }

    protected boolean canLoadMore() {
        return false;
    }

    protected boolean canRefresh() {
        return false;
    }

    public void onInitBaseComplete() {
    }

    private void init() {
        loadView = new LoadView(getContext());
        refreshLayout = new SmartRefreshLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshContent(recyclerView);
        loadView.addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableRefresh(canRefresh());
        refreshLayout.setEnableLoadMore(canLoadMore());
        refreshLayout.setOnRefreshListener(layout -> {
            page = 0;
            requestData(page);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            requestData(page);
        });
        // A retry from the fail or empty view starts again at the first page.
        loadView.setLoadRefresh(() -> {
            page = 0;
            requestData(page);
        });
        onInitBaseComplete();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!started) refreshAndLoad();
    }

    public void setLoad(DefaultLoad load) {
        loadView.setLoad(load);
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }

    public void setDataBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    public <T> T getData(int position) {
        return (T) datas.get(position);
    }

    public <T> List<T> getAllData() {
        return (List<T>) datas;
    }

    /** Asks for the first page again behind the load view. */
    public void refreshAndLoad() {
        started = true;
        loadView.showLoad();
        page = 0;
        requestData(page);
    }

    /** Asks for the first page again with the loading view over the present data. */
    public void refreshAndLoading() {
        started = true;
        loadView.showLoading();
        page = 0;
        requestData(page);
    }

    /** The answer to requestData(page); null means the request failed. */
    public void setRequestData(int page, List list) {
        if (page == 0) {
            refreshLayout.finishRefresh();
            if (list == null) {
                datas.clear();
                adapter.notifyDataSetChanged();
                loadView.showFail(null);
                return;
            }
            datas.clear();
            datas.addAll(list);
            noMore = list.isEmpty();
            refreshLayout.setEnableLoadMore(canLoadMore() && !noMore);
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) loadView.showEmpty(null);
            else loadView.showData();
        } else {
            refreshLayout.finishLoadMore();
            if (list == null) {
                // The same page is asked for again by the next load more.
                this.page--;
            } else if (list.isEmpty()) {
                noMore = true;
                refreshLayout.setEnableLoadMore(false);
                adapter.notifyDataSetChanged();
            } else {
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                loadView.showData();
            }
        }
    }

    /**
     * Data from outside instead of requestData: page 0 replaces the list, a later page adds to it;
     * noMore tells there is nothing further to load.
     */
    public void setOutData(int page, List list, boolean noMore) {
        started = true;
        this.page = page;
        if (page == 0) datas.clear();
        if (list != null) datas.addAll(list);
        this.noMore = noMore;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(canLoadMore() && !noMore);
        adapter.notifyDataSetChanged();
        if (datas.isEmpty()) loadView.showEmpty(null);
        else loadView.showData();
    }

    private boolean showFooter() {
        return hasFooter && noMore && !datas.isEmpty() && getItemFooterLayoutId() > 0;
    }

    private class ListAdapter extends BaseRvAdapter {

        @Override
        protected int getItemLayoutId(int viewType) {
            return viewType == TYPE_FOOTER ? getItemFooterLayoutId() : XXBaseListView.this.getItemLayoutId(viewType);
        }

        @NonNull
        @Override
        public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseRvViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // The footer is not an item: no item clicks.
            if (viewType == TYPE_FOOTER) holder.itemView.setOnClickListener(null);
            return holder;
        }

        @Override
        protected void onBind(@NonNull BaseRvViewHolder holder, int position) {
            if (getItemViewType(position) != TYPE_FOOTER) XXBaseListView.this.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return datas.size() + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position >= datas.size() ? TYPE_FOOTER : 0;
        }
    }
}
