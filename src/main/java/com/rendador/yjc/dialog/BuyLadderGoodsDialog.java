/*
 * Dialog that shows a product with its tiered prices and a quantity field, and adds the chosen
 * quantity to the cart. initWidget binds the views, fills them from the Goods and seeds the field
 * with the product's minimum quantity. The plus, minus and confirm buttons all pass the field's
 * value through NumTools and write the adjusted quantity back to the field. GoodNumChange is built
 * on the same field, and its last number sets the adjustment direction in addCart. Closing the
 * dialog hides the soft keyboard.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;

public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price_0)
    TextView tvPrice0;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.et_in)
    EditText etIn;

    private Goods goods;
    private Context context;
    private GoodNumChange goodNumChange;

    /**
     * context is the Activity passed in. onDismiss casts it back to Activity, and that cast holds
     * because only an Activity is accepted here.
     */
    public BuyLadderGoodsDialog(Activity context, Goods goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        // With no goods there is nothing to show, so the dialog closes at once and skips the rest
        // of the setup.
        if (goods == null) {
            dismiss();
            return;
        }
        // The first picture's thumbnail is used when the product has pictures. Otherwise a default
        // image is shown.
        if (goods.getList() != null && goods.getList().size() > 0) {
            ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
        } else {
            ivImg.setImageResource(R.drawable.icon_default_goods);
        }
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        tvPrice0.setText("原价：" + BankTools.showRmbMoney(goods.getSellingPrice()));

        // Adds one row per tier. A tier with quantity 10 reads x≥10 beside its price. Rows are
        // inflated with the container as parent, for its layout params, but are not attached, so
        // addView appends each one in order.
        for (LadderPrice ladderPrice : goods.getTieredPricingList()) {
            View child = LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
            TextView tvPrice = child.findViewById(R.id.tv_price);
            TextView tvNum = child.findViewById(R.id.tv_num);
            tvPrice.setText(BankTools.showRmbMoney(ladderPrice.getPrice()));
            tvNum.setText("x≥" + ladderPrice.getQuantity());
            llLadderPrice.addView(child);
        }

        // The field starts at the product's minimum quantity, with the cursor at its end and
        // keyboard focus on it.
        int num = NumTools.getInMinNum(goods);
        etIn.setText("" + num);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        goodNumChange = new GoodNumChange(context, etIn, goods);
        setOnDismissListener(this);
    }

    @OnClick({R.id.iv_btn_close, R.id.iv_btn_add, R.id.iv_btn_cut, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.iv_btn_add:
                // An empty or non-numeric field counts as 0, and NumTools decides the resulting
                // quantity.
                int addNum = 0;
                try {
                    addNum = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {

                }
                NumTools.ComNum addComNum = NumTools.computerAdd(getContext(), goods, addNum);
                etIn.setText("" + addComNum.num);
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.iv_btn_cut:
                int cutNum = 0;
                try {
                    cutNum = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {

                }
                NumTools.ComNum cutComNum = NumTools.computerMinus(getContext(), goods, cutNum);
                etIn.setText("" + cutComNum.num);
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.tv_btn:
                addCart();
                break;
        }
    }

    public void addCart() {
        int num = 0;
        try {
            num = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // The direction is 1 when the typed number is above GoodNumChange's last number, and -1
        // otherwise. Example: with a last number of 10, typing 15 gives 1, while typing 10 or 5
        // gives -1. NumTools may return a different quantity, which is then written into the
        // field.
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, num, num - goodNumChange.getLastNum() > 0 ? 1 : -1);
        if (comNum.num != num) {
            etIn.setText("" + comNum.num);
            etIn.setSelection(etIn.getText().toString().length());
        }
        // Zero and negative quantities, typed or adjusted, are refused after the field has been
        // updated. Otherwise the adjusted quantity the field shows is sent.
        if (num <= 0 || comNum.num <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        // The adjusted quantity is what goes to the cart, together with the product id and its
        // basket type.
        num = comNum.num;
        CommonApi.buildAddCartApi(goods.getId(), num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // On the success code the dialog confirms, posts a MyEvent and closes. Any
                        // other code shows the server message and keeps the dialog open.
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "添加成功");
                            MyEvent.sendEvent(332133);
                            dismiss();
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request leaves the dialog open with the quantity unchanged, so
                        // the user can try again.
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the soft keyboard, which initWidget raised by focusing the quantity field.
        KeyBoardUtils.hideInput((Activity) context);
    }
}
