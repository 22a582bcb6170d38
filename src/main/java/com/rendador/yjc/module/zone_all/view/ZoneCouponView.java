/*
 * Shows a horizontal strip of coupons and lets the user claim them, either all unclaimed ones at
 * once or one at a time. getCoupenList fetches the coupons, and setData shows the strip only when
 * the reply has coupons; otherwise it stays hidden. Both click paths skip coupons whose receive
 * flag is 1 and send the remaining ids to getCoup. On success getCoup reloads the list so claimed
 * coupons show their new state, then reports code 100 to the listener from the base class.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.adapter.ZoneCouponListAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneCouponView extends BaseXViewGroup {
    private ImageView zone_coup_lq;
    /**
     * setData replaces this with the server's list and hands the same list to the adapter, so
     * click handlers read the rows the adapter shows.
     */
    private List<CouponItem> itemList;
    private RecyclerView zone_coup_re;
    private ZoneCouponListAdapter adapter;

    public ZoneCouponView(@NonNull Context context) {
        super(context);
    }

    public ZoneCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList=new ArrayList<>();
        adapter=new ZoneCouponListAdapter(itemList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }

    @Override
    public void iniView() {
        super.iniView();
        zone_coup_lq=findViewById(R.id.zone_coup_lq);
        zone_coup_re=findViewById(R.id.zone_coup_re);
        zone_coup_re.setAdapter(adapter);
        // Horizontal layout, so the coupons scroll sideways in one row.
        zone_coup_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        zone_coup_re.setNestedScrollingEnabled(false);
        //全部隐藏
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        zone_coup_lq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //一键领取
                List<Integer> ids=new ArrayList<>();
                // A receive value of 1 marks a coupon that is already claimed, and only the rest
                // are sent. Example: with three coupons flagged 1, 0, 0, the request carries the
                // last two ids.
                for(int i=0;i<itemList.size();i++){
                    if(itemList.get(i).getReceive()==1){
                        continue;
                    }
                    ids.add(itemList.get(i).getId());
                }
                // When nothing is left to claim, a toast says so and no request is made.
                if(ListUtils.isEmpty(ids)){
                    ToastUtils.show("暂无可领取优惠券");
                    return;
                }
                getCoup(ids);
            }
        });
        // Tapping a single coupon claims only that one; a tap on a coupon already claimed does
        // nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //单个点击
                if(itemList.get(position).getReceive()==1){
                    return;
                }
                List<Integer> ids=new ArrayList<>();
                ids.add(itemList.get(position).getId());
                if(ListUtils.isEmpty(ids)){
                    return;
                }
                getCoup(ids);
            }
        });
    }

    //-----------------------网络请求----------------------------------------------------
    //显示优惠券列表,无数据时隐藏
    private void setData(List<CouponItem> data){
        // An empty or missing list hides the whole view but leaves itemList as it was.
        if(!ListUtils.isEmpty(data)){
            setVisibility(View.VISIBLE);
            itemList=data;
            adapter.setNewData(itemList);
        }else{
            setVisibility(View.GONE);
        }
    }
    //优惠券列表请求
    public void getCoupenList(){
        // A failed request or a non-success code leaves the view unchanged.
        CommonApi.buildCouponsApi(0).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                if(data.getCode().equals("000000")){
                    setData(data.getContent().getData());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    //优惠券领取
    private void getCoup(List<Integer> ids){
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // On success the list is fetched again, so the receive flags come fresh from the
                // server.
                if(data.getCode().equals("000000")){
                    getCoupenList();
                    CmToast.showLong(getContext(),"领取成功");
                }else{
                    CmToast.showLong(getContext(),data.getMessage());
                }
                // The listener gets 100 whether the claim succeeded or the server refused it. A
                // network failure skips this call.
                getListener().onCallback(100);
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(),"领取失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }
    //-----------------------------------------------------------------------------------
}
