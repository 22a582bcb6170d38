/*
 * Shows a header with a title, a session label and a countdown above a list of goods cards. The
 * cards come either from a seckill session request or from a two-step goods search. setMiaoSha
 * loads sessions, picks one through getShowIndex, stores it with a server clock offset in dTime
 * and fills msAdapter; setGoodsList loads keys and hands them to getGoods, which fills adapter
 * page by page. A CountTimer started in updateUi calls updateTime on each tick, comparing
 * seckillItem or timeInfo with getCurrentTime, which is the local clock plus dTime. iniView and
 * iniData must run before any setter, because they bind the views and create both adapters.
 */
package com.rendador.yjc.module.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.common.SeckillGoods;
import com.rendador.yjc.bean.common.SeckillItem;
import com.rendador.yjc.bean.common.TypeResult;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.yxm.CustomAreaTimeInfo;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.MyItemDecoration;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.textview.TextSize;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 产品列表item
 */

public class GoodsListMsTjView extends BaseXViewGroup {
    public static final  int                   ICON_TOP_MS = R.drawable.icon_goods_list_ms;
    public static final  int                   ICON_TOP_TJ = R.drawable.icon_goods_list_tj;
    public static final  int                   BG_TOP_MS   = R.drawable.bg_goods_list_ms_top;
    public static final  int                   BG_TOP_TJ   = R.drawable.bg_goods_list_tj_top;
    /**
     * setType compares only against TYPE_TJ, so TYPE_MS and any other value get the MS icon and
     * background.
     */
    public static final  int                   TYPE_MS     = 0;
    public static final  int                   TYPE_TJ     = 1;
    /**
     * Shared by getShowIndex, updateTime and getTime to parse session start and end strings; it
     * parses in the device's default time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private RelativeLayout                     rlTop;
    private TextView                           tvTitle;
    private TextView                           tvMore;
    private TextView                           tvSession;
    private SeckillTimeView                    skillView;
    private TextView                           tvSeckillEnd;
    private RecyclerView                       rvGoods;
    private GoodsAdapter                       adapter;
    private MSGoodsAdapter msAdapter;
    private CountTimer                         countTimer;
    private CustomAreaTimeInfo timeInfo;
    /**
     * Milliseconds added to the local clock by getCurrentTime so that countdowns follow the server
     * clock; it is zero for timeInfo sessions.
     */
    private long dTime;
    /**
     * The session the countdown follows, set by setSeckill; updateTime reads its type list, start
     * time and end time on every tick.
     */
    private SeckillItem seckillItem;
    private long pustTime;

    public GoodsListMsTjView(@NonNull Context context) {
        super(context);
    }

    public GoodsListMsTjView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListMsTjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListMsTjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        // Binds the header and list views; setType, setTitle and the countdown code dereference
        // these fields, so this must run first.
        super.iniView();
        rlTop = findViewById(R.id.rl_top);
        tvTitle = findViewById(R.id.tv_title);
        tvMore = findViewById(R.id.tv_more);
        tvSession = findViewById(R.id.tv_session);
        skillView = findViewById(R.id.sv_time);
        tvSeckillEnd = findViewById(R.id.tv_seckill_end);
        rvGoods = findViewById(R.id.rv_goods);
    }

    @Override
    public void iniData() {
        super.iniData();
        rvGoods.addItemDecoration(new MyItemDecoration(20, true));
        // Both adapters are created once here, and rvGoods gets one of them only when a request
        // succeeds.
        adapter = new GoodsAdapter();
        msAdapter=new MSGoodsAdapter();
    }

    public void setType(int type) {
        // getDrawable may return null, in which case the title is left with no left drawable.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), type == TYPE_TJ ? ICON_TOP_TJ : ICON_TOP_MS);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only with its bounds set, so the icon is fixed
            // at 40 by 40 pixels.
            drawable.setBounds(0, 0, 40, 40);
        }
        tvTitle.setCompoundDrawables(drawable, null, null, null);
        rlTop.setBackgroundResource(type == TYPE_TJ ? BG_TOP_TJ : BG_TOP_MS);
    }
    /**
     * 设置秒杀
     *
     * @param marketingMoId 营销活动id
     */
    public void setMiaoSha(int marketingMoId) {
        CommonApi.buildActiivitsSeckillApi(marketingMoId, "").submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull ResponseData<List<SeckillItem>> data) {
                // Only code "000000" counts as success; any other code hides the view and toasts
                // the server message.
                if (data.getCode().equals("000000")) {
                    List<SeckillItem> seckillItems = data.getContent();
                    if (seckillItems != null && seckillItems.size() >= 1) {
                        // Any exception in this block hides the view; for example, a session whose
                        // type list is empty makes get(0) throw.
                        try {
                            rvGoods.setAdapter(msAdapter);
                            SeckillItem seckillItem =getShowIndex(seckillItems);
                            // Starts the countdown before the list is filled; setSeckill replaces
                            // the offset that getShowIndex stored with one that has no 400 ms
                            // added.
                            setSeckill(seckillItem);
                            // Only the goods of the session's first type are shown.
                            TypeResult result = seckillItem.getTypeList().get(0).getResult();
                            LogUtils.e(result);
                            msAdapter.setList(result.goodsList);
                            setVisibility(VISIBLE);
                        }catch (Exception e){
                            e.printStackTrace();
                            setVisibility(GONE);
                        }
                    } else {
                        setVisibility(GONE);
                    }
                } else {
                    setVisibility(GONE);
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(@NonNull ERR err) {
                // A network failure only shows a toast, so the view keeps whatever visibility it
                // had.
                CmToast.showLong(getContext(),"数据加载失败,请检查网络是否通畅");
            }
        });

    }

    /**
     * The caller only passes a non-empty list; an empty one would make the final get(0) throw.
     */
    private SeckillItem getShowIndex(List<SeckillItem> list){
        int index=0;
        long now=System.currentTimeMillis();
        if (list.size()>index){
            // Offset from the first item's server time, with 400 ms added, so that getCurrentTime
            // in the loop below tracks the server; e.g. server 10,000, local 9,000 gives 1,400.
            dTime=list.get(index).getNow()+ 400  -  now;
        }
        boolean head_f = true;
        int show_index=-1;
        for (int i=0;i<list.size();i++){
            SeckillItem item=list.get(i);
            // The status check is not gated by head_f, so a status-1 item later in the list
            // overrides an earlier match.
            if (item.getStatus()==1){
                show_index=i;
            }
            // Only the first status-2 item that qualifies is taken, because head_f turns false
            // once one matches.
            if (item.getStatus()==2&&head_f){
                try {
                    long st=simpleDateFormat.parse(item.getStartTime()).getTime();
                    long et=simpleDateFormat.parse(item.getEndTime()).getTime();
                    now=getCurrentTime();
                    // Qualifies if the session has not ended and starts within 1,800,000 ms (30
                    // minutes) or has already started. For example, a start 20 minutes away passes
                    // and one 40 minutes away does not.
                    if (et-now>0&&st-now<30*60*1000){
                        head_f=false;// 已找到一个开始时间在30分钟以内的项
                        show_index=i;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        // The last match by position wins. For statuses [1, 2, 1] with item 1 qualifying,
        // show_index goes 0, 1, 2 and item 2 is returned. With no match, item 0 is returned.
        if (show_index>=0){
            index=show_index;
        }
        return list.get(index);
    }

    /**
     * 设置商品列表
     *
     * @param pageNum  请求页面
     * @param words  查询条件
     */
    public void setGoodsList(int pageNum, GoodsWords words) {
        // The first request only returns item keys; getGoods turns them into full goods records.
        CommonApi.buildGoodsList1Api(pageNum,words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull ResponseData<ListGoodsKey> data) {
                if ("000000".equals(data.getCode())) {
                    // An empty key list hides the view without making the second request.
                    if (data.getContent().getList().size()>0){
                        getGoods(pageNum,data.getContent().getList());
                    }else {
                        GoodsListMsTjView.this.setVisibility(GONE);
                    }
                }else if("900008".equals(data.getCode())){
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(@NonNull ERR err) {
                CmToast.showLong(getContext(),"商品查询失败,请检查网络是否通畅");
            }
        });

    }

    /**
     * 获取商品列表
     *
     * @param pageNum  请求页面
     * @param list 数据
     */
    public void getGoods(int pageNum,List<ListGoodsKey.Item> list){
        CommonApi.buildGoodsList2Api(list,true, null).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull ResponseData<List<Goods>> data) {
                if ("000000".equals(data.getCode())) {
                    // If setMiaoSha already attached msAdapter, the goods adapter is not attached
                    // here, though its data is still updated.
                    if (rvGoods.getAdapter() == null) {
                        rvGoods.setAdapter(adapter);
                    }
                    // Page 0 replaces the list and later pages append.
                    if (pageNum == 0) {
                        adapter.setList(data.getContent());
                    } else if (pageNum > 0) {
                        adapter.addData(data.getContent());
                    }
                    // Hides the view when the accumulated list is empty, e.g. when page 0 came
                    // back with no goods.
                    if (adapter.getList().size()==0){
                        GoodsListMsTjView.this.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailed(@NonNull ERR err) {
                CmToast.showLong(getContext(),"商品查询失败,请检查网络是否通畅");
            }
        });
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(List<HomeItem> homeItems,CharSequence title){
        // A non-empty list takes the first item's name as the title; otherwise the fallback title
        // is set but the view is hidden.
        if (homeItems!=null&&homeItems.size() > 0){
            tvTitle.setText(homeItems.get(0).name);
        }else {
            setVisibility(GONE);
            tvTitle.setText(title);
        }
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setTimeInfo(CustomAreaTimeInfo timeInfo) {
        // A null session hides the session label, the countdown and its suffix text but leaves the
        // goods list visible.
        if (timeInfo != null) {
            setSeckill(timeInfo);
        } else {
            tvSession.setVisibility(GONE);
            skillView.setVisibility(GONE);
            tvSeckillEnd.setVisibility(GONE);
        }
    }

    public void setSeckillItem(SeckillItem seckillItem) {
        if (seckillItem != null) {
            // setSeckill does not clear timeInfo, so a view given both kinds of session has
            // updateTime handle both on each tick.
            setSeckill(seckillItem);
        } else {
            tvSession.setVisibility(GONE);
            skillView.setVisibility(GONE);
            tvSeckillEnd.setVisibility(GONE);
        }
    }

    /**
     * 设置点击事件
     * @param type  Goods 绑定商品 SeckillGoods 绑定秒杀商品
     */
    public <T> void setOnClickItemGoods(BaseAdapter.OnItemClickListener<T> listener,T type) {
        // type is only a sample value whose runtime class picks the adapter. Goods binds adapter,
        // SeckillGoods binds msAdapter, and null or any other class binds nothing.
        if (type instanceof Goods) {
            adapter.setOnItemClickListener((position, item) -> {
                if (listener != null) {
                    // Unchecked cast: T must match the item type of the chosen adapter, or the
                    // listener gets an object of the wrong class.
                    listener.onItemClick(position, (T) item);
                }
            });
        }else if (type instanceof SeckillGoods){
            msAdapter.setOnItemClickListener((position, item) -> {
                if (listener != null) {
                    listener.onItemClick(position, (T) item);
                }
            });
        }
    }

    /**
     * 设置点击事件
     * @param type  Goods 绑定商品 SeckillGoods 绑定秒杀商品
     */
    public <T> void setOnClickViewGoods(int id, OnItemClickListener<T> listener,T type) {
        // Same adapter choice as setOnClickItemGoods, but it calls the three-argument callback so
        // the listener also receives the adapter that was clicked.
        if (type instanceof Goods) {
            adapter.setOnItemClickListener((position, item) -> {
                if (listener != null) {
                    listener.onItemClick(adapter, position, (T) item);
                }
            });
        }else if (type instanceof SeckillGoods){
            msAdapter.setOnItemClickListener((position, item) -> {
                if (listener != null) {
                    listener.onItemClick(msAdapter, position, (T) item);
                }
            });
        }
    }

    public void setOnMoreListener(View.OnClickListener listener) {
        // Wrapping lets a null listener be passed; the click then does nothing.
        tvMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    private void setSeckill(SeckillItem seckillItem) {
        this.seckillItem = seckillItem;
        // Server time minus local time. For example, server 1,000,500 and local 1,000,000 give
        // 500, so a later local 1,002,000 reads as 1,002,500.
        dTime =  seckillItem.getNow()-System.currentTimeMillis();
        updateUi();
    }

    private void setSeckill(CustomAreaTimeInfo timeInfo) {
        this.timeInfo = timeInfo;
        // timeInfo sessions carry no server time, so the local clock is used as is.
        dTime =  0;
        updateUi();
    }

    private void updateUi(){
        // The timer is created once and reused, so repeated calls restart the same CountTimer.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Passes 14,400,000 ms (four hours) and a 200 ms interval; each tick redraws the
        // countdown, and onFinish does nothing.
        countTimer.startCountTimer(1000 * 60 * 60 * 4, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions from updateTime are discarded, so a bad tick is skipped and the next
                // tick tries again.
                try {
                    updateTime();
                }catch (Exception e){
                }

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            // Stops the ticks while the view is off screen; onAttachedToWindow restarts them using
            // the stored session and dTime.
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if updateUi started the timer before.
        if (countTimer != null) {
            updateUi();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTime() {
        if (timeInfo!=null){
            // The timeInfo timestamps are in seconds, so they are scaled to milliseconds to
            // compare with getCurrentTime.
            long sT = timeInfo.getStartTimeTimestamp()* 1000L;
            long eT = timeInfo.getEndTimeTimestam()* 1000L;
            long now=getCurrentTime();
            try {
                tvSession.setText(Utils.getHours(sT)+ "点场");
                // Before the start it shows the seconds left until the start, e.g. a start 90,000
                // ms ahead shows 90. After the start it shows the seconds left until the end, and
                // after the end it shows -1.
                if (sT>now){
                    long time=(sT-now)/1000;
                    skillView.show(time);
                    tvSeckillEnd.setText("后开始");
                }else if (eT>now){
                    long time=(eT-now)/1000;
                    skillView.show(time);
                    tvSeckillEnd.setText("后结束");
                }else {
                    skillView.show(-1);
                    tvSeckillEnd.setText("已结束");
                    // An ended timeInfo session hides the whole view; an ended seckillItem session
                    // below only shows the ended text.
                    setVisibility(GONE);
                }
            }catch (Exception e){
                skillView.show(-1);
            }
        }
        if (skillView == null) {
            return;
        }
        // Runs after the timeInfo block, so when both sessions are set, this block's texts are the
        // ones left on screen.
        if (seckillItem.getTypeList().size()<1){
            skillView.show(-1);
            return;
        }
        try {
            // The start and end strings must match yyyy-MM-dd HH:mm:ss; a parse failure lands in
            // the catch and shows -1.
            long sT = simpleDateFormat.parse(seckillItem.getStartTime()).getTime();
            tvSession.setText(Utils.getHours(sT) + "点场");
            if (sT> getCurrentTime()){
                long time=(sT- getCurrentTime())/1000;
                skillView.show(time);
                tvSeckillEnd.setText("后开始");
            }else if (simpleDateFormat.parse(seckillItem.getEndTime()).getTime() > getCurrentTime()){
                long time=(simpleDateFormat.parse(seckillItem.getEndTime()).getTime()- getCurrentTime())/1000;
                skillView.show(time);
                tvSeckillEnd.setText("后结束");
            }else {
                skillView.show(-1);
                tvSeckillEnd.setText("已结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
            skillView.show(-1);
        }
    }

    private long getCurrentTime(){
        // Local time corrected by the offset stored by getShowIndex or setSeckill.
        return System.currentTimeMillis() + dTime;
    }

    /**
     * Returns 0 instead of throwing when the string does not match the shared format.
     */
    private long getTime(String time) {
        try {
            return simpleDateFormat.parse(time).getTime();
        }catch (ParseException e){
            return 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_list_ms_tj;
    }

    /**
     * The two-argument callback defaults to a no-op, so implementers supply only the variant that
     * also receives the adapter.
     */
    public interface OnItemClickListener<T> extends BaseAdapter.OnItemClickListener<T> {
        @Override
        default void onItemClick(int position, T item) {
        }

        /**
         * 列表 item 点击回调
         *
         * @param adapter 当前适配器
         * @param position 点击索引
         * @param item  点击数据
         */
        void onItemClick(BaseAdapter adapter, int position, T item);
    }

    /**
     * Binds plain goods records; it shares its row layout and view holder with MSGoodsAdapter.
     */
    private static class GoodsAdapter extends BaseAdapter<Goods, GoodsViewHolder> {
        public GoodsAdapter() {
            super(R.layout.item_goods_list_ms_tj_goods_item);
        }

        @Override
        protected GoodsViewHolder onCreateView(View itemView) {
            return new GoodsViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onData(@NonNull GoodsViewHolder holder, @NonNull Goods item) {
            holder.tvName.setText(item.getName());
            // The first entry's thumbnail is the card image; an empty list or an exception from
            // the loader falls back to the default icon.
            if (item.getList() != null && item.getList().size() > 0) {
                try {
                    ImgDown.loadGoods(holder.ivImage,  item.getList().get(0).getThumbnail());
                }catch (Exception e){
                    holder.ivImage.setImageResource(R.drawable.icon_default_goods);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.icon_default_goods);
            }
            TextViewHelper helper = new TextViewHelper(holder.tvPrice).addText("￥", new TextViewStyle().setTextSize(new TextSize(0.8f)));
            // When the price is not enabled, the label "审核中" replaces the amount after the
            // currency sign.
            if (item.isPriceEnable()){
                helper.addText(BankTools.showRmbMoney(item.getSellingPrice()));
            }else {
                helper.addText("审核中");
            }
            // A selling price that cannot be parsed stays 0, which turns off the struck-through
            // retail price below.
            double cp = 0;
            try {
                cp=Double.parseDouble(item.getSellingPrice());
            }catch (Exception e) {
            }
            // The retail price is struck through only when it exceeds a selling price above 0.009.
            // For example, selling "12.50" with retail 15.0 shows both amounts, and retail 12.0
            // shows only the selling price.
            if (item.isPriceEnable()&&item.getRetailPrice()!=null&&cp>0.009&&item.getRetailPrice() >cp) {
                // 显示原价
                TextViewStyle discountStyle = new TextViewStyle(Color.LTGRAY, 0.8f).setStrikethrough(true);
                helper.addText(BankTools.showRmbMoney(item.getRetailPrice().doubleValue()), discountStyle).build();
            } else {
                helper.build();
            }
            // 设置公司名字
            if (TextUtils.isEmpty(item.getMarketingAuthorizationHolder())||item.getMarketingAuthorizationHolder().equals("-")){
                holder.tvCompany.setText(item.getManufacturerName());
            }else {
                holder.tvCompany.setText(item.getMarketingAuthorizationHolder());
            }
            holder.tvModel.setText("规格：" + item.getSpecification());
            if (TextUtils.isEmpty(item.getExpirationDate())){
                holder.tvTime.setVisibility(GONE);
            }else {
                holder.tvTime.setVisibility(VISIBLE);
                holder.tvTime.setText("有效期至：" + item.getExpirationDate());
            }
            int ssum = item.getActivityTotalNumber();
            if (ssum>0){
                // Integer percentage of the activity target. For example, 37 of 120 gives 3700 /
                // 120 = 30; a total of zero or less hides the bar.
                int new_ssum = item.getActivityRealNumber()*100/ssum;
                holder.progressBar.setProgress(new_ssum);
                holder.progressBar.setVisibility(VISIBLE);
            }else {
                holder.progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * Binds seckill goods; unlike GoodsAdapter, it always shows the price and also sets the buy
     * button.
     */
    private static class MSGoodsAdapter extends BaseAdapter<SeckillGoods, GoodsViewHolder> {
        public MSGoodsAdapter() {
            super(R.layout.item_goods_list_ms_tj_goods_item);
        }

        @Override
        protected GoodsViewHolder onCreateView(View itemView) {
            return new GoodsViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onData(@NonNull GoodsViewHolder holder, @NonNull SeckillGoods item) {
            holder.tvName.setText(item.getName());
            if (item.getList() != null && item.getList().size() > 0) {
                try {
                    ImgDown.loadGoods(holder.ivImage, item.getList().get(0).getThumbnail());
                }catch (Exception e){
                    holder.ivImage.setImageResource(R.drawable.icon_default_goods);
                }
            } else {
                holder.ivImage.setImageResource(R.drawable.icon_default_goods);
            }
            new TextViewHelper(holder.tvPrice).addText("￥", new TextViewStyle().setTextSize(new TextSize(0.8f)))
                    .addText(BankTools.showRmbMoney(item.getPrice())).build();
            holder.tvCompany.setText(item.getManufacturerName());
            // A cart basket status of 1 marks the item as already bought, with the C4 background;
            // any other value shows the buy label on C1.
            holder.tvBtnBuy.setText(item.getCartBasketStatus()==1?"已抢购":"立即抢购");
            holder.tvBtnBuy.setBackgroundResource(item.getCartBasketStatus()==1? R.color.C4:R.color.C1);
            holder.tvModel.setText("规格：" + item.getSpecification());
            if (TextUtils.isEmpty(item.getExpirationDate())){
                holder.tvTime.setVisibility(GONE);
            }else {
                holder.tvTime.setVisibility(VISIBLE);
                holder.tvTime.setText("有效期至：" + item.getExpirationDate());
            }
            try {
                // Integer percentage, e.g. 45 of 60 gives 4500 / 60 = 75; a total of zero throws
                // and the catch hides the bar.
                int  ssum = item.getQuantity() *100/item.getTotal();
                holder.progressBar.setProgress(ssum);
                holder.progressBar.setVisibility(VISIBLE);
            }catch (Exception e){
                holder.progressBar.setVisibility(GONE);
            }
        }
    }


    /**
     * Serves both adapters, since they inflate the same row layout; only MSGoodsAdapter writes to
     * tvBtnBuy.
     */
    private static class GoodsViewHolder extends BaseAdapter.ViewHolder {
        private final TextView    tvPrice;
        private final TextView    tvName;
        private final TextView    tvCompany;
        private final TextView    tvModel;
        private final TextView    tvTime;
        private final TextView    tvBtnBuy;
        private final ImageView   ivImage;
        private final ProgressBar progressBar;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvBtnBuy = itemView.findViewById(R.id.tv_btn_buy);
            ivImage = itemView.findViewById(R.id.iv_img);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
