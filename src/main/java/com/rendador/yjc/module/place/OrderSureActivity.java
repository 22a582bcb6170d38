/*
 * Shows an order confirmation screen from a serialized PlaceSureData and a JSON list of chosen
 * goods, then lets the user set invoice, payment, welfare and gift options before placing the
 * order. onCreateUI runs a fixed chain: read extras, build the goods area, render the price
 * breakdown and option views, then load the shipping address. Changing payment method or welfare
 * calls placeOrder, which fetches fresh PlaceSureData and re-renders through initView. The address
 * load and onResume both feed showHint, which shows the server message once. toSubmit checks every
 * required choice and guards against double submission with a commit lock before sending the
 * order.
 */
package com.rendador.yjc.module.place;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.AmountItem;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.PlaceAddress;
import com.rendador.yjc.bean.common.PlaceOrder;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.DownListDialog;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.place.bean.GiftList;
import com.rendador.yjc.module.place.fragment.PlaceGoodsFragment;
import com.rendador.yjc.module.place.view.GoodsGroupView;
import com.rendador.yjc.module.place.view.OrderGYView;
import com.rendador.yjc.module.place.view.OrderPayTypeView;
import com.rendador.yjc.module.place.view.gift.SureGiftPriceView;
import com.rendador.yjc.module.place.view.gift.SureListGiftView;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.view_pay_type)
    OrderPayTypeView view_pay_type;
    @BindView(R.id.view_order_gy)
    OrderGYView view_order_gy;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.goods_group_view)
    GoodsGroupView goodsGroupView;
    @BindView(R.id.ll_old)
    LinearLayout llOld;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    /**
     * Not bound from the layout; initView creates a new instance on every render and appends it as
     * the last row of llPriceContent.
     */
    SureGiftPriceView sure_gift_price_view;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;

    /**
     * Held from the moment a submit starts until either submit callback runs, so a second tap in
     * between is rejected.
     */
    private CommitLock commitLock = new CommitLock();
    /**
     * -1 means the user has not picked from the invoice dialog; toSubmit uses it only when the
     * address carries a negative invoice type.
     */
    private int choiceInvoice = -1;
    /**
     * Seeded from the server's payment method in initView, then overwritten by the payment view's
     * callback; toSubmit rejects values below 0.
     */
    private int payType = -1;
    private List<ChoiceGoods> choiceGoods;
    private PlaceSureData placeData;
    private PlaceAddress placeAddress;
    /**
     * Stays -1 until the welfare view reports a choice; toSubmit requires a value of 0 or more
     * only when the server sends welfare info and a title.
     */
    private int welfare = -1;
    private LoadDialog loadDialog;
    private PlaceGoodsFragment goodsFragment;
    private ShortcutMenu shortcutMenu;
    /**
     * Null until the gift view's callback fires; then passed to both the gift save request and the
     * order submit.
     */
    private List<GiftList> giftListList;


    /**
     * choiceGoods travels as a JSON string and is parsed back into a list in initIntent; placeData
     * must be Serializable to ride in the Intent.
     */
    public static <T> void start(Context context, PlaceSureData<T> placeData, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeData);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initIntent, which writes the title; initGoods and initView
        // read placeData, so initIntent has to run first.
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        initIntent();
        initGoods();
        initView();
        initListener();
        initData();
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both casts are unchecked and erase to the same runtime type; the flag only documents
            // which goods class the data holds.
            if (Const.NEW_VERSION == 1) {
                placeData = (PlaceSureData<PlaceGoodsNew>) intent.getSerializableExtra("placeData");
            } else {
                placeData = (PlaceSureData<PlaceGoods>) intent.getSerializableExtra("placeData");
            }
            choiceGoods = (List<ChoiceGoods>) JSONTools.fromJson(intent.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
            }.getType());
        }
        // finish() only schedules the close, so onCreateUI still runs the other init steps, which
        // is why each of them checks placeData for null.
        if (placeData == null) {
            finish();
        }
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the shared loading dialog used by placeOrder and toSubmit, then shows goods either
     * in the grouped view or, for the old layout, in a collapsed PlaceGoodsFragment that
     * tv_btn_open expands.
     */
    private void initGoods() {
        loadDialog = new LoadDialog(this);
        llRecommend.setVisibility(View.GONE);
        if (placeData != null) {
            if (Const.NEW_VERSION == 1) {
                goodsGroupView.setVisibility(View.VISIBLE);
                goodsGroupView.setGoods(placeData);
            } else {
                llOld.setVisibility(View.VISIBLE);
                goodsFragment = PlaceGoodsFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
                // commit() is asynchronous, so these calls reach the fragment before its
                // transaction has run.
                goodsFragment.setShow(false);
                goodsFragment.setPlaceGoods(placeData.getList());
            }
        }
    }


    /**
     * Renders the money breakdown and wires the payment, welfare and gift views; placeOrder calls
     * it again after every refresh, so the rows are cleared and every listener is set again each
     * time.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        if (placeData != null) {
            final PlaceSureData.Amount amount = placeData.getMoneyDetail();

            List<AmountItem> amountItems = new ArrayList<>();
            // The middle argument is the sign type: 0 shows no sign, -1 a deduction with "- ", 1
            // an addition with "+ " (only freight uses it).
            amountItems.add(new AmountItem("商品合计", 0, amount.getTotalAmount()));
            amountItems.add(new AmountItem("优惠券", -1, amount.getCouponAmount()));
            amountItems.add(new AmountItem("优惠", -1, amount.getPreferentialAmount()));
            amountItems.add(new AmountItem("组合购优惠", -1, amount.getCombinationSaleAmount()));
            amountItems.add(new AmountItem("活动优惠", -1, amount.getDiscountAmount()));
            amountItems.add(new AmountItem("单品满减", -1, amount.getGoodsManjianAmount()));
            amountItems.add(new AmountItem("金币", -1, amount.getGoldCoinAmount()));
            amountItems.add(new AmountItem("红包", -1, amount.getRedPacketAmount()));
            amountItems.add(new AmountItem("红包", -1, amount.getHongbaoAmount()));
            amountItems.add(new AmountItem("充值余额", -1, amount.getDebitAmount()));
            amountItems.add(new AmountItem("账户余额", -1, amount.getAccountAmount()));
            amountItems.add(new AmountItem("账期余额", -1, amount.getCreditAmount()));
            amountItems.add(new AmountItem("运费", 1, amount.getFreightAmount()));
            llPriceContent.removeAllViews();
            for (AmountItem amountItem : amountItems) {
                // Only rows with a positive value are shown; for example a coupon amount of 0
                // produces no row.
                if (amountItem.getValue() > 0) {
                    llPriceContent.addView(getPirceVItemView(amountItem));
                }
            }
            llPriceContent.addView(sure_gift_price_view = new SureGiftPriceView(this));

            // Both totals start from the server pay amount; the gift callback later replaces them
            // with pay amount plus gift price.
            tvPaySum.setText(BankTools.showRmbMoney(amount.getPayAmount()));
            tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount()));

            if (amount.getPreferentialAmount() > 0) {
                findViewById(R.id.ll_price_1).setVisibility(View.VISIBLE);
                tvPriceYh.setText(BankTools.showRmbMoney(amount.getPreferentialAmount()));
            }
            // Seeding from the server lets an order submit without the user touching the payment
            // view, as long as the server sends a value of 0 or more.
            payType = placeData.getMoneyDetail().getPaymentMethod();
            view_pay_type.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... params) {
                    // Each payment choice triggers a full refresh through placeOrder, even when
                    // the chosen type is the same as before.
                    payType = (int) params[0];
                    placeOrder();
                }
            });
            view_pay_type.setData(placeData.getMoneyDetail().getPaymentMethodList(), placeData.getMoneyDetail().getPaymentMethod(), placeData.getMoneyDetail().getCreditStatus());

            view_order_gy.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... params) {
                    // Picking the welfare value already held does nothing, so only a real change
                    // starts a refresh request.
                    if (welfare == (int) params[0]) {
                        return;
                    }
                    welfare = (int) params[0];
                    placeOrder();
                }
            });
            view_order_gy.setData(placeData.getMoneyDetail(), welfare);


            sure_gift_view.setData(placeData.getFull_combinations());
            sure_gift_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... params) {
                    // Recomputes the totals from the gift state: with a pay amount of 100.00 and a
                    // gift price of 5.50, Arith.add gives 105.50 for both labels. Any exception is
                    // logged and the screen keeps its old values.
                    try {
                        giftListList = sure_gift_view.getGiftStateList();
                        sure_gift_price_view.upData(sure_gift_view.getGiftPrice());
                        tvPaySum.setText(BankTools.showRmbMoney(Arith.add(amount.getPayAmount(), sure_gift_view.getGiftPrice())));
                        tvPriceSum.setText(BankTools.showRmbMoney(Arith.add(amount.getPayAmount(), sure_gift_view.getGiftPrice())));
                        // Saves the gift selection to the server after the totals update; cunMz
                        // skips this until showHint has run.
                        cunMz();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            });

        }
    }

    /**
     * Inflates against llPriceContent for layout params without attaching; the caller adds the
     * row. A type -1 row with value 10 shows "- " plus the formatted 10 in color C2, and only
     * positive types use C1.
     */
    private View getPirceVItemView(AmountItem amountItem) {
        View priceItem = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
        TextView tvTitle = priceItem.findViewById(R.id.tv_title);
        TextView tvPrice = priceItem.findViewById(R.id.tv_price);
        tvTitle.setText(amountItem.getName());
        String price = BankTools.showRmbMoney(amountItem.getValue());
        tvPrice.setText((amountItem.getType() == 0 ? "" : (amountItem.getType() > 0 ? "+ " : "- ")) + price);
        tvPrice.setTextColor(amountItem.getType() > 0 ? getResources().getColor(R.color.C1) : getResources().getColor(R.color.C2));
        return priceItem;
    }


    /**
     * The load view's retry reruns the address request; placeOrder calls this again after each
     * refresh, which sets the same listener once more.
     */
    private void initListener() {
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
    }

    private void initData() {
        getAddress();

        // Uses the same index-to-label mapping as the invoice picker and setPlaceAddress: 0
        // electronic ordinary, 1 special paper, 2 ordinary paper.
        if (choiceInvoice != -1) {
            switch (choiceInvoice) {
                case 0:
                    tvInvoice.setText("增值税电子普通发票");
                    break;
                case 1:
                    tvInvoice.setText("增值税专用发票（纸制）");
                    break;
                case 2:
                    tvInvoice.setText("增值税普通发票（纸制）");
                    break;
            }
        }
    }

    /**
     * Storing the address unblocks showHint and toSubmit. Invoice types 0 to 2 set a fixed label
     * and clear its drawables; any other value leaves the label as it is and lets the tv_invoice
     * picker open. The recommender field is shown only when the address marks a new customer.
     */
    private void setPlaceAddress(PlaceAddress placeAddress) {
        this.placeAddress = placeAddress;
        tvName.setText(placeAddress.getConsignee() + " " + placeAddress.getMobile());
        tvAddress.setText(placeAddress.getDistrict() + " " + placeAddress.getAddress());
        tvPost.setText(placeAddress.getExpressDeliveryName());

        // isEmpty covers null, and the trimmed check hides whitespace-only text; for example "  "
        // hides the freight row.
        if (TextUtils.isEmpty(placeAddress.getFreightDescription()) || TextUtils.isEmpty(placeAddress.getFreightDescription().trim())) {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        } else {
            tvPostInfo.setText("*" + placeAddress.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }
        if (placeAddress.getInvoice() == 0) {
            tvInvoice.setText("增值税电子普通发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (placeAddress.getInvoice() == 1) {
            tvInvoice.setText("增值税专用发票（纸制）");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (placeAddress.getInvoice() == 2) {
            tvInvoice.setText("增值税普通发票（纸制）");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (placeAddress.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Code "000000" applies the address and tries the one-time hint; any other code closes the
     * screen and toasts the server message. showData runs in both branches, while a network
     * failure shows the retry state.
     */
    private void getAddress() {
        vLoad.showLoad();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                if (data.getCode().equals("000000")) {
                    setPlaceAddress(data.getContent());
                    showHint();
                } else {
                    finish();
                    CmToast.showLong(OrderSureActivity.this, data.getMessage());
                }
                vLoad.showData();
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * Set on the first onResume and never reset, so after that showHint waits only for the
     * address.
     */
    boolean show = false;

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
        showHint();
    }

    /**
     * True until showHint gets past its guard; cunMz also checks it and sends nothing while it is
     * still true.
     */
    boolean isFrist = true;

    /**
     * Only the first call made once the screen has resumed and the address has arrived does any
     * work. Called from onResume and after the address loads.
     */
    private synchronized void showHint() {
        if (!isFrist || placeAddress == null || !show) {
            return;
        }
        // Cleared before the dialog is built, so later onResume calls or address reloads never
        // show the message again.
        isFrist = false;
        if (placeAddress != null && show) {
            if (placeData != null && placeData.getMoneyDetail() != null) {
                // The dialog appears only when the server sends a non-empty message; the left
                // button just closes it and the right button, back to cart, finishes this screen.
                if (!TextUtils.isEmpty(placeData.getMoneyDetail().getMsg())) {
                    DialogUI.createHint(OrderSureActivity.this, "温馨提示", placeData.getMoneyDetail().getMsg(), "关闭", "返回购物车", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the current gift list and ignores the result, including failures.
     */
    private void cunMz() {
        if (isFrist) return;
        CommonApi.saveMzGoods(giftListList).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Checks run in order: address (missing closes the screen), invoice, payment, then welfare
     * when the server offers it. Only after that does it take the commit lock, show the loading
     * dialog and send the order.
     */
    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        if (placeAddress == null) {
            finish();
            return;
        }

        // An address invoice of 0 or more wins; with an address value of -1 and a user pick of 2,
        // the order uses 2, and if both are -1 a toast asks for a type.
        int invoice = placeAddress.getInvoice() >= 0 ? placeAddress.getInvoice() : choiceInvoice;

        if (invoice < 0) {
            CmToast.showLong(this, "请选择发票类型");
            return;
        }

        if (payType < 0) {
            CmToast.showLong(this, "请选择支付方式");
            return;
        }
        if (placeData.getMoneyDetail().getPublicWelfareInfo() != null && placeData.getMoneyDetail().getPublicWelfareInfoTitle() != null) {
            if (welfare < 0) {
                CmToast.showLong(this, "请选择是否参与换购活动");
                return;
            }
        }


        //备注
        String remarkStr = etRemark.getText().toString().trim();
        //推荐人
        String recommendStr = etRecommend.getText().toString().trim();

        // A false result means an earlier submit is still in flight; both callbacks release the
        // lock.
        if (!commitLock.getCommitLock()) {
            CmToast.showLong(this, "订单提交中,请勿重复提交");
            return;
        }

        loadDialog.show();

        // Sends the goods list stored on placeData, the resolved invoice, payment and welfare
        // values, the gift list and whether the user takes part in the gift offer.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(), invoice, payType, remarkStr, recommendStr, welfare, giftListList, sure_gift_view.isCanjia()).submit(new RequestBack<ResponseData<PlaceOrder>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceOrder> data) {
                // Released first, so a server error or failure lets the user tap submit again.
                commitLock.setCommitUnLock();
                if (data.getCode().equals("000000")) {
                    handleData(data.getContent());
                } else {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                commitLock.setCommitUnLock();
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });

    }

    /**
     * Opens the order result screen with the created order and finishes this one, so Back does not
     * return to the confirmed order.
     */
    private void handleData(PlaceOrder placeOrder) {
        OrderPlaceActivity.start(this, placeOrder);
        finish();
    }

    @OnClick({2131233247, 2131231637, 2131231638, 2131231609, 2131231618, 2131233345, 2131233410})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_invoice:
                // The picker opens only when the address reports -1; any other value is fixed and,
                // as the help text says, only customer service can change it.
                if (placeAddress != null && placeAddress.getInvoice() == -1) {
                    new DownListDialog.Builder(this)
                            .setOutside(true)//点击外部可以关闭
                            .setItems("增值税电子普通发票", "增值税专用发票（纸制）", "增值税普通发票（纸制）")
                            .setSelect(choiceInvoice)
                            .setListLener(new DownListDialog.ChoiceItemListener() {
                                @Override
                                public void onChoice(Dialog dialog, int position) {
                                    // The position order matches setItems, and the chosen index
                                    // becomes the fallback invoice in toSubmit.
                                    if (position == 0) {
                                        tvInvoice.setText("增值税电子普通发票");
                                        choiceInvoice = 0;
                                    } else if (position == 1) {
                                        choiceInvoice = 1;
                                        tvInvoice.setText("增值税专用发票（纸制）");
                                    } else if (position == 2) {
                                        choiceInvoice = 2;
                                        tvInvoice.setText("增值税普通发票（纸制）");
                                    }
                                    dialog.dismiss();//关闭dialog
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();//关闭dialog
                                }

                                @Override
                                public void onDismiss() {

                                }
                            })
                            .create().show();

                }
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_post:
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_btn_open:
                // The current label decides the direction: expand shows the fragment's full list
                // and switches the label to collapse, and the other branch reverses this. Only the
                // old layout creates goodsFragment.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;
        }
    }

    /**
     * Requests fresh confirmation data for the original goods with the current payType and
     * welfare, then swaps placeData and re-renders through initView and initListener. The two
     * branches differ only in the goods type of the response.
     */
    public void placeOrder() {
        loadDialog.show();
        if (Const.NEW_VERSION == 1) {
            CommonApi.buildSubmitApi(choiceGoods, payType, welfare, 0).submit(new RequestBack<ResponseData<PlaceSureData<PlaceGoodsNew>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PlaceSureData<PlaceGoodsNew>> data) {
                    loadDialog.dismiss();
                    if (data.getCode().equals("000000")) {
                        // Copies the original selection onto the new data so that toSubmit's
                        // getChoiceGoods still carries the user's goods.
                        data.getContent().setChoiceGoods(choiceGoods);
                        placeData = data.getContent();
                        initView();
                        initListener();
                    } else {
                        CmToast.showLong(OrderSureActivity.this, data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                }
            });
        } else {
            CommonApi.buildSubmitApi(choiceGoods, payType, welfare, 0).submit(new RequestBack<ResponseData<PlaceSureData<PlaceGoods>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PlaceSureData<PlaceGoods>> data) {
                    loadDialog.dismiss();
                    if (data.getCode().equals("000000")) {
                        // As in the other branch, the original selection must be attached before
                        // placeData is replaced, or toSubmit would lose the goods list.
                        data.getContent().setChoiceGoods(choiceGoods);
                        placeData = data.getContent();
                        initView();
                        initListener();
                    } else {
                        CmToast.showLong(OrderSureActivity.this, data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                }
            });
        }
    }
}
