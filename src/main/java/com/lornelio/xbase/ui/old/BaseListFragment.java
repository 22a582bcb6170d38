/*
 * Hosts a paged RecyclerView inside a SmartRefreshLayout, with a DefaultLoadView covering the
 * load, empty, faill and loading states. Subclasses supply requestData and the view holder
 * callbacks. Every request calls requestData with a page number, whether it comes from the initial
 * load, pull-to-refresh, load-more, the retry controls or the refresh methods. The subclass must
 * answer through setRequestData with that page and the result list: page 0 replaces the data and
 * picks the state view, higher pages append, and a null list means failure.
 */
package com.lornelio.xbase.ui.old;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends Fragment {

    /**
     * Raw list shared by the adapter and the paging logic; the generic accessors below cast it
     * unchecked, so a wrong type argument fails only where the result is used.
     */
    private List datas = new ArrayList();
    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RvAdapter adapter;

    private LinearLayout rootView;

    protected abstract void requestData(int page);
    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(@NonNull ViewGroup parent, int viewType);
    protected abstract void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
    protected View onCreateTopView(@NonNull ViewGroup rootView){return null;};
    protected View onCreateBottomView(@NonNull ViewGroup rootView){return null;};


    /**是否可以加载更多 false则禁用 true则 从请求处开始返回是空则禁用*/
    protected boolean canLoadmore(){return false;}
    /**是否可以下拉刷新*/
    protected boolean canRefresh(){return false;}
    /**列数 小于等于1则使用LinearLayoutManager*/
    protected int getColumn(){return 1;};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view re-creation, so initView, initListener and
        // initData run once per fragment instance and the same view tree is returned again.
        if(rootView == null){
            rootView = (LinearLayout) inflater.inflate(R.layout.xbase_fragment_old_base_list, container, false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    protected void initView(){
        loadView = rootView.findViewById(R.id.v_load);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list);
        list_ai = rootView.findViewById(R.id.list_ai);
        list_gongju = rootView.findViewById(R.id.list_gongju);
        list_uptop = rootView.findViewById(R.id.list_uptop);

        // With these SmartRefreshLayout settings, load-more stays off while the list does not fill
        // the screen, and fires on its own when scrolled to the end.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadMore(true);

        loadView.setLoadBackgroundColor(getBackgroundColor());

        int column = getColumn();
        // A column count of 1 or less gives a vertical list; for example, 3 gives a three-column
        // vertical grid.
        if(column <= 1){
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }else{
            GridLayoutManager manager = new GridLayoutManager(getContext(),column);
            manager.setReverseLayout(false);
            manager.setOrientation(RecyclerView.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
        }
        adapter = new RvAdapter();
        recyclerView.setAdapter(adapter);
        // canLoadmore sets only the starting switch; setRequestData later turns load-more on after
        // a non-empty first page and off after an empty later page.
        refreshLayout.setEnableLoadMore(canLoadmore());
        refreshLayout.setEnableRefresh(canRefresh());

        initTopAndBottomView();
    }

    /**获取背景颜色*/
    protected int getBackgroundColor(){
        return Color.parseColor("#ffffff");
    }

    /**设置数据视图背景颜色*/
    protected void setDataViewBackgroundColor(int color){
        if(recyclerView != null) recyclerView.setBackgroundColor(color);
    }

    /**初始化监听*/
    protected void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 0, so the answer replaces the list rather than
                // appending.
                page = 0;
                requestData(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if setRequestData then gets null, it
                // lowers the page back so the next load-more asks for the same page. For example,
                // after pages 0 and 1 the field becomes 2, a failure returns it to 1, and the next
                // load-more asks for 2 again.
                page++;
                requestData(page);
            }
        });
        // Routes the load view's create calls to this fragment's overridable methods; each returns
        // null by default, letting DefaultLoadView fall back to its own layouts. Calling
        // setLoadMutual later replaces this bridge.
        loadView.setLoadMutual(new LoadMutual() {

            @Override
            public View createLoadView(ViewGroup parent) {
                return BaseListFragment.this.createLoadView(parent);
            }

            @Override
            public View createEmptyView(ViewGroup parent) {
                return BaseListFragment.this.createEmptyView(parent);
            }

            @Override
            public View createFaillView(ViewGroup parent) {
                return BaseListFragment.this.createFaillView(parent);
            }

            @Override
            public View createLoadingView(ViewGroup parent) {
                return BaseListFragment.this.createLoadingView(parent);
            }

        });
        // Used by the refresh button and pull controls inside the load view's empty and faill
        // layouts: shows the load state again and restarts from page 0.
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
                page = 0;
                requestData(page);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(isReTop()){
                    // The offset is in pixels; the back-to-top button appears after more than 800
                    // pixels of scrolling and hides at 800 or less. When isReTop returns false,
                    // the button is never toggled here.
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    list_uptop.setVisibility(scrollY > 800 ? View.VISIBLE:View.GONE);
                }
            }
        });
        list_uptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    recyclerView.scrollToPosition(0);
                    list_uptop.setVisibility(View.GONE);
                }catch (Exception ignored){}
            }
        });
    }

    protected boolean isReTop(){return true;}

    protected void initData() {
        loadView.showLoad();
        page = 0;
        requestData(page);
    }

    /**
     * The top view is inserted at index 0, above the list, and the bottom view is appended after
     * all existing children.
     */
    private void initTopAndBottomView(){
        View topView = onCreateTopView(rootView);
        if(topView != null){
            rootView.addView(topView,0);
        }
        View bottomView = onCreateBottomView(rootView);
        if(bottomView != null){
            rootView.addView(bottomView,rootView.getChildCount());
        }
    }

    public void addTopView(View topView){
        // Also inserted at index 0, so it lands above any top view added earlier.
        if(topView != null)rootView.addView(topView,0);
    }
    public boolean isToTop(){if(recyclerView != null) return !recyclerView.canScrollVertically(-1);return true;}
    public boolean isToBottom(){
        if(recyclerView != null) return !recyclerView.canScrollVertically(1);
        return true;
    }

    //LoadMutual 子类都可一起调用
    public void setLoadMutual(LoadMutual loadMutual) {
        loadView.setLoadMutual(loadMutual);
    }

    //LoadMutual 子类都可重写
    public View createEmptyView(ViewGroup parent){
        View view = createRefreshEmptyView(parent);
        if(view != null){
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_baselist_empty, parent, false);
            view1.setBackgroundColor(getBackgroundColor());
            SwipeRefreshLayout refresh = view1.findViewById(R.id.srl_refresh);
            refresh.setOnRefreshListener(() -> {
                refresh.setRefreshing(false);
                refreshAndLoad();
            });
            refresh.addView(view);
            return view1;
        }
        return null;
    }
    //LoadMutual 子类一般可重写
    protected View createRefreshEmptyView(ViewGroup parent){ return null;}
    //LoadMutual 子类都可重写
    public View createLoadView(ViewGroup parent){ return null;}
    //LoadMutual 子类都可重写
    public View createFaillView(ViewGroup parent){ return null; }
    //LoadMutual 子类都可重写
    public View createLoadingView(ViewGroup parent){
        return null;
    }

    /**主动触发刷新 不显示加载*/
    public void refreshData(){
        // All three refresh methods do nothing before onCreateView has set loadView; they differ
        // only in which state view is shown while page 0 is requested.
        if(loadView != null){
            page = 0;
            requestData(page);
        }
    }

    /**主动触发刷新 带加载时*/
    public void refreshAndLoad(){
        if(loadView != null){
            loadView.showLoad();
            page = 0;
            requestData(page);
        }
    }

    /**主动触发刷新 带Loding时*/
    public void refreshAndLoading(){
        if(loadView != null){
            loadView.showLoading();
            page = 0;
            requestData(page);
        }
    }

    /**主动触发加载更多*/
    public void refreshLoadMore(){
        // This goes through the load-more listener, so the page is incremented as for a user
        // scroll.
        refreshLayout.autoLoadMore();
    }

    private int page = 0;
    /**
     * Callback for requestData. The page argument picks the branch, while a failed later page
     * decrements the page field. showData is called first so every answer leaves the loading
     * state, and the branches below may then switch to the faill or empty view.
     */
    public void setRequestData(int page, List datas) {
        loadView.showData();
        if(page == 0){
            // A failed first page empties the list before showing the faill view, so stale rows do
            // not remain behind it.
            if(datas == null){
                this.datas.clear();
                adapter.notifyDataSetChanged();
                loadView.showFaill();
            }else{
                if(datas.size() == 0){
                    loadView.showEmpty();
                }else {
                    if(canLoadmore()){
                        setEnableLoadmore(true);
                    }
                    loadView.showData();
                }
                this.datas.clear();
                this.datas.addAll(datas);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(datas == null){
                this.page--;
            }else if(datas.size() == 0){
                setEnableLoadmore(false);
            }else{
                this.datas.addAll(datas);
                adapter.notifyDataSetChanged();
                loadView.showData();
            }
            refreshLayout.finishLoadMore();
        }
    }
    public <T>T getData(int position){
        return (T) datas.get(position);
    }
    public <T>List<T> getAllData(){
        return (List<T>)datas;
    }
    public void removeData(Object obj){
        // List.remove(Object) drops only the first equal element; the empty view appears once the
        // list is empty.
        datas.remove(obj);
        if(datas.size() == 0) loadView.showEmpty();
        adapter.notifyDataSetChanged();
    }

    public void setEnableLoadmore(boolean isLoadmore){
        refreshLayout.setEnableLoadMore(isLoadmore);
    }

    public void setEnableAutoLoadMore(boolean is){
        refreshLayout.setEnableAutoLoadMore(is);
    }

    private ImageView list_ai,list_uptop;
    private LinearLayout list_gongju;
    public ImageView showAi(boolean isShow){
        list_ai.setVisibility(isShow ? View.VISIBLE:View.GONE);
        return list_ai;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position,boolean isRefreshAll) {
        // The flag is passed as the RecyclerView payload; RvAdapter does not override the payload
        // bind, so the change still rebinds through onBindRvViewHolder.
        adapter.notifyItemChanged(position,isRefreshAll);
    }

    /**
     * Delegates every adapter call to the fragment's abstract or overridable hooks, so subclasses
     * never subclass the adapter themselves.
     */
    class RvAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateRvViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindRvViewHolder(holder, position);
        }

        /**item数量*/
        @Override
        public int getItemCount() {
            // Defaults to the data list size; a subclass that overrides getRvItemCount must keep
            // onBindRvViewHolder in step with it.
            return getRvItemCount();
        }

        /**item样式*/
        @Override
        public int getItemViewType(int position) {
            return getRvItemViewType(position);
        }
    }

    /**item数量*/
    protected int getRvItemCount(){return datas.size();}
    /**item样式*/
    protected int getRvItemViewType(int position){return 0;}



}
