/*
 * Keeps the shopping cart's state and server calls behind a CartView. refresh loads the groups,
 * and handleData rebuilds them: goods with basket status 1 move into one trailing group tagged
 * "失效", and checked state is restored from unCheckIds before the view is told to redraw.
 * Selection, deletion, collecting, clearing and quantity edits read or change cartGroups, call
 * CommonApi, then call updateData. computer sums checked goods for showSumPrice. The coupon
 * methods fill tipStatus, tipMessage and couponItems, which the getters read later. Deleting every
 * group, or a quantity change that alters basket type, triggers another refresh.
 */
package com.rendador.yjc.main.cart;

import android.app.Activity;
import android.content.DialogInterface;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItem;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.new_bean.CartResponse;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.cart.adapter.GoodViewHolder;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.widget.SwipeLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartModel {
    public SwipeLinearLayout thisSLL;
    /**
     * Set to the current time when refresh starts and reset to 0 when the request fails or returns
     * a non-"000000" code.
     */
    public long checkTime = 0;
    /**
     * Active groups in server order, followed by at most one group tagged "失效" that handleData
     * builds.
     */
    public List<CartItem> cartGroups = new ArrayList<>();
    /**
     * Ids of goods the user has unchecked; they survive refreshes so handleData can keep them
     * unchecked, and ids no longer present among active goods are dropped.
     */
    public Set<Integer> unCheckIds = new HashSet<>();
    public List<CouponItemImpl> couponItems = new ArrayList<>();
    /**
     * 1 when the place-tips request returned "200926", otherwise 0; tipMessage holds that
     * response's message or "".
     */
    public int tipStatus = 0;
    public String tipMessage;
    public List<SwipeLinearLayout> swipeLinearLayouts = new ArrayList<>();
    /**
     * Filled only on the Const.NEW_VERSION == 1 path of refresh.
     */
    public CartResponse.ShippingData shippingData;
    private Activity context;
    private CartView cartView;

    public CartModel(Activity context, CartView cartView) {
        this.context = context;
        this.cartView = cartView;
    }

    public void refresh() {
        checkTime = System.currentTimeMillis();
        // Both branches hit the same cart API but parse different response shapes; only the new
        // one carries shipping data alongside the group list.
        if (Const.NEW_VERSION == 1) {
            CommonApi.buildCartApi().submit(new RequestBack<CartResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(CartResponse response) {
                    if(response.getCode().equals("000000")) {
                        // Shipping data is stored before handleData so it is already current when
                        // the view redraws.
                        shippingData = response.getShippingData();
                        handleData(response.getContent());
                    }else {
                        // Zeroing checkTime marks this refresh as not completed, so the view shows
                        // its failure state with the stale groups left in place.
                        checkTime = 0;
                        cartView.showFaill();
                        CmToast.showLong(context, response.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR e) {
                    checkTime = 0;
                    CmToast.showLong(context, "查询失败,请检查网络是否通畅");
                    cartView.showFaill();
                }
            });
        }else {
            // The old-version response is a plain ResponseData wrapping the group list and leaves
            // shippingData unchanged.
            CommonApi.buildCartApi().submit(new RequestBack<ResponseData<List<CartItem>>>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<List<CartItem>> data) {
                    if (data.getCode().equals("000000")) {
                        handleData(data.getContent());
                    } else {
                        checkTime = 0;
                        cartView.showFaill();
                        CmToast.showLong(context, data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR e) {
                    checkTime = 0;
                    CmToast.showLong(context, "查询失败,请检查网络是否通畅");
                    cartView.showFaill();
                }
            });
        }
    }

    public void getCouponTips(final boolean toast) {
        // Fires the place-tips request independently; its result lands in tipStatus and tipMessage
        // and does not wait for the request below.
        getCouponPlaceTips();
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // "000000" hides the tip, "200926" shows it with the server message, "200986"
                // shows it with empty text, and both of those also reload the unreceived coupons.
                if(data.getCode().equals("000000")) {
                    cartView.showCouponTip(false,"");
                }else if (data.getCode().equals("200926")) {
                    cartView.showCouponTip(true,data.getMessage());
                    getCouponUnreceive();
                } else if(data.getCode().equals("200986")){
                    cartView.showCouponTip(true,"");
                    getCouponUnreceive();
                }else {
                    // Other codes hide the tip and toast only when the caller asked for feedback.
                    if(toast)
                        CmToast.showLong(context,"暂无待领取优惠券");
                    cartView.showCouponTip(false,"");
                }
            }

            @Override
            public void onFailed(ERR e) {

            }
        });
    }

    public void getCouponUnreceive() {
        // Either coupon bean type can be stored in couponItems because both are added as
        // CouponItemImpl.
        if (Const.NEW_VERSION == 1) {
            CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItemNew>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<JpfPageResult<CouponItemNew>> data) {
                    if (data.getCode().equals("000000")) {
                        // The cache is replaced whole only on "000000"; other codes keep the
                        // previous list.
                        couponItems.clear();
                        couponItems.addAll(data.getContent().getData());
                    }
                }

                @Override
                public void onFailed(ERR e) {
                    CmToast.showLong(context, "优惠券列表获取失败,请检查网络是否通畅");
                }
            });
        } else {
            CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                    if (data.getCode().equals("000000")) {
                        couponItems.clear();
                        couponItems.addAll(data.getContent().getData());
                    }
                }

                @Override
                public void onFailed(ERR e) {
                    CmToast.showLong(context, "优惠券列表获取失败,请检查网络是否通畅");
                }
            });
        }
    }

    public void getCouponPlaceTips() {
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Any code other than "200926", and any network failure, resets both fields so an
                // earlier tip is not shown again.
                if (data.getCode().equals("200926")) {
                    tipStatus = 1;
                    tipMessage = data.getMessage();
                } else {
                    tipStatus = 0;
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR e) {
                tipStatus = 0;
                tipMessage = "";
            }
        });
    }

    /**
     * Returns a new list of cached coupons whose receive flag is 0; the local list shadows the
     * field, which is never modified here.
     */
    public List<CouponItemImpl> getUnReceiveCoupon() {
        List<CouponItemImpl> couponItems = new ArrayList<>();
        for (CouponItemImpl item : this.couponItems) {
            if (item.getReceive() == 0) {
                couponItems.add(item);
            }
        }
        return couponItems;
    }

    /**
     * Reads only the cache filled by getCouponUnreceive, so it stays false until that request has
     * succeeded.
     */
    public boolean hasUnReceiveCoupon() {
        return couponItems.size() > 0 && getUnReceiveCoupon().size() > 0;
    }

    /**
     * 清除失效
     */
    public void clearUnEble() {
        // Only goods in the "失效" group are collected; an empty result closes edit mode with a
        // toast instead of opening the dialog.
        List<ChoiceGoods> checks = getDisableGoods();
        if (checks.size() <= 0) {
            CmToast.showLong(context, "暂无无效商品");
            cartView.hideEditUnit();
            return;
        }
        hintClear(checks);
    }

    /**
     * 清除失效提示
     */
    private void hintClear(final List<ChoiceGoods> checks) {
        // Nothing is sent to the server until the user confirms with the right button.
        DialogUI.createHint(context, "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                CommonApi.buildDellCartGoodsApi(checks).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            // The local copy is trimmed only after the server confirms, so a
                            // failed delete leaves the list unchanged.
                            clearUnEbleGoods();
                            cartView.hideEditUnit();
                            CmToast.showLong(context, "清除成功");
                        } else {
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR e) {
                        CmToast.showLong(context, "清除失败,请检查网络是否通畅");
                    }
                });
            }
        });
    }

    public void dellOneGoods(final CartGoods goods) {
        // Wrapped in a one-item fixed-size list so removeDellGoods and hasId can handle it like a
        // multi-item selection.
        final List<ChoiceGoods> dellGoods = Arrays.asList(new ChoiceGoods(goods));
        DialogUI.createHint(context, "温馨提示", "是否确定删除该商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                CommonApi.buildDellCartGoodsApi(dellGoods).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            // Unlike hintDell, this path leaves edit mode as it is because it is a
                            // single-item delete.
                            removeDellGoods(dellGoods);
                            CmToast.showLong(context, "删除成功");
                        } else {
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR e) {
                        CmToast.showLong(context, "删除失败,请检查网络是否通畅");
                    }
                });
            }
        });
    }


    public CartView getCartView() {
        return cartView;
    }

    public void addCollect() {
        // Ids come from getCartGoodsId of checked goods outside the "失效" group; an empty selection
        // stops with a toast and no request.
        final List<Integer> checks = getChoiceGoods2();
        if (checks.size() <= 0) {
            CmToast.showLong(context, "暂无选择商品");
            return;
        }
        CommonApi.buildGoodsCollectApi(1, 1, checks, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // Collecting does not change the cart contents, so only edit mode is closed
                    // and nothing is reloaded.
                    cartView.hideEditUnit();
                    CmToast.showLong(context, "收藏成功");
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                CmToast.showLong(context, "收藏失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 删除选中商品
     */
    public void dellGoods() {
        // Goods in the "失效" group are never part of the selection, even if their checked flag is
        // set.
        List<ChoiceGoods> checks = getChoiceGoods();
        if (checks.size() <= 0) {
            CmToast.showLong(context, "暂无选择商品");
            return;
        }
        hintDell(checks);
    }

    /**
     * 删除提示
     */
    public void hintDell(final List<ChoiceGoods> checks) {
        DialogUI.createHint(context, "温馨提示", "是否确定删除已选商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                CommonApi.buildDellCartGoodsApi(checks).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            // Local groups are pruned before edit mode closes, so the next redraw
                            // already reflects the deletion.
                            removeDellGoods(checks);
                            cartView.hideEditUnit();
                            CmToast.showLong(context, "删除成功");
                        } else {
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR e) {
                        CmToast.showLong(context, "删除失败,请检查网络是否通畅");
                    }
                });
            }
        });
    }

    /**
     * 获取选中的商品
     */
    public List<ChoiceGoods> getChoiceGoods() {
        List<ChoiceGoods> choiceGoodss = new ArrayList<>();
        for (CartItem item : cartGroups) {
            // The "失效" group is skipped so that goods which cannot be bought are never selected.
            if ("失效".equals(item.getTag()))
                continue;
            for (CartGoods goods : item.getList()) {
                if (goods.isChecked())
                    choiceGoodss.add(new ChoiceGoods(goods));
            }
        }
        return choiceGoodss;
    }
    /**
     * 获取选中的商品id
     */
    public List<Integer> getChoiceGoods2() {
        // Same filter as getChoiceGoods but returns cart-goods ids, the form the collect API
        // takes.
        List<Integer> choiceGoodss = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if ("失效".equals(item.getTag()))
                continue;
            for (CartGoods goods : item.getList()) {
                if (goods.isChecked())
                    choiceGoodss.add(goods.getCartGoodsId());
            }
        }
        return choiceGoodss;
    }

    /**
     * 删除后刷新
     */
    private void removeDellGoods(List<ChoiceGoods> checks) {
        // Index loops with j-- and i-- after each removal keep the next element from being skipped
        // when the list shifts left.
        for (int i = 0; i < cartGroups.size(); i++) {
            CartItem item = cartGroups.get(i);
            List<CartGoods> goods = item.getList();
            for (int j = 0; j < goods.size(); j++) {
                //满足条件删除
                if (hasId(checks, goods.get(j).getId())) {
                    goods.remove(j);
                    j--;
                }
            }
            // A group emptied by the deletion is dropped so the view shows no empty header.
            if (goods.size() <= 0) {
                cartGroups.remove(i);
                i--;
            }
        }
        cartView.updateData();
        // When nothing is left, refresh reloads from the server so handleData can switch the view
        // to its empty state.
        if (cartGroups.size() == 0) {
            refresh();
        }
        MyEvent.sendEvent(332133);
    }

    /**
     * Linear scan that matches the given id against each ChoiceGoods goods id; it is called once
     * per cart goods, so its cost grows with cart size times selection size.
     */
    private boolean hasId(List<ChoiceGoods> checks, int id) {
        for (ChoiceGoods item : checks) {
            if (item.getGoodsId() == id)
                return true;
        }
        return false;
    }

    /**
     * 获取失效的商品
     */
    public List<ChoiceGoods> getDisableGoods() {
        // Wraps every goods in the "失效" group regardless of checked state.
        List<ChoiceGoods> choiceGoodss = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if ("失效".equals(item.getTag())) {
                for (CartGoods goods : item.getList()) {
                    choiceGoodss.add(new ChoiceGoods(goods));
                }
            }
        }
        return choiceGoodss;
    }

    /**
     * 清除掉失效的物品
     */
    private void clearUnEbleGoods() {
        // Scans from the end, where handleData places the "失效" group, and stops at the first
        // match.
        for (int i = cartGroups.size() - 1; i >= 0; i--) {
            if ("失效".equals(cartGroups.get(i).getTag())) {
                cartGroups.remove(i);
                break;
            }
        }
        cartView.updateData();
    }

    /**
     * 处理数据
     */
    private void handleData(List<CartItem> cartGroups) {
        // The parameter shadows the field; the field is replaced only at the end, after all goods
        // have been sorted.
        List<CartItem> items = new ArrayList<>();
        // Collects goods with basket status 1 from every group into one synthetic group.
        CartItem unEbleZ = new CartItem();
        // Receives only the remembered unchecked ids that still match an active goods, so stale
        // ids are pruned. For example, if unCheckIds is {5, 9} and goods 9 now has basket status
        // 1, unCheckIds becomes {5}.
        Set<Integer> unChecks = new HashSet<>();
        for (CartItem item : cartGroups) {
            List<CartGoods> goodss = item.getList();
            // Groups with a null list are skipped entirely and do not appear in the result.
            if (null == goodss)
                continue;
            for (int j = 0; j < goodss.size(); j++) {
                CartGoods goods = goodss.get(j);
                //添加标识
                goods.setTag(item.getTag());
                if (goods.getBasketStatus() == 1) {
                    unEbleZ.addCartGoods(goods);
                    // Removing from the response's own list and stepping j back keeps the loop on
                    // the element that shifted into this index.
                    goodss.remove(j);
                    j--;
                } else {//计算选中
                    // Goods are checked by default; only ids remembered as unchecked stay
                    // unchecked.
                    if (unCheckIds.contains(goods.getId())) {
                        unChecks.add(goods.getId());
                        goods.setChecked(false);
                    } else {
                        goods.setChecked(true);
                    }
                }
            }
            //只要有一个不为0 则添加组
            if (goodss.size() > 0) {
                // A group left empty because all its goods moved to the invalid group is not
                // added.
                items.add(item);
            }
        }
        // The invalid group is added only when it received goods, and it always goes last.
        if (unEbleZ.getList() != null && unEbleZ.getList().size() > 0) {
            unEbleZ.setColor("#bebebe");
            unEbleZ.setTag("失效");
            unEbleZ.setMsg("商品已失效");
            items.add(unEbleZ);
        }
        this.cartGroups.clear();
        this.cartGroups.addAll(items);
        // Replaced in one step so ids of goods no longer in the cart stop being remembered.
        unCheckIds.clear();
        unCheckIds.addAll(unChecks);
        // updateData runs in both branches; only the follow-up view state differs.
        if (this.cartGroups.size() > 0) {
            cartView.updateData();
            cartView.showData();
        } else {
            cartView.updateData();
            cartView.showEMPTY();
        }
    }

    /**
     * 计算选中的结算数据和是否全选
     */
    public void computer() {
        // Totals cover only checked goods outside the "失效" group, and allSelect stays true when
        // there are no such goods at all.
        int allSelectCount = 0;
        double totalPrice = 0;
        double previewPrice = 0;
        double couponCheck = 0;
        double couponUnCheck = 0;
        boolean hasPreview = false;
        boolean allSelect = true;
        for (CartItem item : cartGroups) {
            // The "失效" group does not affect the totals or the all-selected flag.
            if ("失效".equals(item.getTag()))
                continue;
            for (CartGoods goods : item.getList()) {
                if (!goods.isChecked()) {
                    allSelect = false;
                } else {
                    // Line total is the unit price for that quantity times the quantity; for
                    // example getNumPrice(3) = 10.0 gives 30.0, and a first gift of quantity 1 at
                    // price 2.0 brings totalPrice to 32.0.
                    allSelectCount++;
                    //更新总价
                    totalPrice += goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber();
                    //是否显示预售价
                    if (goods.getIsDisplayPreviewPrice() == 1) {
                        // The preview sum counts only goods whose display flag is 1.
                        previewPrice += goods.getPreviewPrice() * goods.getCartTempNumber();
                        hasPreview = true;
                    }
                    //计算赠品
                    if (null != goods.getGiftGoodsViews() && goods.getGiftGoodsViews().size() > 0) {
                        // Only the first gift in the list is priced.
                        PlaceGoods.GiftGoods gift = goods.getGiftGoodsViews().get(0);
                        totalPrice += gift.getGiveawayQuantity() * gift.getGiftPrice();
                        if (goods.getIsDisplayPreviewPrice() == 1)
                            previewPrice += gift.getGiveawayQuantity() * gift.getGiftPrice();
                    }
                    // The coupon split uses the same quantity-price product but leaves gift prices
                    // out of both sums.
                    if (goods.getWithCoupon() == 1) {
                        couponCheck += goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber();
                    } else {
                        couponUnCheck += goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber();
                    }
                }
            }
        }
        // previewPrice becomes -1 when no checked goods shows a preview price, so the view can
        // tell that case apart from a real preview total.
        if (previewPrice == 0 && !hasPreview) {
            previewPrice = -1;
        }
        cartView.showSumPrice(allSelect, allSelectCount, totalPrice, previewPrice, couponCheck, couponUnCheck);
        MyEvent.sendEvent(332133);
    }

    /**
     * 刷新CartItem
     */
    public void checkAll(boolean isCheck) {
        // Clearing first means checking all leaves nothing remembered, and unchecking all records
        // every active id.
        unCheckIds.clear();
        for (CartItem item : cartGroups) {
            if ("失效".equals(item.getTag()))
                continue;
            for (CartGoods good : item.getList()) {
                good.setChecked(isCheck);
                if (!isCheck)
                    unCheckIds.add(good.getId());
            }
        }
        cartView.updateData();
    }

    /**
     * Called after the temp number on goods has changed; cartNumber remains the last value the
     * server accepted until this request succeeds.
     */
    public void updateNum(final GoodViewHolder holder, final CartGoods goods) {
        // Totals are recomputed from the temp number right away, before the server answers.
        computer();
        final int cartNumber = goods.getCartTempNumber();
        // Computed before the request, because the goods' basket type may differ once the new
        // number is committed.
        final boolean basketType = goods.getNewBasketType(cartNumber) != goods.getBasketType();
        CommonApi.buildUpdateCartGNumApi(goods, cartNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // A basket-type change or gift goods reloads the whole cart; otherwise only
                    // the number is committed locally.
                    if (basketType) {
                        refresh();
                    } else if(goods.isGiftGoods()){
                        refresh();
                    }else {
                        updateNumSuccess(holder,goods, cartNumber);
                    }
                } else {
                    // The temp number is rolled back to the last accepted number before the error
                    // toast.
                    updateNumFail(holder,goods);
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                updateNumFail(holder,goods);
                CmToast.showLong(context, "数量修改失败，请检查网络是否通畅");
            }
        });
    }
    /**
     * Both branches set the same number on the same goods; the comparison only checks whether the
     * holder is still bound to it.
     */
    private void updateNumSuccess(GoodViewHolder holder, CartGoods goods, int cartNumber){
        if(holder.goods == goods)
            holder.goods.setCartNumber(cartNumber);
        else
            goods.setCartNumber(cartNumber);
        uploadCouponDetails();
    }
    private void updateNumFail(GoodViewHolder holder,CartGoods goods){
        // If the holder still shows this goods, its text field is reset directly; otherwise the
        // row was rebound and the whole list is redrawn.
        if(holder.goods == goods) {
            holder.goods.setCartTempNumber(goods.getCartNumber());
            holder.etNum.setText(holder.goods.getCartNumber() + "");
        }else
        {
            goods.setCartTempNumber(goods.getCartNumber());
            cartView.updateData();
        }
    }
    /**
     * Passes straight to the view.
     */
    public void uploadCouponDetails(){
        cartView.uploadCouponDetails();
    }

}
