/*
 * Builds a paged, pull-to-refresh list from a RecyclerView inside a SmartRefreshLayout, with a
 * loading overlay, an empty-state view and an optional bottom view. Construction finds the child
 * views, takes the adapter and layout manager from subclass hooks, and routes both pull-to-refresh
 * (page 1) and load-more (next page) into httpRequestData. The subclass answers by passing the
 * fetched rows to simpleRequestData, which replaces or appends them, stops load-more on the last
 * page and toggles the empty state. The page field is the cursor shared by these two paths.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

public abstract class  BaseLitsMultipleView extends BaseXViewGroup {

    private RecyclerView simple_list_re;
    private SmartRefreshLayout simple_list_refresh;
    private ClassicsHeader simple_list_refresh_hander;
    private ClassicsFooter simple_list_refresh_footer;

    private View simple_list_loading;
    private View simple_list_empty;
    private View emptyView;
    /**
     * Set by addButView and only attached as a footer once simpleRequestData sees the last page.
     */
    private View butView;

    /**
     * Taken from setAdapter during construction; every data, header, footer and empty-state call
     * below goes through it, so it has to be non-null by the time bindToRecyclerView runs.
     */
    private BaseQuickAdapter adapter;
    /**
     * Last page requested or loaded: the refresh paths reset it to 1, load-more increments it
     * before requesting, and simpleRequestData overwrites it with the page the caller reports.
     */
    private int page=0;

    public BaseLitsMultipleView(@NonNull Context context) {
        super(context);
        listCreate();
    }

    public BaseLitsMultipleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        listCreate();
    }

    public BaseLitsMultipleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listCreate();
    }

    public BaseLitsMultipleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listCreate();
    }

    /**
     * Runs from every constructor after super(...), so the views with these ids must already be
     * children of this group. Every overridden hook it calls runs before the subclass's own field
     * initializers, so overrides must not depend on subclass fields.
     */
    private void listCreate(){

        AdapterStart();
        simple_list_empty=findViewById(R.id.simple_list_empty);
        simple_list_loading=findViewById(R.id.simple_list_loading);

        simple_list_refresh=findViewById(R.id.simple_list_refresh);

        simple_list_refresh_hander=findViewById(R.id.simple_list_refresh_hander);
        simple_list_refresh_footer=findViewById(R.id.simple_list_refresh_footer);

        // These hooks return resolved color ints, while setRefreshColor and setfooterColor below
        // take color resource ids.
        simple_list_refresh_hander.setAccentColor(setHeander_txt_color());
        simple_list_refresh_footer.setAccentColor(setfooter_txt_color());
        simple_list_refresh_hander.setPrimaryColor(setHeander_color());
        simple_list_refresh_footer.setPrimaryColor(setfooter_color());


        simple_list_re=findViewById(R.id.simple_list_re);

        // Change animations are turned off on the next line so item updates rebind in place
        // instead of cross-fading.
        simple_list_re.setBackgroundColor(setLayout_bg());
        ((SimpleItemAnimator)simple_list_re.getItemAnimator()).setSupportsChangeAnimations(false);

        // The tappable empty view is only attached when isErr is true, which is the default.
        if(setAdapter()!=null){
            adapter=setAdapter();
            simple_list_re.setAdapter(adapter);
            RecyclerView.LayoutManager manager=setLayoutManager();
             simple_list_re.setLayoutManager(manager);

            if(isErr()==true){
                emptyView=setEmptyView();
                adapter.setEmptyView(emptyView);
            }
        }
        simple_list_re.setNestedScrollingEnabled(false);

        adapter.bindToRecyclerView(simple_list_re);

        // Auto load-more is on by default but load-more itself is off, so paging stays disabled
        // unless a subclass returns true from isLoadMore.
        simple_list_refresh.setEnableAutoLoadMore(isAutoLoadMore());
        simple_list_refresh.setEnableLoadMoreWhenContentNotFull(isALLLoadMore());
        simple_list_refresh.setEnableLoadMore(isLoadMore());

        simple_list_refresh.setEnableRefresh(isRefresh());

        simple_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        simple_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the request means that after page 1 has loaded, the next
                // request asks for page 2.
                page++;
                httpRequestData(page);
            }
        });

        // The empty overlay starts hidden. iniXListener runs last so a subclass can attach
        // listeners to a fully wired adapter and views.
        setIsEmpty(false);
        iniXListener();

    }

    protected boolean isAutoLoadMore(){return true;};
    protected boolean isLoadMore(){return false;};
    protected boolean isALLLoadMore(){return false;};
    protected boolean isRefresh(){return false;};
    protected boolean isErr(){return true;};

    public void iniXListener(){};

    /***装载数据，page为当前页，pags为总页数*/
    public void simpleRequestData(List list,int page,int pags){
        // The loading overlay and both indicators are finished first, whatever the outcome. A null
        // list clears the rows and leaves page unchanged. Otherwise, page 0 or 1 replaces the data
        // and later pages append to it. Example with pags=3: page 2 re-enables load-more (only if
        // isLoadMore is true) and drops existing footers, while page 3 disables load-more and
        // re-attaches butView as the only footer.
        hideLoading();
        try{
            if(list==null){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }else{
                this.page=page;
                if(page<=1){
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }

                if(page>=pags){
                    simple_list_refresh.setEnableLoadMore(false);
                    if(butView!=null){
                        clearButView();
                        adapter.addFooterView(butView);
                    }

                }else{
                    if(isLoadMore()==true){
                        simple_list_refresh.setEnableLoadMore(true);
                    }
                    if(butView!=null){
                        if(getFooterCount()!=0){
                            clearButView();
                        }

                    }
                }
                // The overlay shows only when there are no rows and no header views, so a header
                // with no rows keeps the list visible. An exception anywhere above is logged, and
                // the list is left as far as it got.
                if(ListUtils.isEmpty(adapter.getData())==true&&getHanderCount()==0){
                    setIsEmpty(true);
                }else{
                    setIsEmpty(false);
                }
            }
        }catch (Exception e){
            LogUtils.e("装载数据出现异常");
        }

    }

    abstract protected void httpRequestData(int pag);
    abstract protected BaseQuickAdapter setAdapter();


    public void addTopView(View view){
        // Headers are not counted as rows, but any header suppresses the empty overlay in
        // simpleRequestData.
        adapter.addHeaderView(view);
    }

    public void clearTopView(){
        adapter.removeAllHeaderView();
    }

    /**
     * 底部按钮
     * */
    public void addButView(View butView){
        this.butView=butView;

    }

    public void clearButView(){
        // Removes every footer on the adapter, not only butView.
        adapter.removeAllFooterView();

    }

    /***获取顶部视图*/

    public LinearLayout getBaseHanderView(){
        return adapter.getHeaderLayout();
    }

    public int getHanderCount(){
        return adapter.getHeaderLayoutCount();
    }

    /***获取底部部视图*/

    public LinearLayout getBaseFooterView(){
        return adapter.getFooterLayout();
    }

    public int getFooterCount(){
        return adapter.getFooterLayoutCount();
    }

    /**
     * 设置底部orheader固定
     * */

    public void setAsFlow(boolean isFlow){
        // The same flag is applied to both the footer and the header.
        adapter.setFooterViewAsFlow(isFlow);
        adapter.setHeaderViewAsFlow(isFlow);
    }

    public void hideLoading(){
        hideLoadingView();
        // Both indicators are finished because the caller does not say which one started the
        // request.
        simple_list_refresh.finishLoadMore();simple_list_refresh.finishRefresh();
    }

    public void refreshLoading(){
        // Puts the cursor at 1 and shows the full loading view before fetching, whereas refresh
        // relies only on the pull header.
        page=0;page++;
        showLoadingView();
        httpRequestData(page);
    }
    public void refresh(){
        page=0;page++;
        httpRequestData(page);
    }

    public void refreshNullLoading(){
        // The loading view is shown only when the adapter has no rows, so refreshing a filled list
        // keeps its rows on screen.
        page=0;page++;
        /**判断是首次还是刷新*/
        if(adapter.getData()==null||ListUtils.isEmpty(adapter.getData())){
            showLoadingView();
        }
        httpRequestData(page);
    }

    public BaseQuickAdapter getAdapter(){return adapter;}

    public RecyclerView  getRecy(){return simple_list_re;}

    protected View setEmptyView(){
        return getEmpView();
    };

    private  View getEmpView(){
        // Inflated without a parent; tapping anywhere on it calls refreshLoading, which reloads
        // page 1 with the loading view.
        View view=View.inflate(getContext(),R.layout.simple_empty_view,null);
        final LinearLayout simple_empty_lyout=view.findViewById(R.id.simple_empty_lyout);
        simple_empty_lyout.setBackgroundColor(setEmpty_bg());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });
        return view;
    }

    protected int setLoading_bg(){return getContext().getColor(R.color.C6);};
    protected int setEmpty_bg(){return getContext().getColor(R.color.C6);};
    protected int setLayout_bg(){return getContext().getColor(R.color.C6);};

    protected int setHeander_txt_color(){return getContext().getColor(R.color.C2);};
    protected int setfooter_txt_color(){return getContext().getColor(R.color.C2);};
    protected int setHeander_color(){return getContext().getColor(R.color.C6);};
    protected int setfooter_color(){return getContext().getColor(R.color.C6);};




    /**
     * The adapter's own empty view is switched on or off together with the overlay, so the two
     * always match.
     */
    public void setIsEmpty(boolean isEmpty){
        if(isEmpty){
            simple_list_empty.setVisibility(View.VISIBLE);
            simple_list_empty.setBackgroundColor(setEmpty_bg());

            adapter.isUseEmpty(true);
        }else{
            simple_list_empty.setVisibility(View.GONE);
            adapter.isUseEmpty(false);
        }

    }

    public RecyclerView getRecycler(){return simple_list_re;}

    protected RecyclerView.LayoutManager setLayoutManager(){
        // The default is a vertical linear list; it is read once during construction.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int getLayoutId() {
        // The layout named here has to hold every id looked up in listCreate.
        return R.layout.simple_view_multiple_list;
    }


    public  void hideLoadingView(){
        // Visibility is only written when it actually changes.
        if(simple_list_loading.getVisibility()==View.VISIBLE)
            simple_list_loading.setVisibility(View.GONE);
    }

    public void showLoadingView(){
        if(simple_list_loading.getVisibility()!=View.VISIBLE)
            simple_list_loading.setVisibility(View.VISIBLE);
    }

    /***设置刷新条颜色*/
    public void setRefreshColor(int autocolor,int actincolor){
        // Both arguments are color resource ids: autocolor becomes the primary color and
        // actincolor the accent color of the header.
        simple_list_refresh_hander.setAccentColorId(actincolor);//文字
        simple_list_refresh_hander.setPrimaryColorId(autocolor);//背景
    }



    public void setfooterColor(int autocolor,int actincolor){
        simple_list_refresh_footer.setAccentColorId(actincolor);//文字
        simple_list_refresh_footer.setPrimaryColorId(autocolor);//背景
    }


    /**
     * Hook called first in listCreate, before any view lookup or adapter creation; it does nothing
     * by default.
     */
    public  void AdapterStart() {

    }


}
