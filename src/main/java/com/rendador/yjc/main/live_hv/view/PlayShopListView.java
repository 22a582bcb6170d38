/*
 * Lists goods for the ids given through setIds and keeps their stock state current.
 * httpRequestData loads the whole list in one request, keeps it in shopBeans, stores its size in
 * LiveClass and reports it to the listener with code 112. While the window is visible, a Handler
 * polls CommonApi.getgoodsquantitylist every 10 seconds. It writes quantity, limits and
 * cartBasketStatus into a list built from the adapter data and hands it back through
 * simpleRequestData; upQu does the same once. Hiding or detaching the view nulls the handler, and
 * each callback checks it before posting again, which ends the loop.
 */
package com.rendador.yjc.main.live_hv.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VGoodsQuant;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.adapter.PlayShopListAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PlayShopListView extends BaseLitsViewGroup {

    private List<VideoPShopBean> shopBeans;
    private String ids;

    public PlayShopListView(@NonNull Context context) {
        super(context);
    }

    public PlayShopListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayShopListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PlayShopListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is ignored: every load fetches the full list for the current ids, with
        // an empty second argument.
        CommonApi.getgoodslist(ids, "")
                .submit(new RequestBack<ResponseData<List<VideoPShopBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<VideoPShopBean>> res) {
                        // shopBeans keeps this response's list for getList and is not reassigned
                        // by the polls.
                        shopBeans = res.getContent();
                        LiveClass.getInstance().setShop_num(res.getContent().size());
                        simpleRequestData(res.getContent(), 0, 0);
                        getListener().onCallback(112, res.getContent());
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(ERR res) {
                    }
                });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // dataListener does nothing while a handler exists, so any old handler is torn down first
        // to make it start a fresh poll loop; going invisible stops polling.
        if (visibility == VISIBLE) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                runnable = null;
                handler = null;
            }
            dataListener();
        } else {
            romveHandler();
        }
    }

    /**
     * Non-null only while polling is active; runnable is the single repeating task posted on it.
     */
    private Handler handler;
    private Runnable runnable;

    public void dataListener() {
        // Creates the loop only when none exists, so repeated calls don't start parallel polls.
        if (handler == null) {
            handler = new android.os.Handler();
            runnable = new Runnable() {
                public void run() {
                    // With an empty list this skips the request and checks again on the next
                    // poll.
                    if (ListUtils.isEmpty(getAdapter().getData())) {
                        if (handler != null) {
                            handler.postDelayed(runnable, 10000);
                        }
                        return;
                    }
                    // beanList is the list that gets edited and then handed to simpleRequestData
                    // in place of the current adapter data.
                    List<VideoPShopBean> beanList = ListUtils.deepCopy(getAdapter().getData());
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        ids.add(beanList.get(i).goodsId);
                    }
                    // The local ids list shadows the ids field, hence the
                    // PlayShopListView.this.ids qualifier for the first argument.
                    CommonApi.getgoodsquantitylist(PlayShopListView.this.ids, ids)
                            .submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
                                @Override
                                public void onSuccess(ResponseData<List<VGoodsQuant>> res) {
                                    List<VGoodsQuant> lists = res.getContent();
                                    if (!ListUtils.isEmpty(lists)) {
                                        for (int i = 0; i < lists.size(); i++) {
                                            // Response and list are paired by index; an item is
                                            // updated only when the goodsId at the same position
                                            // matches, so a response in another order leaves those
                                            // items as they were.
                                            if (beanList.get(i).goodsId.equals(lists.get(i).goodsId)) {
                                                beanList.get(i).quantity = lists.get(i).quantity;
                                                beanList.get(i).minimum = lists.get(i).minimum;
                                                beanList.get(i).maximum = lists.get(i).maximum;
                                                // quantity is a String parsed here, so a non-numeric
                                                // value throws NumberFormatException. Status is 2
                                                // when stock is 0 or below the minimum, e.g.
                                                // quantity "3" with minimum 5; otherwise 0 when buy
                                                // is 1 and 1 for any other buy value.
                                                if (Integer.parseInt(beanList.get(i).quantity) == 0 || Integer.parseInt(beanList.get(i).quantity) < beanList.get(i).minimum) {
                                                    beanList.get(i).cartBasketStatus = 2;
                                                } else {
                                                    if (lists.get(i).buy == 1) {
                                                        beanList.get(i).cartBasketStatus = 0;
                                                    } else {
                                                        beanList.get(i).cartBasketStatus = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Runs even when the response list is empty, re-showing the
                                    // unchanged items.
                                    simpleRequestData(beanList, 0, 0);
                                    // the handler is dropped when the view is hidden or detached
                                    if (handler != null) {
                                        handler.postDelayed(runnable, 10000);
                                    }
                                }

                                @Override
                                public void onFailed(ERR res) {
                                    if (handler != null) {
                                        // A failed poll still schedules the next one, so errors
                                        // don't end the loop.
                                        handler.postDelayed(runnable, 10000);
                                    }
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                }
            };
            // First poll runs 350 ms after start; each later one is posted 10 s after the previous
            // response, so polls do not overlap.
            handler.postDelayed(runnable, 350);


        }
    }

    public void upQu() {
        // One-off version of the poll body: returns at once on an empty list, does not reschedule
        // and ignores failures.
        if (ListUtils.isEmpty(getAdapter().getData())) {
            return;
        }
        List<VideoPShopBean> beanList = ListUtils.deepCopy(getAdapter().getData());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            ids.add(beanList.get(i).goodsId);
        }
        CommonApi.getgoodsquantitylist(PlayShopListView.this.ids, ids)
                .submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<VGoodsQuant>> res) {
                        List<VGoodsQuant> lists = res.getContent();
                        if (!ListUtils.isEmpty(lists)) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (beanList.get(i).goodsId.equals(lists.get(i).goodsId)) {
                                    beanList.get(i).quantity = lists.get(i).quantity;
                                    beanList.get(i).minimum = lists.get(i).minimum;
                                    beanList.get(i).maximum = lists.get(i).maximum;
                                    if (Integer.parseInt(beanList.get(i).quantity) == 0 || Integer.parseInt(beanList.get(i).quantity) < beanList.get(i).minimum) {
                                        beanList.get(i).cartBasketStatus = 2;
                                    } else {
                                        if (lists.get(i).buy == 1) {
                                            beanList.get(i).cartBasketStatus = 0;
                                        } else {
                                            beanList.get(i).cartBasketStatus = 1;
                                        }
                                    }
                                }
                            }
                        }
                        simpleRequestData(beanList, 0, 0);

                    }

                    @Override
                    public void onFailed(ERR res) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    public void setIds(String ids) {
        // Stores the ids used by every request, then asks the base class to reload through
        // refreshLoading.
        this.ids = ids;
        refreshLoading();
    }

    public void upData() {
        // TextUtils.isEmpty also covers null, so nothing reloads until setIds has been given a
        // non-empty value.
        if (!TextUtils.isEmpty(ids)) {
            refresh();
        }
    }

    public List<VideoPShopBean> getList() {
        // Returns a new empty list when nothing was loaded or the load was empty; otherwise the
        // stored list itself, so callers' edits change shopBeans.
        if (ListUtils.isEmpty(shopBeans)) {
            return new ArrayList<>();
        }
        return shopBeans;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling when the view leaves the window, with the same steps as romveHandler.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }

    public void romveHandler() {
        // Removing the callbacks and nulling both fields makes later callbacks see handler == null
        // and stop rescheduling; after the first call, further calls do nothing.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }
}
