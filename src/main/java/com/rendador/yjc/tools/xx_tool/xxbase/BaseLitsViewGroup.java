/*
 * Builds a paged, pull-to-refresh list with a loading overlay and an empty view, plus a
 * back-to-top button, an optional AI chat button and a tools column. Construction finds the child
 * views, installs the subclass adapter and layout manager, and routes refresh and load-more into
 * httpRequestData, using the page field as the cursor. The subclass hands results back to
 * simpleRequestData. Scrolling past a fixed offset reveals the back-to-top button, and the AI
 * button opens the chat screen from the current activity. The empty overlay is driven only by
 * explicit setIsEmpty calls.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.module.talks_ai.TalksActivity;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

public abstract class BaseLitsViewGroup extends BaseXViewGroup {

    private RecyclerView simple_list_re;
    private SmartRefreshLayout simple_list_refresh;
    private ClassicsHeader simple_list_refresh_hander;
    private ClassicsFooter simple_list_refresh_footer;

    private View simple_list_loading;
    private View simple_list_empty;
    private View emptyView;
    private BaseQuickAdapter adapter;
    private ImageView simple_list_uptop;
    private ImageView simple_list_ai;
    /**
     * Column for extra tool buttons; addToolsView inserts each new one first.
     */
    private LinearLayout simple_list_gongju;

    /**
     * Cursor shared by the refresh, load-more and simpleRequestData paths; refresh resets it to 1
     * and load-more increments it before requesting.
     */
    private int page=0;

    public BaseLitsViewGroup(@NonNull Context context) {
        super(context);
        listCreate();
    }

    public BaseLitsViewGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        listCreate();
    }

    public BaseLitsViewGroup(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listCreate();
    }

    public BaseLitsViewGroup(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listCreate();
    }

    /**
     * Runs from every constructor after super(...), so these ids must already be children of this
     * group. Overridden hooks called here run before the subclass's field initializers, so they
     * must not depend on subclass fields.
     */
    private void listCreate(){

        AdapterStart();

        simple_list_empty=findViewById(R.id.simple_list_empty);
        simple_list_loading=findViewById(R.id.simple_list_loading);
        simple_list_gongju=findViewById(R.id.simple_list_gongju);
        simple_list_uptop=findViewById(R.id.simple_list_uptop);
        simple_list_ai=findViewById(R.id.simple_list_ai);
        // Visible only when the subclass opts in through showAi and the app-wide flag is also on;
        // upAi repeats this check later.
        simple_list_ai.setVisibility(showAi()&&MyApp.getInstance().isShowAi()?View.VISIBLE:View.GONE);

        simple_list_refresh=findViewById(R.id.simple_list_refresh);
        simple_list_refresh_hander=findViewById(R.id.simple_list_refresh_hander);
        simple_list_refresh_footer=findViewById(R.id.simple_list_refresh_footer);

        simple_list_refresh_hander.setAccentColor(setHeander_txt_color());
        simple_list_refresh_footer.setAccentColor(setfooter_txt_color());
        simple_list_refresh_hander.setPrimaryColor(setHeander_color());
        simple_list_refresh_footer.setPrimaryColor(setfooter_color());

        simple_list_re=findViewById(R.id.simple_list_re);

        simple_list_re.setBackgroundColor(setLayout_bg());
        ((SimpleItemAnimator)simple_list_re.getItemAnimator()).setSupportsChangeAnimations(false);

        if(setAdapter()!=null){
            adapter=setAdapter();
            simple_list_re.setAdapter(adapter);
            RecyclerView.LayoutManager manager=setLayoutManager();
            simple_list_re.setLayoutManager(manager);

            // The tappable empty view is attached only when isErr is true, which is the default.
            if(isErr()==true){
                emptyView=setEmptyView();
                adapter.setEmptyView(emptyView);
            }

        }
        adapter.bindToRecyclerView(simple_list_re);
        // Auto load-more is on by default but load-more is off, so paging stays disabled unless
        // isLoadMore returns true.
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
                // After page 1 has loaded, this asks for page 2.
                page++;
                httpRequestData(page);
            }
        });

        simple_list_re.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs only when a subclass enables isReTop. The offset is in pixels: at 801 the
                // button shows, and at 800 or less it hides.
                if(isReTop()==true){
                    int pos=recyclerView.computeVerticalScrollOffset();
                    simple_list_uptop.setVisibility(pos>800?View.VISIBLE:View.GONE);
                }
            }
        });

        simple_list_uptop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try{
                    // Jumps to the first row without smooth scrolling and hides the button at
                    // once; any exception is ignored.
                    simple_list_re.scrollToPosition(0);
                    simple_list_uptop.setVisibility(View.GONE);
                }catch (Exception e){

                }

            }
        });
        simple_list_ai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Starts from whatever activity MyApp reports as current, not from this view's own
                // context.
                TalksActivity.start(MyApp.getInstance().getCurrentActivity());
            }
        });

        // Hook run last, once the adapter and all listeners are wired.
        AdapterListener();

    }

    protected boolean isReTop(){return false;};

    /**
     * Call this after the app-wide AI flag changes, since construction evaluates the flag only
     * once.
     */
    public void upAi(){
        simple_list_ai.setVisibility(showAi()&&MyApp.getInstance().isShowAi()?View.VISIBLE:View.GONE);
    }

    protected boolean showAi(){return false;}

    protected boolean isAutoLoadMore(){return true;};
    protected boolean isLoadMore(){return false;};
    protected boolean isALLLoadMore(){return false;};
    protected boolean isRefresh(){return false;};
    protected boolean isErr(){return true;};


    /**
     * 装载数据，page为当前页，pageCount为总页数
     * */
    public void simpleRequestData(List list, int page, int pageCount){
        // Finishes the loading view and both indicators first. A null list clears the rows and
        // leaves page unchanged. Otherwise load-more is decided before the rows change: with
        // pageCount=3, page 3 disables it, and page 2 re-enables it only if isLoadMore is true.
        // Page 0 or 1 clears the rows and then appends; later pages just append. The empty overlay
        // is not touched here, so callers use setIsEmpty separately.
        hideLoading();
        if(list==null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }else{
            this.page=page;
            if(page>=pageCount){
                simple_list_refresh.setEnableLoadMore(false);
            }else{
                if(isLoadMore()==true){
                    simple_list_refresh.setEnableLoadMore(true);
                }
            }
            if(page<=1){
                adapter.getData().clear();
                adapter.addData(list);
            }else{
                adapter.addData(list);
            }
        }
    }

    abstract protected void httpRequestData(int pag);
    abstract protected BaseQuickAdapter setAdapter();


    public void hideLoading(){
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
    }

    public void refreshLoading(){
        page=0;page++;
        showLoadingView();
        httpRequestData(page);
    }
    public void refresh(){
        page=0;page++;
        httpRequestData(page);
    }

    public void refreshDown(){
        // Scrolls to the first row, then asks the refresh layout to start a refresh, so its
        // onRefresh listener can reload page 1.
        simple_list_re.scrollToPosition(0);
        simple_list_refresh.autoRefresh();
    }

    public void refreshNullLoading(){
        // Loading is shown only when there are no rows yet, so refreshing a filled list keeps it
        // on screen.
        page=0;page++;
        /**判断是首次还是刷新*/
        if(adapter.getData()==null||ListUtils.isEmpty(adapter.getData())){
            showLoadingView();
        }
        httpRequestData(page);
    }

    public BaseQuickAdapter getAdapter(){return adapter;}

    public RecyclerView  getRecy(){return simple_list_re;}

    protected int setHeander_txt_color(){return getContext().getColor(R.color.C2);};
    protected int setfooter_txt_color(){return getContext().getColor(R.color.C2);};
    protected int setHeander_color(){return getContext().getColor(R.color.C6);};
    protected int setfooter_color(){return getContext().getColor(R.color.C6);};


    protected View setEmptyView(){
        return getEmpView();
    };

    private  View getEmpView(){
        // Inflated without a parent; tapping it calls refreshLoading, which reloads page 1 with
        // the loading view.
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
    /**
     * The list background defaults to transparent here.
     */
    protected int setLayout_bg(){return getContext().getColor(R.color.transparent);};
    public void addToolsView(View childView){
        // Index 0 places each newly added view before the earlier ones.
        simple_list_gongju.addView(childView,0);
    }





    public void setIsEmpty(boolean isEmpty){
        // Also finishes loading and both indicators. The overlay appears only when isEmpty and
        // isErr are both true, and the adapter's own empty view is left as it is.
        hideLoading();
        if(isEmpty==true&&isErr()==true){
            simple_list_empty.setVisibility(View.VISIBLE);
            simple_list_empty.setBackgroundColor(setEmpty_bg());
        }else{
            simple_list_empty.setVisibility(View.GONE);
        }

    }

    public RecyclerView getRecycler(){return simple_list_re;}

    protected RecyclerView.LayoutManager setLayoutManager(){
        return new LinearLayoutManager(getContext());
    }



    @Override
    protected int getLayoutId() {
        // The layout named here has to hold every id looked up in listCreate.
        return R.layout.simple_view_list;
    }

    public  void hideLoadingView(){
        // Visibility is only written when it actually changes.
        if(simple_list_loading.getVisibility()== View.VISIBLE)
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
     * Hook run before any view lookup; AdapterListener is its counterpart, run after everything is
     * wired.
     */
    public void AdapterStart(){};

    public void AdapterListener(){};


}
