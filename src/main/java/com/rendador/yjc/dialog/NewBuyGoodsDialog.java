/*
 * Shows one goods item in a popup, lets the user pick a quantity and adds that quantity to the
 * cart. The constructors store the goods, then `setData` fills the views and seeds the quantity
 * field from `NumTools.getInMinNum`. It also binds a `GoodNumChange` to that field, and `addCart`
 * later reads its last number. The minus and plus buttons rewrite the field through
 * `NumTools.computerMinus`/`computerAdd`. The confirm button runs `addCart`, which adjusts the
 * quantity with `NumTools.computerNum`, checks it against stock and submits the cart request. On
 * success it notifies the optional `AddCartBack` and the popup listener, then hides; dismissing
 * also hides the soft keyboard.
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
import com.rendador.yjc.bean.goods.IGood;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class NewBuyGoodsDialog extends BaseXPopup {
    private TextView tvName,tvCompany,tvModel,tvTime,tvInfo,tvPrice;
    private ImageView ivImg;
    private EditText etIn;

    private IGood goods;
    private GoodNumChange goodNumChange;
    /**
     * Only the `Activity` constructor sets this, so it is null for the other two and `addCart`
     * checks it before use.
     */
    private AddCartBack addCartBack;
    /**
     * Only the three-argument `Context` constructor sets this; otherwise null is passed as the
     * last argument of `buildAddCartApi`.
     */
    private String title;
    private ConstraintLayout buy_dialog_layout;
    /**
     * Every constructor assigns `goods` before calling `setData`, because `setData` reads it for
     * every view.
     */
    public NewBuyGoodsDialog(Context context,IGood goods,String title) {
        super(context,2);
        this.goods=goods;
        this.title=title;
        setData();
    }
    public NewBuyGoodsDialog(Context context,IGood goods) {
        super(context,2);
        this.goods=goods;
        setData();
    }
    public NewBuyGoodsDialog(Activity activity,IGood goods,AddCartBack addCartBack) {
        super(activity,2);
        this.goods=goods;
        this.addCartBack=addCartBack;
        setData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        ivImg=findViewById(R.id.iv_img);
        tvName=findViewById(R.id.tv_name);
        tvCompany=findViewById(R.id.tv_company);
        tvModel=findViewById(R.id.tv_model);
        tvTime=findViewById(R.id.tv_time);
        tvPrice=findViewById(R.id.tv_price);
        tvInfo=findViewById(R.id.tv_info);
        etIn=findViewById(R.id.et_in);
        buy_dialog_layout=findViewById(R.id.buy_dialog_layout);

        setKeyBoard();

    }

    /**
     * 数据渲染
     */
    public void setData(){
        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        // Builds the hint from the minimum and the limit, for example min 5, unit "盒", limit 10
        // gives "5盒起购 限购10". Min 0 with limit 10 gives "限购10", and both zero leave it empty so the
        // view is hidden.
        String info="";
        if(goods.getMinNum()>0){
            info=goods.getMinNum()+goods.getUnit()+"起购"+" ";
        }
        if(goods.getLimit_num()>0){
            info+="限购"+goods.getLimit_num();
        }
        if(info!=null&&info.length()>0){
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        }else{
            tvInfo.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(goods.getDateTime())){
            tvTime.setVisibility(View.GONE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("有效期至："+goods.getDateTime());
        }
        // When the price is not enabled, a pending-review text is shown in place of the formatted
        // price.
        if (goods.isPriceEnable()){
            tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
        }else{
            tvPrice.setText("审核中");
        }
        // Prefills the quantity, puts the cursor after the digits and focuses the field so the
        // user can edit at once.
        int num= NumTools.getInMinNum(goods);
        etIn.setText(num+"");
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        // Created after the field is filled; `addCart` uses its `getLastNum` to tell whether the
        // typed quantity went up or down.
        goodNumChange=new GoodNumChange(context,etIn,goods);
    }

    /**
     * Parses the typed quantity, has `NumTools.computerNum` adjust it, checks stock and submits
     * the add-to-cart request with the adjusted quantity.
     */
    public void addCart(){
        int buyNum = 0;
        try {
            // Empty or non-numeric text throws here; the user gets a toast and no request is sent.
            buyNum = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // Direction hint for the adjustment: last 10 and typed 12 gives 1, while typed 8 or 10
        // gives -1, since equality falls to -1.
        int tag=buyNum-goodNumChange.getLastNum()>0?1:-1;
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, buyNum,tag);
        // Writes the adjusted value back so the field shows the quantity that will actually be
        // sent.
        if (comNum.num != buyNum) {
            etIn.setText(comNum.num + "");
            etIn.setSelection(etIn.getText().toString().length());
        }
        final int finalBuyNum = comNum.num;
        // Zero and negative quantities, typed or adjusted, are rejected before any request.
        if (buyNum <= 0 || finalBuyNum <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        // `p` is the larger of the middle and minimum counts. With middle 10, min 5, stock 8 and
        // quantity 6, `p` is 10 and exceeds the stock, so the request is refused with the stock
        // toast.
        int p = Math.max(goods.getMiddleNum(), goods.getMinNum());
        if (finalBuyNum <= goods.getStockNum() && p <= goods.getStockNum()) {
            CommonApi.buildAddCartApi(goods.getGoodsId(), finalBuyNum, goods.getCartBasketType(), title)
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(ResponseData<String> response) {
                            // Only this exact code counts as success; any other code shows the
                            // server message and the popup stays open.
                            if (response.getCode().equals("000000")) {
                                CmToast.showLong(context, "添加成功");
                                MyEvent.sendEvent(332133);
                                if(addCartBack!=null){
                                    addCartBack.addCart(true);
                                }
                                // Reports the adjusted quantity, not the typed one, to the popup
                                // listener.
                                getListener().onCallback(101,finalBuyNum);
                                hide();
                            } else {
                                CmToast.showLong(context, response.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            // On a request failure the popup stays open, so the user can retry.
                            CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
                        }
                    });
        } else {
            CmToast.showLong(context, "库存不满足或库存小于最低销售包装要求");
        }
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id. iv_btn_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        findViewById(R.id.iv_btn_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the text does not parse, `num` stays 0 and `computerMinus` decides the result
                // from 0.
                int num = 0;
                try{
                    num=Integer.parseInt(etIn.getText().toString());
                }catch (Exception ignored){
                }
                NumTools.ComNum comNum = NumTools.computerMinus(context,goods,num);
                etIn.setText(comNum.num+"");
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        findViewById(R.id.iv_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with minus, unparseable text reaches `computerAdd` as 0.
                int num = 0;
                try{
                    num=Integer.parseInt(etIn.getText().toString());
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!num1:"+num);
                }catch (Exception ignored){
                }
                NumTools.ComNum comNum = NumTools.computerAdd(context,goods,num);
                etIn.setText(comNum.num+"");
                etIn.setSelection(etIn.getText().toString().length());
            }
        });

        // Confirm goes through `addCart`, so all quantity checks run there.
        findViewById(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context,etIn);
    }

    /**
     * Called only from `addCart` on a successful response, always with `true`.
     */
    public interface AddCartBack{
        void addCart(boolean success);
    }

}
