/*
 * Keeps a static, shared list of cart rows and derives from it the selection, deletion, collection
 * and price data the cart screen needs, then sends that data to the server through CommonApi
 * requests. Each row has an itemType: PUTONG and ZUHE rows supply goods, ZEBAO rows supply
 * CartItem packs, and BIAOTI, ZEBAO and BUT rows end a group when scanning forward from a header.
 * The fragment, list view and row list are static fields set through setFragment, setView, setList
 * or apply. The request callbacks use them, so they must be set before any network method runs.
 * getAllPrice totals the selected goods and packs, and also starts a coupon-details request whose
 * answer reaches the fragment later.
 */
package com.rendador.yjc.main.yjc_cart;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.yxm.UseCouponDetails;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.cart.bean.BaseCartBean;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.main.cart.bean.CartPrice;
import com.rendador.yjc.main.cart.bean.CheckGoods;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.main.cart.bean.VipCartPrice;
import com.rendador.yjc.main.cart.bean.XVipPrice;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.goods_item.add_pop.GoodsDelAddPop;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class CartListTool {
    /**
     * Shared by every instance, since the field is static. The request callbacks call
     * showLoadingView, hideLoadingView, setPrice and setCouponText on it.
     */
    private static NewCartFragment cart_fragment;
    /**
     * Refreshed after quantity changes, deletions and rejected selection updates. upListItem
     * reaches the adapter through it.
     */
    private static CartListView cart_list_view;
    /**
     * Flat adapter rows in display order, and the group methods rely on a BIAOTI row coming before
     * its goods. It is null until apply or setList runs, and getZhList, getSxList, getCheckList
     * and getAllPrice need it non-null.
     */
    private static List<BaseCartBean> cartList;

    /**
     * Values for BaseCartBean.itemType. The methods below pick rows by comparing against these.
     */
    public static final int PUTONG = 1;
    public static final int ZUHE = 2;
    public static final int BIAOTI = 3;
    public static final int SHIXIAO = 4;//失效
    public static final int ZEBAO = 5;

    public static final int ZUHE_GOODS = 21;
    public static final int ZUHE_MSG = 22;
    public static final int ZUHE_ZENGPIN = 23;

    /**
     * Ends a group scan like BIAOTI and ZEBAO, and is also the status repeatAddCart passes to its
     * listener.
     */
    public static final int BUT = 100;//按钮

    /**
     * Returns a new object on each call. All state is static, so an instance serves only as a way
     * to call apply and setOnViewChangeListener.
     */
    public static CartListTool getInstance(){
        return new CartListTool();
    }

    /**
     * Replaces the shared list with an empty one and drops any rows set earlier through setList.
     */
    public void apply(){
        cartList = new ArrayList<>();
    }


    /**
     * Returns the shared list itself, so a caller's edits change what every method here reads.
     */
    public static List<BaseCartBean> getList(){
        return cartList;
    }

    public static void setList(List<BaseCartBean> cartList){
        CartListTool.cartList = cartList;
    }

    public static void setView(CartListView cList){
        cart_list_view = cList;
    }

    public static void setFragment(NewCartFragment mFragment){
        cart_fragment = mFragment;
    }



    /**
     * Flattens the goods. A PUTONG row adds its CartGoods, a ZUHE row adds every CartGoods of its
     * CartItem, and other kinds are skipped. A new list is built on each call, and an empty list
     * comes back when cartList is null or empty.
     */
    public static List<CartGoods> getPtList(){
        List<CartGoods> ptList = new ArrayList<>();
        if (!ListUtils.isEmpty(cartList)){
            for (int i = 0; i <cartList.size(); i++) {
                if (cartList.get(i).itemType == PUTONG){
                    ptList.add((CartGoods) cartList.get(i).baseBean);
                }
                if (cartList.get(i).itemType == ZUHE){
                    ptList.addAll(((CartItem)cartList.get(i).baseBean).getList());
                }
            }
        }
        return ptList;
    }

    /**
     * Collects CartItem packs from ZEBAO rows only. Unlike getPtList, it needs cartList to be
     * non-null.
     */
    public static List<CartItem> getZhList(){
        List<CartItem> zhList = new ArrayList<>();
        for (int i = 0; i <cartList.size(); i++) {
            if (cartList.get(i).itemType == ZEBAO){
                zhList.add((CartItem) cartList.get(i).baseBean);
            }
        }
        return zhList;
    }

    /**
     * Gathers every SHIXIAO row plus the PUTONG goods whose isTimeOut is true. Goods inside ZUHE
     * rows are not examined here.
     */
    public static List<CartGoods> getSxList(){
        List<CartGoods> sxList = new ArrayList<>();
        for (int i = 0; i <cartList.size(); i++) {
            if (cartList.get(i).itemType == SHIXIAO){
                sxList.add((CartGoods) cartList.get(i).baseBean);
            }
            if (cartList.get(i).itemType == PUTONG){
                CartGoods baseBean = (CartGoods) cartList.get(i).baseBean;
                if (baseBean.isTimeOut()){
                    sxList.add(baseBean);
                }
            }
        }
        return sxList;
    }




    /**
     * Holds the goods with selection 1 that are not timed out, followed by one built CartGoods for
     * each ZEBAO pack with selection 1. Deletion, collection and the coupon request all take their
     * input from this list.
     */
    public static List<CartGoods> getCheckList(){
        List<CartGoods> checkList = new ArrayList<>();
        List<CartGoods> ptList = getPtList();
        for (int i = 0; i <ptList.size(); i++) {
            CartGoods cartGoods = ptList.get(i);
            if (cartGoods.getSelection() == 1 && !cartGoods.isTimeOut()){
                checkList.add(cartGoods);
            }
        }
        for (int i = 0; i <getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            if (cartItem.getSelection() == 1){
                // A pack travels as a single CartGoods carrying the pack id, the pack id as basket
                // id, and the pack count as both quantities. For example, pack id 7 with count 2
                // gives id 7, basketId "7" and both numbers 2.
                CartGoods cartGoods = new CartGoods();
                cartGoods.setFullCombinationId("");
                cartGoods.setBasketType(cartItem.getBasketType());
                cartGoods.setId(cartItem.getPackId());
                cartGoods.setBasketId(cartItem.getPackId()+"");
                cartGoods.setCartTempNumber(cartItem.getPackNum());
                cartGoods.setCartNumber(cartItem.getPackNum());
                checkList.add(cartGoods);
            }
        }
        return checkList;
    }

    /**
     * Unlike getCheckList, this includes every good and every pack whatever its selection or
     * timeout. upCheck therefore sends the state of all of them.
     */
    public static List<CheckGoods> getUpCheckList(){
        List<CheckGoods> checkList = new ArrayList<>();
        List<CartGoods> ptList = getPtList();
        for (int i = 0; i <ptList.size(); i++) {
            CartGoods cartGoods = ptList.get(i);
            checkList.add(new CheckGoods(cartGoods));
        }
        for (int i = 0; i <getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            checkList.add(new CheckGoods(cartItem));
        }
        return checkList;
    }

    /**
     * Wraps the getCheckList entries as ChoiceGoods for clearItem, so the built pack entries are
     * included too.
     */
    public static List<ChoiceGoods> getClearList(){
        List<ChoiceGoods> checkList = new ArrayList<>();
        List<CartGoods> goodsList = getCheckList();
        for (int i = 0; i < goodsList.size(); i++) {
            CartGoods goods = goodsList.get(i);
            checkList.add(new ChoiceGoods(goods));
        }
        return checkList;
    }

    /**
     * Does the same wrapping for a list the caller supplies. uploadCouponDetails uses it.
     */
    public static List<ChoiceGoods> getOkList(List<CartGoods> list){
        List<ChoiceGoods> checkList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CartGoods goods = list.get(i);
            checkList.add(new ChoiceGoods(goods));
        }
        return checkList;
    }

    /**
     * Gathers the getCartGoodsId of each getCheckList entry as an Integer for addCollect.
     */
    public static List<Integer> getCollectList(){
        List<Integer> checkList = new ArrayList<>();
        List<CartGoods> goodsList = getCheckList();
        for (int i = 0; i < goodsList.size(); i++) {
            checkList.add(Integer.valueOf(goodsList.get(i).getCartGoodsId()));
        }
        return checkList;
    }


    /**
     * Wraps the getSxList goods as ChoiceGoods so they can be deleted together.
     */
    public static List<ChoiceGoods> getClearSXList(){
        List<ChoiceGoods> checkList = new ArrayList<>();
        List<CartGoods> goodsList = getSxList();
        for (int i = 0; i < goodsList.size(); i++) {
            CartGoods goods = goodsList.get(i);
            checkList.add(new ChoiceGoods(goods));
        }
        return checkList;
    }


    /**
     * Returns true only when ptList is non-empty, no good that is not timed out has selection 0,
     * and no pack has selection 0. An empty ptList gives false even when packs exist. For example,
     * one timed-out unselected good, one selected good and no packs give true.
     */
    public static boolean isCheckAll(List<CartGoods> ptList,List<CartItem> zhList){
        if (ListUtils.isEmpty(ptList)) return false;
        boolean check1 = true;
        for (int i = 0; i <ptList.size(); i++) {
            //未失效的商品中有未勾选的
            if (!ptList.get(i).isTimeOut()){
                if (ptList.get(i).getSelection() == 0){
                    check1 = false;
                    break;
                }
            }
        }
        boolean check2 = true;
        for (int i = 0; i <zhList.size(); i++) {
            if (zhList.get(i).getSelection() == 0){
                check2 = false;
                break;
            }
        }
        return check1 && check2;
    }

    /**
     * Leaves timed-out goods unchanged. Only a selection of 0 or 1 is rewritten, so any other
     * value stays as it is.
     */
    public static void setPtCheck(CartGoods cartGoods,boolean check){
        if (cartGoods.isTimeOut()) return;
        if (cartGoods.getSelection() == 0 || cartGoods.getSelection()==1){
            cartGoods.setSelection(check?1:0);
        }
    }

    /**
     * Has the same 0-or-1 rule as setPtCheck, but packs have no timeout check.
     */
    public static void setZhCheck(CartItem cartItem,boolean check){
        if (cartItem.getSelection() == 0 || cartItem.getSelection()==1){
            cartItem.setSelection(check?1:0);
        }
    }


    /**
     * Works over the shared list and returns false only when both lists are empty. Unlike the
     * two-argument version, timed-out goods count here, so an unselected timed-out good makes the
     * result false. Each loop step calls getPtList or getZhList again, which rebuilds the list.
     */
    public static boolean isCheckAll(){
        if (ListUtils.isEmpty(getPtList()) && ListUtils.isEmpty(getZhList())) return false;
        boolean check1 = true;
        for (int i = 0; i <getPtList().size(); i++) {
            if (getPtList().get(i).getSelection() == 0){
                check1 = false;
                break;
            }
        }
        boolean check2 = true;
        for (int i = 0; i <getZhList().size(); i++) {
            if (getZhList().get(i).getSelection() == 0){
                check2 = false;
                break;
            }
        }
        return check1 && check2;
    }


    public static CartPrice getAllPrice(){
        CartPrice price = new CartPrice();
        double yulanPrice = 0;
        double amountPrice = 0;//总价
        double withCouponPrice = 0;//优惠券
        double noCouponPrice = 0;//不能优惠券
        double vipYhPrice = 0;//vip优惠价
        // Counts only selected goods; packs do not add to checkedNum.
        int crtGoodsNum = 0;//勾选商品
        for (int i = 0; i <getPtList().size(); i++) {
            CartGoods goods = getPtList().get(i);
            if (goods.getSelection()==1){//勾选
                crtGoodsNum++;
                // Gift value is added to the preview total, the grand total and the no-coupon
                // total, but never to the coupon-eligible total.
                double zpPrice = getZpPrice(goods);
                // The preview total sums only goods whose getIsDisplayPreviewPrice is 1.
                if (goods.getIsDisplayPreviewPrice() == 1){
                    yulanPrice = Arith.add(Arith.add(yulanPrice,getYuLanPrice(goods)),zpPrice);
                }
                // Goods without VIP rows are priced by getBranchPrice and go wholly into one
                // bucket chosen by getWithCoupon. For example, a branch price of 50 with gifts of
                // 5 and withCoupon 1 adds 55 to the total, 50 to the coupon bucket and 0 to the
                // other. Goods with VIP rows are split per row by getVipBranchPrice and also add
                // to vipYhPrice.
                if (ListUtils.isEmpty(goods.getVipCart())){
                    double branchPrice = getBranchPrice(goods);
                    amountPrice = Arith.add(Arith.add(amountPrice,branchPrice),zpPrice);
                    if (goods.getWithCoupon()==1){
                        withCouponPrice = Arith.add(withCouponPrice,branchPrice);
                    }else {
                        noCouponPrice = Arith.add(Arith.add(noCouponPrice,branchPrice),zpPrice);
                    }
                }else {
                    XVipPrice vipBranchPrice = getVipBranchPrice(goods);
                    amountPrice = Arith.add(Arith.add(amountPrice,vipBranchPrice.allPrice),zpPrice);
                    withCouponPrice = Arith.add(withCouponPrice,vipBranchPrice.couponPrice);
                    noCouponPrice = Arith.add(Arith.add(noCouponPrice,vipBranchPrice.noCouponPrice),zpPrice);
                    vipYhPrice = Arith.add(vipYhPrice,vipBranchPrice.vipJsPrice);
                }
            }
        }
        // Each selected pack adds quantity times price for every inner good to both the total and
        // the no-coupon total. Packs add nothing to the preview total.
        for (int i = 0; i <getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            if (cartItem.getSelection()==1){//勾选
                for (int j = 0; j < cartItem.getList().size(); j++) {
                    amountPrice = Arith.add(amountPrice,Arith.mul(cartItem.getList().get(j).getCartNumber(),cartItem.getList().get(j).getPrice()));
                    noCouponPrice = Arith.add(noCouponPrice,Arith.mul(cartItem.getList().get(j).getCartNumber(),cartItem.getList().get(j).getPrice()));
                }
            }
        }
        // sumPrice119 receives the preview-price total.
        price.sumPrice119 = yulanPrice;
        price.sumPrice = amountPrice;

        price.couponPrice = withCouponPrice;
        price.noCouponPrice = noCouponPrice;
        price.vipYhPrice = vipYhPrice;
        price.checkedNum = crtGoodsNum;
        // Each price calculation also starts an asynchronous coupon request for the current
        // selection. Its result reaches the fragment through setCouponText after this method has
        // returned.
        uploadCouponDetails(getCheckList());
        return price;
    }

    /**
     * Takes the unit price that getNumPrice picks for the temporary quantity, multiplies it by
     * that quantity, and subtracts getMjPrice. For example, a unit price of 12 at quantity 5 with
     * threshold 2 and reduction 10 gives 60 - 20 = 40.
     */
    public static double getBranchPrice(CartGoods goods){
        return Arith.sub(Arith.mul(goods.getNumPrice(goods.getCartTempNumber()),goods.getCartTempNumber()),getMjPrice(goods));
    }

    /**
     * Uses the same formula as getBranchPrice, with getPreviewPrice as the unit price.
     */
    public static double getYuLanPrice(CartGoods goods){
        return Arith.sub(Arith.mul(goods.getPreviewPrice(),goods.getCartTempNumber()),getMjPrice(goods));
    }

    /**
     * Each VipCartPrice row adds price times number to allPrice. When a reduction rule with a
     * non-zero id exists, the row's own number is measured against the threshold through
     * getVipMjPrice. Type 1 rows also add (selling price - row price) × number to vipJsPrice. For
     * example, a selling price of 10, a row price of 8 and a number of 3 add 6.
     */
    public static XVipPrice getVipBranchPrice(CartGoods goods){
        XVipPrice vipPrice = new XVipPrice();
        if (!ListUtils.isEmpty(goods.getVipCart())){
            for (int i = 0; i < goods.getVipCart().size(); i++) {
                double price = getVipItemPrice(goods.getVipCart().get(i));
                vipPrice.allPrice = Arith.add(vipPrice.allPrice,price);
                double mjPrice = 0;
                if (goods.getGoodsManjian()!=null && goods.getGoodsManjian().getId() !=0){
                    // Logs the same reduction that the next line computes; the log call does not
                    // change the result.
                    LogUtils.e(getVipMjPrice(goods.getVipCart().get(i).number,goods.getGoodsManjian().getNumber(),goods.getGoodsManjian().getManjian().doubleValue()));
                    mjPrice = getVipMjPrice(goods.getVipCart().get(i).number,goods.getGoodsManjian().getNumber(),goods.getGoodsManjian().getManjian());
                    vipPrice.vipMjPrice = Arith.add(vipPrice.vipMjPrice,mjPrice);
                }
                if (goods.getVipCart().get(i).type == 1){
                    double vipPrice1 = Arith.mul(Arith.sub(goods.getSellingPrice(),goods.getVipCart().get(i).price),goods.getVipCart().get(i).number);
                    vipPrice.vipJsPrice = Arith.add(vipPrice.vipJsPrice,vipPrice1);
                }
                //优惠券
                // Each row's reduction comes off the coupon bucket of that row.
                if (goods.getVipCart().get(i).with_coupon == 1){
                    vipPrice.couponPrice = Arith.add(vipPrice.couponPrice,Arith.sub(price,mjPrice));
                }else {
                    vipPrice.noCouponPrice = Arith.add(vipPrice.noCouponPrice,Arith.sub(price,mjPrice));
                }

            }
        }
        // The summed reduction comes off the total once, so the two buckets add up to it. For
        // example, 30 coupon-eligible plus 20 not, with a reduction of 5 on the second row, gives
        // all 45, coupon 30 and no-coupon 15.
        vipPrice.allPrice = Arith.sub(vipPrice.allPrice,vipPrice.vipMjPrice);
        return vipPrice;
    }

    /**
     * Returns the row price times the row number, with no reduction applied.
     */
    private static double getVipItemPrice(VipCartPrice vipCartPrice){
        return Arith.mul(vipCartPrice.price,vipCartPrice.number);
    }

    /**
     * Sums giveaway quantity times gift price over all gifts, and returns 0 when the list is null
     * or empty. For example, 2 gifts at 3 and 1 gift at 4 give 10.
     */
    private static double getZpPrice(CartGoods goods){
        double price = 0;
        if (goods.getGiftGoodsViews() !=null && goods.getGiftGoodsViews().size() > 0){
            for (int j = 0; j < goods.getGiftGoodsViews().size(); j++) {
                PlaceGoods.GiftGoods giftGoods = goods.getGiftGoodsViews().get(j);
                price = Arith.add(price,Arith.mul(giftGoods.getGiveawayQuantity(),giftGoods.getGiftPrice()));
            }
        }
        return price;
    }

    private static double getMjPrice(CartGoods goods){
        // The discount scales with the ratio of quantity to threshold, floored so only complete
        // thresholds count. For example, 5 units, a threshold of 2 and a reduction of 10 give
        // floor(2.5) = 2, so 20. Any exception from the division is logged and 0 is returned.
        if (goods.getGoodsManjian()!=null && goods.getGoodsManjian().getId() !=0){//有满减活动
            double v = 0;
            try {
                v = Arith.div(goods.getCartTempNumber(),goods.getGoodsManjian().getNumber(),2);
                v = Math.floor(v);
                return Arith.mul(goods.getGoodsManjian().getManjian(),v);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return 0;
    }
    /**
     * number is the VIP row quantity, gnumber the threshold and manPrice the reduction for each
     * complete threshold. Unlike getMjPrice, it does not check whether a rule exists; its caller
     * does.
     */
    private static double getVipMjPrice(int number,int gnumber,double manPrice){
        double vipPrice = 0;
        try {
            // As in getMjPrice, the ratio is floored, so only complete thresholds count. For
            // example, 5 units, a threshold of 2 and a reduction of 10 give floor(2.5) = 2, so 20.
            // On an exception the result is 0.
            double mj = Arith.div(number, gnumber,2);
            mj = Math.floor(mj);
            vipPrice = Arith.mul(manPrice,mj);
        } catch (Exception e){
            LogUtils.e(e);
        }
        return vipPrice;
    }




    /**
     * Scans forward from the header at position until it reaches a BIAOTI, ZEBAO or BUT row or the
     * end of the list. It returns true only if at least one PUTONG good was found and none had
     * selection 0, and timed-out goods count in that check. For example, a header followed by a
     * selected good and then an unselected one gives false. A header followed directly by another
     * header also gives false, since hasGoods stays false.
     */
    public static boolean isGroupAllChecked(int position){
        if (ListUtils.isEmpty(cartList))return false;
        //到达分组末尾或列表末尾且未遇到未勾选商品时为全选
        boolean all = true;
        boolean hasGoods = false;
        if (position < cartList.size()){
            for (int i = position+1; i < cartList.size(); i++) {
                BaseCartBean cartBean = cartList.get(i);
                if (cartBean.itemType == BIAOTI ||
                        cartBean.itemType == ZEBAO ||
                        cartBean.itemType == BUT){
                    all = true;
                    break;
                }
                if (cartBean.itemType == PUTONG){
                    CartGoods cartGoods = (CartGoods) cartBean.baseBean;
                    if (cartGoods.getSelection()==0){
                        all = false;
                        hasGoods = true;
                        break;
                    }else {
                        hasGoods = true;
                    }
                }

            }
        }
        return hasGoods && all;
    }


    /**
     * Uses the same forward scan and sets the selection of every PUTONG good that is not timed
     * out. Unlike setPtCheck, it overwrites any earlier selection value, and rows of other kinds
     * are left unchanged.
     */
    public static void checkGroupItems(int position,boolean check){
        if (ListUtils.isEmpty(cartList))return ;
        for (int i = position+1; i < cartList.size(); i++) {
            BaseCartBean cartBean = cartList.get(i);
            if (cartBean.itemType == BIAOTI ||
                    cartBean.itemType == ZEBAO ||
                    cartBean.itemType == BUT){
                break;
            }
            if (cartBean.itemType == PUTONG){
                CartGoods cartGoods = (CartGoods) cartBean.baseBean;
                if (!cartGoods.isTimeOut()){
                    cartGoods.setSelection(check?1:0);
                }
            }
        }
    }


    /**
     * Walks backward from the row before position to the nearest BIAOTI row. It returns -1 when
     * there is none, when position is negative, or when the list is empty. position must be at
     * most cartList.size(), or get throws.
     */
    public static int findGroupHeaderIndex(int position){
        if (ListUtils.isEmpty(cartList))return -1;
        int headerPosition = -1;
        if (position >= 0){
            for (int i = position-1; i >=0 ; i--) {
                if (cartList.get(i).itemType == BIAOTI){
                    headerPosition = i;
                    break;
                }
            }
        }
        return headerPosition;
    }


    /**
     * Shows the loading view and fetches the goods details by cart goods id and tag id. On code
     * "000000" it either shows GoodsDelAddPop when is_pop is set or adds the goods directly
     * through GoodsClass.goodsAdd, and both paths report BUT to the listener when their callback
     * fires. Any other code shows the server message, and a failed request only hides the loading
     * view.
     */
    public static void repeatAddCart(Context context,CartGoods goods,OnAppListener.OnHttpListener listener){
        cart_fragment.showLoadingView();
        CommonApi.buildNewGoodsDetailApi(goods.getCartGoodsId(),goods.getTagId()).submit(new RequestBack<ResponseData<GoodsDelBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<GoodsDelBean> data) {
                cart_fragment.hideLoadingView();
                // Only the exact string "000000" takes the success branch, and getCode must be
                // non-null here.
                if (data.getCode().equals("000000")){
                    //判断加入购物车还是弹窗
                    if (data.getContent().isIs_pop()){
                        //推荐 弹窗
                        GoodsDelBean goodsBean = data.getContent();
                        BaseXPopup xPopup = new GoodsDelAddPop(context,goodsBean);
                        xPopup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int status, Object... object) {
                                if (listener!=null) listener.onCallback(BUT);
                            }
                        });
                        xPopup.show();
                    }else {
                        //直接加入购物车展示动画
                        Goods commodity = data.getContent();
                        GoodsClass.goodsAdd(context,commodity, new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int status, Object... object) {
                                if (listener!=null) listener.onCallback(BUT);
                            }
                        });
                    }

                }else {
                    CmToast.showLong(MyApp.getInstance(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_fragment.hideLoadingView();
            }
        });


    }


    //更新商品勾选状态
    public static void upCheck(List<CheckGoods> checkList){
        // On code "000000" it recomputes getAllPrice for the fragment, which also starts the
        // coupon request. Other codes refresh the list view and show the message, and a network
        // failure only shows a toast. It hides the loading view but never shows it itself.
        CommonApi.buildUpdateSelect(checkList).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                cart_fragment.hideLoadingView();
                if (data.getCode().equals("000000")){
                    cart_fragment.setPrice(getAllPrice());
                }else {
                    cart_list_view.refresh();
                    CmToast.showLong(MyApp.getInstance(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_fragment.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(),"商品勾选失败,请检查网络");
            }
        });
    }


    //商品数量
    public static void updateNum(CartGoods goods){
        cart_fragment.showLoadingView();
        // Sends getCartTempNumber as the new quantity. The list view is refreshed on both success
        // and error codes; only a network failure skips the refresh.
        CommonApi.buildUpdateCartGNumApi(goods,goods.getCartTempNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                cart_fragment.hideLoadingView();
                if (data.getCode().equals("000000")){
                    cart_list_view.refresh();
                }else {
                    cart_list_view.refresh();
                    CmToast.showLong(MyApp.getInstance(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_fragment.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(),"数量修改失败，请检查网络是否通畅");
            }
        });
    }


    //商品删除
    public static void clearItem(List<ChoiceGoods> checkList){
        cart_fragment.showLoadingView();
        // On success the loading view is left showing and the list view is refreshed. On an error
        // code or a failure, the loading view is hidden and a toast is shown.
        CommonApi.buildDellCartGoodsApi(checkList).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")){
                    cart_list_view.refresh();
                }else {
                    cart_fragment.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_fragment.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(),"删除失败,请检查网络是否通畅");
            }
        });
    }






    //加入收藏
    public static void addCollect(){
        // Returns early with a toast when nothing is selected. This request shows no loading view.
        List<Integer> checkList = getCollectList();
        if (checkList.size() <=0){
            CmToast.showLong(MyApp.getInstance(),"暂无选择商品");
            return;
        }
        CommonApi.buildGoodsCollectApi(1,1,checkList,null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")){
                    CmToast.showLong(MyApp.getInstance(),"收藏成功");
                }else {
                    CmToast.showLong(MyApp.getInstance(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(MyApp.getInstance(),"收藏失败,请检查网络是否通畅");
            }
        });
    }


    //优惠券相关说明
    public static void uploadCouponDetails(List<CartGoods> couponList){
        // Wraps the list as ChoiceGoods and posts it. Code "000000" hands the content to the
        // fragment, while any other code or a failure passes null.
        CommonApi.buildCouponDetails(getOkList(couponList)).submit(new RequestBack<ResponseData<UseCouponDetails>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<UseCouponDetails> data) {
                if ("000000".equals(data.getCode())){
                    cart_fragment.setCouponText(data.getContent());
                }else {
                    cart_fragment.setCouponText(null);
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_fragment.setCouponText(null);
            }
        });
    }


    //刷新单独的item
    public static void upListItem(int position){
        // Swallows any exception from the notify call, such as one caused by a null view or
        // adapter, and the row then stays unrefreshed.
        try {
            cart_list_view.getAdapter().notifyItemChanged(position);
        } catch (Exception e) {
        }
    }



    /**
     * Static, so a listener set through any instance is shared by all callers.
     */
    public static OnAppListener.OnViewChangeListener l;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        CartListTool.l = listener;
    }
    /**
     * Never returns null. When no listener has been set, each call returns a new listener that
     * does nothing.
     */
    public static OnAppListener.OnViewChangeListener getListener() {
        if (l==null){
            return new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int position, Object... object) {

                }
            };
        }
        return l;
    }
}
