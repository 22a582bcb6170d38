/*
 * Shows the goods of a live room as a list, fetched by room id and search keyword, with one
 * LiveFullView header above the rows. Each full load stores the server list, fills the adapter and
 * reports the list to the listener with code 112. While the window is visible, a Handler polls
 * stock for the goods on screen: the first poll runs 350 ms after the window becomes visible, and
 * later polls run 10 s after each response, failure or empty list. Each poll updates a copy of the
 * rows and moves sold-out rows to the end. Polling stops when the window is not visible, on
 * detach, or through romveHandler.
 */
package com.rendador.yjc.main.live.view.pop;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.adapter.ZbShopListAdapter;
import com.rendador.yjc.main.live.bean.VGoodsQuant;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live_three.pay_list.view.LiveFullView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZbPopListView extends BaseLitsViewGroup {
    private LiveFullView fullView;
    /**
     * Room id sent with both the goods list and stock requests; setIds reloads the list.
     */
    private String ids;
    /**
     * Search keyword sent with the goods list request; upData replaces it and reloads.
     */
    private String keyword = "";
    /**
     * Handler and runnable are set and cleared together; poll callbacks repost only while handler
     * is non-null, so nulling it stops the loop.
     */
    private Handler handler;
    private Runnable runnable;
    private List<VideoPShopBean> shopBeans;

    public ZbPopListView(@NonNull Context context) {
        super(context);
    }

    public ZbPopListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbPopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbPopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZbShopListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int index) {

        // The page index is not used: every call fetches the whole list for the current ids and
        // keyword.
        CommonApi.getgoodslist(ids, keyword).submit(new RequestBack<ResponseData<List<VideoPShopBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                // A header that already exists is only refreshed. Otherwise all headers are
                // cleared before a new LiveFullView is added, so reloads never stack headers.
                if (getAdapter().getHeaderLayoutCount() != 0 && fullView != null) {
                    fullView.upData();
                } else {
                    getAdapter().removeAllHeaderView();
                    fullView = new LiveFullView(getContext());
                    getAdapter().addHeaderView(fullView);
                    fullView.upData();
                }


                // shopBeans keeps the list from the last full load; polls change the adapter's
                // data but not this field, so getList returns this list.
                shopBeans = data.getContent();
                simpleRequestData(data.getContent(), 0, 0);
                // ZbShopListPop forwards this code 112 callback to its own listener.
                getListener().onCallback(112, data.getContent());
            }

            @Override
            public void onFailed(ERR err) {

            }
        });


    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any running poll is torn down first because dataListener does nothing while a handler
        // exists; this restarts with a single fresh 350 ms first poll.
        if (visibility == View.VISIBLE) {
            if (handler!=null){
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                runnable = null;
                handler = null;
            }
            dataListener();
        }else {
            // Any state other than VISIBLE stops polling.
            romveHandler();
        }
    }

    /**
     * Starts the poll loop only when none is running; the runnable is kept so later callbacks can
     * repost it.
     */
    public void dataListener() {
        if (handler == null) {
            // The no-argument Handler posts to the calling thread's Looper, here the UI thread
            // that delivers the visibility change.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    upQu();
                }
            };
            handler.postDelayed(runnable, 350);
        }

    }

    /**
     * Works on a deep copy, so adapter items change only through simpleRequestData. With no items
     * it skips the request and checks again on the next poll.
     */
    public void upQu() {
        if (ListUtils.isEmpty(getAdapter().getData())) {
            if (handler != null) {
                handler.postDelayed(runnable, 10000);
            }
            return;
        }
        List<VideoPShopBean> beanList = ListUtils.deepCopy(getAdapter().getData());

        // Goods ids go in the current row order, and the reply is read back by that same index.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            list.add(beanList.get(i).goodsId);
        }

        CommonApi.getgoodsquantitylist(ids, list).submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<VGoodsQuant>> data) {

                List<VGoodsQuant> beans = data.getContent();

                // Rows are matched by position, not looked up by id: reply item k updates copy row
                // k only when both goodsIds match, and a mismatched pair leaves that row
                // unchanged.
                if (!ListUtils.isEmpty(beans)) {
                    for (int k = 0; k < beans.size(); k++) {
                        if (beanList.get(k).goodsId.equals(beans.get(k).goodsId)) {
                            beanList.get(k).quantity = beans.get(k).quantity;
                            beanList.get(k).minimum = beans.get(k).minimum;

                            beanList.get(k).maximum = beans.get(k).maximum;

                            // Status rule: 2 when quantity is 0 or below minimum, otherwise 0 when
                            // buy is 1 and 1 when it is not. Example: quantity "3" with minimum 5
                            // gives 2; quantity "10" with minimum 1 and buy 1 gives 0.
                            if (Integer.parseInt(beanList.get(k).quantity) == 0 || Integer.parseInt(beanList.get(k).quantity) < beanList.get(k).minimum) {
                                beanList.get(k).cartBasketStatus = 2;
                            } else {
                                if (beans.get(k).buy == 1) {
                                    beanList.get(k).cartBasketStatus = 0;
                                } else {
                                    beanList.get(k).cartBasketStatus = 1;
                                }
                            }

                        }
                    }
                }

                List<VideoPShopBean> ystj = new ArrayList<>();

                // The loop runs backwards so removals do not shift rows not yet visited, and
                // inserting at index 0 keeps sold-out rows in their old order. Example: [A(2), B,
                // C(2)] becomes [B, A, C].
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    if (beanList.get(i).cartBasketStatus == 2) {//sold out items move to the end of the list
                        ystj.add(0, beanList.get(i));
                        beanList.remove(beanList.get(i));
                    }
                }

                beanList.addAll(beanList.size(), ystj);


                // Only the reordered copy reaches the adapter; no bean the adapter held was
                // changed in place.
                simpleRequestData(beanList, 0, 0);

                // The next poll is queued only if polling was not stopped while the request ran.
                if (handler != null) {
                    handler.postDelayed(runnable, 10000);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request still queues the next poll, so the loop keeps going.
                if (handler != null) {
                    handler.postDelayed(runnable, 10000);
                }
            }
        });
    }


    public void setIds(String ids) {
        this.ids = ids;
        refreshLoading();
    }

    public void upData(String key) {
        this.keyword = key;
        refreshLoading();
    }

    public List<VideoPShopBean> getList() {
        // Never returns null: a null or empty stored list gives a new empty list.
        if (ListUtils.isEmpty(shopBeans)) return new ArrayList<>();
        return shopBeans;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs the same teardown as romveHandler, so no poll outlives the view.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;

        }
    }

    /**
     * Public so the owning popup can stop polling when it is destroyed.
     */
    public void romveHandler() {
        if (handler!=null){
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }
}
