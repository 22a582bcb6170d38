/*
 * Sets up WebView instances and turns in-page URLs into native screen launches. initBaseWeb
 * applies one fixed set of cache, storage, JavaScript, scrollbar and layout settings to a given
 * WebView. getTimeUrl appends the current millisecond clock to a URL so that each request differs.
 * filterUrl checks a URL against known path markers in a fixed top-to-bottom order and starts the
 * matching activity with the caller's Context, reporting through its int result whether it acted.
 * The static methods share no state, and the settings from initBaseWeb affect pages the WebView
 * loads after the call.
 */
package com.rendador.yjc.web.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.H5ShareBean;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.about.TopUpWalletActivity;
import com.rendador.yjc.main.about.bean.HebBean;
import com.rendador.yjc.main.live.VideoListActivity;
import com.rendador.yjc.main.live_list.LiveListActivity;
import com.rendador.yjc.main.live_three.tools.LiveTools;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.activits.DiscountActivity;
import com.rendador.yjc.module.activits.LadderActivity;
import com.rendador.yjc.module.activits.PromotionsAreaActivity;
import com.rendador.yjc.module.activits.SeckillActivity;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.module.columncx.PromotionActivity;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.duihuan_coupon.DuihuanCouponActivity;
import com.rendador.yjc.module.duihuan_pack.ReadPackActivity;
import com.rendador.yjc.module.full_list.FullListActivity;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.guess_list.GuessListActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.increment.DepositActivity;
import com.rendador.yjc.module.kit_list.KitListActivity;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.msg.MsgDelActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.otc.OtcActivity;
import com.rendador.yjc.module.otc.OtcSeckillActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.product.PinListActivity;
import com.rendador.yjc.module.up_img.UpImgActivity;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.module.vip.VipRightActivity;
import com.rendador.yjc.module.vip.welfare.WelfareConfigActivity;
import com.rendador.yjc.module.zone_all.ZoneAllActivity;
import com.rendador.yjc.module.zone_all.ZoneApartActivity;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.tools.ShareClass;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.URLEncodeing;
import com.rendador.yjc.tools.WordsTools;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.ui.activits.CartActivity;
import com.rendador.yjc.ui.activits.CouponReceiveActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Holder of static helpers only; it declares no fields, so nothing has to be created or
 * initialised before the methods are called.
 */
public class WebTools {

    /**
     * 初始化webView属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initBaseWeb(WebView webView){
        // Remote content debugging is switched on only when the installed app's flags include
        // FLAG_DEBUGGABLE. This is a static WebView call, so it applies to every WebView in the
        // process, not just the one passed in.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); // chrome://inspect
        }
        //设置WebView属性
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The AppCache size cap is set to Long.MAX_VALUE, so this setting itself puts no limit on
        // the cache size.
        webView.getSettings().setAppCacheEnabled(true);//开启H5(APPcache)缓存功能
        // 设置缓存文件大小
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // Pages that use localStorage or sessionStorage need DOM storage; without it those scripts
        // fail to store anything.
        webView.getSettings().setDomStorageEnabled(true);//开启 Dom storage API 功能
        // Together with overview mode on the next line, the page's viewport meta tag is honoured
        // and wide pages are zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);  //调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);//允许访问文件
        //定义支持硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Render priority is raised for the WebView's rendering thread.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript is enabled for every page this WebView loads; the SuppressLint annotation on
        // the method silences the lint warning about this.
        webView.getSettings().setJavaScriptEnabled(true);  //使JS有效
        // Allows scripts to open new windows through window.open without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalScrollBarEnabled(false);//滚动条
        webView.setVerticalScrollbarOverlay(false); //滚动条
        // Places the scrollbars outside the content area so they do not cover it.
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On Lollipop and later, compatibility mode lets an HTTPS page load some plain HTTP
            // subresources, such as images, instead of blocking all mixed content.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // API level 19 is the same KitKat threshold used above. There, text autosizing enlarges
        // small text on zoomed-out wide pages; older versions keep the NORMAL layout.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * 将url转换成时间url
     */
    public static String getTimeUrl(String url){
        // Both null and an empty string return an empty string rather than a bare timestamp.
        if (TextUtils.isEmpty(url)){
            return "";
        }else if(!url.contains("?")){
            // With no query yet, the clock value starts the query: "page.html" becomes
            // "page.html?" followed by the current milliseconds. The value has no key name, and it
            // differs on each call, so caches see a new address every time.
            return url+"?"+System.currentTimeMillis();
        }
        // With an existing query, the value is appended as one more part: "page.html?a=1" becomes
        // "page.html?a=1&" followed by the milliseconds.
        return url+"&"+System.currentTimeMillis();
    }


    /**
     * 拦截url并跳转原生页面
     * 返回 0 未拦截, 1 已跳转, 2 跳转登录
     */
    public static int filterUrl(final Context context, String urlOld){
        try {
            // All matching below runs on the string returned by ShareClass.setShareType, not on
            // urlOld itself.
            String url = ShareClass.setShareType(urlOld);
            // Login gets its own result of 2, so the caller can tell a login redirect apart from
            // an ordinary native jump, which returns 1.
            if (url.contains("/nativeApp/login")) {
                LoginActivity.start(context);
                return 2;
            }else if (url.contains("/nativeApp/cart")){
                CartActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/personal")){
                MainActivity.start(context, 3);
                return 1;
            }else if (url.contains("/nativeApp/order")){
                OrderMangerActivity.start(context,0);
                return 1;
            }else if(url.contains("/nativeApp/assets?type=")){
                int start = url.indexOf("/nativeApp/assets?type=");
                if (start<0){
                    return 0;
                }
                int type;
                // The value starts 23 characters after the marker, the marker's own length. For
                // "…/nativeApp/assets?type=7&t=1", the substring runs from just after "type=" up
                // to the '&', giving "7", which is trimmed and parsed. A non-numeric value throws,
                // the outer catch handles it, and the result is 0.
                int end = url.indexOf("&",start);
                if (end>0){
                    type = Integer.parseInt(url.substring(start+23, end).trim());
                }else {
                    // With no '&' after the marker, everything to the end of the string is taken
                    // as the type.
                    type = Integer.parseInt(url.substring(start+23).trim());
                }
                MeansActivity.start(context, type);
                return 1;
            }else if (url.contains("/nativeApp/IntegralRecord")){
                //积分
                MeansActivity.start(context, 2);
                return 1;
            }else if (url.contains("/nativeApp/GoldCoin")){
                //熊掌币
                MeansActivity.start(context, 7);
                return 1;
            }else if (url.contains("/nativeApp/ExplosiveGold")){
                //金票
                MeansActivity.start(context, 4);
                return 1;
            }else if (url.contains("/nativeApp/mySign")){
                //签到
                CommonWebActivity.start(context,"签到","https://appweb.example/#/mySign");
                return 1;
            }else if (url.contains("/nativeApp/couponCenter")){
                //优惠券  大众红包
                MeansActivity.start(context, 8);
                return 1;
            }else if (url.contains("/skillArea")) {
                //秒杀
                try {
                    // SkipTools.getIsAct may throw on this URL; in that case the seckill screen
                    // opens in its plain form instead of failing the whole call.
                    SeckillActivity.startHd(context, SkipTools.getIsAct(url));
                }catch (Exception e){
                    SeckillActivity.start(context);
                }
                return 1;
            }else if (url.contains("/ladderArea")) {
                //阶梯
                LadderActivity.start(context);
                return 1;
            }else if (url.contains("/couponsCenter")) {
                //领券中心
                CouponListActicity.start(context);
                return 1;
            }else if (url.contains("/discountNormal")) {
                //最划算-活动价
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if (url.contains("/discountActivity")) {
                //最划算-特价专区
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if (url.contains("/rechangePackage")) {
                //充值赠熊掌
                DepositActivity.start(context);
                return 1;
            }else if (url.contains("/promotionArea")) {
                //最划算
                DiscountActivity.start(context);
                return 1;
            }else if (url.contains("/epidemicArea")) {
                //抗疫专区
                GoodListActivity.start(context,"抗疫专区", WordsTools.getActivitsEpidemic());
                return 1;
            }else if (url.contains("/promotionPage")) {
                //创业券
                PromotionActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/goodsDetails?id=")) {
                try{
                    // The id begins 27 characters after the marker, the marker's length, and ends
                    // at the next '&' or the string end. Unlike the assets branch, the value is
                    // not trimmed.
                    int start = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (start<0){
                        return 0;
                    }
                    int goodId;
                    int end = url.indexOf("&",start);
                    if (end>0){
                        goodId = Integer.parseInt(url.substring(start+27, end));
                    }else {
                        goodId = Integer.parseInt(url.substring(start+27));
                    }
                    GoodsDelActivity.start(context, goodId);
                }catch (Exception e){

                }
                // A parse failure is swallowed by the inner catch, so a malformed id still returns
                // 1 even though no page opened.
                return 1;
            }else if (url.contains("/buy119ticket")){
                CouponReceiveActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/goodsList")) {
                //商品列表
                int start = url.indexOf("/nativeApp/goodsList");
                // The marker must sit after index 0, so a converted URL that starts with the
                // marker opens nothing but still returns 1. Only the text from the marker onward
                // is passed to url2Word.
                if (start>0){
                    GoodsWords category = SkipTools.url2Word(url.substring(start));
                    if (category != null) {
                        String title = category.title;
                        // A missing title becomes an empty string before URLDecoder.decode is
                        // called, which avoids a NullPointerException there. The one-argument
                        // decode uses the platform default charset.
                        if (title == null) {
                            title = "";
                        }
                        GoodListActivity.start(context, URLDecoder.decode(title), category);
                    }
                }
                return 1;
            }else if (url.contains("/nativeApp/couponCenter")){
                //优惠券 大众红包
                CouponListActicity.start(context);
                return 1;
            }else if (url.contains("/brandArea")) {
                //获取品牌专区
                BrandAreaActivity.start(context);
                return 1;
            }else if(url.contains("/nativeApp/cart")) {
                //跳转到购物车
                CartActivity.start(context);
                return 1;
            }else if(url.contains("/nativeApp/personal")){
                //框架
                MainActivity.start(context, 3);
                return 1;
            }else if (url.contains("/nativeApp/order")){
                OrderMangerActivity.start(context,0);
                return 1;
            }else if (url.contains("/discountNormal")) {
                //最划算-活动价
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if (url.contains("/discountActivity")) {
                //最划算-特价专区
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if (url.contains("/videoList")) {
                //短视频
                VideoListActivity.start(context);
                return 1;
            }else if (url.contains("weixin:")){
                // The weixin: address is handed to the system as a VIEW intent. If no installed
                // app handles it, startActivity throws ActivityNotFoundException, the outer catch
                // handles it, and the result is 0.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return 1;
            }else if (url.contains("/nativeApp/goodsList")){
                //跳转到商品列表
                GoodsWords category = SkipTools.url2Word(url);
                if (category==null){
                    GoodListActivity.start(context,"全部商品",new GoodsWords());
                }else {
                    GoodListActivity.start(context,category.title,category);
                }
                return 1;
            }else if (url.contains("/nativeApp/search")){
                //搜索
                try {
                    // The whole URL is decoded before its query is split into a map, so an encoded
                    // keyword arrives readable. A missing "keyword" entry leaves keyWords null,
                    // and any exception falls back to opening the search screen with no keyword.
                    String urls = URLEncodeing.toURLDecoder(url);

                    HashMap<String,String> hashMap = SkipTools.urlData(urls);
                    GoodsWords category = new GoodsWords();
                    category.keyWords = hashMap.get("keyword");
                    HuntNewActivity.start(context,category);
                }catch (Exception e){
                    HuntNewActivity.start(context);
                }
                return 1;
            }else if(url.contains("/baipin")){
                //拼团品类
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.categoryLabel = "26";
                // The category label is a fixed value passed straight through to PinListActivity.
                PinListActivity.start(context,"百品特价",goodsWords);
                return 1;
            }else if (url.equals("/otc")){
                //OTC
                GoodsWords goodsWords = new GoodsWords();
                // This branch compares with equals, not contains, so it matches only when the
                // whole converted URL is exactly "/otc". The tag id, activity type and activity id
                // are fixed values, and the trailing 1 is an extra int argument to
                // GoodListActivity.
                goodsWords.tagId = 15;
                goodsWords.activityType = 1;
                goodsWords.activityId = 76;
                GoodListActivity.start(context, "OTC专区", goodsWords, 1);
                return 1;
            }else if (url.contains("/jingpin")){
                //精品零售
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.tagId = 13;
                goodsWords.activityType = 1;
                goodsWords.activityId = 8;
                GoodListActivity.start(context, "零售甄品", goodsWords, 1);
                return 1;
            }else if(url.contains("/nativeApp/web?url=")){
                //普通网页
                String s = null;
                try {
                    int start = url.indexOf("/nativeApp/web?url=");
                    if (start<0){
                        return 0;
                    }
                    int end = url.indexOf("&",start);
                    if (end>0){
                        // The target address begins 19 characters after the marker, the marker's
                        // length. It is passed on without decoding and ends at the first '&', so
                        // an embedded address keeps only its part before that '&'.
                        s = url.substring(start+19, end);
                    }else {
                        s = url.substring(start+19);
                    }

                    CommonWebActivity.start(context,s);
                }catch (Exception e){
                }
                return 1;
            }else if(url.contains("/nativeApp/home?index=")){
                //框架
                try {
                    // Starts the main screen on tab 0 with the index and flag read from the URL.
                    // If either read throws, the screen opens on tab 0 with no extras.
                    MainActivity.start(context, 0, SkipTools.getIndex(url), SkipTools.getIsAct(url));
                }catch (Exception e){
                    MainActivity.start(context, 0);
                }
                return 1;
            }else if (url.contains("/imgGift")) {
                //上传图片
                UpImgActivity.start(context);
                return 1;
            }else if (url.contains("/noticeDel?id=")) {
                //消息详情
                try {
                    int start = url.indexOf("/noticeDel?id=");
                    if (start<0){
                        return 0;
                    }
                    int msgId;
                    int end = url.indexOf("&",start);
                    if (end>0){
                        // The message id begins 14 characters after the marker, the marker's
                        // length, and is trimmed before parsing. A bad id is swallowed by the
                        // inner catch, and the branch still returns 1.
                        msgId = Integer.parseInt(url.substring(start+14, end).trim());
                    }else {
                        msgId = Integer.parseInt(url.substring(start+14).trim());
                    }
                    MsgDelActivity.start(context, msgId);
                }catch (Exception e){

                }
                return 1;
            }else if (url.contains("/nativeApp/h5WxShare?shareData=")) {
                try {
                    // The whole URL is percent-decoded as UTF-8 before the marker is searched for,
                    // so the 31-character offset counts in the decoded string. Everything after
                    // the marker must be a single JSON object for JSONTools. Malformed escapes or
                    // JSON are caught, and the branch still returns 1.
                    String urlNew = URLDecoder.decode(url,"utf-8");
                    int start = urlNew.indexOf("/nativeApp/h5WxShare?shareData=");
                    if (start<0){
                        return 0;
                    }
                    H5ShareBean h5ShareBean = JSONTools.fromJson(urlNew.substring(start+31).trim(),H5ShareBean.class);

                    // Sharing happens only when the JSON parsed and carries a non-empty title;
                    // otherwise nothing is shown, yet the branch still reports 1.
                    if(h5ShareBean!=null && !TextUtils.isEmpty(h5ShareBean.title)){
                        //分享
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .load(ImgDown.getGlideUrl(h5ShareBean.imgUrl))
                                .override(100)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Runs asynchronously once the bitmap is ready, after
                                        // filterUrl has already returned 1. If the image never
                                        // loads, this callback does not run, and no share is made.
                                        ShareInvoiceUtils.shareWXWeb(context, "YOUR_WECHAT_APP_ID",h5ShareBean.jumpUrl,h5ShareBean.title,h5ShareBean.desc,resource);
                                    }
                                });
                    }
                }catch (Exception e){
                }
                return 1;
            }else if (url.contains("/recharge")){
                //充值
                TopUpWalletActivity.start(context);
                return 1;
            }else if (url.contains("/newBuymember")){
                //会员中心
                WelfareConfigActivity.start(context);
                return 1;
            }else if (url.contains("/saveImg")){
                //保存图片
                SkipTools.saveImg(context,url);
                return 1;
            }else if (url.contains("/liveList")){
                //专场直播
                LiveTools.getInstance().isGoLive(context);
                return 1;
            }else if (url.contains("/vipGoodsList")){
                //会员专享商品列表
                VipListActivity.start(context);
                return 1;
            }else if (url.contains("/vipRights")){
                //会员权益
                VipRightActivity.start(context);
                return 1;
            }else if (url.contains("/materialPlatform")){
                SkipTools.startHm(context);
                return 1;
            }else if (url.contains("/salesControlPlatform")){
                //专属零售
                SkipTools.startKx(context);
                return 1;
            }else if (url.contains("/newPromotion")){
                // The id defaults to 0 when the query map is null, has no "id", or holds a
                // non-integer. In each of those cases ZoneAllActivity still opens, with 0.
                HashMap<String,String> hashMap = SkipTools.urlData(url);
                int id = 0;
                if (hashMap!=null && !TextUtils.isEmpty(hashMap.get("id"))){
                    try {
                        id = Integer.parseInt(hashMap.get("id"));
                    }catch (Exception e){

                    }
                }
                ZoneAllActivity.start(context, id);

                return 1;
            }else if (url.contains("/diyZone")){
                HashMap<String,String> hashMap = SkipTools.urlData(url);
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                // The groupId is optional: a missing or non-numeric value leaves the bean's
                // default id in place.
                if (hashMap!=null && !TextUtils.isEmpty(hashMap.get("groupId"))){
                    try {
                        zoneTitleBean.id = Integer.parseInt(hashMap.get("groupId"));
                    }catch (Exception e){

                    }
                }
                // The title is copied as-is from the parsed query, without decoding. If it is
                // absent, the bean's default title stays.
                if (hashMap!=null && !TextUtils.isEmpty(hashMap.get("title"))){
                    try {
                        zoneTitleBean.title = hashMap.get("title");
                    }catch (Exception e){

                    }
                }
                // The url field carries a fixed key naming the zone kind, so ZoneApartActivity can
                // tell the zone branches apart with one bean type.
                zoneTitleBean.url = "diyZone";
                ZoneApartActivity.start(context, zoneTitleBean);

                return 1;
            }else if (url.contains("/specialZone")){
                HashMap<String,String> hashMap = SkipTools.urlData(url);
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                if (hashMap!=null && !TextUtils.isEmpty(hashMap.get("groupId"))){
                    try {
                        zoneTitleBean.id = Integer.parseInt(hashMap.get("groupId"));
                    }catch (Exception e){

                    }
                }
                // Only the group id comes from the URL here; the key and title are fixed.
                zoneTitleBean.url = "specialZone";
                zoneTitleBean.title = "特价专区";
                ZoneApartActivity.start(context, zoneTitleBean);

                return 1;
            }else if (url.contains("/mzZone")){
                HashMap<String,String> hashMap = SkipTools.urlData(url);
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                if (hashMap!=null && !TextUtils.isEmpty(hashMap.get("groupId"))){
                    try {
                        zoneTitleBean.id = Integer.parseInt(hashMap.get("groupId"));
                    }catch (Exception e){

                    }
                }
                zoneTitleBean.url = "mzZone";
                zoneTitleBean.title = "买赠专区";
                ZoneApartActivity.start(context, zoneTitleBean);

                return 1;
            }else if (url.contains("/useCoupon")){
                // No query values are read for this zone; only the fixed key and title are set.
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                zoneTitleBean.url = "useCoupon";
                zoneTitleBean.title = "用券专区";
                ZoneApartActivity.start(context, zoneTitleBean);
                return 1;
            }else if (url.contains("/groupZone")){
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                zoneTitleBean.url = "groupZone";
                zoneTitleBean.title = "拼团专区";
                ZoneApartActivity.start(context, zoneTitleBean);
                return 1;
            }else if (url.contains("/combZone")){
                ZoneTitleBean zoneTitleBean = new ZoneTitleBean();
                zoneTitleBean.url = "combZone";
                zoneTitleBean.title = "组合购专区";
                ZoneApartActivity.start(context, zoneTitleBean);
                return 1;
            }else if (url.contains("/smallBox")){
                //小套餐
                KitListActivity.start(context);
                return 1;
            }else if (url.contains("/otcArea")){
                //OTC
                OtcActivity.start(context);
                return 1;
            }else if (url.contains("/otcSkillArea")){
                //OTC
                OtcSeckillActivity.start(context);
                return 1;
            }else if (url.contains("/points2bonus")){
                //抢红包
                ReadPackActivity.start(context);
                return 1;
            }else if (url.contains("/points2coupon")){
                //兑换优惠券
                DuihuanCouponActivity.start(context);
                return 1;
            }else if (url.contains("/fullGift")){
                //买赠
                FullListActivity.start(context);
                return 1;
            }else if (url.contains("/heebang")){
                // The request runs asynchronously, so the branch returns 1 before any page opens.
                // The web page opens only if the callback later arrives.
                HttpUtl.getInstance().startHeb(1, new OnAppListener.OnHttpListener() {
                    @Override
                    public void onCallback(int requestCode, Object... data) {
                        // Only request code 103 is acted on, and data[0] is cast to HebBean to get
                        // the address. Any other code opens nothing.
                        if (requestCode==103){
                            HebBean hebBean = (HebBean) data[0];

                            CommonBackWebActivity.start(context,hebBean.url);
                        }
                    }
                });

                return 1;
            }else if (url.contains("/shortVideo")){
                //短视频
                LiveListActivity.start(context);
                return 1;
            }else if (url.contains("/eventsZone")){
                //专题活动
                ZoneAllActivity.start(context,0);
                return 1;
            }else if (url.contains("/guessLike")){
                //猜你喜欢
                if (UserTool.isTui()) {
                    GuessListActivity.start(context);
                }else {
                    ToastUtils.show("您已关闭个性化推送");
                    return 0;
                }
                return 1;
            }
            // No marker matched, so 0 tells the caller the URL was left alone.
            return 0;
        }catch (Exception e){
            // Any exception not caught inside a branch ends up here as 0. That includes a failed
            // integer parse in the assets branch and a failed activity start.
            return 0;
        }
    }
}
