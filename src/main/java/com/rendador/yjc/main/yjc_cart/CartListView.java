/*
 * Rebuilds the cart screen's rows from the server cart each time the list base class asks for
 * data, with at most one request in flight at a time. Two cart requests are sent: the first one's
 * item list is flattened on a worker thread by getBean into typed rows stored in CartListTool.
 * Control then returns through a Handler, which hands those rows to the list and updates the
 * fragment's selection and total price. The second request only keeps the whole CartResponse and
 * refreshes the price. The host must call setFragment (and may call setSmartRefreshLayout) before
 * loading, because several callback lines use cartFragment without a null check.
 */
package com.rendador.yjc.main.yjc_cart;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.new_bean.CartResponse;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.cart.bean.BaseCartBean;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CartListView extends BaseLitsViewGroup {


    /**
     * Optional pull-to-refresh container from the host; every use is null-checked, so leaving it
     * unset only skips finishRefresh.
     */
    private SmartRefreshLayout cart_refresh;
    /**
     * Owning fragment, set through setFragment; the success and failure callbacks read and write
     * it (isUpData, getIsCheck, setPrice), so it must be set before httpRequestData runs.
     */
    private NewCartFragment cartFragment;
    /**
     * Holds only the latest response whose code was "000000" from the second request; it stays
     * null until one arrives and is read through getCartResponse.
     */
    private CartResponse cartResponse;
    /**
     * Busy flag for httpRequestData: it is set before sending and cleared in the first request's
     * failure, non-success and post-processing paths, so a new load is dropped while one is
     * pending.
     */
    private boolean isHttp=false;

    public CartListView(@NonNull Context context) {
        super(context);
    }

    public CartListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        // Builds a fresh inflated view on every call through getEmpView, rather than reusing one.
        return  getEmpView();
    }

    @Override
    protected int setLoading_bg() {
        // A transparent loading background, so the cart content stays visible behind the loading
        // indicator.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; its rows come later from simpleRequestData with the list built
        // by getBean.
        return new CartNewAdpater(new ArrayList<>());
    }

    @Override
    protected boolean showAi() {
        //隐藏智能客服
        return false;
    }

    @Override
    protected void httpRequestData(int page) {
        // The page number is ignored; the whole cart is loaded in one request, and repeated calls
        // while busy return here.
        if(isHttp){
            return;
        }
        isHttp=true;
        // A fixed event id is posted once for every load that actually starts, before either
        // request is sent.
        MyEvent.sendEvent(332133);
        // The first request drives the list: its content goes through getBean before anything is
        // shown.
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                // Only the code "000000" counts as success; any other code takes the else branch,
                // which shows the empty view and the server's message.
                if(data.getCode().equals("000000")){
                   //开始处理数据
                    getTaskData(data.getContent(), new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int index, Object... objects) {
                            // This runs on the Handler's thread only after getBean has stored the
                            // rows, so CartListTool.getList() below already holds the new list.
                            LogUtils.e("处理完成了");
                            if(cart_refresh!=null)
                            {
                                cart_refresh.finishRefresh();
                            }
                            if(cartFragment!=null){
                                cartFragment.hideLoadingView();
                            }
                            hideLoading();
                            isHttp=false;
                            cartFragment.isUpData=false;
                            setIsEmpty(false);

                            // The indicators are stopped and the busy flag is cleared first; then
                            // the new rows are loaded, and the fragment re-reads the selection
                            // state and the total from CartListTool.
                            simpleRequestData(CartListTool.getList(),0,0);
                            cartFragment.getIsCheck();
                            cartFragment.setPrice(CartListTool.getAllPrice());

                        }
                    });


                }else {
                    // On a non-success code the rows are not rebuilt; the busy flag is cleared so
                    // a later refresh can try again.
                    if(cart_refresh!=null)
                    {
                        cart_refresh.finishRefresh();
                    }
                    if(cartFragment!=null){
                        cartFragment.hideLoadingView();
                    }
                    isHttp=false;
                    setIsEmpty(true);
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a transport failure the busy flag is cleared first, then the empty view and a
                // fixed network-error toast are shown.
                isHttp=false;
                if(cart_refresh!=null)
                {
                    cart_refresh.finishRefresh();
                }
                if(cartFragment!=null){
                    cartFragment.hideLoadingView();
                }
                setIsEmpty(true);
                cartFragment.isUpData=false;
                hideLoading();
                CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
            }
        });
        // The second request runs in parallel with the first and does not touch the list rows or
        // the busy flag; its failures are ignored.
        CommonApi.buildCartApi().submit(new RequestBack<CartResponse>() {

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(CartResponse data) {
                if(data.getCode().equals("000000")){
                    cartResponse=data;
                    // The price is read from CartListTool, so it reflects whatever rows the first
                    // request has stored at the moment this reply arrives.
                    cartFragment.setPrice(CartListTool.getAllPrice());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });

    }
    /**
     * Must be called before the first load; see the cartFragment field.
     */
    public void setFragment(NewCartFragment cartFragment) {
        this.cartFragment=cartFragment;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        cart_refresh=smartRefreshLayout;
    }

    /**
     * The empty-cart layout's tv_ok button calls MainActivity.start with index 0;
     * NoDoubleClickListener filters out repeated taps.
     */
    private View getEmpView(){
        View view=  View.inflate(getContext(),R.layout.layout_list_empty_cart,null);
        ((TextView)view.findViewById(R.id.tv_ok)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MainActivity.start(getContext(),0);
            }
        });
        return view;
    }

    public CartResponse getCartResponse() {
        return cartResponse;
    }

    /**
     * Runs getBean on a new thread and delivers a message with what == 1 to a Handler created on
     * the calling thread's Looper, so the listener runs on that thread after the rows are built.
     */
    private Handler getTaskData(List<CartItem> cartItemList, OnAppListener.OnViewChangeListener listener){
        //定义一个消息处理Handle
        final Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                //处理完成 接下做操作
                int what = msg.what;
                // Only what == 1 reaches the listener; msg.obj is never set, so the listener
                // receives null as its extra argument.
                if (what == 1) {
                    listener.onCallback(what, msg.obj);
                }
            }
        };

        //定义消息
        Runnable task = new Runnable() {
            public void run() {
                // 开始处理
                LogUtils.e("开始处理了");
                getBean(cartItemList);

                //处理完成使用Handler传输消息
                Message message = mHandler.obtainMessage();
                // This value must match the what == 1 check in handleMessage, or the listener
                // would never fire.
                message.what = 1;//消息（一般都是唯一值）
                mHandler.sendMessage(message);

            }
        };
        //开启线程
        new Thread(task).start();
        return mHandler;
    }

    /**
     * Flattens the server groups into typed rows: first the valid groups in server order, then one
     * block of all invalid goods, then a single BUT footer row.
     */
    private void getBean(List<CartItem> list) {
        List<BaseCartBean> beanList=new ArrayList<>();
        List<CartGoods> guaList=new ArrayList<>();
        //循环将对象转化成bean
        if(!ListUtils.isEmpty(list)){
            for (CartItem cartItem:list) {
                List<CartGoods> list2= new ArrayList<>();
                List<CartGoods> list1=cartItem.getList();
                // Invalid goods are removed from the item's own list as they are found, and i--
                // re-reads the slot the next good shifted into. Example: statuses [0,1,1,0] put
                // index 0 in list2, remove the two 1s at index 1, then put the last good in list2.
                for (int i = 0; i < list1.size(); i++) {
                    //若为失效商品
                    if(list1.get(i).getBasketStatus()==1){
                        guaList.add(list1.get(i));
                        list1.remove(i);
                        i--;
                    }else {
                        list2.add(list1.get(i));
                    }
                }
                // A group whose combinationType is 3 becomes a single ZEBAO row that carries the
                // whole CartItem, with no per-good rows; any other type gets a BIAOTI header
                // followed by one PUTONG row per valid good. A group with no valid goods adds no
                // rows at all.
                if(cartItem.getCombinationType()!=3){
                    //若有效商品不为空
                    if(!ListUtils.isEmpty(list2)){
                        //列表头部对象的BaseBean
                        BaseCartBean baseBean=new BaseCartBean(CartListTool.BIAOTI);
                        baseBean.baseBean=cartItem;
                        beanList.add(baseBean);
                        //其他商品
                        for (int i=0;i<list2.size();i++){
                            BaseCartBean baseBean2=new BaseCartBean(CartListTool.PUTONG);
                            baseBean2.baseBean=list2.get(i);
                            beanList.add(baseBean2);
                        }
                    }
                }else{
                   //若是组合类商品
                    if(!ListUtils.isEmpty(list2)){
                        //列表头部对象的BaseBean
                        BaseCartBean baseBean=new BaseCartBean(CartListTool.ZEBAO);
                        baseBean.baseBean=cartItem;
                        beanList.add(baseBean);
                    }
                }
            }
            //失效商品的处理
            if(!ListUtils.isEmpty(guaList)){
                //生成一个自定义头部
                CartItem item=new CartItem();
                // A synthetic header for all invalid goods; the tag "失效" is the value
                // CartNewAdpater checks to show its clear button.
                item.setColor("#bebebe");
                item.setTag("失效");
                item.setMsg("商品已失效");
                BaseCartBean baseBean=new BaseCartBean(CartListTool.BIAOTI);
                baseBean.baseBean=item;
                beanList.add(baseBean);
                //其他商品
                for (int i=0;i<guaList.size();i++){
                    BaseCartBean baseBean2=new BaseCartBean(CartListTool.SHIXIAO);
                    baseBean2.baseBean=guaList.get(i);
                    beanList.add(baseBean2);
                }
            }
            // The BUT footer row is added only when at least one row exists, so an empty cart
            // stores an empty list.
            if(!ListUtils.isEmpty(beanList)){
                beanList.add(new BaseCartBean(CartListTool.BUT));
            }
        }
        // Stored for every response, so a null or empty one clears the previous rows.
        CartListTool.setList(beanList);


    }
}
