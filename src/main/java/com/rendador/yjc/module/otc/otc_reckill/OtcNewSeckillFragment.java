/*
 * Shows a flash-sale list of title rows and goods rows and keeps each goods row's sale phase,
 * stock and purchase state in step with the server. setSeckillData loads the rows and records the
 * offset between the server and device clocks. While the fragment is resumed, a CountTimer ticks
 * every 200 ms and each tick runs updateTime, checkStatus and getStock in that order. updateTime
 * derives the sale phase from the server-adjusted clock and pushes it into every goods row;
 * getStock polls remaining stock only while the sale is ongoing; checkStatus polls the result of
 * each pending purchase code. A tap on a row's button goes through GoodsViewHolder.onClick to
 * buyGoods, and the answer sets the row's cart status, which setBtnStatus turns into the button's
 * text and enabled state.
 */
package com.rendador.yjc.module.otc.otc_reckill;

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

/**
 * The base list's data mixes SeckilTitle and SeckillGoods objects, and every loop over getAllData
 * picks out the SeckillGoods rows with instanceof and skips the rest.
 */
public class OtcNewSeckillFragment extends DataListFragment {

    /**
     * Set by setSeckillData; until then updateTime and getStock return at once. Its local status
     * uses 0 for ended, 1 for ongoing and 2 for not started, which is a different numbering from
     * the goods rows' going status.
     */
    private SeckillItem seckillItem;
    /**
     * Milliseconds added to the device clock to get server time, so phase checks and click timing
     * follow the server even when the phone clock is off.
     */
    private long dTime;

    /**
     * Created in initView or onResume, started only in onResume, and stopped in onResume, onStop
     * and onDestroy.
     */
    private CountTimer countTimer;

    /**
     * Purchase codes still waiting for a result, each tied to its goods row; an entry leaves the
     * list once checkStatus gets a final answer for it.
     */
    private List<SeckillCode> codes = new ArrayList<>();

    public static OtcNewSeckillFragment newInstance() {
        Bundle args = new Bundle();
        OtcNewSeckillFragment fragment = new OtcNewSeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#FFD7C8");
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#FFD7C8"));
        // The timer is only created here; it starts ticking in onResume.
        countTimer = new CountTimer();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Stopping first means a repeated resume does not leave an earlier timer running next to
        // the new one.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }

        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Runs for at most 14400000 ms with a tick every 200 ms. onFinish does nothing, so after
        // that span the phase, stock and purchase polls stop until the next resume.
        countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateTime();
                        checkStatus();
                        getStock();
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    public void setSeckillData(SeckillItem seckillItem) {
        this.seckillItem = seckillItem;
        // Example: the server reports now as 1,000,000 and the device reads 999,000, so dTime is
        // 1,500 and getCurrentTime runs 500 ms ahead of the server time that was received.
        dTime = seckillItem.getNow() + 500- System.currentTimeMillis();
        List<Object> data = new ArrayList<>();
        List<Object> datas;
        // Type 1 lists are inserted at index 0 and other lists are appended, so type 1 goods come
        // first. With several type 1 lists, the one met last ends up at the top. A type with an
        // empty goods list adds nothing.
        for (SeckillItem.TypeItem item : seckillItem.getTypeList()) {
            datas = new ArrayList<>();
            if (!ListUtils.isEmpty(item.getResult().getGoodsList())) {
                datas.addAll(item.getResult().getGoodsList());
                if (item.getType() == 1) {
                    data.addAll(0, datas);
                } else {
                    data.addAll(datas);
                }
            }
        }
        // The goods keep the going status they arrived with until updateTime sees the item's local
        // status change.
        setData(data);
    }

    public void updateTime() {
        if (seckillItem == null) {
            return;
        }

        try {
            // This value is positive when the server-adjusted now is past the end time. Both times
            // are parsed with the pattern yyyy-MM-dd HH:mm:ss. A parse failure drops into the
            // catch, so that tick changes nothing.
            long distanceEnd = getCurrentTime() - TimeTools.getStringToLong(seckillItem.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            int status;
            boolean isUpdate = false;
            // The end is checked before the start, so a time past both counts as ended. Example:
            // start 10:00:00, end 10:30:00, now 10:15:00 gives a negative distanceEnd and a
            // positive start distance, so the status is 1.
            if (distanceEnd > 0) {
                //本次结束
                if (seckillItem.getLocalStatus() != 0) {
                    seckillItem.setLocalStatus(0);
                    isUpdate = true;
                }
                status = 2;
            } else if (getCurrentTime() - TimeTools.getStringToLong(seckillItem.getStartTime(), "yyyy-MM-dd HH:mm:ss") > 0) {
                //进行中
                if (seckillItem.getLocalStatus() != 1) {
                    seckillItem.setLocalStatus(1);
                    isUpdate = true;
                }
                status = 1;
            } else {
                //还没开始
                if (seckillItem.getLocalStatus() != 2) {
                    seckillItem.setLocalStatus(2);
                    isUpdate = true;
                }
                status = 0;
            }

            // Rows are rewritten and the list is refreshed only when the phase changes, not on
            // every 200 ms tick.
            if (isUpdate) {
                for (Object obj : getAllData()) {
                    if (obj instanceof SeckillGoods) {
                        SeckillGoods f = (SeckillGoods) obj;
                        f.setGoingStatus(status);
                    }
                }
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //同时同步库存
    private long seekTime = -1;
    private CommitLock commitLock = new CommitLock();

    public void getStock() {
        if (seckillItem==null) {
            return;
        }
        if (seckillItem.getLocalStatus()!=1) {
            return;
        }
        if (seekTime < 0) {
            // The first poll is spread at random 5-10 s after the first ongoing tick.
            seekTime = System.currentTimeMillis() - (int) (Math.random() * 5000);
        }
        // Stock is polled at most once every 10 s after the last answer. On failure seekTime is
        // set 5 s into the past, so the next try comes about 5 s later instead of 10.
        if (System.currentTimeMillis() - seekTime < 10000) {
            return;
        }

        // Holds off a new request while one is still out. Every path after this point releases the
        // lock, either in the callbacks or in the empty check below.
        if (!commitLock.getCommitLock()) {
            return;
        }

        // Only rows with stock left are asked about, so a row whose quantity reaches 0 is not
        // polled again.
        List<FlashGoods> data = getHasStockGoods();
        if (data.size()<1) {
            commitLock.setCommitUnLock();
            return;
        }

        CommonApi.buildSeckillStockApi(data).submit(new RequestBack<ResponseData<List<FlashGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<FlashGoods>> responseData) {
                // The timestamp is reset on any answer, including one whose code is not 000000, so
                // such an answer also waits the full 10 s.
                seekTime = System.currentTimeMillis();
                commitLock.setCommitUnLock();
                if (responseData.getCode().equals("000000")) {
                    setGoodsStock(responseData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                seekTime = System.currentTimeMillis()-5000;
                commitLock.setCommitUnLock();
            }
        });
    }

    /**
     * Each goods row takes the quantity from the answer entry that matches it. Rows with no
     * matching entry keep their old quantity.
     */
    private void setGoodsStock(List<FlashGoods> data) {
        if (data==null) {
            return;
        }
        for (Object obj : getAllData()) {
            if (obj instanceof SeckillGoods) {
                SeckillGoods f = (SeckillGoods) obj;
                FlashGoods flashGoods = getFlashGoods(data, f);
                if (flashGoods!=null) {
                    f.setQuantity(flashGoods.getQuantity());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A linear search for the entry whose info id and goods id both match the row. It returns the
     * first match, or null when there is none.
     */
    private FlashGoods getFlashGoods(List<FlashGoods> data, SeckillGoods seckillGoods) {
        if (data==null) {
            return null;
        }
        for (FlashGoods f : data) {
            if (f.getInfoId()==seckillGoods.getFlashSaleInfoId() && f.getGoodsId()==seckillGoods.getGoodsId()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Builds the stock request as one FlashGoods key (info id, goods id) per goods row whose
     * quantity is above 0.
     */
    public List<FlashGoods> getHasStockGoods() {
        List<FlashGoods> data = new ArrayList<>();
        for (Object obj : getAllData()) {
            if (obj instanceof SeckillGoods) {
                SeckillGoods f = (SeckillGoods) obj;
                if (f.getQuantity() > 0) {
                    data.add(new FlashGoods(f.getFlashSaleInfoId(), f.getGoodsId()));
                }
            }
        }
        return data;
    }

    /**
     * Returns the info id of the first goods row in list order, or -1 when the list holds no goods
     * rows.
     */
    public int getFlashSaleInfoId() {
        for (Object obj : getAllData()) {
            if (obj instanceof SeckillGoods) {
                SeckillGoods f = (SeckillGoods) obj;
                return f.getFlashSaleInfoId();
            }
        }
        return -1;
    }

    //轮询所有抢购码的状态，两次轮询至少间隔800毫秒
    long checkStatusTime = 0;
    public void checkStatus() {
        if (System.currentTimeMillis() - checkStatusTime < 800) {
            return;
        }
        checkStatusTime = System.currentTimeMillis();

        // Sends one status request per pending code in the same round, without waiting for earlier
        // answers.
        for (int i=0;i<codes.size();i++) {
            checkStatus(codes.get(i).code);
        }
    }
    public void checkStatus(String code) {
        CommonApi.buildSeckillStatusApi(code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Content 1 means success and content 0 means failure, and both show the server
                // message. Empty content means there is no result yet and goes to toOutTime. Any
                // other content, or a code other than 000000, ends the attempt as failed without a
                // message.
                if (data.getCode().equals("000000")) {
                    if ("1".equals(data.getContent())) {
                        //抢购成功
                        updateBuyStatus(code, true);
                        CmToast.showShort(getContext(), "" + data.getMessage());
                    } else if ("0".equals(data.getContent())) {
                        //抢购失败
                        updateBuyStatus(code, false);
                        CmToast.showShort(getContext(), "" + data.getMessage());
                    } else if (TextUtils.isEmpty(data.getContent())) {
                        //超时
                        toOutTime(code);
                    } else {
                        updateBuyStatus(code, false);
                    }
                } else {
                    //意外：直接修改成抢购状态结束
                    updateBuyStatus(code, false);
                }
            }

            // A failed request leaves the code pending, so it is asked about again in the next
            // round.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Finds the first entry with this code, sets its row to 1 (bought) or 0 (can buy again), drops
     * the entry and refreshes the list. The break right after remove stops the loop before it
     * reads the shifted list. A code that is no longer pending is ignored.
     */
    private void updateBuyStatus(String code, boolean isOk) {
        if (isOk) {
            for (int i=0;i<codes.size();i++) {
                SeckillCode seckillCode = codes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(1);
                    codes.remove(seckillCode);
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (int i=0;i<codes.size();i++) {
                SeckillCode seckillCode = codes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(0);
                    codes.remove(seckillCode);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void toOutTime(String code) {
        for (int i=0;i<codes.size();i++) {
            SeckillCode seckillCode = codes.get(i);
            if (seckillCode.code.equals(code)) {
                // An empty answer drops the code only after more than 5000 ms of server-adjusted
                // time have passed since the row's last click. Example: a click at 0 ms and empty
                // answers at 3000 and 5200 ms; the first answer keeps the code, and the second
                // resets the row and removes the entry.
                if (getCurrentTime() - seckillCode.goods.getClickTime() > 5000) {
                    seckillCode.goods.setCartBasketStatus(0);
                    codes.remove(seckillCode);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void buyGoods(SeckillGoods data) {
        // Status 2 marks the row as in progress. setBtnStatus shows this as a disabled button and
        // onClick refuses it, so the row cannot be bought twice while this request is out.
        data.setCartBasketStatus(2);
        notifyDataSetChanged();

        // Asks to add the row's maximum allowed quantity.
        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMaximum(), data.getFlashSaleInfoId(), data.isVip()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Every path through these callbacks moves the row out of status 2, to 1 on
                // content 1 and to 0 otherwise, so the button never stays in progress. Content 0
                // also zeroes the quantity, so the button shows sold out and stock polling skips
                // the row.
                if (responseData.getCode().equals("000000")) {
                    //0无库存 ，1已加入 ，2无相关资质
                    if ("0".equals(responseData.getContent())) {
                        data.setCartBasketStatus(0);
                        data.setQuantity(0);
                        CmToast.showLong(getContext(), "已售罄");
                    } else if ("1".equals(responseData.getContent())) {
                        data.setCartBasketStatus(1);
                        CmToast.showLong(getContext(), "抢购成功");
                        //发出加入购物车通知
                        MyEvent.sendEvent(332133);
                    } else if ("2".equals(responseData.getContent())) {
                        data.setCartBasketStatus(0);
                        CmToast.showLong(getContext(), "暂无相关资质");
                    } else {
                        data.setCartBasketStatus(0);
                        //其他异常
                        CmToast.showLong(getContext(), responseData.getMessage());
                    }
                    notifyDataSetChanged();
                } else {
                    data.setCartBasketStatus(0);
                    notifyDataSetChanged();
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                data.setCartBasketStatus(0);
                notifyDataSetChanged();
            }
        });
    }




    @Override
    public void onStop() {
        super.onStop();
        // Stopping here halts all polling while the fragment is not visible; onResume starts the
        // timer again.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected int getRvItemViewType(int position) {
        Object obj = getData(position);
        if (obj instanceof SeckilTitle) {
            return 1;
        } else if (obj instanceof SeckillGoods) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup viewGroup, int viewType) {
        // Every type other than 1, including 0, gets the goods layout.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, viewGroup, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.re_reckill_otc_item, viewGroup, false));
        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder vViewHolder, int position) {
        // If the holder no longer fits the item at this position, nothing is bound and a full
        // refresh is requested so the row is rebuilt with the matching holder.
        if (vViewHolder instanceof TitleViewHolder) {
            Object obj = getData(position);
            if (obj instanceof SeckilTitle) {
                ((TitleViewHolder) vViewHolder).bindData((SeckilTitle) obj);
            } else {
                notifyDataSetChanged();
            }
        } else if (vViewHolder instanceof GoodsViewHolder) {
            Object obj = getData(position);
            if (obj instanceof SeckillGoods) {
                ((GoodsViewHolder) vViewHolder).bindData((SeckillGoods) obj);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

    /**
     * Holds one goods row's views. bindData keeps the row object in data, so onClick acts on the
     * goods currently shown.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView otcill_img;
        private ImageView otcill_tag_img;
        private TextView otcill_name;
        private TextView otcill_cj;
        private TextView otcill_gg;
        private TextView otcill_xq;
        private TextView otcill_qgl;
        private TextView otcill_syu;
        private TextView otcill_yiq;
        private FrameLayout otcill_ok_lyout;
        private TextView otcill_price;
        private TextView otcill_yprice;
        private TextView otcill_ok;
        private ProgressBar otcill_progress_bar;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            otcill_img = itemView.findViewById(R.id.otcill_img);
            otcill_tag_img = itemView.findViewById(R.id.otcill_tag_img);
            otcill_name = itemView.findViewById(R.id.otcill_name);
            otcill_cj = itemView.findViewById(R.id.otcill_cj);
            otcill_gg = itemView.findViewById(R.id.otcill_gg);
            otcill_xq = itemView.findViewById(R.id.otcill_xq);
            otcill_qgl = itemView.findViewById(R.id.otcill_qgl);
            otcill_syu = itemView.findViewById(R.id.otcill_syu);
            otcill_yiq = itemView.findViewById(R.id.otcill_yiq);
            otcill_ok_lyout = itemView.findViewById(R.id.otcill_ok_lyout);
            otcill_price = itemView.findViewById(R.id.otcill_price);
            otcill_yprice = itemView.findViewById(R.id.otcill_yprice);
            otcill_ok = itemView.findViewById(R.id.otcill_ok);
            otcill_progress_bar = itemView.findViewById(R.id.otcill_progress_bar);

            // Strikes through the original price. bindData sets the same flag again, which changes
            // nothing because the flag is OR-ed in.
            otcill_yprice.getPaint().setFlags(otcill_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            otcill_ok.setOnClickListener(this);
        }

        private SeckillGoods data;

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.otcill_ok) {
                // The purchase is refused with a toast before any legality check in three cases:
                // the row is already bought, it was clicked less than 600 ms ago, or its request
                // is in progress.
                if (data.getCartBasketStatus() == 1) {
                    CmToast.showLong(getContext(), "已抢购");
                    return;
                } else if (data.getCartBasketStatus() == 0) {
                    if (getCurrentTime() - data.getClickTime() < 600) {
                        CmToast.showLong(getContext(), "抢购中...");
                        return;
                    }
                } else {
                    CmToast.showLong(getContext(), "抢购中...");
                    return;
                }
                // Only legality 1 sends a purchase. The click time is stored first, so the 600 ms
                // guard and toOutTime's 5000 ms window both count from it. Values 2, 3 and 4 have
                // their own messages, and any other value shows the no-qualification message.
                if (data.getLegalityStatus() == 1) {
                    data.setClickTime(getCurrentTime());
                    buyGoods(data);
                } else if (data.getLegalityStatus() == 2) {
                    CmToast.showLong(getContext(), "仅限终端");
                } else if (data.getLegalityStatus() == 3) {
                    CmToast.showLong(getContext(), "资质失效");
                } else if (data.getLegalityStatus() == 4) {
                    CmToast.showLong(getContext(), "限购");
                } else {
                    CmToast.showLong(getContext(), "无资质");
                }
            }
        }

        public void bindData(SeckillGoods data) {
            this.data = data;
            // Uses the first entry of the image list, so the row expects that list to hold at
            // least one image.
            ImgDown.load_goods_list(otcill_img, data.getList().get(0).getThumbnail());
            ImgDown.loadNull(otcill_tag_img, data.getTag_image());
            otcill_name.setText(data.getName());
            otcill_cj.setText("厂家: " + (TextUtils.isEmpty(data.getManufacturerName()) ? "暂无" : data.getManufacturerName()));
            otcill_gg.setText("规格: " + (TextUtils.isEmpty(data.getSpecification()) ? "暂无" : data.getSpecification()));
            otcill_xq.setText("效期: " + (!TextUtils.isEmpty(data.getExpirationDate()) ? data.getExpirationDate() : "暂无"));

            // The price and buy area is shown only when isShowPrice is 1.
            otcill_ok_lyout.setVisibility(data.isShowPrice == 1 ? View.VISIBLE : View.GONE);
            otcill_yprice.getPaint().setFlags(otcill_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            otcill_yprice.setText("原价" + BankTools.showMoney(data.getOriginalPrice()));
            otcill_price.setText(BankTools.showMoney(data.getPrice()));

            otcill_qgl.setText("限购: " + data.getMaximum());
            otcill_syu.setText("剩余: " + data.getQuantity());

            if (data.getTotal() > 0) {
                otcill_progress_bar.setVisibility(View.VISIBLE);
                //剩余比例  0-100
                int s = (data.getQuantity() * 100) / data.getTotal();
                otcill_progress_bar.setSecondaryProgress(s);
                otcill_yiq.setText("已抢" + (100-s) + "%");
                otcill_yiq.setVisibility(View.VISIBLE);
            } else {
                otcill_progress_bar.setVisibility(View.GONE);
                otcill_yiq.setVisibility(View.GONE);
            }

            setBtnStatus(otcill_ok, data);
        }

        /**
         * In the ongoing phase, the cart status decides first, then the stock, then the legality.
         * Legality values other than 2 to 5 enable the button. A cart status outside 0 to 2 leaves
         * the button's text and enabled state as they were.
         */
        public void setBtnStatus(TextView btn, SeckillGoods data) {
            //进行状态
            //0. 不可购买，显示即将开始
            //1. 进行中，按购物状态显示
            //2. 不可购买，显示已结束
            if (data.getGoingStatus() == 0) {
                btn.setEnabled(false);
                btn.setText("即将开始");
            } else if (data.getGoingStatus() == 1) {
                //0 立即抢购 1已抢购 2抢购中
                if (data.getCartBasketStatus() == 0) {
                    if (data.getQuantity() > 0) {
                        if (data.getLegalityStatus() == 2) {
                            btn.setEnabled(false);
                            btn.setText("仅限终端");
                        } else if (data.getLegalityStatus() == 3) {
                            btn.setEnabled(false);
                            btn.setText("资质失效");
                        } else if (data.getLegalityStatus() == 4) {
                            btn.setEnabled(false);
                            btn.setText("限购");
                        } else if (data.getLegalityStatus() == 5) {
                            btn.setEnabled(false);
                            btn.setText("无资质");
                        } else {
                            btn.setEnabled(true);
                            btn.setText("立即抢购");
                        }
                    } else {
                        btn.setEnabled(false);
                        btn.setText("已售罄");
                    }
                } else if (data.getCartBasketStatus() == 1) {
                    btn.setEnabled(false);
                    btn.setText("已抢购");
                } else if (data.getCartBasketStatus() == 2) {
                    btn.setEnabled(false);
                    btn.setText("抢购中");
                }
            } else if (data.getGoingStatus() == 2) {
                btn.setEnabled(false);
                btn.setText("已结束");
            } else {
                btn.setEnabled(false);
                btn.setText("无法抢购");
            }
        }
    }

    /**
     * Shows a section header. Type 1 gets the first icon and any other type gets the second, and
     * the description line is hidden when empty.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void bindData(SeckilTitle title) {
            if (title.type == 1) {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(title.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + title.desc);
                }
            } else {
                ivImg.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(title.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + title.desc);
                }
            }
        }
    }
}
