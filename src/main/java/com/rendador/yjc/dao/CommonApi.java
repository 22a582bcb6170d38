/*
 * Builds request descriptions for the shop's HTTP backend. Each static method creates a new
 * CommonModel, sets the HTTP method, the full endpoint URL and the parameters, and returns it as a
 * NetApi for the caller to execute; nothing here sends a request. Parameter values come from
 * arguments, from bean fields such as GoodsWords, CartGoods, MeanComKey or CouPayBean, and from
 * fixed paging and client-type numbers. The shared state read is the static Const.NEW_VERSION
 * switch, which adds or omits tag and activity keys, plus device and app values read by the AI
 * builders, while buildGoodsList1Api and its x variant write back into the GoodsWords they
 * receive. Paging is not uniform: many builders add one to a zero-based page index, others forward
 * the page unchanged, so each caller must match the convention of the builder it uses.
 */
package com.rendador.yjc.dao;

import android.text.TextUtils;

import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.model.CommonModel;
import com.gardevan.live.bean.RedYuData;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.common.FlashGoods;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CheckGoods;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.coupon.cou_pay.CouPayBean;
import com.rendador.yjc.module.demand.DemanPost;
import com.rendador.yjc.module.feed.FeedPost;
import com.rendador.yjc.module.place.bean.GiftList;
import com.rendador.yjc.module.platform.bean.BatchBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.bean.TesKey;
import com.rendador.yjc.module.platform.bean.ZipPostBean;
import com.rendador.yjc.module.qual.bean.PostQualImg;
import com.rendador.yjc.module.qualification.UpBean;
import com.rendador.yjc.tools.DeviceIdUtils;
import com.rendador.yjc.tools.MD5Util;
import com.rendador.yjc.tools.xx_tool.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * API 请求构建
 */
public class CommonApi {

    /**
     * Sends a GET whose only parameter is id; because every call builds its own CommonModel, a
     * caller may add further keys to the returned object without affecting any other request.
     */
    public static NetApi oldDel(int id) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/old/info");
        netApi.put("id", id);
        return netApi;
    }

    /**
     * The page is forwarded unchanged, so the caller passes the server's page number directly
     * rather than a zero-based index; pageSize is fixed at 30 and status is passed through as
     * given.
     */
    public static NetApi oldList(int page, int status) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/old/list");
        netApi.put("page", page);
        netApi.put("pageSize", 30);
        netApi.put("status", status);
        return netApi;
    }

    /**
     * isOpen is sent as is_open without any range check, so whatever int the caller passes reaches
     * the server.
     */
    public static NetApi offRecommendation(int isOpen) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/offRecommendation");
        netApi.put("is_open", isOpen);
        return netApi;
    }

    /**
     * Asks for page 1 with pageSize 9999, so the whole list is expected in a single response and
     * callers do not page through it.
     */
    public static NetApi buildLiveListApi() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/videoAdvertisement/list");
        netApi.put("pageSize", 9999);
        netApi.put("pageNumber", 1);
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getOpenBanner() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/getOpenBanner");

        return netApi;
    }

    /**
     * The type argument is the only parameter and goes out unchanged.
     */
    public static NetApi activityGoodsList(int type) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/activityGoodsList");
        netApi.put("type", type);
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi personHongbao() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/person/PointsHomePage/hongbao");
        return netApi;
    }

    /**
     * The exchange is issued as a GET, with packetId sent under the snake_case key packet_id.
     */
    public static NetApi personExchange(String packetId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/person/redPacket/exchange");
        netApi.put("packet_id", packetId);
        return netApi;
    }

    /**
     * Only page varies between calls; status is fixed at 1 and pageSize at 30, and page is
     * forwarded without adjustment.
     */
    public static NetApi sendDetail(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/sendDetail");
        netApi.put("page", page);
        netApi.put("status", 1);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * billno is the single parameter and is sent under the same key name.
     */
    public static NetApi erpOrderClear(String billno) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/erpOrderVoid");
        netApi.put("billno", billno);
        return netApi;
    }

    /**
     * Requests page 1 with pageSize 9999 for the given billno, so all rows are expected in one
     * response.
     */
    public static NetApi erpOrderInvoice(String billno) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/erpOrderInvoice");
        netApi.put("billno", billno);
        netApi.put("pageNumber", 1);
        netApi.put("pageSize", 9999);
        return netApi;
    }


    /**
     * Posts to a different host and port from the main API; adId, type and name go out exactly as
     * passed.
     */
    public static NetApi burialPoint(String adId, int type, String name) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("http://live.shop.example:10880" + "/api/home/burialPoint");
        netApi.put("adId", adId);
        netApi.put("type", type);
        netApi.put("name", name);
        return netApi;
    }

    /**
     * Targets the same join endpoint as buildAddjoinGroup, but this builder sets no JSON content
     * type, so the body uses CommonModel's default encoding.
     */
    public static NetApi buildJoinGroup(int group_purchase_goods_id, int number) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/activity/groupPurchase/joinGroup");
        netApi.put("number", number);
        netApi.put("group_purchase_goods_id", group_purchase_goods_id);
        return netApi;
    }

    /*拼团id*/
    public static NetApi buildListGoodsNew(int page, int id) {
        // Uses the snake_case key page_size (fixed at 30) rather than pageSize, and page is sent
        // unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/groupPurchase/listGoodsNew");
        netApi.put("page", page);
        netApi.put("page_size", 30);
        netApi.put("id", id);
        return netApi;
    }

    /**
     * Same keys as buildListGoodsNew plus keyword, but on the activity path instead of the
     * promotion path; keyword is handed to put without an emptiness check.
     */
    public static NetApi buildListGoodsNew2(int page, int id, String keyword) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/activity/groupPurchase/listGoodsNew");
        netApi.put("page", page);
        netApi.put("page_size", 30);
        netApi.put("id", id);
        netApi.put("keyword", keyword);
        return netApi;
    }
    /**
     * Plain GET on the promotion path; buildgroupPurchaseTime2 is the activity-path counterpart
     * that adds a keyword.
     */
    public static NetApi buildgroupPurchaseTime() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/groupPurchase/listActivityNew");
        return netApi;
    }
    /**
     * keyword is forwarded without any emptiness check.
     */
    public static NetApi buildgroupPurchaseTime2(String keyword) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/activity/groupPurchase/listActivityNew");
        netApi.put("keyword", keyword);
        return netApi;
    }

    /**
     * type is fixed at 7, the same value buildMeiRi sends to this endpoint; this builder adds the
     * keyword.
     */
    public static NetApi buildJhsTime(String keyword) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ym/activity/list");
        netApi.put("type", 7);
        netApi.put("keyword", keyword);
        return netApi;
    }

    /**
     * Reads words.activityId and words.keyWords, so words must be non-null; pageNumber is sent
     * unchanged under the key page, with page_size 30.
     */
    public static NetApi buildJhsGoodsList(GoodsWords words, int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ym/activity/goodsList");
        netApi.put("activity_id", words.activityId);
        netApi.put("keyword", words.keyWords);
        netApi.put("page", pageNumber);
        netApi.put("page_size", 30);
        return netApi;
    }

    /**
     * Page size here is 20, not the 30 used by most list builders, and pageNumber is forwarded
     * unchanged.
     */
    public static NetApi buildCouponGoodsList(int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/CouponGoodsList");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 20);
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi buildProCoupenList() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/Coupon/List");
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi buildGetMenus() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/prefecture/list");
        return netApi;
    }

    /**
     * Sends is_pc 0, the mobile value according to the comment on buildpayState further down.
     */
    public static NetApi buildGetBanner() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/prefecture/getPrefecturePrefecture");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi buildBackground() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/background");
        return netApi;
    }

    /**
     * The menuId argument is sent under the key groupId, not menuId.
     */
    public static NetApi buildGetMenusById(String menuId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/getMenusById");
        netApi.put("groupId", menuId);
        return netApi;
    }

    /**
     * pageSize is 999, so a single page is expected to hold nearly every pack; pageNumber is
     * forwarded unchanged.
     */
    public static NetApi buildPackList(int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/pack/list");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 999);
        return netApi;
    }

    /**
     * GiftType and keyWords are added only when the matching GoodsWords field is non-empty;
     * TextUtils.isEmpty treats null and "" alike, so an unset field drops the key instead of
     * sending an empty value. Example: spwName "" and keyWords "abc" give pageSize 30, pageNumber
     * and keyWords abc, with no GiftType.
     */
    public static NetApi buildGetMzGoodsList(int pageNumber, GoodsWords words) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/GiftList");
        if (!TextUtils.isEmpty(words.spwName)) {
            netApi.put("GiftType", words.spwName);
        }
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(words.keyWords)) {
            netApi.put("keyWords", words.keyWords);
        }
        return netApi;
    }

    /**
     * The keyword is sent twice, under keyWords and keywords, so either spelling carries the same
     * value; columnType is fixed at 9 and pageType comes from words.label.
     */
    public static NetApi buildGetMzGoodsList2(int pageNumber, GoodsWords words) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/listGoods");
        netApi.put("keyWords", words.keyWords);
        netApi.put("keywords", words.keyWords);
        netApi.put("pageType", words.label);
        netApi.put("pageSize", 30);
        netApi.put("columnType", 9);
        netApi.put("pageNumber", pageNumber);
        return netApi;
    }

    /*请求自定义分类商品接口，和原有的goods/goodsList不一样*/
    public static NetApi buildGetGoodsList(int pageNumber, GoodsWords words) {
        // keyWords is replaced by "" when null or empty, so the key is always present, unlike
        // buildGetMzGoodsList which drops it; tag_id comes from words.customizedLabel.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/promotion/autoGoodsList");
        netApi.put("tag_id", words.customizedLabel);
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", pageNumber);
        netApi.put("keyWords", TextUtils.isEmpty(words.keyWords)?"":words.keyWords);

        return netApi;
    }



    /**
     * Same conditional pattern as buildGetMzGoodsList, except spwName is sent as SpecialType and
     * the endpoint differs.
     */
    public static NetApi buildGetTjGoodsList(int pageNumber, GoodsWords words) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/promotion/specialList");
        if (!TextUtils.isEmpty(words.spwName)) {
            netApi.put("SpecialType", words.spwName);
        }
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(words.keyWords)) {
            netApi.put("keyWords", words.keyWords);
        }
        return netApi;
    }

    /**
     * Sends is_pc 0 with pageSize 30; pageNumber is forwarded unchanged.
     */
    public static NetApi buildSmallBox(int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/smallBox");
        netApi.put("is_pc", 0);
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", pageNumber);
        return netApi;
    }

    /**
     * pageNumber is forwarded unchanged with a fixed pageSize of 30.
     */
    public static NetApi buildSuperMemberList(int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/list");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * Same paging shape as buildSuperMemberList: pageNumber unchanged, pageSize 30.
     */
    public static NetApi buildVipRecord(int pageNumber) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/vipRecord");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * Posts to the live host; type and remark go out unchanged.
     */
    public static NetApi buildCreate(int type, String remark) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/create");
        netApi.put("type", type);
        netApi.put("remark", remark);
        return netApi;
    }

    /**
     * Live-host list using page and pageSize 30, with page forwarded as given.
     */
    public static NetApi buildComplainList(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/complainList");
        netApi.put("page", page);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * page is the only parameter and is sent unchanged.
     */
    public static NetApi buildPageStay(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/activity/signIn/pageStay");
        netApi.put("page", page);
        return netApi;
    }

    /**
     * goodsId is a String here and is sent as given.
     */
    public static NetApi buildBrowse(String goodsId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/browse");
        netApi.put("goodsId", goodsId);
        return netApi;
    }

    /**
     * Sends the coupon ids as a list under couponId with is_browse true; buildCouponreceiveApi and
     * buildCouponReceiveAllApi post to the same endpoint without is_browse.
     */
    public static NetApi buildGetCoupon(List<Integer> couponIds) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/coupon/getCoupon");
        netApi.put("couponId", couponIds);
        netApi.put("is_browse", true);
        return netApi;
    }

    /**
     * POST with no body parameters.
     */
    public static NetApi buildSignTask() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/activity/signIn/signTask");
        return netApi;
    }

    /**
     * POST with no body parameters.
     */
    public static NetApi buildSign() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/activity/signIn/sign");
        return netApi;
    }

    /**
     * Posts to the file-service host; the whole list of codes goes under goods_codes.
     */
    public static NetApi buildFsDownload(List<String> goods_codes) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/download/goods/qualify");
        netApi.put("goods_codes", goods_codes);
        return netApi;
    }

    /**
     * Copies id, url and name out of item, so item must be non-null.
     */
    public static NetApi downBatch(BatchBean item) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/law/downBatch");
        netApi.put("id", item.id);
        netApi.put("url", item.url);
        netApi.put("name", item.name);
        return netApi;
    }

    /**
     * The whole list of ZipPostBean entries is sent under the single key data.
     */
    public static NetApi buildZipDownload(List<ZipPostBean> mTxdList) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/download/goods/batchDownMore");
        netApi.put("data", mTxdList);
        return netApi;
    }


    /**
     * POST to the file-service host with no parameters.
     */
    public static NetApi buildFsGSDownload() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/download/company/qualify");
        return netApi;
    }

    /**
     * key must be non-null; its batch_no, order_no, user_code, name and num are copied one for
     * one, with page as pageNumber and pageSize 30.
     */
    public static NetApi buildFsapiGoodsBatch(int page, TesKey key) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/b2b/goods/batch");
        netApi.put("pageNumber", page);
        netApi.put("pageSize", 30);
        netApi.put("batch_no", key.batch_no);
        netApi.put("order_no", key.order_no);
        netApi.put("user_code", key.user_code);
        netApi.put("name", key.name);
        netApi.put("num", key.num);
        return netApi;
    }

    /**
     * Fixed page 1 and list_rows 9999, so all companies are expected in one response.
     */
    public static NetApi buildCompany() {

        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/company");
        netApi.put("page", 1);
        netApi.put("list_rows", 9999);
        return netApi;
    }

    /**
     * Same paging as buildCompany (page 1, list_rows 9999) on the download-all path.
     */
    public static NetApi buildCompanyAll() {

        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/download/company/downloadAll");
        netApi.put("page", 1);
        netApi.put("list_rows", 9999);
        return netApi;
    }

    /**
     * The id list is posted under select_list.
     */
    public static NetApi buildCompanyDuo(List<Integer> idlist) {

        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/download/company/batchDown");
        netApi.put("select_list", idlist);
        return netApi;
    }

    /**
     * Reads user_code, bill_no, start, end and order_no from key, so key must be non-null; page
     * becomes pageNumber unchanged.
     */
    public static NetApi buildFsapiTXDGoods(int page, MeanComKey key) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/b2b/bill");
        netApi.put("pageNumber", page);
        netApi.put("pageSize", 30);
        netApi.put("user_code", key.user_code);
        netApi.put("bill_no", key.bill_no);
        netApi.put("start", key.start);
        netApi.put("end", key.end);
        netApi.put("order_no", key.order_no);
        return netApi;
    }
    /**
     * Same paging as buildFsapiTXDGoods, but the key fields copied are user_code, name, num,
     * bill_no, bill_id and order_no.
     */
    public static NetApi buildFsapiPZGoods(int page, MeanComKey key) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/b2b/goodslist");
        netApi.put("pageNumber", page);
        netApi.put("pageSize", 30);

        netApi.put("user_code", key.user_code);
        netApi.put("name", key.name);
        netApi.put("num", key.num);
        netApi.put("bill_no", key.bill_no);
        netApi.put("bill_id", key.bill_id);
        netApi.put("order_no", key.order_no);
        return netApi;
    }

    /**
     * Adds batch_no to the set of fields buildFsapiPZGoods copies from key; paging is the same.
     */
    public static NetApi buildBatchlist(int page, MeanComKey key) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/b2b/batchlist");
        netApi.put("pageNumber", page);
        netApi.put("pageSize", 30);

        netApi.put("user_code", key.user_code);
        netApi.put("name", key.name);
        netApi.put("num", key.num);
        netApi.put("batch_no", key.batch_no);
        netApi.put("bill_no", key.bill_no);
        netApi.put("bill_id", key.bill_id);
        netApi.put("order_no", key.order_no);
        return netApi;
    }

    /**
     * 无效处理
     */
    public static NetApi buildInvalid() {
        // POST with no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/login/invalid");
        return netApi;
    }

    /**
     * 获取分类
     */
    public static NetApi buildMenuMenu(int level, int parent_id) {
        // level and parent_id go out unchanged, letting the caller walk the category tree one
        // level at a time.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goodsCate/newGoodsMenu");
        netApi.put("level", level);
        netApi.put("parent_id", parent_id);
        return netApi;
    }

    /**
     * 九宫格进入具体页面的商品列表
     */
    public static NetApi buildAppIndexMenu(String menuId, int pageNumber) {
        // pageNumber is forwarded unchanged with pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/appGetMenuIdToGoodsList");
        netApi.put("menuId", menuId);
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * 获取超级会员轮播图
     */
    public static NetApi getSuperMemberBanner() {
        // clientType is fixed at 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/banner");
        netApi.put("clientType", 1);
        return netApi;
    }

    /**
     * 获取详情页banner
     */
    public static NetApi getMenusIdToBanner(String id) {
        // id is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/getMenusIdToBanner");
        netApi.put("id", id);
        return netApi;
    }

    /**
     * 转账
     */
    public static NetApi transferAccount(List<String> pictures,
                                         String order_code) {
        // The picture list is sent under picture and order_code under orderId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/transaction/transferAccount");
        netApi.put("picture", pictures);
        netApi.put("orderId", order_code);
        return netApi;
    }

    /**
     * 九宫格商品详情跳转
     */
    public static NetApi views(String id) {
        // id is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/views");
        netApi.put("id", id);
        return netApi;
    }


    /**
     * 获取商品物流
     */

    public static NetApi buildgetOrderLogistics(String orderNo) {
        // Puts orderNo before calling setUrl, where other builders set the URL first; it posts to
        // a separate tracking host and port.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.put("orderNo", orderNo);
        netApi.setUrl("https://track.shop.example:6959/logistics/search");
        return netApi;
    }




    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getGoLive() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/liveBroadcast/check");
        return netApi;
    }

    /**
     * 直播间信息room_id
     */
    public static NetApi getliveinfo(String room_id) {
        // source is fixed at 2 alongside the room id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/info");
        netApi.put("room_id", room_id);
        netApi.put("source", 2);
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getliveConfig() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/config");
        return netApi;
    }

    /**
     * 直播列表
     */
    public static NetApi getlivelist() {
        // Fixed page 1 and rows 1000, so the list is expected in one response.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/list");
        netApi.put("page", 1);
        netApi.put("rows", 1000);
        return netApi;
    }

    /**
     *  直播名
     */
    public static NetApi getliveNiname(String nickname) {
        // nickname is posted as given.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/setNickname");
        netApi.put("nickname", nickname);
        return netApi;
    }

    /**
     * 历史评论
     */
    public static NetApi getHistory(String room_id) {
        // Fetches page 1 with pageSize 100 for the room, so at most that many entries come back
        // per call.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/history");
        netApi.put("room_id", room_id);
        netApi.put("page", 1);
        netApi.put("pageSize", 100);
        return netApi;
    }

    /**
     * 直播间商品列表
     */
    public static NetApi getNewliveGoodslist(int pageNumber, String keywords) {
        // pageSize here is 40; pageNumber is forwarded unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/liveBroadcast/list");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 40);
        netApi.put("keyword", keywords);
        return netApi;
    }

    /**
     * 直播间列表
     */

    public static NetApi getNewlivelist() {


        // Same paging as getlivelist (page 1, rows 1000) on a different path.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/newList");
        netApi.put("page", 1);
        netApi.put("rows", 1000);

        return netApi;
    }


    /**
     * 直播间回放
     */
    public static NetApi getreplaylist() {
        // Same page 1, rows 1000 paging as the live lists above.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/replay/list");
        netApi.put("page", 1);
        netApi.put("rows", 1000);
        return netApi;
    }

    /**
     * 直播乱领红包
     */
    public static NetApi getGrab(String id, String live_id) {
        // The id argument goes out as live_packet_id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/redPacket/grab");
        netApi.put("live_packet_id", id);
        netApi.put("live_id", live_id);
        return netApi;
    }


    /**
     * 直播雨红包
     */
    public static NetApi getYuGrab(RedYuData redYuData, String live_id) {
        // Reads three values through redYuData.redRain, so both redYuData and its redRain must be
        // non-null or a NullPointerException is thrown; redRain.count is sent as clicks.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/redRain/grab");
        netApi.put("live_packet_id", redYuData.redRain.live_packet_id);
        netApi.put("live_id", live_id);
        netApi.put("type", redYuData.redRain.type);
        netApi.put("clicks", redYuData.redRain.count);
        return netApi;
    }


    /**
     * 直播间商品限购
     */

    public static NetApi getgoodsquantitylist(String room_id, List<String> id) {
        // The whole id list is sent under goodsId with the room under liveRoomId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/goods/quantity");
        netApi.put("liveRoomId", room_id);
        netApi.put("goodsId", id);
        return netApi;
    }

    /**
     * 雨红包时间差
     */

    public static NetApi getDelayTime(String room_id) {
        // room_id is sent as live_room_id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/redRain/getDelayTime");
        netApi.put("live_room_id", room_id);
        return netApi;
    }

    /**
     * 福袋详情
     */

    public static NetApi getFudaiDetail(String room_id) {
        // room_id is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/luckBag/detail");
        netApi.put("room_id", room_id);
        return netApi;
    }


    /**
     * 参与福袋
     */

    public static NetApi getFudaiSend(int room_id, String content) {
        // The int room_id is sent under the key id, not room_id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/luckBag/send");
        netApi.put("id", room_id);
        netApi.put("content", content);
        return netApi;
    }

    /**
     * quantity is a String and is forwarded as is; the six-argument overload adds number and
     * is_popup on the same endpoint.
     */
    public static NetApi getliveaddCart(String id, String room_id, String quantity, String goodsId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/goods/addCart");
        netApi.put("id", id);
        netApi.put("liveRoomId", room_id);
        netApi.put("quantity", quantity);
        netApi.put("goodsId", goodsId);
        return netApi;
    }

    /**
     * 添加购物车
     */

    public static NetApi getliveaddCart(String id, String room_id, String quantity, String goodsId, int standard, int is_popup) {
        // standard is sent under the key number, and is_popup is passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://live.shop.example/api/addons/live/goods/addCart");
        netApi.put("id", id);
        netApi.put("liveRoomId", room_id);
        netApi.put("quantity", quantity);
        netApi.put("goodsId", goodsId);
        netApi.put("number", standard);
        netApi.put("is_popup", is_popup);
        return netApi;
    }

    /**
     * 直播礼物列表
     */

    public static NetApi getgiftlist() {
        // Fixed page 1 and pageSize 1000.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/live/giftList");
        netApi.put("page", 1);
        netApi.put("pageSize", 1000);
        return netApi;
    }


    /**
     * 下架重新列表
     */

    public static NetApi getgoodslist(String room_id, String key) {
        // liveRoomId and keyword go out unchanged; keyword has no emptiness check.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/goods/list");
        netApi.put("liveRoomId", room_id);

        netApi.put("keyword", key);
        return netApi;
    }



    /**
     * liveRoomId is the single parameter.
     */
    public static NetApi getRecommendApi(String room_id) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://live.shop.example/api/addons/live/goods/recommend");
        netApi.put("liveRoomId", room_id);
        return netApi;
    }


    /**
     * 版本
     */
    public static NetApi buildVersionApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/appInfo/getAndroidAppInfo");
        return netApi;
    }

    /**
     * 支付宝
     * ordernumber  订单号
     */
    public static NetApi buildpayOrder(String order, double
            money, int status, String code, boolean offline) {
        // Sends orderNumber and, when offline is true, an offline key with value 0; when offline
        // is false the key is left out entirely rather than sent with another value.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/bestPayAli");
        netApi.put("orderNumber", order);
        if (offline) netApi.put("offline", 0);
        return netApi;
    }




    //支付组合
    public static NetApi buildBestPayCombined(String orderId, String balance) {
        // channel is fixed at 2 and the balance argument is sent under type.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/bestPayCombined");
        netApi.put("orderId", orderId);
        netApi.put("channel", 2);
        netApi.put("type", balance);//消费券1，充值余额2
        return netApi;
    }


    public static NetApi AppWxInvestmentPromotionPayment(String orderNumber, double
            payableAmount, String type, boolean offline) {
        // The type argument is sent as orderId next to orderNumber and the double payableAmount;
        // offline follows the same rule as buildpayOrder.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/AppWxInvestmentPromotionPayment");
        netApi.put("orderNumber", orderNumber);
        netApi.put("payableAmount", payableAmount);
        netApi.put("orderId", type);
        if (offline) netApi.put("offline", 0);
        return netApi;
    }


    public static NetApi AppZfbInvestmentPromotionPayment(String orderNumber, double
            payableAmount, String orderId, boolean offline) {
        // Same keys and offline rule as AppWxInvestmentPromotionPayment, on a different payment
        // endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/AppZfbInvestmentPromotionPayment");
        netApi.put("orderNumber", orderNumber);
        netApi.put("payableAmount", payableAmount);
        netApi.put("orderId", orderId);
        if (offline) netApi.put("offline", 0);
        return netApi;
    }

    /**
     * 招商银行
     * ordernumber  订单号
     */
    public static NetApi buildpayOrder(String order_number) {
        // One-argument overload of buildpayOrder; Java chooses by argument count, so the
        // five-argument call reaches a different endpoint. The key here is snake_case
        // order_number.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/cmb");
        netApi.put("order_number", order_number);
        return netApi;
    }

    /**
     * 富友
     * ordernumber  订单号
     */
    public static NetApi buildFuyou(String order_number, int type) {
        // order_number and type go out unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/fuYouAppPay");
        netApi.put("order_number", order_number);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * 银盛
     * ordernumber  订单号
     */

    public static NetApi buildYinshen(List<String> order_number_list, int type) {
        // List overload: Java chooses by static argument type, so a List<String> reaches the
        // combined endpoint and a single String reaches the one below. The list travels under the
        // same order_number key as the single value.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/yinShenPayCombined");
        netApi.put("order_number", order_number_list);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * Single-order counterpart of the list overload above, on its own endpoint.
     */
    public static NetApi buildYinshen(String order_number, int type) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/yinShenPay");
        netApi.put("order_number", order_number);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * 银联
     * ordernumber  订单号
     */

    public static NetApi buildUnionpay(String order_number, int type) {
        // Single-order variant; the list overload below posts to the combined endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/unionpay");
        netApi.put("order_number", order_number);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * List overload chosen for a List<String> argument, sending the list under order_number.
     */
    public static NetApi buildUnionpay(List<String> order_number_list, int type) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/unionpayCombined");
        netApi.put("order_number", order_number_list);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * Same body as the list overload above, posted to the combined-amount endpoint.
     */
    public static NetApi buildUnionpayCombinedAmount(List<String> order_number_list, int type) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/unionpayCombinedAmount");
        netApi.put("order_number", order_number_list);
        netApi.put("type", type);
        return netApi;
    }


    /**
     * 消费券
     * ordernumber  订单号
     */
    public static NetApi InvestmentPromotionPaymentMore(List<String> orderNumber, String type) {
        // channel is fixed at 2 and the order number list goes under orderNumber.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/InvestmentPromotionPaymentMore");
        netApi.put("orderNumber", orderNumber);
        netApi.put("channel", 2);
        netApi.put("type", type);//消费券1，充值余额2
        return netApi;
    }


    /**
     * 会员支付
     */


    public static NetApi superMember(String pay_type) {
        // channel is fixed at 2; pay_type is passed through as a String.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/superMember");
        netApi.put("channel", 2);
        netApi.put("pay_type", pay_type);


        return netApi;
    }


    /**
     * 默认的支付方式，判断是否选中，默认选中哪一个
     */
    public static NetApi buildsuperPayWay() {
        // Sends is_pc 0, the mobile value.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/pay/superPayWay");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 富友支付组合
     * ordernumber  订单号
     */


    public static NetApi fuYouPayCombined(List<String> orderNumber, String type) {
        // Same shape as the list form of InvestmentPromotionPaymentMore (orderNumber list, channel
        // 2, type), posted to another endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/fuYouPayCombined");
        netApi.put("orderNumber", orderNumber);
        netApi.put("channel", 2);
        netApi.put("type", type);//消费券1，充值余额2
        return netApi;
    }


    /**
     * 会员支付
     */
    public static NetApi InvestmentPromotionPaymentMore(String money,
                                                        String use_coupon_money, String couponId, int order_type) {
        // money travels as a String, use_coupon_money is sent as platform, couponId as cash_id and
        // order_type as type, with channel fixed at 2.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/payment");

        netApi.put("money", money);
        netApi.put("channel", 2);
        netApi.put("platform", use_coupon_money);
        netApi.put("cash_id", couponId);
        netApi.put("type", order_type);
        return netApi;
    }


    /**
     * 零售线下支付
     *
     * @param order_id
     * @param account
     */
    public static NetApi erpOfflinePay(String order_id,
                                       String account) {
        // order_id is sent as billno and account as pay_type.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/erpOfflinePay");
        netApi.put("billno", order_id);
        netApi.put("pay_type", account);
        return netApi;
    }



    /**
     * 会员支付
     */
    public static NetApi InvestmentPromotionPaymentMore(CouPayBean couPayBean) {
        // Copies five fields from couPayBean onto the same endpoint as the four-argument overload;
        // couPayBean must be non-null.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/payment");
        netApi.put("cash_id", couPayBean.cash_id);
        netApi.put("coupon_category_id", couPayBean.coupon_category_id);
        netApi.put("type", couPayBean.type);
        netApi.put("channel", couPayBean.channel);
        netApi.put("platform", couPayBean.platform);
        return netApi;
    }

    /*
     * 支付方式
     * is_pc 0-移动端，1-PC端
     * way   1-线上支付 2-线下支付
     */
    public static NetApi buildpayState(int way) {
        // is_pc is fixed at 0 and way selects the payment group.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/pay/list");
        netApi.put("is_pc", 0);
        netApi.put("way", way);
        return netApi;
    }

    /**
     * 支付配置
     */
    public static NetApi buildWelConfig() {
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/pay/config");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 超级会员信息
     */
    public static NetApi buildVipTopInfo() {
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/vipInfo");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 超级会员组合列表
     */
    public static NetApi buildVipCombinationList() {
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/combinationList");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 登录
     */
    public static NetApi buildLoginApi(String username, String psd) {
        // username and password are posted as given, and timeout is 60*60*24*30, which evaluates
        // to 2592000.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/login/userLogin");
        netApi.put("username", username);
        netApi.put("password", psd);
        netApi.put("timeout", 60 * 60 * 24 * 30);
        return netApi;
    }
    

    
    /**
     * 短信登录
     * 手机号
     * 验证码
     */
    public static NetApi buildcodeLoginApi(String phone, String code) {
    	 // Same timeout value as buildLoginApi, with the phone sent under mobile.
    	 CommonModel netApi = new CommonModel();
         netApi.setMethod(CommonModel.Method.POST);
         netApi.setUrl("https://www.shop.example/api/user/login/codeLogin");
         netApi.put("mobile", phone);
         netApi.put("code", code);
         netApi.put("timeout", 60 * 60 * 24 * 30);
         return netApi;
    }

    /**
     * 微信登录
     */
    public static NetApi buildLoginWxApi(String code) {
        // code is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/login/wxLogin");
        netApi.put("code", code);
        return netApi;
    }

    /**
     * 客服标签
     */
    public static NetApi buildTagApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//ContactInfo/getTagList");
        return netApi;
    }

    /**
     * 弹出框广告
     */
    public static NetApi BuildIndexButApi() {
        // pageNumber 1 with pageSize 1 asks for one ad at position indexPopup; BuildPayPopButApi
        // differs only in the position value.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        netApi.put("position", "indexPopup");
        netApi.put("pageNumber", 1);
        netApi.put("pageSize", 1);
        return netApi;
    }


    /**
     * 支付弹出框广告
     */
    public static NetApi BuildPayPopButApi() {
        // Same one-item request as BuildIndexButApi, at position payPopup.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        netApi.put("position", "payPopup");
        netApi.put("pageNumber", 1);
        netApi.put("pageSize", 1);
        return netApi;
    }


    /**
     * 正在开抢
     */
    public static NetApi publicScreen() {
        // Fixed page 1 and pageSize 50.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/publicScreen");
        netApi.put("page", 1);
        netApi.put("pageSize", 50);
        return netApi;
    }

    /**
     * 动态信息
     */
    public static NetApi messageNotification() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/activity/message/messageNotification");
        return netApi;
    }

    /**
     * 首页关键字边栏显示
     */
    public static NetApi getKeyword() {
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/bottomKeyWord/getKeyword");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 查询其他地方的跳转网址
     */
    public static NetApi otherIndex() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/common/otherIndex");
        return netApi;
    }

    /**
     * 红包弹窗
     */
    public static NetApi publichbpop() {
        // clientType is fixed at 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/pop");
        netApi.put("clientType", 1);
        return netApi;
    }



    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getVipPop() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/superMember/getPop");
        return netApi;
    }

    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getExpirationPop() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/popExpiration");
        return netApi;
    }


    /**
     * 账号绑定微信
     */
    public static NetApi buildLoginWxBindApi(String username, String psd, Map<String, String> map) {
        // When map is null the four social-account keys are skipped; when present, each is read
        // with map.get, so a missing entry gives null for that key. channel 2 is sent in both
        // cases.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/login/wxBind");
        netApi.put("username", username);
        netApi.put("password", psd);
        if (map != null) {
            netApi.put("openid", map.get("openid"));
            netApi.put("nickname", map.get("nickname"));
            netApi.put("profilePicture", map.get("profilePicture"));
            netApi.put("unionid", map.get("unionid"));
        }
        netApi.put("channel", 2);
        return netApi;
    }

    /**
     * 微信解绑
     */
    public static NetApi buildUnWxBindApi() {
        // POST with no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/info/wxUnbind");

        return netApi;
    }

    /**
     * 微信绑定
     */
    public static NetApi buildWxBindApi(String code) {
        // code is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/info/wxBind");
        netApi.put("code", code);
        return netApi;
    }

    /**
     * 用户是否存在
     *
     * @param mobile
     */
    public static NetApi buildUserApi(String mobile) {
        // mobile is appended as a path segment without encoding; string concatenation turns a null
        // mobile into the text "null".
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/login/find/" + mobile);
        return netApi;
    }

    /**
     * 获得所有账号
     */
    public static NetApi buildAccountApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/multiple/members");
        return netApi;
    }

    /**
     * 切换账号
     *
     * @param mobile
     */
    public static NetApi buildAccountChangeApi(String mobile) {
        // The mobile argument is sent under the key username.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/multiple/changeMember");
        netApi.put("username", mobile);
        return netApi;
    }


    /**
     * 退出登录
     *
     * @param token
     */
    public static NetApi buildLogoutApi(String token) {
        // Uses DELETE with the token as a path segment; a null token becomes the text "null" in
        // the path.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.DELETE);
        netApi.setUrl("https://www.shop.example/api/user/login/logout/" + token);
        return netApi;
    }

    /**
     * 注册短信验证
     *
     * @param phone
     */
    public static NetApi buildRegistCodeApi(String phone) {
        // phone is wrapped in a one-element list, and a fresh salt and sign pair is made on every
        // call.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/register/sendSms");
        netApi.put("phone", Arrays.asList(phone));
        // Math.random() lies in [0,1), so the factor lies in [1,10) and the truncated salt in
        // 100000..999999; for example 0.5 gives 5.5 * 100000 = 550000.
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        // sign is derived from the same salt by MD5Util.getXMD5, so the two must always be sent
        // together.
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 注册验证码校验
     *
     * @param phone
     * @param code
     */
    public static NetApi buildRegistCodeCheckApi(String phone, String code) {
        // phone is a plain String here, not a list, while salt and sign follow the scheme of
        // buildRegistCodeApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/register/verification");
        netApi.put("phone", phone);
        netApi.put("code", code);
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 注册
     *
     * @param mobile
     * @param username
     * @param password
     * @param name
     * @param legalEntity
     * @param province
     * @param city
     * @param district
     * @param address
     * @param referrerId
     */
    public static NetApi buildRegistApi(String mobile, String username, String password,
                                        String name, String legalEntity,
                                        int province, int city, int district,
                                        String address, String referrerId, Map<String, String> map) {
        // Every personal field is passed through unchanged; province, city and district are ints.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/register/userRegister");
        netApi.put("username", username);
        netApi.put("mobile", mobile);
        netApi.put("password", password);
        netApi.put("legalEntity", legalEntity);
        netApi.put("name", name);
        netApi.put("province", province);
        netApi.put("city", city);
        netApi.put("district", district);
        netApi.put("address", address);
        netApi.put("referrerId", referrerId);
        // Same map handling as buildLoginWxBindApi: a null map skips the four keys, a missing
        // entry sends null.
        if (map != null) {
            netApi.put("openid", map.get("openid"));
            netApi.put("nickname", map.get("nickname"));
            netApi.put("profilePicture", map.get("profilePicture"));
            netApi.put("unionid", map.get("unionid"));
        }
        return netApi;
    }

    /**
     * 获取需要认证的类型
     */
    public static NetApi buildQualifiedApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/qualification/getNeedQualification");
        return netApi;
    }

    /**
     * 地址
     *
     * @param pid
     */
    public static NetApi buildAddessApi(int pid) {
        // pid is written into the query string of the URL itself, followed by a trailing
        // ampersand, instead of being added with put.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/common/district?pid=" + pid + "&");
        return netApi;
    }


    /**
     * 获得消息数量
     */
    public static NetApi buildMsgCount() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/message/getUnreadMessageNumber");
        return netApi;
    }


    /**
     * 推荐接口
     */
    public static NetApi buildRecomApi() {
        // pageName is fixed to recommend, with snake_case client_type 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByAppNew");
        netApi.put("pageName", "recommend");
        netApi.put("client_type", 1);
        return netApi;
    }


    /**
     * 广告---近期新增
     */
    public static NetApi buildAdvApi(String pageName) {
        // clientType 1 with the caller's pageName; the overload below adds tagId on the same
        // endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 1);
        netApi.put("pageName", pageName);
        return netApi;
    }

    /**
     * 广告---近期新增---促销专区
     */
    public static NetApi buildAdvApi(String pageName, int tagId) {
        // Chosen when a tagId int is also passed; otherwise identical to the one-argument form.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 1);
        netApi.put("pageName", pageName);
        netApi.put("tagId", tagId);
        return netApi;
    }

    /**
     * 首页显示
     */
    public static NetApi buildIndexApi() {
        // Fixed to pageName index and clientType 1 on the same endpoint as buildAdvApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 1);
        netApi.put("pageName", "index");
        return netApi;
    }

    /**
     * 商品详情页首要信息
     *
     * @param lastGoodsId
     */
    public static NetApi buildIndexDetailApi(int lastGoodsId) {
        // Uses snake_case client_type 1, pageName detail and the goods id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByAppNew");
        netApi.put("client_type", 1);
        netApi.put("goodsId", lastGoodsId);
        netApi.put("pageName", "detail");
        return netApi;
    }


    /**
     * 用于获取商品详情页的品牌名称以及status
     *
     * @param lastGoodsId
     */
    public static NetApi buildViewDetailLogApi(int lastGoodsId) {
        // lastGoodsId is sent as goodsId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/viewDetailLog");
        netApi.put("goodsId", lastGoodsId);
        return netApi;
    }

    /**
     * 新---推荐接口
     */
    public static NetApi newBuildIndexApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByAppNew");
        return netApi;
    }

    /**
     * 首页轮播广告
     */
    public static NetApi newAdIndexByAppApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByApp");
        return netApi;
    }

    /**
     * 首页轮播两个模块
     */
    public static NetApi getHome2024one() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/banner");
        return netApi;
    }

    /**
     * OTC 首页轮播
     */
    public static NetApi getOTC() {
        // Plain GET with a single mobile flag.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);

        netApi.setUrl("https://www.shop.example/api/otc/bannerOne");
        //is_pc	0-移动端，1-PC端
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 首页自定义模块
     */
    public static NetApi getHome2024two() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/custom");
        return netApi;
    }

    /**
     * 新---中心底部图标
     */
    public static NetApi newCenterBottomIconApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/centerBottomIcon");
        return netApi;
    }

    /**
     * 新---推荐接口
     */
    public static NetApi newBuildIndexButApi(String position, int pageNumber) {
        // pageNumber is forwarded unchanged and pageSize is fixed at 20.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        netApi.put("position", position);
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 20);
        return netApi;
    }

    /**
     * 首页 轮播 下拉 数据
     */
    public static NetApi Build2024ButApi(String position, int pageNumber) {
        // The String and int overload posts to the position endpoint; the four-argument overload
        // below is a GET on a different endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/ad/adIndexByPositionNew");
        netApi.put("position", position);
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 20);
        return netApi;
    }

    /**
     * 首页 轮播 下拉 数据
     * custom_group_id	int
     * topic_id	int
     * index
     */
    public static NetApi Build2024ButApi(int custom_group_id, int topic_id, int pageNumber, String index) {
        // Sends the two ids, the index string and paging with pageSize 20; pageNumber is forwarded
        // unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/getAppHomeBottomGoods");
        netApi.put("custom_group_id", custom_group_id);
        netApi.put("topic_id", topic_id);
        netApi.put("index", index);
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 20);
        return netApi;
    }

    /**
     * 热搜词
     */
    public static NetApi buildHotWordApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/search/hotWords");
        return netApi;
    }

    /**
     * 临床首页广告
     */
    public static NetApi buildClinicAreaApi() {
        // clientType is 2 here, where the other byPage builders send 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 2);
        netApi.put("pageName", "clinic");
        return netApi;
    }


    /**
     * 热销品牌数据
     */
    public static NetApi buildBrandAreaApi(String keyWords, int page) {
        // page is zero-based: page 0 becomes pageNumber 1, page 4 becomes 5.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/area/brandByCondition");
        netApi.put("keyWords", keyWords);
        netApi.put("pageNumber", page + 1);
        netApi.put("pageSize", 30);
        return netApi;
    }


    /**
     * 推广专区广告
     */
    public static NetApi buildPromotionAreaApi() {
        // Fixed pageName promotional with clientType 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 1);
        netApi.put("pageName", "promotional");
        return netApi;
    }

    /**
     * 推广专区梯价
     */
    public static NetApi buildPromotionLadderApi(String keyword, int filter) {
        // The filter argument is sent as cartType.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//ad/extend/flashSale");
        netApi.put("keyword", keyword);
        netApi.put("cartType", filter);
        return netApi;
    }


    /**
     * 推广专区梯价活动
     */
    public static NetApi buildActivitsLadderApi(int isChoose, String keyword, int pageNumber) {
        // keyword is sent as keyWords and the zero-based pageNumber is shifted by one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/ladderPrice/searchList");
        netApi.put("isChoose", isChoose);
        netApi.put("keyWords", keyword);
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", pageNumber + 1);
        return netApi;
    }

    /**
     * 推广专区满赠活动
     */
    public static NetApi buildActivitsPromotionApi(String keyword, int drugType,
                                                   int groupType, int fullType, int page) {
        // fullType 1 maps to isActivityPromotion 1 and every other value to 0 (fullType 2 gives
        // 0); isGift is always 0, groupType goes out as isChoose, page is shifted by one and no
        // pageSize is sent.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/promotion/promotionActivity");
        netApi.put("keywords", keyword);
        netApi.put("drugType", drugType);
        netApi.put("isChoose", groupType);
        netApi.put("isGift", 0);
        netApi.put("pageNumber", page + 1);
        netApi.put("isActivityPromotion", fullType == 1 ? 1 : 0);
        return netApi;
    }

    /**
     * 推广专区折扣选购
     */
    public static NetApi buildActivitsDiscountApi(int page, int drugType, int discount) {
        // Zero-based page shifted by one, pageSize 30, with drugType and discount passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//promotion/discountActivityList");
        netApi.put("pageNumber", page + 1);
        netApi.put("pageSize", 30);
        netApi.put("drugType", drugType);
        netApi.put("discount", discount);
        return netApi;
    }

    /**
     * 推广专区定金抵现，获取充值包
     */
    public static NetApi buildActivitsDepositApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/getRechargePackage");
        return netApi;
    }

    /**
     * 推广专区有券有惊喜
     */
    public static NetApi buildActivitsCouponApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return netApi;
    }

    /**
     * 推广专区超抢秒杀
     */

    public static NetApi buildActiivitsSeckillApi(String keyword, String goodsId) {
        // Sends keyword and goodsId as Strings; the int-first overload below sends tagId instead
        // of goodsId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/flashsale/getGroupAndGoods");

        netApi.put("keyword", keyword);//关键词
        netApi.put("goodsId", goodsId);//商品ID
        return netApi;
    }


    /**
     * OTC专区超抢秒杀
     */

    public static NetApi buildOtcSeckillApi(String keyword) {
        // Same endpoint as the seckill builders, with is_otc fixed at 1 instead of a goods or tag
        // id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/flashsale/getGroupAndGoods");

        netApi.put("keyword", keyword);//关键词
        netApi.put("is_otc", 1);
        return netApi;
    }

    /**
     * 推广专区超抢秒杀
     */

    public static NetApi buildActiivitsSeckillApi(int tagId, String keyword) {
        // Chosen when the first argument is an int; it sends tagId with the keyword.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/flashsale/getGroupAndGoods");
        netApi.put("tagId", tagId);//分组ID
        netApi.put("keyword", keyword);//关键词
        return netApi;
    }


    /**
     * 推广专区优惠券提示
     */
    public static NetApi buildCouponTipsApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/notReceivedTips");
        return netApi;
    }

    /**
     * 优惠券提示
     */
    public static NetApi buildCouponPlaceTipsApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/orderNotReceivedTips");
        return netApi;
    }

    /**
     * 优惠券中心
     */
    public static NetApi buildCouponsApi() {
        // Fixed pageNumber 1 with pageSize 3000, so the whole coupon list is expected in one
        // response.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        netApi.put("pageSize", 3000);
        netApi.put("pageNumber", 1);
        return netApi;
    }

    /**
     * 优惠券中心
     */
    public static NetApi buildCouponsApi(int type) {
        // Same as the no-argument form plus type.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        netApi.put("pageSize", 3000);
        netApi.put("pageNumber", 1);
        netApi.put("type", type);
        return netApi;
    }


    /**
     * 优惠券兑换
     * couponId	优惠券模板id
     */
    public static NetApi buildExchangeCoupon(int couponId) {
        // couponId is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/person/exchange/exchangeCoupon");
        netApi.put("couponId", couponId);
        return netApi;
    }

    /**
     * 查询我的优惠券列表
     */
    public static NetApi buildeChangeCoupons() {
        // Same one-page, pageSize 3000 request as buildCouponsApi, on another endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/person/exchange/coupon");
        netApi.put("pageSize", 3000);
        netApi.put("pageNumber", 1);
        return netApi;
    }

    /**
     * 优惠券中心
     */
    public static NetApi buildCouponsAllApi() {
        // Builds the same request as the no-argument buildCouponsApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        netApi.put("pageSize", 3000);
        netApi.put("pageNumber", 1);
        return netApi;
    }


    /**
     * pageSize is fixed at 300, type goes out as tagId and the zero-based page is shifted by one.
     */
    public static NetApi buildCouponsApiNew(int page, int type, String couponType) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        netApi.put("pageSize", 300);
        netApi.put("pageNumber", page + 1);
        netApi.put("tagId", type);
        netApi.put("couponType", couponType);
        return netApi;
    }

    /**
     * 优惠券中心
     */
    public static NetApi buildCouponsApiNew(int pageSize, int page, int type) {
        // Caller chooses pageSize; page is zero-based and type goes out as tagId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        netApi.put("pageSize", pageSize);
        netApi.put("pageNumber", page + 1);
        netApi.put("tagId", type);
        return netApi;
    }

    /**
     * 我的优惠券
     */
    public static NetApi buildCouponsApi(int type, int page) {
        // Despite sharing a name with buildCouponsApi(int), this two-int overload targets a
        // different endpoint: type goes out as status, pageSize is 999 and page is shifted by one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getCoupon");
        netApi.put("pageSize", 999);
        netApi.put("pageNumber", page + 1);
        netApi.put("status", type);
        return netApi;
    }


    /**
     * 未领取优惠券
     */
    public static NetApi buildCouponUnreceiveApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/notReceivedCoupon");
        return netApi;
    }

    /**
     * 优惠券领取
     */
    public static NetApi buildCouponreceiveApi(String id) {
        // Wraps the single id in a one-element String array, whereas buildCouponReceiveAllApi
        // sends a list of Integer to the same endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/coupon/getCoupon");
        netApi.put("couponId", new String[]{id});
        return netApi;
    }

    /**
     * 优惠券全部领取
     */
    public static NetApi buildCouponReceiveAllApi(List<Integer> list) {
        // The list is sent as couponId without is_browse.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/coupon/getCoupon");
        netApi.put("couponId", list);
        return netApi;
    }

    /**
     * 获取分类接口
     */
    public static NetApi buildCateApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/GoodsCate/staticMenu/app");
        return netApi;
    }

    /**
     * 请求特殊属性
     */
    public static NetApi buildSpeApi() {
        // channelType 1 and columnType 0 are fixed.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/search/specification");
        netApi.put("channelType", 1);
        netApi.put("columnType", 0);
        return netApi;
    }

    /**
     * 请求临床用药分类
     */
    public static NetApi buildClinicCateApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/GoodsCate/clinicMenu");
        return netApi;
    }


    /**
     * 请求商品
     *
     * @param words
     */
    public static NetApi buildGoodsApi(GoodsWords words, int pageNumber) {
        // Paging keys are put first, then words.setCommonWords(netApi) adds the rest of the query
        // from GoodsWords, so words must be non-null.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/es/onCondition");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 30);
        words.setCommonWords(netApi);
        return netApi;
    }


    /**
     * 拼接商品搜索接口参数
     */
    public static NetApi buildGoodsList1Api(int page, GoodsWords words) {
        // Side effect: when a clinic category is set, words.columnType is overwritten with 0 on
        // the caller's object, and later builders that read words.columnType, such as
        // buildScreenCompany, see the 0.
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }

        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/search/onCondition");
        netApi.put("channelType", 2);
        netApi.put("pageSize", 30);
        // page is zero-based here: page 0 becomes pageNumber 1. xbuildGoodsList1Api sends the page
        // unchanged.
        netApi.put("pageNumber", page + 1);
        netApi.put("columnType", words.columnType);//0-八大分类，1-品牌館，2-精准搜索，3-生物精选
        netApi.put("searchType", words.searchType);//1-推荐排序（首页促销专区，暂时弃用）-2-促销优先（首页促销专区）
        netApi.put("keyWords", words.keyWords);//商品名称
        netApi.put("sortType", words.sortType);//0-默认排序，1-商品名称，2-评论数，3-成交数,4-价格排序，5-有无货排序
        netApi.put("sortOrder", words.sortOrder);//0-降序，1-升序
        netApi.put("brandId", words.brandId);//品牌id
        netApi.put("manufacturer", words.manufacturer);//厂商
        netApi.put("preferential", words.preferential);//是否有优惠信息 0-全部 1-有优惠
        netApi.put("specification", words.specification);//规格
        netApi.put("dosageForm", words.dosageForm);//剂型
        netApi.put("containEphedra", words.containEphedra);//是否含麻黄碱
        // pharmaCategoryId is sent when zero or positive, so a negative value means no category
        // and leaves the key out, while 0 is still sent.
        if (words.pharmaCategoryId >= 0) netApi.put("pharmaCategoryId", words.pharmaCategoryId);//分类id
        netApi.put("specialSale", words.specialSale);
        netApi.put("label", words.label);//标签：1-儿童、2-男性、3-女性、4-中年、5-老年
        netApi.put("chineseHerb", words.chineseHerb);//中药处方笺 1-只看中药处方笺  0-全部

        netApi.put("categoryLabel", words.categoryLabel);//分类标签
        // customizedLabel and clinicCategoryId are added only when positive, so 0 leaves them out,
        // unlike pharmaCategoryId where 0 is sent.
        if (words.customizedLabel > 0) netApi.put("customizedLabel", words.customizedLabel);//分类标签2
        if (words.clinicCategoryId > 0) netApi.put("clinicCategoryId", words.clinicCategoryId);//临床分类
        netApi.put("urlType", words.urlType);
        // The three activity keys exist only when Const.NEW_VERSION is 1; with any other value the
        // request carries no activity fields.
        if (Const.NEW_VERSION == 1) {
            netApi.put("activityType", words.activityType);//1-OTC专区，2-秒杀超抢，3-RGA专区 4-全是优惠券，5-拼团，6-满赠，7-推广集采, -1其他
            netApi.put("activityId", words.activityId);//各个专区的主题 id
            netApi.put("goodsTagIds", words.goodsTagIds);
        }
        return netApi;
    }



    /**
     * 拼接商品搜索接口参数
     */
    public static NetApi xbuildGoodsList1Api(int page, GoodsWords words) {
        // Same as buildGoodsList1Api, including the write to words.columnType, except that page is
        // forwarded without adding one and withCoupon is added.
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }

        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/search/onCondition");
        netApi.put("channelType", 2);
        netApi.put("pageSize", 30);
        // No +1 here; the caller passes the server's page number.
        netApi.put("pageNumber", page);
        netApi.put("columnType", words.columnType);//0-八大分类，1-品牌館，2-精准搜索，3-生物精选
        netApi.put("searchType", words.searchType);//1-推荐排序（首页促销专区，暂时弃用）-2-促销优先（首页促销专区）
        netApi.put("keyWords", words.keyWords);//商品名称
        netApi.put("sortType", words.sortType);//0-默认排序，1-商品名称，2-评论数，3-成交数,4-价格排序，5-有无货排序
        netApi.put("sortOrder", words.sortOrder);//0-降序，1-升序
        netApi.put("brandId", words.brandId);//品牌id
        netApi.put("manufacturer", words.manufacturer);//厂商
        netApi.put("preferential", words.preferential);//是否有优惠信息 0-全部 1-有优惠
        netApi.put("specification", words.specification);//规格
        netApi.put("dosageForm", words.dosageForm);//剂型
        netApi.put("containEphedra", words.containEphedra);//是否含麻黄碱
        netApi.put("withCoupon", words.withCoupon);//是否含有优惠
        if (words.pharmaCategoryId >= 0) netApi.put("pharmaCategoryId", words.pharmaCategoryId);//分类id
        netApi.put("specialSale", words.specialSale);
        netApi.put("label", words.label);//标签：1-儿童、2-男性、3-女性、4-中年、5-老年
        netApi.put("chineseHerb", words.chineseHerb);//中药处方笺 1-只看中药处方笺  0-全部

        netApi.put("categoryLabel", words.categoryLabel);//分类标签
        if (words.customizedLabel > 0) netApi.put("customizedLabel", words.customizedLabel);//分类标签2
        if (words.clinicCategoryId > 0) netApi.put("clinicCategoryId", words.clinicCategoryId);//临床分类
        netApi.put("urlType", words.urlType);
        if (Const.NEW_VERSION == 1) {
            netApi.put("activityType", words.activityType);//1-OTC专区，2-秒杀超抢，3-RGA专区 4-全是优惠券，5-拼团，6-满赠，7-推广集采, -1其他
            netApi.put("activityId", words.activityId);//各个专区的主题 id
            netApi.put("goodsTagIds", words.goodsTagIds);
        }
        return netApi;
    }
    /**
     * 通过id获取商品
     *
     * @param list
     * @param isRecommend 是否推荐商品
     */
    public static NetApi buildGoodsList2Api(List<ListGoodsKey.Item> list, boolean isRecommend, GoodsWords words) {
        // Fetches goods by explicit id rather than by search, with optional extra keys from words.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/goodsList");
        List<String> items = new ArrayList<>();
        // Each item's goods id is turned into a String, so the server receives string ids; an
        // empty list still sends an empty goodsIdList.
        for (ListGoodsKey.Item item : list) {
            items.add(String.valueOf(item.getGoodsId()));
        }
        netApi.put("goodsIdList", items);
        // goodsTagIds needs both NEW_VERSION 1 and a non-null words.
        if (Const.NEW_VERSION == 1 && null != words)
            netApi.put("goodsTagIds", words.goodsTagIds);
        // isRecommend wins: it sends inVogue 1 and skips columnType and customizedLabel even when
        // words is present; those two are sent only for non-recommend requests with non-null
        // words.
        if (isRecommend) netApi.put("inVogue", 1);
        else if(null != words){
            netApi.put("columnType", words.columnType);
            netApi.put("customizedLabel", words.customizedLabel);
        }

        return netApi;
    }

    /**
     * 商品详情
     */
    public static NetApi buildGoodsDetailApi(int lastGoodsId, String type, GoodsWords words, int... tagId) {
        // tagId is an optional varargs; only its first element is read, and only when NEW_VERSION
        // is 1. Called with no tag values, buildGoodsDetailApi(5, t, w) sends goodsId 5 alone.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/goodsDetail");
        netApi.put("goodsId", lastGoodsId);
        if (Const.NEW_VERSION == 1) {
            if (tagId.length > 0) netApi.put("tagId", tagId[0]);
        }
        return netApi;
    }

    /**
     * Always sends tagId, whatever Const.NEW_VERSION holds.
     */
    public static NetApi buildNewGoodsDetailApi(int lastGoodsId, int tagId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/newGoodsDetail");
        netApi.put("goodsId", lastGoodsId);
        netApi.put("tagId", tagId);
        return netApi;
    }

    /**
     * 商品详情推荐
     */
    public static NetApi buildGoodsDetailRecommendApi(int lastGoodsId) {
        // Same byPage keys as the detail ad request: clientType 1 and pageName detail.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/ad/byPage");
        netApi.put("clientType", 1);
        netApi.put("pageName", "detail");
        return netApi;
    }

    /**
     * 获取商品说明书
     *
     * @param instructionId
     */
    public static NetApi buildGoodsSmsApi(int instructionId, GoodsWords words) {
        // instructionId is sent under id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/instruction");
        netApi.put("id", instructionId);
        return netApi;
    }

    /**
     * 商品收藏/取消 goodsId, action, type, words
     */
    public static NetApi buildGoodsCollectApi(int goodsId, int action, int type, GoodsWords words) {
        // Uses a JSON body; the single goodsId is wrapped into a one-element list so both
        // overloads send ids as a list.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);

        // action 1 keeps the add path; any other value, such as 0 or 2, switches to the delete
        // path.
        String cmd = "favorites/addGoods";
        if (action != 1) cmd = "favorites/delGoods";
        netApi.setUrl("https://www.shop.example/api/" + cmd);

        netApi.put("ids", Arrays.asList(goodsId));
        netApi.put("type", type);//1-商品， 2-签约
        return netApi;
    }

    /**
     * 商品批量收藏/删除收藏
     */
    public static NetApi buildGoodsCollectApi(int action, int type, List<Integer> list, GoodsWords words) {
        // Same add-or-delete choice as the single-goods overload, with the caller's list sent as
        // ids.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);

        String cmd = "favorites/addGoods";
        if (action != 1) cmd = "favorites/delGoods";
        netApi.setUrl("https://www.shop.example/api/" + cmd);

        netApi.put("type", type);//1-商品， 2-签约
        netApi.put("ids", list);
        return netApi;
    }

    /**
     * 筛选生产厂家
     */
    public static NetApi buildScreenCompany(GoodsWords words) {
        // Sends the filter set of buildGoodsList1Api without paging, channelType or the
        // version-gated keys; customizedLabel is always sent here, even when 0, and
        // pharmaCategoryId keeps the zero-or-positive rule.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/search/manufacturers");
        netApi.put("columnType", words.columnType);//0-八大分类，1-品牌館，2-精准搜索，3-生物精选
        netApi.put("searchType", words.searchType);//1-推荐排序（首页促销专区，暂时弃用）-2-促销优先（首页促销专区）
        netApi.put("keyWords", words.keyWords);//商品名称
        netApi.put("sortType", words.sortType);//0-默认排序，1-商品名称，2-评论数，3-成交数,4-价格排序，5-有无货排序
        netApi.put("sortOrder", words.sortOrder);//0-降序，1-升序
        netApi.put("brandId", words.brandId);//品牌id
        netApi.put("manufacturer", words.manufacturer);//厂商
        netApi.put("preferential", words.preferential);//是否有优惠信息 0-全部 1-有优惠
        netApi.put("specification", words.specification);//规格
        netApi.put("dosageForm", words.dosageForm);//剂型
        netApi.put("containEphedra", words.containEphedra);//是否含麻黄碱
        if (words.pharmaCategoryId >= 0) netApi.put("pharmaCategoryId", words.pharmaCategoryId);//分类id
        netApi.put("specialSale", words.specialSale);
        netApi.put("label", words.label);//标签：1-儿童、2-男性、3-女性、4-中年、5-老年
        netApi.put("chineseHerb", words.chineseHerb);//中药处方笺 1-只看中药处方笺  0-全部

        netApi.put("categoryLabel", words.categoryLabel);//分类标签
        netApi.put("customizedLabel", words.customizedLabel);//分类标签
        return netApi;
    }

    /**
     * 筛选剂型
     */
    public static NetApi buildScreenJXApi(GoodsWords words) {
        // Same filters as buildScreenCompany plus channelType 2, on the dosage-form endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/search/dosageForm");
        netApi.put("channelType", 2);
        netApi.put("columnType", words.columnType);//0-八大分类，1-品牌館，2-精准搜索，3-生物精选
        netApi.put("searchType", words.searchType);//1-推荐排序（首页促销专区，暂时弃用）-2-促销优先（首页促销专区）
        netApi.put("keyWords", words.keyWords);//商品名称
        netApi.put("sortType", words.sortType);//0-默认排序，1-商品名称，2-评论数，3-成交数,4-价格排序，5-有无货排序
        netApi.put("sortOrder", words.sortOrder);//0-降序，1-升序
        netApi.put("brandId", words.brandId);//品牌id
        netApi.put("manufacturer", words.manufacturer);//厂商
        netApi.put("preferential", words.preferential);//是否有优惠信息 0-全部 1-有优惠
        netApi.put("specification", words.specification);//规格
        netApi.put("dosageForm", words.dosageForm);//剂型
        netApi.put("containEphedra", words.containEphedra);//是否含麻黄碱
        if (words.pharmaCategoryId >= 0) netApi.put("pharmaCategoryId", words.pharmaCategoryId);//分类id
        netApi.put("specialSale", words.specialSale);
        netApi.put("label", words.label);//标签：1-儿童、2-男性、3-女性、4-中年、5-老年
        netApi.put("chineseHerb", words.chineseHerb);//中药处方笺 1-只看中药处方笺  0-全部

        netApi.put("categoryLabel", words.categoryLabel);//分类标签
        netApi.put("customizedLabel", words.customizedLabel);//分类标签
        return netApi;
    }

    /**
     * 联想搜索功能
     *
     * @param keyWords
     */
    public static NetApi buildHuntHintApi(int searchType, String keyWords) {
        // searchType 0 tags the request huntHint0 and any other value huntHint1, both with 600L,
        // so the two search types never share a tag key.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        //搜索类型：0-搜索框，1-精准搜索
        if (searchType == 0) netApi.setTag("huntHint0", 600L);
        else netApi.setTag("huntHint1", 600L);
        netApi.setUrl("https://www.shop.example/api/search/suggest");
        netApi.put("channelType", 2);
        netApi.put("searchType", searchType);//搜索类型：0-搜索框，1-精准搜索
        netApi.put("keyWords", keyWords);//关键词
        return netApi;
    }
    /**
     * channelType	渠道编码，2-app
     * keyword	搜索词
     */
    public static NetApi buildNewHuntHintApi( String keyWords) {
        // Uses the singular key keyword and channelType 2, with no tag set.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);

        netApi.setUrl("https://www.shop.example/api/es/suggest");
        netApi.put("channelType", 2);
        netApi.put("keyword", keyWords);//关键词
        return netApi;
    }






    /**
     * 加载购物车购物表
     */
    public static NetApi buildCartApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/cart/getAllBasketApp");
        return netApi;
    }

    /**
     * 加购物车接口
     *
     * @param goodsId
     */
    public static NetApi buildAddCartApi(
            int goodsId, int number, int type,
            List<String> combination_goods_ids) {
        // JSON body; the combination id list is sent as given, and tagId 0 is added only when
        // NEW_VERSION is 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);
        netApi.put("type", type);
        netApi.put("number", number);
        netApi.put("combination_goods_ids", combination_goods_ids);
        if (Const.NEW_VERSION == 1) netApi.put("tagId", 0);
        return netApi;
    }

    /**
     * 加购物车接口
     *
     * @param goodsId
     */
    public static NetApi buildAddCartApi(int goodsId, int number, int type) {
        // Same as the combination overload without combination_goods_ids.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);
        netApi.put("type", type);
        netApi.put("number", number);
        if (Const.NEW_VERSION == 1) netApi.put("tagId", 0);
        return netApi;
    }



    public static NetApi buildJhsAddCartApi(int goodsId,int goodsPriceYmId,int number,int type,String zone_type) {
        // tagId 0 is sent whatever Const.NEW_VERSION holds, unlike the buildAddCartApi overloads,
        // and zone_type is sent without an emptiness check.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);  //商品id
        netApi.put("goods_price_ym_id", goodsPriceYmId);  //价格id
        netApi.put("type", type);
        netApi.put("number", number);
        netApi.put("tagId", 0);
        netApi.put("zone_type", zone_type);

        return netApi;
    }



    /**
     * 加购物车接口—传专区类型
     *
     * @param goodsId
     */
    public static NetApi buildAddCartApi(int goodsId, int number, int type, String zoneType) {
        // zone_type is added only when zoneType is non-empty; null and "" both leave it out.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);
        netApi.put("type", type);
        netApi.put("number", number);
        if (!TextUtils.isEmpty(zoneType)){
            netApi.put("zone_type", zoneType);
        }
        if (Const.NEW_VERSION == 1) netApi.put("tagId", 0);
        return netApi;
    }

    /**
     * JSON-body version of buildJoinGroup on the same endpoint.
     */
    public static NetApi buildAddjoinGroup(int groupPurchaseGoodsId, int number){
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/activity/groupPurchase/joinGroup");
        netApi.put("group_purchase_goods_id", groupPurchaseGoodsId);
        netApi.put("number", number);
        return netApi;
    }

    /**
     * 加购物车接口
     *
     * @param goodsId
     */
    public static NetApi buildAddCartApi(int goodsId, int number, int type, int tagId) {
        // Java picks this overload when the fourth argument is an int, the String zoneType
        // overload when it is a String; the given tagId is sent only when NEW_VERSION is 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);
        netApi.put("type", type);
        netApi.put("number", number);
        if (Const.NEW_VERSION == 1) netApi.put("tagId", tagId);
        return netApi;
    }

    /**
     * 加购物车接口
     *
     * @param goodsId
     */
    public static NetApi buildAddCartApi(String liveId, int goodsId, int number, int type) {
        // The leading String liveId selects this overload; it never adds tagId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/addCart");
        netApi.put("goodsId", goodsId);
        netApi.put("type", type);
        netApi.put("number", number);
        netApi.put("liveId", liveId);
        return netApi;
    }


    /**
     * 购买定金
     * @param poolId
     */
    public static NetApi buildBuyDepositApi(int poolId) {
        // channel is sent as the String "1", and poolId goes out as id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api//placeOrder/submitPrepaid");
        netApi.put("id", poolId);
        netApi.put("channel", "1");
        return netApi;
    }

    /**
     * 购买优惠券
     * @param poolId
     */
    public static NetApi buildBuyCouponApi(int poolId) {
        // Same id and String channel as buildBuyDepositApi, on the coupon purchase endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api//placeOrder/buyCoupons");
        netApi.put("id", poolId);
        netApi.put("channel", "1");
        return netApi;
    }

    /**
     * 金币兑换
     * @param pool
     */
    public static NetApi buildExchangeGoldCoinsApi(int pool) {
        // The pool argument is sent as goldCoins.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api//ExchangeGoldCoins/exchange");
        netApi.put("goldCoins", pool);
        return netApi;
    }


    /**
     * 秒杀抢购抢购接口
     *
     * @param goodsId
     */
    public static NetApi buildAddCartSeckillApi(long goodsId, int number, int activityType, boolean isVip) {
        // goodsId is a long; activityType goes out as flash_sale_info_id and isVip as a boolean.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/flashsale/addFlashSaleBasket");
        netApi.put("goods_id", goodsId);
        netApi.put("quantity", number);
        netApi.put("flash_sale_info_id", activityType);
        netApi.put("isVip", isVip);
        return netApi;
    }

    /**
     * runId is appended as a path segment, so a null runId becomes the text "null".
     */
    public static NetApi buildSeckillStatusApi(String runId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/flashSale/result/" + runId);
        return netApi;
    }

    /**
     * 秒杀库存通知
     * 列表
     */
    public static NetApi buildSeckillStockApi(List<FlashGoods> flashGoods) {
        // The flashGoods list is sent under data.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/flashsale/getFlashSaleGoodQuantity");
        netApi.put("data", flashGoods);
        return netApi;
    }

    /**
     * 删除购物车商品
     */
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> list) {
        // JSON body carrying the chosen goods list under list.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/delBasket");
        netApi.put("list", list);
        return netApi;
    }


    /**
     * 商品数量修改接口
     */
    public static NetApi buildUpdateCartGNumApi(CartGoods goods, int amount) {
        // The basket type is sent twice, as type and oldBasketType, both from getBasketType; tagId
        // comes from the goods only when NEW_VERSION is 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/updateGoodsCart");
        netApi.put("type", goods.getBasketType());
        netApi.put("goodsId", goods.getId());

        netApi.put("number", amount);
        netApi.put("oldBasketType", goods.getBasketType());
        if (Const.NEW_VERSION == 1) netApi.put("tagId", goods.getTagId());
        return netApi;
    }

    /**
     * 提交购物车数据
     */
    public static NetApi buildSubmitApi(List<ChoiceGoods> list, int cur_payWay_pos,
                                        int accountId, int needInvoice) {
        // JSON body with the chosen goods and three int flags passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/settleAccount");
        netApi.put("list", list);
        netApi.put("paymentMethod", cur_payWay_pos);
        netApi.put("publicWelfare", accountId);//使用公益费：1为选中，0为否
        netApi.put("isFirst", needInvoice);//1是，0否

        return netApi;
    }

    /**
     * 购物车商品数量
     */
    public static NetApi buildGetBasketCount() {
        // Sets a JSON content type on a GET that carries no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/getBasketCount");
        return netApi;
    }


    /**
     * 搜索类型
     */
    public static NetApi buildSearchType() {
        // JSON content type on a parameterless GET, like buildGetBasketCount.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/search/type");
        return netApi;
    }

    /**
     * 下单接口
     */
    public static NetApi buildPlaceApi(List<ChoiceGoods> list, int cur_payWay_pos,
                                       int cur_invoice_pos, String mark,
                                       String yqm, int accountId, List<GiftList> giftList, int is_combination) {
        // cur_invoice_pos is sent under both type and paymentMethod, cur_payWay_pos under invoice,
        // and channel is fixed at 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/settlement/submitOrder");
        netApi.put("cartParams", list);
        netApi.put("invoice", cur_payWay_pos);
        netApi.put("type", cur_invoice_pos);
        netApi.put("remark", mark);
        netApi.put("referralCode", yqm);
        netApi.put("channel", 1);
        netApi.put("paymentMethod", cur_invoice_pos);
        netApi.put("publicWelfare", accountId);
        netApi.put("is_combination", is_combination);//是否组合购买 1是，0否
        netApi.put("gifts", giftList);//赠品
        return netApi;
    }

    /**
     * 保存选择的赠品数量
     */
    public static NetApi saveMzGoods(List<GiftList> giftList) {
        // The gift list is posted without a JSON content type.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/settlement/saveMzGoods");
        netApi.put("gifts", giftList);//赠品
        return netApi;
    }

    /**
     * 商品列表-购物车勾选和全选接口
     */
    public static NetApi buildUpdateSelect(List<CheckGoods> list) {
        // JSON body with the check list under list.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setContentType(CommonModel.ContentType.json);
        netApi.setUrl("https://www.shop.example/api/cart/updateSelect");
        netApi.put("list", list);
        return netApi;
    }

    /**
     * 微信支付方式
     */
    public static NetApi buildPayWxApi(String payType, String balance, double money, boolean offline) {
        // payType goes out as orderId and balance as orderNumber; offline follows the rule of
        // buildpayOrder.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/weChatPay");
        netApi.put("orderId", payType);
        netApi.put("payableAmount", money);
        netApi.put("orderNumber", balance);
        if (offline) netApi.put("offline", 0);
        return netApi;
    }

    /**
     * 支付宝支付方式
     */
    public static NetApi buildPayZfbApi(String orderNumber, String balance, double use_money, boolean offline) {
        // orderNumber goes out as orderId and balance as orderNumber, with the same offline rule.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/alipay");
        netApi.put("orderId", orderNumber);
        netApi.put("payableAmount", use_money);
        netApi.put("orderNumber", balance);
        if (offline) netApi.put("offline", 0);
        return netApi;
    }

    /**
     * 支付状态
     *
     * @param orderNumber
     */
    public static NetApi buildPayStatusApi(String orderNumber, String orderId) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/paymentStatus");
        netApi.put("orderNumber", orderId);
        netApi.put("orderId", orderNumber);
        return netApi;
    }

    /**
     * 支付现金券状态
     *
     * @param orderNumber
     */
    public static NetApi buildPayOrderApi(String orderNumber) {
        // orderNumber is sent as order_id.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/topup/checkCouponOrder");
        netApi.put("order_id", orderNumber);
        return netApi;
    }


    /**
     * 零售支付结果
     *
     * @param orderNumber
     */
    public static NetApi buildErpPayOrderApi(String orderNumber) {
        // Same order_id key as buildPayOrderApi, on the offline query endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/pay/erpOfflineQuery");
        netApi.put("order_id", orderNumber);
        return netApi;
    }

    /*
     * 注册证
     * goods_id	商品id
     */
    public static NetApi getRegisterCertificate(String goods_id) {
        // goods_id is posted as a String.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/getRegisterCertificate");
        netApi.put("goods_id", goods_id);
        return netApi;
    }

    /**
     * 首页用户消息弹窗
     */
    public static NetApi homeUserMessagePop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/homeUserMessagePop");
        return netApi;
    }

    /**
     * 获得默认提货地址
     */
    public static NetApi buildUserPostApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/deliveryAddress");
        return netApi;
    }

    /**
     * 个人中心信息
     */
    public static NetApi buildMyInfoApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/myHomePage");
        return netApi;
    }

    /**
     * 个人联系信息
     */
    public static NetApi buildPersonalApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/contactInfo");
        return netApi;
    }

    /**
     * 提交个人账户
     *
     * @param phone
     * @param eMail
     * @param qq
     */
    public static NetApi buildPersonalSaveApi(String phone, String eMail, String qq) {
        // phone is sent as contactNumber and eMail as email.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/info/updateContact");
        netApi.put("contactNumber", phone);
        netApi.put("email", eMail);
        netApi.put("qq", qq);
        return netApi;
    }



    /**
     * 账户余额
     */
    public static NetApi buildAccountBalanceApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getAccount");
        return netApi;
    }

    /**
     * 资金明细
     */
    public static NetApi buildBalanceMeansApiTop() {
        // Builds the same request as buildAccountBalanceApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getAccount");
        return netApi;
    }

    /**
     * 资金明细
     */
    public static NetApi buildBalanceMeansApiBut(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getAccountUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }


    /**
     * 账户支付
     */
    public static NetApi buildCreditMeansApiTop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getCredit");
        return netApi;
    }

    /**
     * 账户支付
     */
    public static NetApi buildCreditMeansApiBut(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getCreditUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 账户爆款币
     */
    public static NetApi buildExplosiveApiTop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getVogueCoin");
        return netApi;
    }

    /**
     * Zero-based page shifted by one, pageSize 30.
     */
    public static NetApi buildExplosiveApiBut(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getVogueCoinItem");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 获得账户支付明细
     */
    public static NetApi buildCreditMeansApi(int page) {
        // The page is shifted by one and appended as a path segment: page 0 yields a path ending
        // in 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//Credit/creditAndItem/" + (page + 1));
        return netApi;
    }

    /**
     * 金币账户支付
     */
    public static NetApi buildGoldCoinMeansApiTop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getGoldCoin");
        return netApi;
    }

    /**
     * Zero-based page shifted by one, pageSize 30.
     */
    public static NetApi buildGoldCoinMeansApiBut(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getGoldCoinUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 红包账户明细
     */
    public static NetApi buildRedPacketMeansApi(int page) {
        // Like buildCreditMeansApi, the shifted page becomes the last path segment.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//RedPacket/redPacketAndItem/" + (page + 1));
        return netApi;
    }


    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi buildMemberPointsMeansApiTop() {
        CommonModel netApi = new CommonModel();


        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getMemberPointsNew");
        return netApi;
    }

    /**
     * 读取用户爆款币的数量
     */
    public static NetApi buildInfoApiTop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/person/MemberPoints/getGoldCoin");
        return netApi;
    }

    /**
     * Zero-based page shifted by one with type fixed at 1.
     */
    public static NetApi buildGetMemberPointsUseApiBut(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getMemberPointsUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        netApi.put("type", 1);
        return netApi;
    }
    /**
     * Unlike buildGetMemberPointsUseApiBut, the page is forwarded without adding one; type is
     * fixed at 1.
     */
    public static NetApi getMemberPointsUseNew(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getMemberPointsUseNew");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page);
        netApi.put("type", 1);
        return netApi;
    }



    /**
     * Zero-based page shifted by one, type fixed at 1.
     */
    public static NetApi buildGetMemberPointsListBut(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getMemberPointsList");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        netApi.put("type", 1);
        return netApi;
    }


    /**
     * Same endpoint as buildGetMemberPointsUseApiBut but without the type key.
     */
    public static NetApi buildMemberPointsMeansApiBut(int page) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getMemberPointsUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }


    /**
     * 爆款币账户详情
     *
     * @param page
     */
    public static NetApi buildBoutiqueMeansApi(int page) {
        // The shifted page is appended as the last path segment.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (page + 1));
        return netApi;
    }

    /**
     * 获得账户充值明细
     */
    public static NetApi buildRechargeMeansApiTop() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getDebit");
        return netApi;
    }

    /**
     * 获得账户充值明细
     */
    public static NetApi buildRechargeMeansApiBut(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getDebitUse");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 提现记录
     */
    public static NetApi buildCashRecdApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getWithdrawalRecordApp");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 发起提现数据
     */
    public static NetApi buildCashApi(double amount, String bankName, String accountNumber, String accountName) {
        // Uses PUT rather than POST; amount is a double.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.PUT);
        netApi.setUrl("https://www.shop.example/api/user/account/withdrawCash");
        netApi.put("amount", amount);//提现金额
        netApi.put("bankName", bankName);//银行名称
        netApi.put("accountNumber", accountNumber);//提现账号
        netApi.put("accountName", accountName);//账户名
        return netApi;
    }

    /**
     * 我的消息
     */
    public static NetApi buildNoticeApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/message/systemMessage");
        netApi.put("pageNumber", page + 1);
        netApi.put("pageSize", 30);
        return netApi;
    }

    /**
     * 我的需求
     */
    public static NetApi buildMsgDemandApi(int page) {
        // The query string is built into the URL by concatenation, with doubled ampersands and
        // pageSize 20: page 0 appends pageNumber=1&&pageSize=20&&.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/message/proposalMessage?" + "pageNumber=" + (page + 1) + "&&pageSize=" + 20 + "&&");
        return netApi;
    }

    /**
     * 我的反馈
     */
    public static NetApi buildMsgFeedbackpi(int page) {
        // Same hand-built query as buildMsgDemandApi, on the feedback path.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/message/feedbackMessage?" + "pageNumber=" + (page + 1) + "&&pageSize=" + 20 + "&&");
        return netApi;
    }

    /**
     * 消息已读
     */
    public static NetApi buildSysMsgReadApi(String type, String id) {
        // type and id are concatenated into the query without encoding, so null values become the
        // text "null".
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/message/readSystemMessage?" + "type=" + type + "&&id=" + id + "&&");
        return netApi;
    }

    /**
     * 消息已读
     */
    public static NetApi buildMsgReadApi(int type, int id) {
        // type 0 reads a system message, 1 a proposal message and any other value a feedback
        // message; the id goes into the query with a single trailing ampersand.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        if (type == 0)
            netApi.setUrl("https://www.shop.example/api/user/message/readSystemMessage?" + "id=" + id + "&");
        else if (type == 1)
            netApi.setUrl("https://www.shop.example/api/user/message/readProposalMessage?" + "id=" + id + "&");
        else//反馈
            netApi.setUrl("https://www.shop.example/api/user/message/readFeedbackMessage?" + "id=" + id + "&");
        return netApi;
    }

    /**
     * 检查账户是否锁定
     */
    public static NetApi buildCheckZpApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/findCreditType");
        return netApi;
    }

    /**
     * 常购清单
     */
    public static NetApi buildRegularApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/frequentPurchase");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 我的订单
     */
    public static NetApi buildOrderListApi(int type, int page,
                                           String number, String start,
                                           String end, String productName) {
        // Delegates to the seven-argument overload with pageSize 30.
        return buildOrderListApi(type, page, 30, number, start, end, productName);
    }

    /**
     * 我的订单
     */
    public static NetApi buildOrderListApi(int type, int page, int pageSize,
                                           String number, String start,
                                           String end, String productName) {
        // page is zero-based and shifted by one; the other values go out unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/getGoodsOrderList");
        netApi.put("type", type);
        netApi.put("pageSize", pageSize);
        netApi.put("pageNumber", page + 1);
        netApi.put("orderNumber", number);
        netApi.put("startTime", start);
        netApi.put("endTime", end);
        netApi.put("goodsKeyword", productName);
        return netApi;
    }

    /**
     * 我的订单（新的）
     */
    public static NetApi buildOrderListApiN(int type, int page,
                                            String number, String start,
                                            String end, String productName) {
        // Same keys as buildOrderListApi with pageSize 30, except that page is forwarded without
        // adding one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/getGoodsOrderList");
        netApi.put("type", type);
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page);
        netApi.put("orderNumber", number);
        netApi.put("startTime", start);
        netApi.put("endTime", end);
        netApi.put("goodsKeyword", productName);
        return netApi;
    }

    /**
     * 查询拆分中的订单
     *
     * @param ordernumber
     */
    public static NetApi builDrefundItem(String ordernumber) {
        // ordernumber is sent as orderNumber.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/refundItem");
        netApi.put("orderNumber", ordernumber);
        return netApi;
    }
    /**
     * 拆分函数
     *
     * @param id
     */
    public static NetApi builsplit(String id) {
        // id is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/split");
        netApi.put("id", id);
        return netApi;
    }

    /**
     * 校验用户绑定
     */
    public static NetApi buildCheckBindApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/password/findMobile");
        return netApi;
    }

    /**
     * 提交审核的数据
     */
    public static NetApi buildSubmitQualifyApi(int choiceIOrE, UpBean.ApplyInfo all
            , List<UpBean.ImgInfo> data) {
        // choiceIOrE is sent as userType, with the applicant object and the certificate list
        // passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/qualification/submitQualification");
        netApi.put("userType", choiceIOrE);
        netApi.put("applicantInformation", all);
        netApi.put("certificates", data);
        return netApi;
    }

    /**
     * 获得已上传的审核资质
     */
    public static NetApi buildUserQualifyApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/qualification/getUserQualifyList");
        return netApi;
    }

    /**
     * 可售商品保存确认
     */
    public static NetApi buildQualifySureApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/qualification/confirm");
        return netApi;
    }

    /**
     * 绑定验证码
     */
    public static NetApi buildBindCodeApi(String phone) {
        // Same salt and sign scheme as buildRegistCodeApi, with the phone in a one-element list.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        netApi.put("phone", Arrays.asList(phone));
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 绑定验证码
     */
    public static NetApi buildBindCode2Api(String phone) {
        // Builds the same request as buildBindCodeApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        netApi.put("phone", Arrays.asList(phone));
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 登陆验证码
     */
    public static NetApi buildsendSmsApi(String phone) {
        // Same salt and sign scheme as the other code-sending builders, on the login path.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/login/sendSms");
        netApi.put("phone", Arrays.asList(phone));
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 验证码校验
     *
     * @param phone
     * @param code
     */
    public static NetApi buildBindCheckCodeApi(String phone, String code) {
        // Sends phone and code with no salt or sign, unlike the code-sending builders.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/mobileVerification");
        netApi.put("phone", phone);
        netApi.put("code", code);
        return netApi;
    }


    /**
     * 绑定新的手机
     *
     * @param oldPhone
     * @param newPhone
     * @param Code
     */
    public static NetApi buildBindPhoneApi(String oldPhone, String newPhone, String
            Code) {
        // An empty or null oldPhone is replaced by a fixed marker string meaning not bound, so the
        // key is never empty.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/mobileChange");
        netApi.put("oldPhone", TextUtils.isEmpty(oldPhone) ? "未绑定" : oldPhone);
        netApi.put("newPhone", newPhone);
        netApi.put("code", Code);
        return netApi;
    }

    /**
     * 修改密码验证码
     *
     * @param phone
     */
    public static NetApi buildUpdatePsdCodeApi(String phone) {
        // Same salt and sign scheme as buildRegistCodeApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/modifySendSms");
        netApi.put("phone", Arrays.asList(phone));
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 修改密码确定
     */
    public static NetApi buildUpdatePsdApi(String phone, String Code, String newPsd) {
        // New password and code travel with a fresh salt and sign pair.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        netApi.put("phone", phone);
        netApi.put("password", newPsd);
        netApi.put("code", Code);
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 忘记密码验证码发送
     *
     * @param phone
     */
    public static NetApi buildForgetPsdCodeApi(String phone) {
        // Same salt and sign scheme as buildRegistCodeApi.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/resetSendSms");
        netApi.put("phone", Arrays.asList(phone));
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }

    /**
     * 忘记密码提交
     */
    public static NetApi buildForgetPsdApi(String phone, String Code, String newPsd) {
        // Same fields and salt scheme as buildUpdatePsdApi, on the reset path.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/password/verifyResetPassword");
        netApi.put("phone", phone);
        netApi.put("password", newPsd);
        netApi.put("code", Code);
        int salt = (int) ((Math.random() * 9 + 1) * 100000);
        netApi.put("salt", salt);
        netApi.put("sign", MD5Util.getXMD5(salt));
        return netApi;
    }


    /**
     * 充值订单
     */
    public static NetApi buildOrderRechargeApi(int type, int page) {
        // type is passed through with the zero-based page shifted by one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/rechargePackageOrder");
        netApi.put("type", type);// 1-便捷充值 2-优惠充值
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 账期订单
     */
    public static NetApi buildOrderPeriodApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/account/getCreditOrders");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 立即购买
     */
    public static NetApi buildOrderBuyApi(String orderNumber) {
        // orderNumber is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/cart/addGoods");
        netApi.put("orderNumber", orderNumber);
        return netApi;
    }

    /**
     * 取消订单 isRestoreCart:1还原至购物车
     */
    public static NetApi buildOrderCancelApi(String orderNumber, int isCarGoods) {
        // orderNumber is sent under orderId and isCarGoods under isRestoreCart.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/cancelOrder");
        netApi.put("orderId", orderNumber);
        netApi.put("isRestoreCart", isCarGoods);
        return netApi;
    }

    /**
     * 我的订单详情
     *
     * @param orderNumber
     */
    public static NetApi buildOrderDetailApi(String orderNumber) {
        // orderNumber is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/getOrderItem");
        netApi.put("orderNumber", orderNumber);
        return netApi;
    }



    /**
     * 查询零售订单详情
     *
     * @param ordernumber
     */
    public static NetApi builderpOrderItem(String ordernumber,String rebillCode) {
        // ordernumber goes out as billno and rebillCode as rebill_code.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/erpOrderItem");
        netApi.put("billno", ordernumber);
        netApi.put("rebill_code",rebillCode);
        return netApi;
    }


    /**
     * 我的订单详情的商品
     *
     * @param orderNumber
     */
    public static NetApi buildOrderGoodsApi(String orderNumber) {
        // orderNumber is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/goods");
        netApi.put("orderNumber", orderNumber);
        return netApi;
    }

    /**
     * 交易
     *
     * @param orderNumber
     */
    public static NetApi buildAutoAccountApi(String orderNumber) {
        // orderNumber is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/settlement/autoAccount");
        netApi.put("orderNumber", orderNumber);
        return netApi;
    }

    /**
     * 余额支付
     *
     * @param orderNumber
     */
    public static NetApi buildOrderBalanceApi(String orderNumber, double price) {
        // price is sent as the double amount.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//DeductionAccount/deduction");
        netApi.put("orderNumber", orderNumber);
        netApi.put("amount", price);
        return netApi;
    }

    /**
     * 上传小票
     *
     * @param orderNumber
     */
    public static NetApi buildOrderReceiptApi(String orderNumber, List<String> imgs) {
        // The image list is sent under pictures.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//Receipt/upload");
        netApi.put("orderNumber", orderNumber);
        netApi.put("pictures", imgs);
        return netApi;
    }

    /**
     * 幸运抽奖
     */
    public static NetApi buildOrderLuckApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//LuckyDraw/luckyDrawTimes");
        return netApi;
    }

    /**
     * 我的需求
     */
    public static NetApi buildDemandListApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/myProposal");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }


    /**
     * Copies eight fields out of demanPost one for one, so demanPost must be non-null.
     */
    public static NetApi buildAddDemandApi(DemanPost demanPost) {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/info/addProposal");
        netApi.put("name", demanPost.name);
        netApi.put("specification", demanPost.specification);
        netApi.put("manufacturer", demanPost.manufacturer);
        netApi.put("leaveMessage", demanPost.leaveMessage);
        netApi.put("price", demanPost.price);
        netApi.put("quantity", demanPost.quantity);
        netApi.put("picture", demanPost.picture);
        netApi.put("expirationTime", demanPost.expirationTime);
        return netApi;
    }


    /**
     * 提交反馈
     */
    public static NetApi buildAddFeedbackApi(FeedPost data) {
        // Copies type, content, mobile and picture from data, so data must be non-null.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/info/addFeedback");
        netApi.put("type", data.type);
        netApi.put("content", data.content);
        netApi.put("mobile", data.mobile);
        netApi.put("picture", data.picture);
        return netApi;
    }

    /**
     * 获得签约信息
     */
    public static NetApi buildContractInfoApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//Contract/getContract");
        return netApi;
    }

    /**
     * 我的收藏
     */
    public static NetApi buildCollectListApi(int page) {
        // Zero-based page shifted by one, pageSize 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/myCollectionGoods");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 我的收藏删除
     */
    public static NetApi buildCollectDellApi(List<Integer> list) {
        // type is fixed at 1 and the id list goes under ids.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/favorites/delGoods");
        netApi.put("ids", list);
        netApi.put("type", 1);
        return netApi;
    }

    /**
     * 我的收藏批量购买
     */
    public static NetApi buildCollectBuyApi(List<Integer> list) {
        // The id list is sent under the singular key goodsId.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/cart/addGoodsCart");
        netApi.put("goodsId", list);
        return netApi;
    }

    /**
     * 图片上传
     *
     * @param file
     */
    public static NetApi buildUpImgApi(File file, int type) {
        // The single file goes under the array-style key image[], the same key the list overload
        // uses.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/common/uploadPicture");
        netApi.put("image[]", file);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * 寻方
     *
     * @param type
     */
    public static NetApi builddoctor(int type) {
        // type is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/hpc/doctor");
        netApi.put("type", type);
        return netApi;
    }





    /**
     * 会员信息
     *
     * @param vipId
     */
    public static NetApi buildvipInfo(int vipId) {
        // vipId is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/vipInfo");
        netApi.put("vipId", vipId);
        return netApi;
    }










    /**
     * 寻方
     */
    public static NetApi buildgetImgs() {
        // POST with no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/user_blueprint");
        return netApi;
    }

    /**
     * @param id
     * @param img
     */
    public static NetApi buildUpImgs(int id, String img) {
        // img is sent as images.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/user/up_blueprint");
        netApi.put("id", id);
        netApi.put("images", img);
        return netApi;
    }


    /**
     * 图片上传多
     */
    public static NetApi buildUpImgApi(List<File> files, int type) {
        // Sends the whole file list under image[], the key the single-file overload also uses.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/common/uploadPicture");
        netApi.put("image[]", files);
        netApi.put("type", type);//0是寻方1是卖方2是其余的地方
        return netApi;
    }


    /**
     * 获得资质信息
     */
    public static NetApi buildUserQualification() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/qualification/getUserQualification");
        return netApi;
    }


    /**
     * 获取需要获取资质的model
     *
     * @param name
     */
    public static NetApi buildUserQualModel(String name) {
        // name is sent as business_name to the file-service host.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://files.shop.example/fsapi/pc/model");
        netApi.put("business_name", name);
        return netApi;
    }


    /**
     * 提交上传资质图片
     *
     * @param all
     */
    public static NetApi buildUpQual(int type, int b2bid, String b2bname, List<PostQualImg> all) {
        // b2bid and b2bname are sent as b2b_id and b2b_name, with the image list under data.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://files.shop.example/fsapi/b2b/customer/up");
        netApi.put("type", type);
        netApi.put("b2b_id", b2bid);//--公司id
        netApi.put("b2b_name", b2bname);//公司名称
        netApi.put("data", all);
        return netApi;
    }


    /**
     * 获得资质信息分类列表
     */
    public static NetApi buildLicence() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/qualification/licence");
        return netApi;
    }

    /**
     * 资质图片上传
     *
     * @param file
     */
    public static NetApi buildUpQualificationImgApi(int type, File file) {
        // type is sent under process and the file under file.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//Qualification/upLoadQualify");
        netApi.put("file", file);
        netApi.put("process", type);
        return netApi;
    }

    /**
     * 扫描条形码
     *
     * @param barCode
     */
    public static NetApi buildQueryCodeApi(String barCode) {
        // barCode is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/barCode");
        netApi.put("barCode", barCode);
        return netApi;
    }


    /**
     * 直播间查询接口
     */
    public static NetApi buildLiveRoom(int type, int page) {
        // type 1 selects the query path, 2 the pre-query path and any other value a third path;
        // the page is shifted by one in every case.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        if (type == 1)
            netApi.setUrl("https://www.shop.example/api//client/liveRoom/query");
        else if (type == 2)
            netApi.setUrl("https://www.shop.example/api//client/liveRoom/preQuery");
        else
            netApi.setUrl("https://www.shop.example/api//ty");
        netApi.put("pageNumber", page + 1);
        return netApi;
    }

    /**
     * 直播间详情
     */
    public static NetApi buildLiveRoomDetail(String id) {
        // id is appended as a path segment, so null becomes the text "null".
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//client/liveRoom/info/" + id);
        return netApi;
    }


    /**
     * 直播--主播状态查询
     */
    public static NetApi buildLiveState(String live_room_id) {
        // live_room_id is appended as a path segment.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//client/liveRoom/stateQuery/" + live_room_id);
        return netApi;
    }

    /**
     * 进入/退出直播间
     */
    public static NetApi buildLiveInOut(int type, String id) {
        // type 1 enters the room; any other value, including 0, leaves it.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        if (type == 1)
            netApi.setUrl("https://www.shop.example/api//client/liveRoom/in/" + id);
        else
            netApi.setUrl("https://www.shop.example/api//client/liveRoom/out/" + id);
        return netApi;
    }

    /**
     * 直播间商品列表
     */
    public static NetApi buildLiveGoods(String id, int page) {
        // Zero-based page shifted by one with pageSize 300.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//client/goods/query");
        netApi.put("roomId", id);
        netApi.put("pageNumber", page + 1);
        netApi.put("pageSize", 300);
        return netApi;
    }

    /**
     * 直播间伪用户名字
     */
    public static NetApi buildLiveRandomName() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//client/liveRoom/get/nickName");
        return netApi;
    }

    /**
     * 红包信息
     */
    public static NetApi buildLiveRedContent(int packId, String name) {
        // "" + name turns a null name into the text "null" rather than sending null.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//client/liveRoom/redPack/get/");
        netApi.put("redPackId", packId);
        netApi.put("nickname", "" + name);
        return netApi;
    }

    /**
     * 敏感词汇
     */
    public static NetApi buildLiveKeyWord(String mapString) {
        // The whole URL is the caller's string; "" + mapString turns null into the text "null", so
        // no NullPointerException is raised here.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("" + mapString);
        return netApi;
    }


    /**
     * 敏感词汇地址
     */
    public static NetApi buildLiveKeyWordVersion() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return netApi;
    }


    /**
     * 查询关联营销分类
     */
    public static NetApi buildRelationAreaApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api//CombinationSale/list");
        return netApi;
    }

    /**
     * 查询关联营销详情
     */
    public static NetApi buildRelationDetailApi(String id, String orderColumn, String orderRule
            , String keywords, int pageNumber) {
        // clientType is fixed at 3, pageSize at 30, and the zero-based page is shifted by one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api//api/goods/listCombinationGoods");
        netApi.put("combinationSaleId", id);
        netApi.put("orderColumn", orderColumn);
        netApi.put("orderRule", orderRule);
        netApi.put("keywords", keywords);
        netApi.put("pageSize", 30);
        netApi.put("clientType", 3);
        netApi.put("pageNumber", pageNumber + 1);
        return netApi;
    }

    /**
     * 查询推广专区
     */
    public static NetApi buildPromotionAreaApi1(int page, int pageType, int columnType) {
        // keywords is always sent as an empty string, alongside the zero-based page shifted by
        // one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/listGoods");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page + 1);
        netApi.put("columnType", columnType); // 商品分类
        netApi.put("pageType", pageType); // 推广分类
        netApi.put("keywords", ""); // 查询条件
        return netApi;
    }

    /**
     * 查询推广专区优惠券
     */
    public static NetApi buildPromotionAreaCouponApi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/CouponCollectionCenter/getCouponList");
        return netApi;
    }

    /**
     * 获得零售订单
     */
    public static NetApi builderpOrderList(int type, int page) {
        // page is forwarded without adding one.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/transaction/erpOrderList");
        netApi.put("pageSize", 30);
        netApi.put("pageNumber", page);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * 活动信息
     */
    public static NetApi buildCustomAreaMiaoShaTime(int activityId, int type, int tagId) {
        // activityId is sent as id, with type and tagId passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/yxm/activity/info");
        netApi.put("id", activityId);
        netApi.put("type", type);
        netApi.put("tagId", tagId);
        return netApi;
    }

    /**
     * 百品折扣日时间查询
     */
    public static NetApi buildBaiPin() {
        // POST with no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/yxm/activity/list");
        return netApi;
    }


    /**
     * 每日折扣时间查询
     */
    public static NetApi buildMeiRi() {
        // Fixed type 7 on the same endpoint buildJhsTime uses, without a keyword.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ym/activity/list");
        netApi.put("type", 7);
        return netApi;
    }


    /**
     * 获得充值列表
     */
    public static NetApi buildTopUpCashList() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/topup/getCashGoodsList");
        return netApi;
    }

    /**
     * 充值接口
     */
    public static NetApi buildCreateTopUpOrder(int cash_id, int coupon_category_id, int channel, int platform, int type) {
        // The five ints are passed through under their own names.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/topup/createTopupOrder");
        netApi.put("cash_id", cash_id);
        netApi.put("coupon_category_id", coupon_category_id);
        netApi.put("channel", channel);
        netApi.put("platform", platform);
        netApi.put("type", type);
        return netApi;
    }

    /**
     * 零售充值接口
     */
    public static NetApi buildCreateBalanceOrder(double money, int channel, int platform) {
        // money is a double; channel and platform are passed through.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/topup/createBalanceOrder");
        netApi.put("money", money);
        netApi.put("channel", channel);
        netApi.put("platform", platform);
        return netApi;
    }


    /**
     * 红包总数
     */
    public static NetApi buildHongBaoMoney() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/money");
        return netApi;
    }

    /**
     * 红包列表查询
     */
    public static NetApi buildHongBaoList(int page) {
        // Zero-based page shifted by one, sent under the key page.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/list");
        netApi.put("page", page + 1);
        netApi.put("pageSize", 30);
        return netApi;
    }


    /**
     * 红包记录查询
     */
    public static NetApi buildHongBaoLogs(int page) {
        // Same paging as buildHongBaoList, on the log endpoint.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/hongbao/logs");
        netApi.put("page", page + 1);
        netApi.put("pageSize", 30);
        return netApi;
    }


    /**
     * 抢红包次数
     */
    public static NetApi buildRobHongBaoNumber() {
        // is_app is fixed at 1.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/rob/hongbaoNum");
        netApi.put("is_app", 1);
        return netApi;
    }

    /**
     * 抢红包
     */
    public static NetApi buildRobHongBao() {
        // POST with no parameters.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/rob/hongbao");
        return netApi;
    }


    /**
     * 下一档优惠提示
     */
    public static NetApi buildNextTips(double amount) {
        // amount is sent as use_amount.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/coupon/nextHint");
        netApi.put("use_amount", amount);
        return netApi;
    }

    /**
     * 优惠券详情
     */
    public static NetApi buildCouponDetails(List<ChoiceGoods> list) {
        // The chosen goods list is posted under list.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/cart/useCouponInfo");
        netApi.put("list", list);
        return netApi;
    }

    /**
     * 查询是否有活动订单
     */
    public static NetApi buildFinishOrder() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/cart/checkActivityExist");
        return netApi;
    }


    /**
     * 中奖列表
     *
     * @param page
     */
    public static NetApi winningList(int page) {
        // page is forwarded unchanged with list_rows 30.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/user/info/winningList");
        netApi.put("list_rows", 30);
        netApi.put("page", page);
        return netApi;
    }


    /**
     * 资讯类列表详情
     *
     * @param page
     * @param id
     */
    public static NetApi buildItems(int page, int id) {
        // id is sent as topicId; page is forwarded unchanged with pageSize 20.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/goods/news/items");
        netApi.put("topicId", id);
        netApi.put("page", page);
        netApi.put("pageSize", 20);
        return netApi;
    }


    /**
     * 资讯内容
     *
     * @param id
     */
    public static NetApi buildnewsInfo(int id) {
        // id is the single parameter.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/news/newsInfo");
        netApi.put("id", id);
        return netApi;
    }

    /**
     * 组合详情
     */
    public static NetApi buildFullCombinationInfo(int combinationId, int page_number) {
        // page_number is forwarded unchanged with pageSize 40.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/combination/info");
        netApi.put("combinationId", combinationId);
        netApi.put("pageNumber", page_number);
        netApi.put("pageSize", 40);
        return netApi;
    }

    /*
     * 组合列表
     */
    public static NetApi buildFullCombinationList(int pageNumber) {
        // pageSize here is only 3; pageNumber is forwarded unchanged.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/combination/list");
        netApi.put("pageNumber", pageNumber);
        netApi.put("pageSize", 3);
        return netApi;
    }

    /*
     * 组合直播间
     */
    public static NetApi buildFullCombinationLive() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/combination/live");
        return netApi;
    }


    /**
     * 猜你喜欢
     *
     * @param page
     */
    public static NetApi guessLike(int page) {
        // GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/goods/guessLike");
        return netApi;
    }


    /**
     * Plain GET with no parameters attached.
     */
    public static NetApi getCenterBanner() {
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/home/getCenterBanner");
        return netApi;
    }


    /**
     * ai推荐列表
     */
    public static NetApi getAiTab() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ai/helpBuy/tab");
        return netApi;
    }


    /**
     * ai获取消息
     */
    public static NetApi getAiDeepseek() {
        // Asks for page 1 of up to 300 messages, tagged with the value from
        // DeviceIdUtils.getPesudoUniqueID; getAiPostMag sends the value from the same helper.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ai/helpBuy/deepseek");
        netApi.put("pageSize", 300);
        netApi.put("pageNumber", 1);
        netApi.put("unique_key", DeviceIdUtils.getPesudoUniqueID());
        return netApi;
    }
    /**
     * ai获取历史消息
     */
    public static NetApi getAiDeepseekLishi() {
        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ai/helpBuy/deepseekHistory");
        return netApi;
    }

    /**
     * ai发送消息
     */
    public static NetApi getAiPostMag(String keyword) {
        // Posts the keyword with the same DeviceIdUtils value that getAiDeepseek sends as
        // unique_key.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/ai/helpBuy/receiveMessages");
        netApi.put("keyword", keyword);
        netApi.put("unique_key", DeviceIdUtils.getPesudoUniqueID());
        return netApi;

    }

    /**
     * 检验是否已经绑定了实体章
     */
    public static NetApi checkBind(){

        // Plain GET with no parameters attached.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/law/checkBind");
        return netApi;
    }

    /**
     * 实体公章领取
     */
    public static NetApi checkBindUrl(){
        // POST carrying only is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.POST);
        netApi.setUrl("https://www.shop.example/api/law/getCorpAuthUrl");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 实体公章查询
     */
    public static NetApi checkBindYzUrl(){
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/law/authSeal");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * 查询公章详情
     */
    public static NetApi getSealDetail(){
        // Sends is_pc 0.
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/law/getSealDetail");
        netApi.put("is_pc", 0);
        return netApi;
    }

    /**
     * Sends as bbh the value AppUtils.getVersionCode returns for MyApp.getInstance(), so the
     * application instance must be available when this is called.
     */
    public static NetApi getAiConfig(){
        CommonModel netApi = new CommonModel();
        netApi.setMethod(CommonModel.Method.GET);
        netApi.setUrl("https://www.shop.example/api/ai/helpBuy/config");
        netApi.put("bbh", AppUtils.getVersionCode(MyApp.getInstance()));
        return netApi;
    }
}
