/*
 * Shows a flash-sale list of title rows and goods rows, and keeps each goods row's buy button in
 * step with the sale clock, the stock and the cart state. setSeckillData loads the goods and
 * stores the offset between the server clock and the local clock. While the fragment is resumed, a
 * timer ticks every 200 ms and runs updateTime, checkStatus and getStock in that order. Tapping a
 * goods button calls buyGoods, which marks the item as pending and posts the purchase. The goods
 * objects in the adapter are changed in place, so every change is followed by notifyDataSetChanged
 * to redraw the rows.
 */
package com.rendador.yjc.module.goods_ms_list;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.old.DataListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.GoodsImg;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.FlashGoods;
import com.rendador.yjc.bean.common.SeckilTitle;
import com.rendador.yjc.bean.common.SeckillCode;
import com.rendador.yjc.bean.common.SeckillGoods;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;

import java.util.ArrayList;
import java.util.List;

public class GoodsSeckillItemFragment extends DataListFragment {

    public static GoodsSeckillItemFragment newInstance() {
        Bundle bn = new Bundle();
        GoodsSeckillItemFragment sf = new GoodsSeckillItemFragment();
        sf.setArguments(bn);
        return sf;
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#FFD7C8"));
        // The timer is created here and again in onResume if it is still null, so the tick
        // callbacks can assume a timer exists.
        countTimer = new CountTimer();
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#FFD7C8");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any running countdown is stopped before a new one starts, so returning to the fragment
        // never leaves two timers ticking.
        if (countTimer != null) countTimer.stopCountTimer();
        if (countTimer == null) countTimer = new CountTimer();
        /** 每200毫秒更新一次时间 */
        countTimer.startCountTimer(14400000L, 200L, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime();
                checkStatus();
                getStock();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Milliseconds to add to the local clock to match the server clock. It is set in
     * setSeckillData and stays 0 until then.
     */
    private long dTime;

    /**
     * For example, if the server's now is 1,000,000, the local clock reads 999,000 at load time,
     * and dTime is therefore 1,500, then a later local reading of 1,002,000 gives 1,003,500.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    /**
     * Holds the sale window and its local status: 0 means ended, 1 means running, 2 means not
     * started. While this is null, updateTime and getStock do nothing.
     */
    private SeckillItem seckillItem;


    public void setSeckillData(SeckillItem st) {
        this.seckillItem = st;
        // The extra 500 ms puts the derived clock slightly ahead of the server's reported now.
        dTime = st.getNow() + 500 - System.currentTimeMillis();
        List<Object> listAll = new ArrayList<>();
        for (SeckillItem.TypeItem ti : st.getTypeList()) {
            List<Object> temp = new ArrayList<>();
            if (!ListUtils.isEmpty(ti.getResult().getGoodsList())) {
                temp.addAll(ti.getResult().getGoodsList());
                // Each type-1 list is inserted at index 0, so several type-1 lists end up in
                // reverse order. With A then B both of type 1, and C of another type, the result
                // is B, A, C.
                if (ti.getType() == 1) {//排在最前
                    listAll.addAll(0, temp);
                } else {
                    listAll.addAll(temp);
                }
            }
        }
        // Replaces the whole adapter list. Type lists with an empty or missing goods list add
        // nothing.
        setData(listAll);
    }

    /**
     * Works out the sale phase from the server-aligned clock and the start and end strings, and
     * acts only when the phase differs from the stored local status.
     */
    public void updateTime() {
        if (seckillItem == null) return;
        try {
            // A positive value means the end time has passed. An unparsable time string throws,
            // the catch below swallows it, and the status stays as it was.
            long sinceEnd = getCurrentTime() - TimeTools.getStringToLong(seckillItem.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            boolean change = false;
            // The goods status follows a different code from the local status: 2 is ended, 1 is
            // running, 0 is not started. This matches the cases in setBtnStatus.
            int goodsStatus = 2;
            if (sinceEnd > 0) {//结束
                if (seckillItem.getLocalStatus() != 0) {
                    seckillItem.setLocalStatus(0);
                    change = true;
                }
            } else {
                long sinceStart = getCurrentTime() - TimeTools.getStringToLong(seckillItem.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                if (sinceStart > 0) {//活动中
                    if (seckillItem.getLocalStatus() != 1) {
                        seckillItem.setLocalStatus(1);
                        change = true;
                    }
                    goodsStatus = 1;
                } else {//未开始
                    if (seckillItem.getLocalStatus() != 2) {
                        seckillItem.setLocalStatus(2);
                        change = true;
                    }
                    goodsStatus = 0;
                }
            }
            // Every goods row is rewritten only when the phase changes, so the 200 ms ticks do not
            // redraw the list while the phase holds.
            if (change) {//状态进行了修改。顺便更改活动中商品的活动状态
                List<Object> all = getAllData();
                for (Object o : all) {
                    if (o instanceof SeckillGoods) {
                        ((SeckillGoods) o).setGoingStatus(goodsStatus);
                    }
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local time of the last stock poll. -1 means polling has not started yet.
     */
    private long seekTime = -1;

    /**
     * 获取库存
     */
    public void getStock() {
        // Stock is polled only while the sale is running, which is local status 1.
        if (seckillItem == null) return;
        if (seckillItem.getLocalStatus() != 1) return;
        if (seekTime < 0) {
            // The first start time is moved back by a random 0–5000 ms, so the first poll runs
            // 5–10 s after the sale becomes active.
            seekTime = System.currentTimeMillis() - (int) (Math.random() * 5000);
        }
        //10秒刷新一次
        if (System.currentTimeMillis() - seekTime < 10000) return;
        // The request goes ahead only when getCommitLock returns true. Every path past this point
        // calls setCommitUnLock, either directly or in a callback, so polls never overlap.
        if (!commitLock.getCommitLock()) return;
        final List<FlashGoods> stockGoods = getHasStockGoods();
        // With no goods left in stock there is nothing to ask about, so the lock is released and
        // the timestamp is left alone. The check is then repeated on the next tick.
        if (stockGoods.size() < 1) {
            commitLock.setCommitUnLock();
            return;
        }
        CommonApi.buildSeckillStockApi(stockGoods).submit(new RequestBack<ResponseData<List<FlashGoods>>>() {
            @Override
            public void onSuccess(ResponseData<List<FlashGoods>> resultData) {
                // After a success the next poll runs 10 s later.
                seekTime = System.currentTimeMillis();
                commitLock.setCommitUnLock();
                if (resultData.getCode().equals("000000")) {
                    // Stock is applied only when the response code equals "000000". Any other code
                    // still counts as a completed poll.
                    setGoodsStock(resultData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // After a failure the timestamp is moved back 5 s, so the retry comes after about
                // 5 s instead of 10.
                seekTime = System.currentTimeMillis() - 5000;
                commitLock.setCommitUnLock();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Lets only one stock request run at a time. It is shared between getStock and its callbacks.
     */
    private CommitLock commitLock = new CommitLock();

    /**
     * 设置商品库存
     *
     * @param list
     */
    private void setGoodsStock(List<FlashGoods> list) {
        // Copies the new quantities onto the matching goods rows. Rows with no matching entry keep
        // their quantity.
        if (list == null) return;
        List<Object> all = getAllData();
        for (Object o : all) {
            if (o instanceof SeckillGoods) {
                SeckillGoods sg = (SeckillGoods) o;
                FlashGoods fg = getFlashGoods(list, sg);
                if (fg != null) {
                    sg.setQuantity(fg.getQuantity());
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * A stock entry matches a goods row only when both the sale info id and the goods id are
     * equal. The first match is returned, and null means none was found.
     */
    private FlashGoods getFlashGoods(List<FlashGoods> list, SeckillGoods sg) {
        if (list == null) return null;
        for (FlashGoods g : list) {
            if (g.getInfoId() == sg.getFlashSaleInfoId() && g.getGoodsId() == sg.getGoodsId()) {
                return g;
            }
        }
        return null;
    }

    /**
     * Builds the stock request body. Items whose quantity is 0 or less are left out, so once an
     * item sells out it is no longer polled.
     */
    public List<FlashGoods> getHasStockGoods() {
        List<FlashGoods> list = new ArrayList<>();
        List<Object> all = getAllData();
        for (Object o : all) {
            if (o instanceof SeckillGoods) {
                SeckillGoods sg = (SeckillGoods) o;
                if (sg.getQuantity() > 0) {
                    FlashGoods fg = new FlashGoods(sg.getFlashSaleInfoId(), sg.getGoodsId());
                    list.add(fg);
                }
            }
        }
        return list;
    }

    /**
     * Returns the sale info id of the first goods row, or -1 when the list has no goods rows.
     */
    public int getFlashSaleInfoId() {
        List<Object> all = getAllData();
        for (Object o : all) {
            if (o instanceof SeckillGoods) {
                SeckillGoods sg = (SeckillGoods) o;
                return sg.getFlashSaleInfoId();
            }
        }
        return -1;
    }


    /**
     * Binds a section header row. Type 1 uses one banner image and any other type uses the second
     * one.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(SeckilTitle data) {
            if (data.type == 1) {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_1);
                // An empty or null description hides the text view, so a recycled holder does not
                // keep showing old text.
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(data.desc + "");
                }
            } else {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(data.desc + "");
                }
            }
        }
    }

    /**
     * Purchase codes waiting for a status check. Each entry pairs a code with its goods object.
     * checkStatus polls them, and updateBuyStatus and toOutTime remove them once they are settled.
     */
    private List<SeckillCode> codes = new ArrayList<>();

    /**
     * Binds one goods row and handles taps on its buy button. It keeps the bound item in data for
     * use by onClick.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ImageView goods_otcill_img;
        private ImageView goods_otcill_tag_img;
        private TextView goods_otcill_name;
        private TextView goods_otcill_cj;
        private TextView goods_otcill_gg;
        private TextView goods_otcill_xq;
        private TextView goods_otcill_qgl;
        private TextView goods_otcill_syu;
        private TextView goods_otcill_yiq;
        private FrameLayout goods_otcill_ok_lyout;
        private TextView goods_otcill_price;
        private TextView goods_otcill_yprice;
        private TextView goods_otcill_ok;
        private ProgressBar goods_otcill_progress_bar;

        private SeckillGoods data;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goods_otcill_img = itemView.findViewById(R.id.goods_otcill_img);
            goods_otcill_tag_img = itemView.findViewById(R.id.goods_otcill_tag_img);
            goods_otcill_name = itemView.findViewById(R.id.goods_otcill_name);
            goods_otcill_cj = itemView.findViewById(R.id.goods_otcill_cj);
            goods_otcill_gg = itemView.findViewById(R.id.goods_otcill_gg);
            goods_otcill_xq = itemView.findViewById(R.id.goods_otcill_xq);
            goods_otcill_qgl = itemView.findViewById(R.id.goods_otcill_qgl);
            goods_otcill_syu = itemView.findViewById(R.id.goods_otcill_syu);
            goods_otcill_yiq = itemView.findViewById(R.id.goods_otcill_yiq);
            goods_otcill_ok_lyout = itemView.findViewById(R.id.goods_otcill_ok_lyout);
            goods_otcill_price = itemView.findViewById(R.id.goods_otcill_price);
            goods_otcill_yprice = itemView.findViewById(R.id.goods_otcill_yprice);
            goods_otcill_ok = itemView.findViewById(R.id.goods_otcill_ok);
            goods_otcill_progress_bar = itemView.findViewById(R.id.goods_otcill_progress_bar);

            // The original price is drawn with a strike-through. bindData applies the flag again
            // on every bind.
            goods_otcill_yprice.getPaint().setFlags(goods_otcill_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goods_otcill_ok.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goods_otcill_ok:
                    // Cart status codes used here are: 0 not yet bought, 1 bought, and 2 request
                    // pending. Status 2 falls through to the "抢购中" toast at the end.
                    if (data.getCartBasketStatus() == 1) {//已抢购
                        CmToast.showLong(getContext(), "已抢购");
                        return;
                    }
                    if (data.getCartBasketStatus() == 0) {//未加入购物车
                        // Taps less than 600 ms after the last accepted tap on this item are
                        // ignored. Click time is only set when a purchase starts, so refused taps
                        // do not reset the window.
                        if (getCurrentTime() - data.getClickTime() < 600) {
                            CmToast.showLong(getContext(), "抢购中...");
                            return;
                        }
                        // Only legality status 1 can buy. Statuses 2–4 show their own reason, and
                        // any other value shows the no-qualification message.
                        if (data.getLegalityStatus() == 1) {
                            data.setClickTime(getCurrentTime());
                            buyGoods(data);
                        } else if (data.getLegalityStatus() == 2) {
                            CmToast.showLong(getContext(), "仅限终端");
                        } else if (data.getLegalityStatus() == 3) {
                            CmToast.showLong(getContext(), "资质失效");
                        } else if (data.getLegalityStatus() == 4) {
                            CmToast.showLong(getContext(), "限购");
                        } else {//无资质
                            CmToast.showLong(getContext(), "无资质");
                        }
                        return;
                    }
                    /** 加入购物车中 */
                    CmToast.showLong(getContext(), "抢购中...");
                    break;
            }
        }

        /**
         * The image line reads the first element of the item's image list, so that list must not
         * be empty.
         */
        public void bindData(final SeckillGoods sg) {
            data = sg;
            ImgDown.load_goods_list(goods_otcill_img, sg.getList().get(0).getThumbnail());
            ImgDown.loadNull(goods_otcill_tag_img, sg.getTag_image());
            goods_otcill_name.setText(sg.getName());
            goods_otcill_cj.setText("厂家: " + (TextUtils.isEmpty(sg.getManufacturerName()) ? "暂无" : sg.getManufacturerName()));
            goods_otcill_gg.setText("规格: " + (TextUtils.isEmpty(sg.getSpecification()) ? "暂无" : sg.getSpecification()));
            goods_otcill_xq.setText("效期: " + (TextUtils.isEmpty(sg.getExpirationDate()) ? "暂无" : sg.getExpirationDate()));
            // Whether the price-and-button block shows depends only on isShowPrice being 1.
            goods_otcill_ok_lyout.setVisibility(sg.isShowPrice == 1 ? View.VISIBLE : View.GONE);//隐藏
            goods_otcill_yprice.getPaint().setFlags(goods_otcill_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goods_otcill_yprice.setText("原价" + BankTools.showMoney(sg.getOriginalPrice()));
            goods_otcill_price.setText(BankTools.showMoney(sg.getPrice()));
            goods_otcill_qgl.setText("限购: " + sg.getMaximum());
            goods_otcill_syu.setText("库存: " + sg.getQuantity());
            if (sg.getTotal() > 0) {
                goods_otcill_progress_bar.setVisibility(View.VISIBLE);
                // The bar shows the share of stock left, and the label shows the share sold. For
                // example, a quantity of 30 out of a total of 120 gives p = 25 and "已抢75%". A
                // total of 0 or less hides both and avoids dividing by zero.
                int p = (sg.getQuantity() * 100 / sg.getTotal());
                goods_otcill_progress_bar.setSecondaryProgress(p);
                goods_otcill_yiq.setText("已抢" + (100 - p) + "%");
                goods_otcill_yiq.setVisibility(View.VISIBLE);
            } else {
                goods_otcill_progress_bar.setVisibility(View.GONE);
                goods_otcill_yiq.setVisibility(View.GONE);
            }
            // The button state is worked out again on every bind, from the going status, the cart
            // status, the stock and the legality status.
            setBtnStatus(goods_otcill_ok, sg);
        }

        public void setBtnStatus(TextView goods_otcill_ok, SeckillGoods d) {
            // The button is enabled only for a running sale, when the user has not bought, the
            // quantity is above 0, and the legality status is not one of 2–5. Every other
            // combination disables it with a label.
            switch (d.getGoingStatus()) {
                case 0://即将开始
                    goods_otcill_ok.setEnabled(false);
                    goods_otcill_ok.setText("即将开始");
                    break;
                case 1://抢购中
                    switch (d.getCartBasketStatus()) {
                        // Stock is checked before qualification, so a sold-out item shows "已售罄"
                        // even when the user lacks qualification.
                        case 0://用户未抢购,检查库存，是否有资质
                            if (d.getQuantity() > 0) {
                                if (d.getLegalityStatus() == 2) {
                                    goods_otcill_ok.setEnabled(false);
                                    goods_otcill_ok.setText("仅限终端");
                                } else if (d.getLegalityStatus() == 3) {
                                    goods_otcill_ok.setEnabled(false);
                                    goods_otcill_ok.setText("资质失效");
                                } else if (d.getLegalityStatus() == 4) {
                                    goods_otcill_ok.setEnabled(false);
                                    goods_otcill_ok.setText("限购");
                                } else if (d.getLegalityStatus() == 5) {
                                    goods_otcill_ok.setEnabled(false);
                                    goods_otcill_ok.setText("无资质");
                                } else {//正常,有资质
                                    goods_otcill_ok.setEnabled(true);
                                    goods_otcill_ok.setText("立即抢购");
                                }
                            } else {
                                goods_otcill_ok.setEnabled(false);
                                goods_otcill_ok.setText("已售罄");
                            }
                            break;
                        case 2:
                            goods_otcill_ok.setEnabled(false);
                            goods_otcill_ok.setText("抢购中");
                            break;
                        case 1://用户已抢购
                            goods_otcill_ok.setEnabled(false);
                            goods_otcill_ok.setText("已抢购");
                            break;
                    }
                    break;
                case 2://已结束
                    goods_otcill_ok.setEnabled(false);
                    goods_otcill_ok.setText("已结束");
                    break;
                default:
                    goods_otcill_ok.setEnabled(false);
                    goods_otcill_ok.setText("无法抢购");
                    break;
            }
        }
    }

    /**
     * Local time of the last batch of status checks, used to throttle checkStatus().
     */
    long checkStatusTime = 0;

    /**
     * 遍历 检查购物车状态
     */
    public void checkStatus() {
        // Runs at most once every 800 ms, about every fourth 200 ms tick. Each pending code sends
        // its own request.
        if (System.currentTimeMillis() - checkStatusTime < 800) return;
        checkStatusTime = System.currentTimeMillis();
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i).code;
            checkStatus(code);
        }
    }

    /**
     * 检查购物车状态
     *
     * @param code
     */
    public void checkStatus(final String code) {
        // The reply content decides the outcome. "1" means bought and "0" means not bought, and
        // both show the server message. An empty reply goes to the timeout check. Any other
        // content, or a response code other than "000000", counts as not bought. Network failures
        // leave the code in the queue to be tried again.
        CommonApi.buildSeckillStatusApi(code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> sData) {
                if (sData.getCode().equals("000000")) {
                    if ("1".equals(sData.getContent())) {//提交成功
                        updateBuyStatus(code, true);
                        CmToast.showShort(getContext(), "" + sData.getMessage());
                    } else if ("0".equals(sData.getContent())) {//提交失败
                        updateBuyStatus(code, false);
                        CmToast.showShort(getContext(), "" + sData.getMessage());
                    } else {//未知状态
                        if (TextUtils.isEmpty(sData.getContent())) {//超时
                            toOutTime(code);
                        } else {//未知
                            updateBuyStatus(code, false);
                        }
                    }
                } else {
                    updateBuyStatus(code, false);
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

    /**
     * 更新 抢购 按钮状态
     *
     * @param code
     * @param status 抢购状态 true已经抢购成功
     */
    private void updateBuyStatus(String code, boolean status) {
        // Both branches find the first entry with this code, set its goods to bought (1) or not
        // bought (0), remove it, and redraw. The loop stops right after the removal, so removing
        // inside the indexed loop does not skip entries.
        if (status) {
            for (int i = 0; i < codes.size(); i++) {
                SeckillCode sc = codes.get(i);
                if (sc.code.equals(code)) {//找到相应的item，修改状态
                    sc.goods.setCartBasketStatus(1);
                    codes.remove(sc);//移除检查队列
                    notifyDataSetChanged();//刷新
                    return;
                }
            }
        } else {
            for (int i = 0; i < codes.size(); i++) {
                SeckillCode sc = codes.get(i);
                if (sc.code.equals(code)) {//找到相应的item，修改状态
                    sc.goods.setCartBasketStatus(0);
                    codes.remove(sc);//移除检查队列
                    notifyDataSetChanged();//刷新
                    break;
                }
            }
        }
    }

    /**
     * 检查超时的购物车
     *
     * @param code
     */
    public void toOutTime(String code) {
        // An empty status reply settles the purchase as failed only once more than 5000 ms have
        // passed since the click. Until then the code stays queued for the next poll.
        for (int i = 0; i < codes.size(); i++) {
            SeckillCode sc = codes.get(i);
            if (sc.code.equals(code)) {//找到相应的item，修改状态
                if (getCurrentTime() - sc.goods.getClickTime() > 5000) {//超过5秒,标记为购买失败
                    sc.goods.setCartBasketStatus(0);
                    codes.remove(sc);//移除检查队列
                    notifyDataSetChanged();//刷新
                }
                break;
            }
        }
    }


    /**
     * Setting cart status 2 and redrawing first disables the button with "抢购中" while the request
     * is in flight. Every reply path then moves the item out of status 2.
     */
    public void buyGoods(final SeckillGoods sg) {
        sg.setCartBasketStatus(2);
        notifyDataSetChanged();
        final SeckillGoods data = sg;
        // The request always asks for the item's maximum allowed quantity.
        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMaximum(), data.getFlashSaleInfoId(), sg.isVip())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> sData) {
                        if (sData.getCode().equals("000000")) {
                            // With content "0", the quantity is also forced to 0, so the next bind
                            // shows "已售罄" and stock polling skips this item.
                            if ("0".equals(sData.getContent())) {//已售罄
                                data.setCartBasketStatus(0);
                                data.setQuantity(0);
                                CmToast.showLong(getContext(), "已售罄");
                            } else if ("1".equals(sData.getContent())) {//抢购成功
                                data.setCartBasketStatus(1);
                                /** 添加 单品到购物车成功 */
                                CmToast.showLong(getContext(), "抢购成功");
                                // Posts an app-wide event after a successful purchase, so other
                                // screens can react.
                                MyEvent.sendEvent(332133);
                            } else if ("2".equals(sData.getContent())) {//资质提交失败
                                data.setCartBasketStatus(0);
                                CmToast.showLong(getContext(), "暂无相关资质");
                            } else {
                                data.setCartBasketStatus(0);
                                CmToast.showLong(getContext(), sData.getMessage());
                            }
                            notifyDataSetChanged();
                        } else {
                            data.setCartBasketStatus(0);
                            notifyDataSetChanged();
                            CmToast.showLong(getContext(), sData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                        data.setCartBasketStatus(0);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer here ends the clock, status and stock refreshes while the fragment is
        // not visible. onResume starts them again.
        if (countTimer != null) countTimer.stopCountTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countTimer != null) countTimer.stopCountTimer();
    }

    private CountTimer countTimer;

    @Override
    protected int getRvItemViewType(int position) {
        // Title rows map to type 1 and goods rows to type 2. Any other object maps to 0.
        Object o = getData(position);
        if (o instanceof SeckilTitle) {
            return 1;
        } else if (o instanceof SeckillGoods) {
            return 2;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Every view type except 1, including 0, gets a goods holder.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.re_reckill_goods_item, parent, false));
        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the row at this position no longer matches the holder's type, the holder is not bound
        // and the whole list is redrawn.
        if (holder instanceof TitleViewHolder) {
            Object o = getData(position);
            if (o instanceof SeckilTitle) {
                ((TitleViewHolder) holder).bindData((SeckilTitle) o);
            } else {
                notifyDataSetChanged();
            }
        } else if (holder instanceof GoodsViewHolder) {
            Object o = getData(position);
            if (o instanceof SeckillGoods) {
                ((GoodsViewHolder) holder).bindData((SeckillGoods) o);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

}
