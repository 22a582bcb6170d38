/*
 * Shows a purchase popup for one product: picture, name, maker, specification, purchase limits,
 * expiry and price, plus a quantity field with minus and plus buttons. Each constructor stores the
 * product and calls setData, which fills the views found in initView, sets the starting quantity
 * and attaches a GoodNumChange helper to the field. The minus and plus buttons and the helper all
 * route quantities through NumTools and refresh the VIP message line. addCart checks the typed
 * quantity against NumTools and stock and then submits an add-to-cart request. On a success code
 * it notifies an optional AddCartBack, the base listener and an event, then closes.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.goods_item.GoodsListPrice;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 商品购买弹窗 ,点击加入购物车后弹出的窗口
 */
public class XGoodsBuyDialog extends BaseXPopup {
    private Goods goods;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvInfo;
    private EditText etIn;
    private GoodNumChange goodNumChange;
    private TextView tv_msg;
    private ConstraintLayout buy_dialog_layout;
    private GoodsListPrice goods_list_price;
    private String title;
    /**
     * Set only by the Activity constructor; the other two leave it null and addCart then skips it.
     */
    private AddCartBack addCartBack;

    /**
     * title is passed unchanged to the add-cart request; the other constructors leave it null.
     */
    public XGoodsBuyDialog(Context context, Goods goods, String title) {
        super(context, 2);
        this.goods = goods;
        this.title = title;
        // setData reads ivImg and the other views, so initView must already have run inside the
        // base constructor by the time this line is reached.
        setData();
    }

    public XGoodsBuyDialog(Context context, Goods goods) {
        super(context, 2);
        this.goods = goods;
        setData();
    }

    public XGoodsBuyDialog(Activity baseActivity, Goods goods, AddCartBack addCartBack) {
        super(baseActivity, 2);
        this.goods = goods;
        this.addCartBack = addCartBack;
        setData();
    }

    @Override
    protected void initView() {
        super.initView();
        ivImg = findViewById(R.id.iv_img);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        tvModel = findViewById(R.id.tv_model);
        tvTime = findViewById(R.id.tv_time);
        tvPrice = findViewById(R.id.tv_price);
        tvInfo = findViewById(R.id.tv_info);
        etIn = findViewById(R.id.et_in);
        tv_msg = findViewById(R.id.tv_msg);
        buy_dialog_layout = findViewById(R.id.buy_dialog_layout);
        goods_list_price = findViewById(R.id.goods_list_price);
        setKeyBoard();
    }

    public void setData() {
        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        String info = "";
        // For example minNum 5 with unit "box" and limit_num 20 gives "5box起购 限购20". A zero or
        // negative value drops its part, and when both are dropped the line is hidden.
        if (goods.getMinNum() > 0) {
            info += goods.getMinNum() + goods.getUnit() + "起购 ";
        }
        if (goods.getLimit_num() > 0) {
            info += "限购" + goods.getLimit_num();
        }
        if (info != null && info.length() > 0) {
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(goods.getDateTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("有效期至：" + goods.getDateTime());
        }
        goods_list_price.setData(goods);

        // The field starts at NumTools.getInMinNum(goods), with the cursor after the last digit
        // and focus on the field; dismiss hides the keyboard again.
        int initBuyCount = NumTools.getInMinNum(goods);
        etIn.setText(initBuyCount + "");
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        // A new helper is created on each setData call, and addCart reads its getLastNum().
        goodNumChange = new GoodNumChange(context, etIn, goods);
        goodNumChange.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... data) {
                // The callback's first data item must be an int quantity; it drives the VIP
                // message the same way the steppers do.
                int inAdder = (int) data[0];
                Tools.setVipMsg(tv_msg, goods, inAdder);
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addCart() {
        int finalBuyNum = 0;
        try {
            // Empty text, non-digits or a value beyond int range all land in the catch, show a
            // toast and send nothing.
            finalBuyNum = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // Direction hint for NumTools: 1 when the typed value is above the helper's last number,
        // otherwise -1, including when they are equal. For example, with last 10, typing 12 gives
        // 1 and typing 10 gives -1.
        int isAdd = finalBuyNum - goodNumChange.getLastNum() > 0 ? 1 : -1;
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, finalBuyNum, isAdd);
        // The field shows comNum.num. A typed or adjusted quantity of zero or less is refused;
        // otherwise the checks and the request below use comNum.num as finalBuyNum.
        if (comNum.num != finalBuyNum) {
            etIn.setText(comNum.num + "");
            etIn.setSelection(etIn.getText().toString().length());
        }
        if (finalBuyNum <= 0 || comNum.num <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        finalBuyNum = comNum.num;
        // The larger of the middle and minimum counts must also fit in stock. For example
        // middleNum 10, minNum 6 and stockNum 8 refuses even a quantity of 2, because 10 exceeds
        // 8.
        int middleNum = Math.max(goods.getMiddleNum(), goods.getMinNum());
        if (finalBuyNum > goods.getStockNum() || middleNum > goods.getStockNum()) {
            CmToast.showLong(context, "库存不满足或库存小于最低销售包装要求");
            return;
        }
        // An effectively final copy, so the anonymous callback below can read the adjusted
        // quantity.
        int finalBuyNum1 = finalBuyNum;
        CommonApi.buildAddCartApi(goods.getGoodsId(), finalBuyNum, goods.getCartBasketType(), title)
                .submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only the code "000000" counts as success; any other code shows the server's
                // message and leaves the popup open.
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(context, "添加成功");
                    MyEvent.sendEvent(332133);
                    if (addCartBack != null) {
                        addCartBack.addCart(true);
                    }
                    // Callback code 101 carries the quantity actually submitted, which may differ
                    // from what was typed.
                    getListener().onCallback(101, finalBuyNum1);
                    hide();
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request leaves the popup and quantity unchanged, so the user can submit
                // again.
                CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_btn_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        // The steppers use a plain OnClickListener, unlike close and submit. An unreadable field
        // counts as 0, and the NumTools result replaces the text and updates the VIP message.
        findViewById(R.id.iv_btn_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currNum = 0;
                try {
                    currNum = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerMinus(context, goods, currNum);
                etIn.setText(comNum.num + "");
                etIn.setSelection(etIn.getText().toString().length());
                Tools.setVipMsg(tv_msg, goods, comNum.num);
            }
        });
        findViewById(R.id.iv_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currNum = 0;
                try {
                    currNum = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerAdd(context, goods, currNum);
                etIn.setText(comNum.num + "");
                etIn.setSelection(etIn.getText().toString().length());
                Tools.setVipMsg(tv_msg, goods, comNum.num);
            }
        });

        findViewById(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                addCart();
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_xgoods;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard that may have opened for etIn after setData gave it focus.
        KeyBoardUtils.hideSoftKeyboard(context, etIn);
    }

    public interface AddCartBack {
        void addCart(boolean isSuccess);
    }
}
