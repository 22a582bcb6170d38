/*
 * Runs a popup that lists a live room's goods in a ZbPopListView, built from a VideoDelBean whose
 * id selects the room. Every callback from the list, such as code 112 with the loaded goods, is
 * passed on to the popup's listener. Tapping a row's re_zbs_ok button adds that item to the cart
 * only when its cartBasketStatus is 0. An accepted add starts a stock poll at once; a rejected add
 * shows the server message. The go button reports code 113 and hides the popup, and destroying the
 * popup stops the list's polling.
 */
package com.rendador.yjc.main.live.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoDelBean;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class ZbShopListPop extends BaseXPopup {
    private LinearLayout view_zbs_go;
    private ZbPopListView view_zbs_list;
    private VideoDelBean videoDelBean;

    public ZbShopListPop(Context context, Object... parems) {
        super(context, 1, parems);
    }

    @Override
    public void iniCreateData(Object... parems) {
        super.iniCreateData(parems);
        // parems[0] must be a VideoDelBean; any other type fails the cast.
        this.videoDelBean = (VideoDelBean) parems[0];
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_zb_shop_list;
    }


    @Override
    protected void initView() {
        super.initView();
        view_zbs_go = findViewById(R.id.view_zbs_go);
        view_zbs_list = findViewById(R.id.view_zbs_list);
        // Passes each list callback, with its code and parameters, to this popup's listener.
        view_zbs_list.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int p, Object... params) {
                getListener().onCallback(p, params);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zbs_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the re_zbs_ok child reacts, and only for status 0, the value the list's
                // poll gives in-stock rows with buy 1; statuses 1 and 2 ignore the tap.
                if (view.getId()==R.id.re_zbs_ok){
                    // position indexes the adapter's current data, which polling reorders, so it
                    // matches the row order on screen.
                    VideoPShopBean bean = (VideoPShopBean) view_zbs_list.getAdapter().getData().get(position);
                    if (bean.cartBasketStatus ==  0){//加入购物车
                        addCart(bean);
                    }
                }
            }
        });
        view_zbs_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code 113 goes out before the popup hides.
                getListener().onCallback(113);
                hide();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The room id is set last, after views and listeners exist, and setIds starts the first
        // load.
        view_zbs_list.setIds(videoDelBean.id);
    }

    private void addCart(VideoPShopBean bean){
        // Both request callbacks hide the loading view again.
        view_zbs_list.showLoadingView();
        CommonApi.getliveaddCart(bean.id,bean.liveRoomId,bean.quantity,bean.goodsId).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                view_zbs_list.hideLoading();
                String code = data.getCode();
                switch (code) {
                    case "000000":
                        // Needs both code "000000" and a true content; upQu then polls stock at
                        // once instead of waiting for the next 10 s poll.
                        if (data.getContent()){
                            view_zbs_list.getAdapter().notifyDataSetChanged();
                            view_zbs_list.upQu();
                        }else {
                            ToastUtils.show(data.getMessage());
                        }
                        break;
                    default:
                        // Any code other than "000000" shows the server's message.
                        ToastUtils.show(data.getMessage());
                        break;
                }
            }

            @Override
            public void onFailed(ERR err) {
                view_zbs_list.hideLoading();
                ToastUtils.show("抢购失败");
            }
        });
    }

    /**
     * Unlike the private overload, takes raw fields and shows no loading view or list refresh.
     * Code "000000" alone counts as success here, whatever the Boolean content holds.
     */
    public void addCart(String id,String liveRoomId,String quantity,String goodsId){
        CommonApi.getliveaddCart(id,liveRoomId,quantity,goodsId).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                String code = data.getCode();
                switch (code) {
                    case "000000":
                        ToastUtils.show("抢购成功");
                        break;
                    default:
                        ToastUtils.show(data.getMessage());
                        break;
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show("抢购失败");
            }
        });
    }

    public boolean isShopNull(){
        // Reads the list from the last full load, not polled data, so it is true before any load
        // finishes or when the room has no goods.
        return ListUtils.isEmpty(view_zbs_list.getList());
    }

    public void setUpData(){
        view_zbs_list.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the list's poll loop so no stock request is queued after the popup is gone.
        view_zbs_list.romveHandler();
    }
}
