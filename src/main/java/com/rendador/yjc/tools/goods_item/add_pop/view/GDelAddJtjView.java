/*
 * Shows an add-to-cart panel for a product with tiered prices: a three-column grid of ladder
 * prices, a message, a purchase limit, the price and a quantity editor with minus and plus
 * buttons. setData stores the two product beans and the optional loading overlay, fills the views
 * and then installs the listeners, so it must run before any tap. Quantity changes from the
 * buttons or from typing go through NumTools or GoodNumChange and are written to both addBean.mnum
 * and delBean's mnum. Tapping the price area runs addCart, which checks the quantity through
 * getNum, submits the cart request and, on success, reports type 100 with both beans to the view's
 * listener.
 */
package com.rendador.yjc.tools.goods_item.add_pop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.GoodsAddList;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.adapter.GdelLadderAdapter;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GDelAddJtjView extends BaseXViewGroup {

    private TextView pad_msg, pad_xg;
    private ImageView pad_num_cut, pad_num_add, pad_ok;
    private EditText pad_num_number;
    private LinearLayout pad_price_color;
    private TextView pad_price_txt, pad_price;
    private RecyclerView pad_jtj_re;
    /**
     * The adapter is created in iniCreate over an empty list, and setData later swaps in the
     * product's tier list through setNewData.
     */
    private GdelLadderAdapter adapter;
    private List<LadderPrice> beanList;
    private GoodNumChange goodNumChange;
    private GoodsDelBean delBean;
    private GoodsAddList addBean;
    /**
     * The loading overlay belongs to the caller and may be null, so every use below checks it
     * first.
     */
    private LinearLayout pop_add_loading;

    public GDelAddJtjView(@NonNull Context context) {
        super(context);
    }

    public GDelAddJtjView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelAddJtjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelAddJtjView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new GdelLadderAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        pad_msg = findViewById(R.id.pad_msg);
        pad_xg = findViewById(R.id.pad_xg);
        pad_num_cut = findViewById(R.id.pad_num_cut);
        pad_num_add = findViewById(R.id.pad_num_add);
        pad_ok = findViewById(R.id.pad_ok);
        pad_num_number = findViewById(R.id.pad_num_number);
        pad_price_color = findViewById(R.id.pad_price_color);
        pad_price_txt = findViewById(R.id.pad_price_txt);
        pad_price = findViewById(R.id.pad_price);

        pad_jtj_re = findViewById(R.id.pad_jtj_re);
        pad_jtj_re.setAdapter(adapter);
        // The grid shows three price tiers per row.
        pad_jtj_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setData(GoodsDelBean delBean, GoodsAddList addBean, LinearLayout pop_add_loading) {
        this.delBean = delBean;
        this.addBean = addBean;
        this.pop_add_loading = pop_add_loading;

        // Only goods_type 6 recolours the price area; other types keep the layout's background.
        if (addBean.goods_type == 6) {
            pad_price_color.setBackgroundColor(Color.parseColor("#D7000F"));
        }
        // Each tier takes the product's unit before the list reaches the adapter; the loop is
        // skipped when ListUtils reports the list empty.
        if (!ListUtils.isEmpty(delBean.getTieredPricingList())) {
            for (int i = 0; i < delBean.getTieredPricingList().size(); i++) {
                delBean.getTieredPricingList().get(i).setUnit(delBean.getUnit());
            }
        }
        this.beanList = delBean.getTieredPricingList();
        adapter.setNewData(beanList);


        // A null text_string becomes an empty string for Html.fromHtml, and the message row is
        // hidden when the text is null or empty.
        pad_msg.setText(Html.fromHtml(addBean.text_string == null ? "" : addBean.text_string));
        pad_msg.setVisibility(TextUtils.isEmpty(addBean.text_string) ? View.GONE : View.VISIBLE);
        pad_xg.setText("限购:" + addBean.limit_num);
        // The limit row shows only for a positive limit_num, e.g. 5 shows 限购:5 while 0 hides the
        // row.
        pad_xg.setVisibility(addBean.limit_num > 0 ? View.VISIBLE : View.GONE);
        pad_price.setText(BankTools.showRmbMoney(addBean.price));
        pad_price_txt.setText(BankTools.getPriceTxt(addBean.goods_type));
        // The editor starts at the minimum purchase quantity that NumTools works out for this
        // product, stored in addBean.mnum.
        addBean.mnum = NumTools.getInMinNum(delBean);
        pad_num_number.setText(addBean.mnum + "");
        // The listeners, and the GoodNumChange that getNum depends on, are created here, so each
        // setData call replaces the previous ones.
        setInitListener();
    }

    public void setInitListener() {
        pad_price_color.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
        pad_num_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero stock the button only shows a toast and leaves the quantity unchanged.
                if (delBean.getQuantity() == 0) {
                    CmToast.showLong(getContext(), "暂无库存");
                    return;
                }
                // Text that does not parse as an int, such as an empty field, leaves old_number at
                // 0 for NumTools to work from.
                int old_number = 0;

                try {
                    old_number = Integer.parseInt(pad_num_number.getText().toString());
                } catch (Exception e) {
                }

                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), delBean, old_number);
                addBean.mnum = comNum.num;
                // Both beans hold the same quantity, so later readers of either one see the new
                // value.
                delBean.setMnum(comNum.num);
                pad_num_number.setText(comNum.num + "");
                // This puts the cursor after the last digit of the new text.
                pad_num_number.setSelection(pad_num_number.getText().toString().length());
            }
        });
        pad_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delBean.getQuantity() == 0) {
                    CmToast.showLong(getContext(), "暂无库存");
                    return;
                }
                int old_number = 0;
                try {
                    old_number = Integer.parseInt(pad_num_number.getText().toString());
                } catch (Exception e) {
                }
                // This follows the same flow as the minus button, but asks NumTools for the
                // increased quantity.
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), delBean, old_number);
                addBean.mnum = comNum.num;
                delBean.setMnum(comNum.num);

                pad_num_number.setText(comNum.num + "");
                pad_num_number.setSelection(pad_num_number.getText().toString().length());
            }
        });

        // GoodNumChange watches typed input in the field and reports the new number in args[0];
        // its last number also sets the direction used by getNum.
        goodNumChange = new GoodNumChange(getContext(), pad_num_number, delBean);
        goodNumChange.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                int num = (int) args[0];
                addBean.mnum = num;
                delBean.setMnum(num);
            }
        });
    }

    /**
     * 得到真实数值
     */
    public int getNum() {
        // Returns -1 when the field does not parse or when NumTools reports a state above 0;
        // otherwise it returns the quantity NumTools adjusted. mark is 1 when the typed number is
        // above GoodNumChange's last number and -1 otherwise, e.g. typing 12 after 10 gives 1,
        // while typing 8 or 10 gives -1.
        int num = -1;
        try {
            int buyNum = Integer.parseInt(pad_num_number.getText().toString().trim());
            int mark = (buyNum - goodNumChange.getLastNum()) > 0 ? 1 : -1;
            NumTools.ComNum comNum = NumTools.computerNum(getContext(), delBean, buyNum, mark);
            num = comNum.num;
            if (comNum.state > 0) {
                return -1;
            }

        } catch (Exception e) {
            return num;
        }
        return num;
    }

    public void addCart() {
        // The overlay is shown before the check and hidden again on every exit path below,
        // including both request callbacks.
        if (pop_add_loading != null) {
            pop_add_loading.setVisibility(View.VISIBLE);
        }
        int buyNum = getNum();
        // A result of -1 ends here without a toast; any other value of 0 or below gets the
        // zero-quantity toast.
        if (buyNum == -1) {
            if (pop_add_loading != null) {
                pop_add_loading.setVisibility(View.GONE);
            }
            return;
        }
        if (buyNum <= 0) {
            if (pop_add_loading != null) {
                pop_add_loading.setVisibility(View.GONE);
            }
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // The request carries the product id, the checked quantity and addBean's cartBasketType.
        CommonApi.buildAddCartApi(delBean.getId(), buyNum, addBean.cartBasketType).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (pop_add_loading != null) {
                    pop_add_loading.setVisibility(View.GONE);
                }
                // Only the code 000000 counts as success; any other code shows the server's
                // message.
                if (response.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                    // The quantity is added to the product's running cart count, e.g. 5 already
                    // added plus 3 gives 8, and is then stored in both beans and in the field.
                    delBean.setAddCartNum(delBean.getAddCartNum() + buyNum);
                    addBean.mnum = (buyNum);
                    delBean.setMnum(buyNum);
                    pad_num_number.setText(String.valueOf(buyNum));
                    // Type 100 hands both updated beans to whoever set this view's listener.
                    getListener().onCallback(100, delBean, addBean);
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (pop_add_loading != null) {
                    pop_add_loading.setVisibility(View.GONE);
                }
                // A failed request only hides the overlay and shows a network toast, leaving the
                // quantity as it was.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_additem_jt_view;
    }
}
