/*
 * Fills the top section of the goods detail page from one GoodsDelBean: a media banner with a page
 * counter, a tag image, a coupon strip, a small HTML-styled note, the name, a new-item tag and a
 * price block chosen by goods type. iniView binds the child views and initListener attaches the
 * page listener, so iniView must have run before initListener touches the banner. setData builds
 * bannerList through getBannerDatas and keeps it in a field that the page and click listeners read
 * later. The whole refresh sits inside one try block, so an exception at any step is logged, every
 * later step is skipped, and the earlier changes stay in place.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsMedia;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.adapter.GdelBannerAdapter;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.fwb.CustomerTagHandler_1;
import com.rendador.yjc.tools.fwb.HtmlParser;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品单品 头条部分
 */
public class GdelTopView extends BaseXViewGroup {



    public GdelTopView(@NonNull Context context) {
        super(context);
    }

    public GdelTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView gdel_top_name;//商品名字
    private TextView gdel_top_msg;//拼团还差。。。。
    private TextView gdel_top_small;//商品小话
    private FrameLayout gdel_price_lyout;//价格模块
    private NewGoodsTabView new_tab_view;//新品标签
    private ImageView view_gdel_tag_img;//商品标签图片

    private LinearLayout gdel_opt_lyout;//拼团部分
    private TextView gdel_top_yct;//拼团一次采
    private OPtTimeView opt_time_view;//拼团时间
    private LinearLayout view_gdel_numlyout;//轮播图背景部分 点击窗口之类
    private TextView view_gdel_num;//轮播图 页码
    private Banner view_gdel_banner;//轮播图主体
    /**
     * Banner entries in display order. They are rebuilt on every setData call and read later by
     * the page-change and click listeners.
     */
    private List<GoodsMedia> bannerList;
    private GdelBannerAdapter bannerAdapter;//轮播图适配器

    private RelativeLayout goods_del_tixlyout;//优惠条整体显示
    private TextView goods_del_hgprice;//好购 券的价格
    private TextView goods_del_hgmsg;//好购优惠券说明

    private LinearLayout goods_del_hgl;//好购优惠券 显示
    private LinearLayout goods_del_mzl;//普通优惠卷显示

    @Override
    public void iniView() {
        super.iniView();
        gdel_top_name = findViewById(R.id.gdel_top_name);
        gdel_top_msg = findViewById(R.id.gdel_top_msg);
        gdel_top_small = findViewById(R.id.gdel_top_small);
        gdel_price_lyout = findViewById(R.id.gdel_price_lyout);
        new_tab_view = findViewById(R.id.new_tab_view);
        view_gdel_tag_img = findViewById(R.id.view_gdel_tag_img);
        gdel_opt_lyout = findViewById(R.id.gdel_opt_lyout);
        gdel_top_yct = findViewById(R.id.gdel_top_yct);
        opt_time_view = findViewById(R.id.opt_time_view);
        view_gdel_numlyout = findViewById(R.id.view_gdel_numlyout);
        view_gdel_num = findViewById(R.id.view_gdel_num);
        view_gdel_banner = findViewById(R.id.view_gdel_banner);

        goods_del_tixlyout = findViewById(R.id.goods_del_tixlyout);
        goods_del_hgprice = findViewById(R.id.goods_del_hgprice);
        goods_del_hgmsg = findViewById(R.id.goods_del_hgmsg);
        goods_del_hgl = findViewById(R.id.goods_del_hgl);
        goods_del_mzl = findViewById(R.id.goods_del_mzl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_top;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only onPageSelected changes the UI; the other two callbacks just log.
        view_gdel_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 0 of a 5-item list shows "1/5".
                view_gdel_num.setText((position+1)+"/"+bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(state);
            }
        });
    }

    //刷新界面
    public void setData(GoodsDelBean responese){
        try {
            bannerList = getBannerDatas(responese);
            // An empty list leaves the banner, its adapter and the counter as an earlier call set
            // them.
            if(!ListUtils.isEmpty(bannerList)){
                // A new adapter starts at the first page, so the counter is reset to 1 to match
                // it.
                view_gdel_num.setText("1/"+bannerList.size());
                bannerAdapter = new GdelBannerAdapter(getContext(),view_gdel_numlyout,bannerList);
                view_gdel_banner.setAdapter(bannerAdapter);
                //关闭自动播放
                view_gdel_banner.isAutoLoop(false);
                view_gdel_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        LogUtils.e(position);
                        // getBannerDatas marks the video entry as type 1 and pictures as type 2.
                        // Tapping a picture opens the zoom popup with its URL, while tapping the
                        // video entry does nothing here.
                        if(bannerList.get(position).getType() != 1){
                            new ImageFdPop(getContext(),bannerList.get(position).getUrl()).show();
                        }
                    }
                });
            }

            //显示标签
            ImgDown.loadNull(view_gdel_tag_img,responese.getTag_image());

            //显示好购
            if(!ListUtils.isEmpty(responese.promotionActivityList) && responese.getHg_price()>0){
                goods_del_tixlyout.setVisibility(VISIBLE);
                goods_del_hgl.setVisibility(VISIBLE);
                goods_del_mzl.setVisibility(GONE);
                //刷新好购
                goods_del_hgprice.setText(BankTools.showRmbMoney(responese.getHg_price()));
                goods_del_hgmsg.setText(responese.promotionActivityList.get(0).description);
            }else{
                goods_del_tixlyout.setVisibility(GONE);
            }


            //显示文字小话
            if(!TextUtils.isEmpty(responese.getSmall_box_text())){
                gdel_top_small.setVisibility(VISIBLE);
                gdel_top_small.setText(HtmlParser.buildSpannedText(responese.getSmall_box_text(),new CustomerTagHandler_1()));
            }else{
                gdel_top_small.setVisibility(GONE);
            }

            //显示商品名字
            gdel_top_name.setText(responese.getName());
            //显示新品标签
            new_tab_view.setData(responese,14);

            //显示价格
            gdel_price_lyout.removeAllViews();
            switch (responese.getGoods_type()) {
                // Type 1 and any unlisted type share the plain price view.
                case 1:
                default:
                    //普通价格
                    PriceTopOne priceTopOne = new PriceTopOne(getContext());
                    priceTopOne.setData( responese);
                    gdel_price_lyout.addView(priceTopOne);
                    break;
                case 2:
                    //拼团
                    if(responese.group_purchase!=null) {
                        PriceTopThree priceTopThree = new PriceTopThree(getContext());
                        priceTopThree.setData(responese);
                        gdel_price_lyout.addView(priceTopThree);
                        //刷新拼团
                        gdel_opt_lyout.setVisibility(VISIBLE);
                        gdel_top_yct.setText(responese.group_purchase.peopleNumber);
                        // seconds is the countdown length; OPtTimeView turns it into an end time
                        // measured from the current clock.
                        opt_time_view.setStartTime(responese.group_purchase.seconds);
                        gdel_top_msg.setText(responese.group_purchase.text);
                        // The group-buy message is hidden when its text is empty or null.
                        gdel_top_msg.setVisibility(TextUtils.isEmpty(responese.group_purchase.text) ? GONE : VISIBLE);
                    }

                    break;
                case 3:
                    // 咚咚价格
                    PriceTopFour priceTopFour = new PriceTopFour(getContext());
                    priceTopFour.setData(responese);
                    gdel_price_lyout.addView(priceTopFour);

                    break;
                case 6:
                    //阶梯
                    if(!ListUtils.isEmpty(responese.getTieredPricingList())){
                        PriceTopTwo priceTopTwo = new PriceTopTwo(getContext());
                        priceTopTwo.setData(responese);
                        gdel_price_lyout.addView(priceTopTwo);
                    }

                    break;
            }


        }catch (Exception ex){
            LogUtils.e(ex);
        }
    }

    /**
     * 根据bean组装轮播图数据（视频在前，图片在后）
     */
    private List<GoodsMedia> getBannerDatas(GoodsDelBean bean){
        // When getHasVideo() is 1, the video goes first as type 1 with its cover. Each picture
        // follows as type 2, using its watermark URL. Example: a video plus three pictures gives
        // four entries, with the video at index 0. A null pictures list makes the loop throw, and
        // setData's catch logs it.
        List<GoodsMedia> result = new ArrayList<>();
        if(bean.getHasVideo()==1){
            GoodsMedia media = new GoodsMedia(1,"",bean.video,bean.cover);
            result.add(media);
        }
        for(Goods.Img img : bean.pictures){
            GoodsMedia image = new GoodsMedia(2,"",img.getWatermark(),"");
            result.add(image);
        }
        return result;
    }


}
