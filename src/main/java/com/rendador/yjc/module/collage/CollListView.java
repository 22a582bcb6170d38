/*
 * Shows a paged list of goods for one group-buy time slot, inside a CollageActivity page. Each
 * page loads in two requests: requestData fetches the slot's goods keys with paging info, then
 * getGoods fetches the full goods for those keys. The goods and page numbers then go to the base
 * class through simpleRequestData. A countdown header is added once, on the first goods result,
 * and its countdown is stopped when the view detaches. The hosting activity supplied through
 * setData owns the loading view that both requests show and hide.
 */
package com.rendador.yjc.module.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.collage.adapter.CollListAdapter;
import com.rendador.yjc.module.collage.bean.TimeListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.rendador.yjc.views.SeckillXView;

import java.util.ArrayList;
import java.util.List;

public class CollListView extends BaseLitsViewGroup {
    /**
     * Slot whose id selects the goods and whose button_type drives the header text and each row's
     * state.
     */
    private TimeListBean timeListBean;
    private CollageActivity activity;
    private SeckillXView collt_time;

    public CollListView(@NonNull Context context) {
        super(context);
    }

    public CollListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Tells BaseLitsViewGroup that this list has further pages and that they load automatically.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected int setEmpty_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CollListAdapter(new ArrayList<>());
    }

    /**
     * The base class passes the page to load; it is forwarded unchanged to the two-step request.
     */
    @Override
    protected void httpRequestData(int p) {
        requestData(p);
    }

    /**
     * Must be called before any load, because requestData reads timeListBean and activity. refresh
     * then fetches the first page.
     */
    public void setData(TimeListBean timeListBean, CollageActivity activity) {
        this.timeListBean = timeListBean;
        this.activity = activity;
        refresh();
    }

    /**
     * 拼团头部
     */
    private View getCollTop(TimeListBean timeListBean) {
        View view = View.inflate(getContext(), R.layout.view_colla_top, null);
        TextView collt_title = view.findViewById(R.id.collt_title);
        // Picks the header text from button_type 0, 1 or 2. Any other value leaves the title as
        // the layout defines it.
        switch (timeListBean.button_type) {
            case 0:
                collt_title.setText("距本场开始");
                break;
            case 1:
                collt_title.setText("距本场结束");
                break;
            case 2:
                collt_title.setText("本场已结束");
                break;
        }

        // Kept in a field so onDetachedFromWindow can stop the countdown. The countdown targets
        // start_time_stamp before the slot starts (button_type 0), else end_time_stamp.
        collt_time = view.findViewById(R.id.collt_time);
        collt_time.setTextOrBgr(R.color.C8, R.drawable.bg_card_c7_2dp, R.color.C8);
        collt_time.start(timeListBean.button_type == 0 ? timeListBean.start_time_stamp : timeListBean.end_time_stamp);
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown exists only after the first successful goods result has built the header,
        // hence the null check.
        if (collt_time != null) {
            collt_time.clearTime();
        }
    }

    //网络请求1
    public void requestData(int page) {
        GoodsWords param = new GoodsWords();
        param.activityType = 1;//拼团
        // The slot id selects which activity's goods are listed.
        param.activityId = timeListBean.id;
        // The loading view belongs to the activity. Every dead end below hides it, while a
        // non-empty key list leaves it shown until getGoods answers.
        activity.showLoadingView();
        CommonApi.xbuildGoodsList1Api(page, param).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> responseData) {
                if ("000000".equals(responseData.getCode())) {
                    // An empty key list and a non-success code both end in the empty state, and no
                    // second request is made.
                    if (responseData.getContent().getList().size() > 0) {
                        //再 次获取
                        getGoods(responseData.getContent().getPageNumber(), responseData.getContent().totalPage, responseData.getContent().getList());
                    } else {
                        activity.hideLoadingView();
                        setIsEmpty(true);
                    }
                } else {
                    activity.hideLoadingView();
                    setIsEmpty(true);
                }
            }

            @Override
            public void onFailed(ERR err) {
                activity.hideLoadingView();
                setIsEmpty(true);
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void getGoods(int p, int totoal, List<ListGoodsKey.Item> keys) {
        CommonApi.buildGoodsList2Api(keys, false, null).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> responseData) {
                // Hidden on any reply, before the code is checked.
                activity.hideLoadingView();
                if ("000000".equals(responseData.getCode())) {
                    setIsEmpty(false);
                    List<Goods> goodsList = responseData.getContent();
                    // Each item's selected quantity starts at its minimum, and each item is
                    // stamped with the slot's button_type.
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setMnum(goodsList.get(i).getMinNum());
                        goodsList.get(i).setColl_type(timeListBean.button_type);
                    }

                    // The header count check stops later pages from adding a second header.
                    if (getAdapter().getHeaderLayoutCount() == 0)
                        getAdapter().addHeaderView(getCollTop(timeListBean));
                    // Passes the page number and total pages taken from the first response, for
                    // example page 2 of totalPage 5.
                    simpleRequestData(goodsList, p, totoal);
                } else {
                    // A non-success code here shows the empty state even though keys were found.
                    setIsEmpty(true);
                }
            }

            @Override
            public void onFailed(ERR err) {
                activity.hideLoadingView();
                setIsEmpty(true);
            }
        });

    }


}
