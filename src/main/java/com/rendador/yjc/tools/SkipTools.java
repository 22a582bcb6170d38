/*
 * Turns a tapped banner, entry, notification or in-app link into opening a screen, a web page, a
 * WeChat mini program, a share or an image save. The ad and notification entry points dispatch on
 * a numeric target type: 1 and 4 open a web page, 3 and 7 open a goods list built from JSON
 * carried in the url, 8 opens a pin list, and 5 hands the url to skipNative, while the two ad
 * entry points also open a goods detail page for 2. skipNative tests the url against a fixed chain
 * of path fragments, starts the first matching screen and returns 1, or returns 0 when the url is
 * empty, nothing matches or the guess-like feature is switched off. Query parameters are read by
 * the same split on '?', '&' and '=' in urlData, getIndex, getIsAct and url2Word, and bad numbers
 * there fall back to defaults instead of throwing. The mini program launches sign the user's
 * unique id with an hourly timestamp, and image saving first secures storage permissions before
 * downloading.
 */
package com.rendador.yjc.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.toast.ToastUtils;
import com.fuiou.pay.utils.MD5Utils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.H5ShareBean;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.about.TopUpWalletActivity;
import com.rendador.yjc.main.about.bean.HebBean;
import com.rendador.yjc.main.live.VideoListActivity;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.live_list.LiveListActivity;
import com.rendador.yjc.main.live_three.tools.LiveTools;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.HomeEntry;
import com.rendador.yjc.manage.MsgManger;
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
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.module.guess_list.GuessListActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.increment.DepositActivity;
import com.rendador.yjc.module.kit_list.KitListActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.module.msg.MsgDelActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.otc.OtcActivity;
import com.rendador.yjc.module.otc.OtcSeckillActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.product.PinListActivity;
import com.rendador.yjc.module.qualification.QualLowActivity;
import com.rendador.yjc.module.up_img.UpImgActivity;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.module.vip.VipRightActivity;
import com.rendador.yjc.module.vip.welfare.WelfareConfigActivity;
import com.rendador.yjc.module.zone_all.ZoneAllActivity;
import com.rendador.yjc.module.zone_all.ZoneApartActivity;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.PointClass;
import com.rendador.yjc.ui.activits.CartActivity;
import com.rendador.yjc.ui.activits.CommonListActivity;
import com.rendador.yjc.ui.activits.CouponReceiveActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.HashMap;
import java.util.List;

public class SkipTools {


    /**
     * Dispatches a home item on its target type, after recording an ad click through
     * PointClass.postPointAdid when the item carries an ad id. A type outside 1, 2, 3, 4, 5, 7 and
     * 8 does nothing, and so does a type 3 or 7 whose url is not valid GoodsWords JSON, because
     * obj2Word then returns null.
     */
    public static void skipAdv(Context context, HomeItem item) {
        Log.e("跳转检查：", "type-" + item.getTargetType() + "; urr-" + item.getUrl());
        // The click is recorded before the target is checked, so an ad id is counted even when
        // nothing opens afterwards.
        if (!TextUtils.isEmpty(item.adId)) {
            PointClass.postPointAdid(item.adId, 3, item.name);
        }
        if (item.getTargetType() == 1 || item.getTargetType() == 4) {//跳转H5
            CommonWebActivity.start(context, "", item.getUrl());
        } else if (item.getTargetType() == 2) {
            GoodsDelActivity.start(context, item.getId());
        } else if (item.getTargetType() == 3) {//列表

            // Type 3 needs a non-empty url because the url is the JSON body of the list filter,
            // not a link; an empty one ends the call with nothing opened.
            if (TextUtils.isEmpty(item.getUrl())) {
                return;
            }
            GoodsWords wordC = obj2Word(item.getUrl());
            if (wordC != null) {
                GoodListActivity.start(context, item.getName(), wordC);
            }

        } else if (item.getTargetType() == 5) {//原生页面
            // The params string is passed on, but skipNative chooses its target from the url text
            // alone.
            skipNative(context, item.getUrl(), item.getParams());
        } else {
            if (item.targetType == 7) {
                GoodsWords wordC = obj2Word(item.url);
                if (wordC != null) {
                    // Type 7 differs from type 3 only in the extra argument 1 given to the list
                    // screen, and it has no empty-url check, so an empty url simply yields a null
                    // filter and no screen.
                    GoodListActivity.start(context, item.name, wordC, 1);
                }

            } else if (item.targetType == 8) {
                GoodsWords wordC = obj2Word(item.url);
                if (wordC != null) {
                    PinListActivity.start(context, item.name, wordC);
                } else {
                    // Type 8 is the one list type that still opens when the JSON fails to parse,
                    // falling back to an empty filter.
                    PinListActivity.start(context, item.name, new GoodsWords());
                }
            }
        }
    }

    /**
     * Like skipAdv, but it also calls getGuanggaoHttp, passes item.style to the list, and drops
     * every exception silently. That includes any exception that skipNative can throw.
     */
    public static void newSkipAdv(Context context, HomeBanner item) {
        try {
            Log.e("跳转检查：", "type-" + item.targetType + "; urr-" + item.url);
            if (!TextUtils.isEmpty(item.adId)) {
                // The ad id is reported twice, first through getGuanggaoHttp and then as a click
                // point, and both happen before any navigation is tried.
                PointClass.getGuanggaoHttp(item.adId);
                PointClass.postPointAdid(item.adId, 3, item.name);
            }
            if (item.targetType == 1 || item.targetType == 4) {//跳转H5
                CommonWebActivity.start(context, "", item.url);
            } else if (item.targetType == 2) {
                GoodsDelActivity.start(context, item.id);
            } else if (item.targetType == 3) {//列表

                if (TextUtils.isEmpty(item.url)) {
                    return;
                }
                GoodsWords wordC = obj2Word(item.url);
                if (wordC != null) {
                    // Unlike skipAdv, type 3 here passes the banner's style to the list screen
                    // instead of using the three-argument start.
                    GoodListActivity.start(context, item.name, wordC, item.style);
                }

            } else if (item.targetType == 5) {//原生页面
                skipNative(context, item.url, item.params);
            } else {
                if (item.targetType == 7) {
                    GoodsWords wordC = obj2Word(item.url);
                    if (wordC != null) {
                        GoodListActivity.start(context, item.name, wordC, 1);
                    }

                } else if (item.targetType == 8) {
                    GoodsWords wordC = obj2Word(item.url);
                    if (wordC != null) {
                        PinListActivity.start(context, item.name, wordC);
                    } else {
                        PinListActivity.start(context, item.name, new GoodsWords());
                    }
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Records a type-5 point with the entry name, then routes through the three-argument
     * skipNotif; no ad id is reported here and type 2 is not handled on this path.
     */
    public static void skipShortAdv(Context context, HomeEntry item) {
        PointClass.postPointType(5, item.name);
        skipNotif(context, item.targetType, item.url);
    }

    /**
     * Notification routing with no caller title: list screens take their title from the title
     * field of the parsed GoodsWords, and type 8 with unparsable JSON opens the pin list with an
     * empty title. Type 2 has no branch here, so it opens nothing.
     */
    public static void skipNotif(Context context, int targetType, String url) {
        if (targetType == 1 || targetType == 4) {//跳转H5
            CommonWebActivity.start(context, "", url);
        } else if (targetType == 5) {//原生页面
            // Null is passed as params since a notification carries only a type and a url.
            skipNative(context, url, null);
        } else if (targetType == 3) {//列表
            if (TextUtils.isEmpty(url)) {
                return;
            }
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                GoodListActivity.start(context, wordC.title, wordC);
            }
        } else if (targetType == 7) {
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                GoodListActivity.start(context, wordC.title, wordC, 1);
            }
        } else if (targetType == 8) {
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                PinListActivity.start(context, wordC.title, wordC);
            } else {
                PinListActivity.start(context, "", new GoodsWords());
            }
        }
    }

    /**
     * Same routing as the three-argument form, but a non-empty title from the caller overrides the
     * title inside the JSON. Example: title "Sale" with url {"title":"A"} opens the list titled
     * "Sale"; an empty title gives "A".
     */
    public static void skipNotif(Context context, int targetType, String url, String title) {
        if (targetType == 1 || targetType == 4) {//跳转H5
            CommonWebActivity.start(context, "", url);
        } else if (targetType == 5) {//原生页面
            skipNative(context, url, null);
        } else if (targetType == 3) {//列表
            if (TextUtils.isEmpty(url)) {
                return;
            }
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                GoodListActivity.start(context, TextUtils.isEmpty(title) ? wordC.title : title, wordC);
            }
        } else if (targetType == 7) {
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                GoodListActivity.start(context, TextUtils.isEmpty(title) ? wordC.title : title, wordC, 1);
            }
        } else if (targetType == 8) {
            GoodsWords wordC = obj2Word(url);
            if (wordC != null) {
                PinListActivity.start(context, TextUtils.isEmpty(title) ? wordC.title : title, wordC);
            } else {
                // With unparsable JSON the caller's title is passed as is, which may be null or
                // empty here.
                PinListActivity.start(context, title, new GoodsWords());
            }
        }
    }

    /**
     * Branches are tested top to bottom with contains, so the first fragment found anywhere in the
     * url wins, including inside its query string; an embedded link carrying an earlier fragment
     * is caught by that earlier branch. Only the OTC branch uses an exact equals. The return value
     * is 1 once a branch matched, even when parsing inside it failed and nothing opened, and 0
     * when the url is empty, no branch matches or guess-like is switched off. The params argument
     * is not read.
     */
    public static int skipNative(Context context, String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (url.contains("/skillArea")) {
            try {
                // getIsAct gives 0 when isAct is missing or not a number, so the catch only runs
                // if starting the screen with that value throws; it then opens the plain seckill
                // list.
                SeckillActivity.startHd(context, getIsAct(url));
            } catch (Exception e) {
                SeckillActivity.start(context);
            }
            return 1;
        } else if (url.contains("/newSkillArea")) {//新秒杀列表
            try {
                // urlData returns null when there is no '?', and a missing goodsId makes parseInt
                // fail; either exception lands in the catch and opens the unfiltered list.
                // Example: "/newSkillArea?name=A&goodsId=12" opens name "A" with id 12.
                HashMap<String, String> mapData = urlData(url);
                GoodsSeckillActivity.start(context, mapData.get("name"), Integer.parseInt(mapData.get("goodsId")));
            } catch (Exception e) {
                GoodsSeckillActivity.start(context);
            }
            return 1;
        } else if (url.contains("/ladderArea")) {
            LadderActivity.start(context);
            return 1;
        } else if (url.contains("/couponsCenter")) {
            CouponListActicity.start(context);
            return 1;
        } else if (url.contains("/discountNormal")) {
            PromotionsAreaActivity.start(context, "discountNormal");
            return 1;
        } else if (url.contains("/discountActivity")) {
            PromotionsAreaActivity.start(context, "discountActivity");
            return 1;
        } else if (url.contains("/rechangePackage")) {
            DepositActivity.start(context);
            return 1;
        } else if (url.contains("/promotionArea")) {
            DiscountActivity.start(context);
            return 1;
        } else if (url.contains("/epidemicArea")) {
            GoodListActivity.start(context, "抗疫专区", WordsTools.getActivitsEpidemic());
            return 1;
        } else if (url.contains("/promotionPage")) {
            PromotionActivity.start(context);
            return 1;
        } else if (url.contains("/buy119ticket")) {
            CouponReceiveActivity.start(context);
            return 1;
        } else if (url.contains("/nativeApp/couponCenter")) {
            CouponListActicity.start(context);
            return 1;
        } else if (url.contains("/nativeApp/cart")) {
            CartActivity.start(context);
            return 1;
        } else if (url.contains("/nativeApp/personal")) {
            MainActivity.start(context, 3);
            return 1;
        } else if (url.contains("/nativeApp/order")) {//跳转订单：type=0~3，其他值按0处理
            // A url that contains "/nativeApp/order" without the exact "?type=" suffix, such as
            // one with a different first parameter, opens the order screen on tab 0.
            int htStart = url.indexOf("/nativeApp/order?type=");
            if (htStart >= 0) {
                // Only the value up to the first '&' is parsed, and a failed parse falls back to
                // 0. Examples: "/nativeApp/order?type=2" gives 2, "type=7" gives 0 through the
                // range check, and "type=2&a=b" gives 2.
                String typeText = url.substring(htStart + "/nativeApp/order?type=".length());
                if (typeText.indexOf("&") >= 0) {
                    typeText = typeText.substring(0, typeText.indexOf("&"));
                }
                int typeI = 0;
                try {
                    typeI = Integer.parseInt(typeText);
                } catch (Exception ex) {

                }
                if (typeI < 0 || typeI >= 4) {
                    typeI = 0;
                }
                OrderMangerActivity.start(context, typeI);
            } else {
                OrderMangerActivity.start(context, 0);
            }

            return 1;
        } else if (url.contains("/nativeApp/assets?type=")) {//资金管理
            int htStart = url.indexOf("/nativeApp/assets?type=");
            int moneyType = 0;
            if (htStart < 0) {
                MeansActivity.start(context, 0);
            } else {
                // The '&' is searched from the marker onward, so parameters that come before the
                // marker don't cut the value.
                int htEnd = url.indexOf("&", htStart);
                try {
                    if (htEnd > 0) {
                        // An empty or non-numeric type such as "type=x" falls back to 0. Example:
                        // "/nativeApp/assets?type=3&x=1" gives 3.
                        moneyType = Integer.parseInt(url.substring(htStart + "/nativeApp/assets?type=".length(), htEnd).trim());
                    } else {
                        moneyType = Integer.parseInt(url.substring(htStart + "/nativeApp/assets?type=".length()).trim());
                    }
                } catch (Exception e) {
                    moneyType = 0;
                }

                MeansActivity.start(context, moneyType);
            }

            return 1;
        } else if (url.contains("/nativeApp/goodsList")) {
            // url2Word returns null when the url has no '?', in which case the full goods list
            // opens with an empty filter and a fixed title.
            GoodsWords wordE = url2Word(url);
            if (wordE != null) {
                GoodListActivity.start(context, wordE.title, wordE);
            } else {
                GoodListActivity.start(context, "全部商品", new GoodsWords());
            }


            return 1;
        } else if (url.contains("/nativeApp/qualificationToUpload")) {
            // The licence is read from the cached user data held by MsgManger at tap time.
            QualLowActivity.start(context, MsgManger.getInstance().getUserData().licence);
            return 1;
        } else if (url.contains("/nativeApp/collectPaymentDays")) {
            CommonListActivity.start(context, 4, false);
            return 1;
        } else if (url.contains("/brandArea")) {
            BrandAreaActivity.start(context);
            return 1;
        } else if (url.contains("/videoList")) {
            VideoListActivity.start(context);
            return 1;
        } else if (url.contains("/nativeApp/search")) {
            try {
                // The whole url is decoded before splitting, so an encoded keyword arrives as
                // plain text; this branch reads the key "keyword", while url2Word reads
                // "keyWords". A url without '?' makes urlData return null, the lookup throws, and
                // the search screen opens empty.
                url = URLEncodeing.toURLDecoder(url);
                HashMap<String, String> mapData = urlData(url);
                GoodsWords wordD = new GoodsWords();
                wordD.keyWords = mapData.get("keyword");
                HuntNewActivity.start(context, wordD);
            } catch (Exception e) {
                HuntNewActivity.start(context);
            }
            return 1;
        } else if (url.contains("weixin:")) {
            // Hands the URL to whatever app handles ACTION_VIEW for it. Nothing opens if no app
            // handles it.
            Intent wxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses the start.
            if (!(context instanceof Activity)) {
                wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(wxIntent);
            } catch (Exception e) {

            }
            return 1;
        } else if (url.contains("/baipin")) {//百品
            GoodsWords wordA = new GoodsWords();
            wordA.categoryLabel = "26";
            PinListActivity.start(context, "百品特价", wordA);
            return 1;
        } else if (url.equals("/otc")) {//OTC
            GoodsWords wordB = new GoodsWords();
            wordB.tagId = 15;
            wordB.activityType = 1;
            wordB.activityId = 76;
            GoodListActivity.start(context, "OTC专区", wordB, 1);
            return 1;
        } else if (url.contains("/jingpin")) {//零售甄品
            GoodsWords wordB = new GoodsWords();
            wordB.tagId = 13;
            wordB.activityType = 1;
            wordB.activityId = 8;
            GoodListActivity.start(context, "零售甄品", wordB, 1);
            return 1;
        } else if (url.contains("/nativeApp/goodsDetails?id=")) {//跳转商品详情
            int stag = url.indexOf("/nativeApp/goodsDetails?id=");
            if (stag < 0) {
                return 0;
            }
            int etag = url.indexOf("&", stag);
            int gooId = 0;
            try {
                if (etag > 0) {
                    // Same parse as the assets branch, but a bad id opens nothing. Example:
                    // "/nativeApp/goodsDetails?id=42&from=a" gives 42, and "id=abc" opens nothing.
                    gooId = Integer.parseInt(url.substring(stag + "/nativeApp/goodsDetails?id=".length(), etag).trim());
                } else {
                    gooId = Integer.parseInt(url.substring(stag + "/nativeApp/goodsDetails?id=".length()).trim());
                }
            } catch (Exception e) {
                // A non-numeric or empty id still returns 1, so a caller cannot tell a bad id from
                // a page that opened.
                return 1;
            }
            GoodsDelActivity.start(context, gooId);
            return 1;
        } else if (url.contains("/nativeApp/web?url=")) {//跳转H5详情
            try {
                int stag = url.indexOf("/nativeApp/web?url=");
                if (stag < 0) {
                    return 0;
                }
                // The target is cut at the first '&' after the marker and is not decoded, so a
                // target with its own query keeps only its first parameter. Example:
                // "/nativeApp/web?url=x?a=1&b=2" opens "x?a=1".
                int etag = url.indexOf("&", stag);
                String webUrl = "";
                if (etag > 0) {
                    webUrl = url.substring(stag + "/nativeApp/web?url=".length(), etag);
                } else {
                    webUrl = url.substring(stag + "/nativeApp/web?url=".length());
                }
                CommonWebActivity.start(context, webUrl);
            } catch (Exception e) {

            }

            return 1;
        } else if (url.contains("/nativeApp/home?index=")) {//跳转首页
            try {
                // getIndex and getIsAct each yield 0 for a missing or non-numeric value, so
                // "/nativeApp/home?index=2" opens tab 2 with isAct 0; the catch covers a throw
                // from starting MainActivity.
                MainActivity.start(context, 0, getIndex(url), getIsAct(url));
            } catch (Exception e) {
                MainActivity.start(context, 0);
            }

            return 1;
        } else if (url.contains("/imgGift")) {
            UpImgActivity.start(context);
            return 1;
        } else if (url.contains("/noticeDel?id=")) {
            try {
                int stag = url.indexOf("/noticeDel?id=");
                if (stag < 0) {
                    return 0;
                }
                int etag = url.indexOf("&", stag);
                int msgId = 0;
                if (etag > 0) {
                    // A bad or missing id throws inside the try and nothing opens, yet the branch
                    // still returns 1.
                    msgId = Integer.parseInt(url.substring(stag + "/noticeDel?id=".length(), etag).trim());
                } else {
                    msgId = Integer.parseInt(url.substring(stag + "/noticeDel?id=".length()).trim());
                }
                MsgDelActivity.start(context, msgId);
            } catch (Exception e) {

            }
            return 1;
        } else if (url.contains("/nativeApp/h5WxShare?shareData=")) {
            try {
                int stag = url.indexOf("/nativeApp/h5WxShare?shareData=");
                if (stag < 0) {
                    return 0;
                }
                //shareData为JSON格式的分享数据
                int etag = url.indexOf("&", stag);
                String shareJson = "";
                if (etag > 0) {
                    // The JSON is cut at the first '&', so share data whose text holds an '&' is
                    // truncated and most likely fails to parse, which the catch absorbs.
                    shareJson = url.substring(stag + "/nativeApp/h5WxShare?shareData=".length(), etag).trim();
                } else {
                    shareJson = url.substring(stag + "/nativeApp/h5WxShare?shareData=".length()).trim();
                }
                H5ShareBean shareBean = JSONTools.fromJson(shareJson, H5ShareBean.class);
                // Nothing is shared unless the parsed data has a title.
                if (shareBean != null && !TextUtils.isEmpty(shareBean.title)) {
                    // The bitmap is loaded with the application instance and an override of 100,
                    // and the share runs only inside onResourceReady, so it happens later and
                    // asynchronously; if the image fails to load, no share is sent.
                    Glide.with(MyApp.getInstance()).asBitmap().override(100).load(ImgDown.getGlideUrl(shareBean.imgUrl)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareInvoiceUtils.shareWXWeb(context, "YOUR_WECHAT_APP_ID", shareBean.jumpUrl, shareBean.title, shareBean.desc, resource);
                        }
                    });
                }
            } catch (Exception e) {

            }
            return 1;
        } else if (url.contains("/recharge")) {
            TopUpWalletActivity.start(context);
            return 1;
        } else if (url.contains("/newBuymember")) {//会员权益（配置）
            WelfareConfigActivity.start(context);
            return 1;
        } else if (url.contains("/saveImg")) {
            // Returns 1 right away; the permission prompt and the download finish later.
            saveImg(context, url);
            return 1;
        } else if (url.contains("/liveList")) {
            // Whether the live screen opens is decided inside LiveTools.
            LiveTools.getInstance().isGoLive(context);
            return 1;
        } else if (url.contains("/vipGoodsList")) {
            VipListActivity.start(context);
            return 1;
        } else if (url.contains("/vipRights")) {
            VipRightActivity.start(context);
            return 1;
        } else if (url.contains("/materialPlatform")) {
            startHm(context);
            return 1;
        } else if (url.contains("/salesControlPlatform")) {//客销平台
            startKx(context);
            return 1;
        } else if (url.contains("/newPromotion")) {
            // A missing '?', a missing id or a non-numeric id all leave kid at 0, which is also
            // what "/eventsZone" passes.
            HashMap<String, String> mapK = urlData(url);
            int kid = 0;
            if (mapK != null && !TextUtils.isEmpty(mapK.get("id"))) {
                try {
                    kid = Integer.parseInt(mapK.get("id"));
                } catch (Exception e) {

                }
            }
            ZoneAllActivity.start(context, kid);
            return 1;
        } else if (url.contains("/diyZone")) {
            HashMap<String, String> mapK = urlData(url);
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            // groupId and title are optional: id keeps its default when absent or non-numeric, and
            // title stays unset when absent. The url field is set to a fixed tag naming the zone
            // kind, not to a link.
            if (mapK != null && !TextUtils.isEmpty(mapK.get("groupId"))) {
                try {
                    zoneBean.id = Integer.parseInt(mapK.get("groupId"));
                } catch (Exception e) {

                }
            }
            if (mapK != null && !TextUtils.isEmpty(mapK.get("title"))) {
                try {
                    zoneBean.title = mapK.get("title");
                } catch (Exception e) {

                }
            }
            zoneBean.url = "diyZone";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/specialZone")) {
            HashMap<String, String> mapK = urlData(url);
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            if (mapK != null && !TextUtils.isEmpty(mapK.get("groupId"))) {
                try {
                    zoneBean.id = Integer.parseInt(mapK.get("groupId"));
                } catch (Exception e) {

                }
            }
            // Same groupId handling as diyZone, but the title is fixed and any title in the url is
            // ignored.
            zoneBean.url = "specialZone";
            zoneBean.title = "特价专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/mzZone")) {
            HashMap<String, String> mapK = urlData(url);
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            if (mapK != null && !TextUtils.isEmpty(mapK.get("groupId"))) {
                try {
                    zoneBean.id = Integer.parseInt(mapK.get("groupId"));
                } catch (Exception e) {

                }
            }
            zoneBean.url = "mzZone";
            zoneBean.title = "买赠专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/useCoupon")) {
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            zoneBean.url = "useCoupon";
            zoneBean.title = "用券专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/groupZone")) {
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            zoneBean.url = "groupZone";
            zoneBean.title = "拼团专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/combZone")) {
            ZoneTitleBean zoneBean = new ZoneTitleBean();
            zoneBean.url = "combZone";
            zoneBean.title = "组合购专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        } else if (url.contains("/smallBox")) {
            KitListActivity.start(context);
            return 1;
        } else if (url.contains("/otcArea")) {
            OtcActivity.start(context);
            return 1;
        } else if (url.contains("/otcSkillArea")) {//OTC的秒杀列表
            OtcSeckillActivity.start(context);
            return 1;
        } else if (url.contains("/points2bonus")) {//积分兑换礼包
            ReadPackActivity.start(context);
            return 1;
        } else if (url.contains("/points2coupon")) {//积分兑换优惠券list
            DuihuanCouponActivity.start(context);
            return 1;
        } else if (url.contains("/fullGift")) {//满赠列表
            FullListActivity.start(context);
            return 1;
        } else if (url.contains("/heebang")) {//获取H5链接后打开
            // The request runs asynchronously and the branch returns 1 before it completes; the
            // page opens only on result code 103, and obj[0] is cast to HebBean, so that code must
            // carry one.
            HttpUtl.getInstance().startHeb(1, new OnAppListener.OnHttpListener() {
                @Override
                public void onCallback(int code, Object... obj) {
                    if (code == 103) {
                        HebBean heb = (HebBean) obj[0];
                        CommonBackWebActivity.start(context, heb.url);
                    }
                }
            });
            return 1;
        } else if (url.contains("/shortVideo")) {//短视频列表
            LiveListActivity.start(context);
            return 1;
        } else if (url.contains("/eventsZone")) {

            ZoneAllActivity.start(context, 0);
            return 1;
        } else if (url.contains("/guessLike")) {
            // When UserTool.isTui() is false a toast is shown and 0 is returned, the only matched
            // branch that reports 0.
            if (!UserTool.isTui()) {
                ToastUtils.show("您已关闭个性化推送");
                return 0;
            }
            GuessListActivity.start(context);
            return 1;
        }
        // No fragment matched; callers can use this 0 to fall back to another kind of handling.
        return 0;
    }

    /**
     * Launches the release build of a mini program at its login page, passing the unique id as
     * code with a signature. Without a unique id it returns silently, before any SDK call.
     */
    public static void startHm(Context context) {
        String uiniqueId = MsgManger.getInstance().getUserData().uniqueId;
        // The timestamp is formatted down to the hour, so the signature stays the same within one
        // clock hour and changes at the next.
        String timeStr = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");
        if (TextUtils.isEmpty(uiniqueId)) {
            return;
        }
        // The signature is the MD5 of the unique id, a fixed salt and the hour string concatenated
        // in that order, then lowercased; the receiving side has to rebuild it in the same order
        // and case.
        String enCode = MD5Utils.MD5(uiniqueId + "YOUR_SIGN_SALT" + timeStr);
        enCode = enCode.toLowerCase();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MATERIAL_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/login/login?code=" + uiniqueId + "&sign=" + enCode;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        // sendReq returning false means the request was not handed to the WeChat app, so only a
        // toast reports it.
        if (!iwxapi.sendReq(req)) {
            ToastUtils.show("唤起小程序失败");
        }
    }

    /**
     * Same signing and launch as startHm, differing only in the target mini program and the login
     * path.
     */
    public static void startKx(Context context) {//客销平台
        String uiniqueId = MsgManger.getInstance().getUserData().uniqueId;
        String timeStr = TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyyMMddHH");
        if (TextUtils.isEmpty(uiniqueId)) {
            return;
        }
        String enCode = MD5Utils.MD5(uiniqueId + "YOUR_SIGN_SALT" + timeStr);
        enCode = enCode.toLowerCase();

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_SALES_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/common/login?code=" + uiniqueId + "&sign=" + enCode;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版

        if (!iwxapi.sendReq(req)) {
            ToastUtils.show("唤起小程序失败");
        }
    }

    /**
     * When either storage permission is missing, an explanation popup is shown first and the
     * request starts only if the user taps it; when both are held it goes straight to
     * savePermission.
     */
    public static void saveImg(Context context, String url) {//保存图片
        if (!Tools.isPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(context, "保存到相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePermission(context, url);
                }
            }).show();
        } else {
            savePermission(context, url);
        }
    }

    /**
     * The context must be a FragmentActivity for PermissionX and an Activity for the download,
     * otherwise the casts throw ClassCastException. The explain callback shows a reason dialog for
     * whatever is still denied before the system prompt is repeated.
     */
    private static void savePermission(final Context context, String url) {
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // The image address comes from the "img" query parameter, read raw and
                            // not decoded; with no '?' or no img value nothing is saved and no
                            // message is shown.
                            HashMap<String, String> mapK = urlData(url);
                            if (mapK != null && !TextUtils.isEmpty(mapK.get("img"))) {
                                try {
                                    String imgUrl = mapK.get("img");
                                    // The file name is "save_" plus the current time in
                                    // milliseconds, so two saves only collide when they land in
                                    // the same millisecond.
                                    String fileName = "save_" + TimeTools.getCurTimeLong();
                                    ShareInvoiceUtils.loadImgDown((Activity) context, imgUrl, fileName);
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * Opens the goods detail page for the item's id without recording any point.
     */
    public static void skipGoods(Context context, HomeItem item) {
        GoodsDelActivity.start(context, item.getId());
    }


    /**
     * Parses a GoodsWords filter from JSON with fastjson; malformed JSON is caught and gives null,
     * which callers read as "no list to open".
     */
    public static GoodsWords obj2Word(String jsonWord) {
        try {
            return JSON.parseObject(jsonWord, GoodsWords.class);
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * Reads the "index" query parameter as an int, or 0 when the url has no '?' after its first
     * character, the key is missing or empty, or the value is not a number. Example:
     * "x?index=2&isAct=1" gives 2, "x?index=a" gives 0.
     */
    public static int getIndex(String url) {
        int indexCay = 0;
        int htStart = url.indexOf("?");
        if (htStart > 0) {

            String subUrl = url.substring(htStart + 1);

            // Pairs without '=' or starting with '=' are dropped, keys and values are trimmed, a
            // value keeps any later '=' (so "a=b=c" maps a to "b=c"), and a repeated key keeps its
            // last value.
            String[] eqs = subUrl.split("&");
            HashMap<String, String> subMap = new HashMap<String, String>();
            for (int i = 0; eqs != null && i < eqs.length; i++) {
                int eqIndex = eqs[i].indexOf("=");
                if (eqIndex > 0) {
                    subMap.put(eqs[i].substring(0, eqIndex).trim(), eqs[i].substring(eqIndex + 1).trim());
                }
            }
            if (!TextUtils.isEmpty(subMap.get("index"))) {
                try {
                    indexCay = Integer.parseInt(subMap.get("index"));
                } catch (Exception e) {

                }

            }
        }
        return indexCay;
    }

    /**
     * Splits the query after the first '?' into a map using the same pair rules as getIndex.
     * Example: "/p?a=1&b" gives {a=1}. It returns null when '?' is missing or at position 0, and
     * also when an exception is caught, such as for a null url, so callers must check for null.
     */
    public static HashMap<String, String> urlData(String url) {

        try {
            int htStart = url.indexOf("?");
            if (htStart > 0) {

                String subUrl = url.substring(htStart + 1);

                String[] eqs = subUrl.split("&");
                HashMap<String, String> subMap = new HashMap<String, String>();
                for (int i = 0; eqs != null && i < eqs.length; i++) {
                    int eqIndex = eqs[i].indexOf("=");
                    if (eqIndex > 0) {
                        subMap.put(eqs[i].substring(0, eqIndex).trim(), eqs[i].substring(eqIndex + 1).trim());
                    }
                }
                return subMap;
            }

        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the url without its query: "a/b?c=1" gives "a/b", a url with no '?' comes back
     * unchanged, and a url starting with '?' or a null url gives an empty string.
     */
    public static String urlString(String url) {
        String newUrl = "";
        try {
            if (!url.contains("?")) {
                return url;
            }
            int htStart = url.indexOf("?");
            if (htStart > 0) {
                newUrl = url.substring(0, htStart);
            }

        } catch (Exception e) {

        }
        return newUrl;
    }


    /**
     * Strips the given query keys. The form is chosen once from the text between the first and
     * second '?': if it holds an '&' the multi-parameter patterns are used, otherwise the
     * single-parameter one. Keys go into the pattern as is, so regex characters in a key change
     * what matches. A url without '?' is returned unchanged, as is one where no key occurs.
     */
    public static String removeParam(String oldUri, String... keys) {

        String[] uri = oldUri.split("\\?");
        if (uri.length < 2) {
            return oldUri;
        }

        if (uri[1].contains("&")) {

            for (String key : keys) {

                // A key right after '?' is removed together with its trailing '&', and a key after
                // '&' is removed with that '&'. Example: "p?a=1&b=2" minus a gives "p?b=2", minus
                // b gives "p?a=1", and minus both gives "p?".
                oldUri = oldUri.replaceAll("\\?" + key + "=[^&]*&?", "?")  ;
                oldUri = oldUri.replaceAll("&" + key + "=[^&]*", "");

            }
        } else {

            for (String key : keys) {
                // With a single parameter the '?' is removed along with it: "p?a=1" minus a gives
                // "p".
                oldUri = oldUri.replaceAll("\\?" + key + "=[^&]*&?", "");
            }
        }

        return oldUri;
    }

    /**
     * Same parse as getIndex but for the "isAct" key; "x?isAct=1" gives 1, and a missing or
     * non-numeric value gives 0.
     */
    public static int getIsAct(String url) {
        int indexCay = 0;
        int htStart = url.indexOf("?");
        if (htStart > 0) {

            String subUrl = url.substring(htStart + 1);

            String[] eqs = subUrl.split("&");
            HashMap<String, String> subMap = new HashMap<String, String>();
            for (int i = 0; eqs != null && i < eqs.length; i++) {
                int eqIndex = eqs[i].indexOf("=");
                if (eqIndex > 0) {
                    subMap.put(eqs[i].substring(0, eqIndex).trim(), eqs[i].substring(eqIndex + 1).trim());
                }
            }
            if (!TextUtils.isEmpty(subMap.get("isAct"))) {
                try {
                    indexCay = Integer.parseInt(subMap.get("isAct"));
                } catch (Exception e) {

                }

            }
        }
        return indexCay;
    }

    /**
     * Builds a list filter from the query string, for example
     * "/nativeApp/goodsList?title=A&columnType=2&label=x" sets title "A" and columnType 2 and
     * leaves label unset. Values are not URL-decoded, keys must match case exactly, and each
     * numeric field keeps its default when its value is empty or not a number.
     */
    public static GoodsWords url2Word(String url) {
        int htStart = url.indexOf("?");
        if (htStart > 0) {
            GoodsWords wordC = new GoodsWords();
            String subUrl = url.substring(htStart + 1);
            String[] eqs = subUrl.split("&");
            HashMap<String, String> subMap = new HashMap<String, String>();
            for (int i = 0; eqs != null && i < eqs.length; i++) {
                int eqIndex = eqs[i].indexOf("=");
                if (eqIndex > 0) {
                    subMap.put(eqs[i].substring(0, eqIndex).trim(), eqs[i].substring(eqIndex + 1).trim());
                }
            }
            // The parsed map is logged at error level on every call.
            Log.e("解析后的参数", subMap.toString());
            if (!TextUtils.isEmpty(subMap.get("title"))) {
                try {
                    wordC.title = subMap.get("title");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("columnType"))) {
                try {
                    wordC.columnType = Integer.parseInt(subMap.get("columnType"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("searchType"))) {
                try {
                    wordC.searchType = Integer.parseInt(subMap.get("searchType"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("keyWords"))) {
                try {
                    wordC.keyWords = subMap.get("keyWords");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("brandId"))) {
                try {
                    wordC.brandId = subMap.get("brandId");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("manufacturer"))) {
                try {
                    wordC.manufacturer = subMap.get("manufacturer");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("preferential"))) {
                try {
                    wordC.preferential = Integer.parseInt(subMap.get("preferential"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("containEphedra"))) {
                try {
                    wordC.containEphedra = Integer.parseInt(subMap.get("containEphedra"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("pharmaCategoryId"))) {
                try {
                    wordC.pharmaCategoryId = Integer.parseInt(subMap.get("pharmaCategoryId"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("specialSale"))) {
                try {
                    wordC.specialSale = Integer.parseInt(subMap.get("specialSale"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("label"))) {
                try {
                    wordC.label = Integer.parseInt(subMap.get("label"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("chineseHerb"))) {
                try {
                    wordC.chineseHerb = Integer.parseInt(subMap.get("chineseHerb"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("categoryLabel"))) {
                try {
                    wordC.categoryLabel = subMap.get("categoryLabel");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("customizedLabel"))) {
                try {
                    wordC.customizedLabel = Integer.parseInt(subMap.get("customizedLabel"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("clinicCategoryId"))) {
                try {
                    wordC.clinicCategoryId = Integer.parseInt(subMap.get("clinicCategoryId"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(subMap.get("medicDevCatalogId"))) {
                try {
                    wordC.medicDevCatalogId = Integer.parseInt(subMap.get("medicDevCatalogId"));
                } catch (Exception e) {

                }
            }
            // Returns a filter even when none of the known keys were present, so a url with any
            // '?' never reaches the caller's null fallback.
            return wordC;
        }
        // Null only when the url has no '?' after its first character; skipNative then opens the
        // full goods list.
        return null;
    }


}
