/*
 * Shows a regular item's price, purchase limit and message, lets the user set a count with the
 * minus and plus buttons or by typing, and adds that count to the cart. setData must run first: it
 * styles the price bar by goods_type, seeds addBean.mnum from NumTools.getInMinNum and installs
 * the listeners. Button presses and the changes reported by GoodNumChange both write the count
 * into addBean.mnum and into delBean's mnum. addCart checks the text again through getNum before
 * sending the request; on success it adds the count to delBean's cart total and sends callback 100
 * to the owner.
 */
package com.rendador.yjc.tools.goods_item.add_pop.view;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.GoodsAddList;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GDelAddZhengcView extends BaseXViewGroup {

    private TextView pad_msg;
    private TextView pad_tjxg;
    private TextView pad_xg;
    private ImageView pad_num_cut;
    private ImageView pad_num_add;
    private ImageView pad_ok;
    private EditText pad_num_number;
    private LinearLayout pad_price_color;
    private TextView pad_price_txt;
    private TextView pad_price;

    /**
     * Created in setInitListener; getNum reads its last number to tell whether the count went up
     * or down.
     */
    private GoodNumChange goodNumChange;
    private GoodsAddList addBean;
    private GoodsDelBean delBean;
    private LinearLayout pop_add_loading;

    public GDelAddZhengcView(@NonNull Context context) {
        super(context);
    }

    public GDelAddZhengcView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelAddZhengcView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelAddZhengcView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_additem_zhengc_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        pad_msg=findViewById(R.id.pad_msg);
        pad_tjxg=findViewById(R.id.pad_tjxg);
        pad_xg=findViewById(R.id.pad_xg);
        pad_num_cut=findViewById(R.id.pad_num_cut);
        pad_num_add=findViewById(R.id.pad_num_add);
        pad_ok=findViewById(R.id.pad_ok);
        pad_num_number=findViewById(R.id.pad_num_number);
        pad_price_color=findViewById(R.id.pad_price_color);
        pad_price_txt=findViewById(R.id.pad_price_txt);
        pad_price=findViewById(R.id.pad_price);
    }

    public void setData(GoodsDelBean bean, GoodsAddList addBean, LinearLayout pop_add_loading){
        this.delBean=bean;
        this.addBean=addBean;
        this.pop_add_loading=pop_add_loading;
        // Types 1 and 5 get the same red bar, and type 7 gets the drawable background with light
        // text and a light tick tint. Other types keep the layout's look.
        if (addBean.goods_type==1){
            pad_price_color.setBackgroundColor(Color.parseColor("#D7000F"));
        }
        if (addBean.goods_type==5){
            pad_price_color.setBackgroundColor(Color.parseColor("#D7000F"));
        }
        if (addBean.goods_type==7){///vip
            pad_price_color.setBackgroundResource(R.drawable.bg_card_vip_bg);
            pad_price_txt.setTextColor(Color.parseColor("#FFDEAE"));
            pad_price.setTextColor(Color.parseColor("#FFDEAE"));
            pad_ok.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFDEAE")));
        }
        pad_xg.setText("限购:"+addBean.limit_num);
        // The limit label appears only when limit_num is positive.
        pad_xg.setVisibility(addBean.limit_num>0?VISIBLE:GONE);
        pad_msg.setText(Html.fromHtml(addBean.text_string == null ? "" : addBean.text_string));
        pad_msg.setVisibility(!TextUtils.isEmpty(addBean.text_string)?VISIBLE:GONE);
        pad_price.setText(BankTools.showRmbMoney(addBean.price));
        pad_price_txt.setText(BankTools.getPriceTxt(addBean.goods_type));
        addBean.mnum=NumTools.getInMinNum(addBean);
        pad_num_number.setText(""+addBean.mnum);
        setInitListener();
    }

    public void setInitListener(){
        pad_price_color.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
        pad_num_cut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero stock, neither button changes the count.
                if (addBean.quantity == 0) {
                    CmToast.showLong(getContext(),"暂无库存");
                    return;
                }
                int num = 0;
                try {
                    // Unparseable or empty text leaves num at 0 before NumTools computes the new
                    // count.
                    num=Integer.parseInt(pad_num_number.getText().toString());
                }catch (Exception e){}
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), addBean, num);
                addBean.mnum=comNum.num;
                // The result goes to both beans and to the field, and the caret moves to the end
                // of the new text.
                delBean.setMnum(comNum.num);
                pad_num_number.setText(""+comNum.num);
                pad_num_number.setSelection(pad_num_number.getText().toString().length());
            }
        });

        pad_num_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addBean.quantity == 0) {
                    CmToast.showLong(getContext(),"暂无库存");
                    return;
                }
                int num = 0;
                try {
                    num=Integer.parseInt(pad_num_number.getText().toString());
                }catch (Exception e){}
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), addBean, num);
                addBean.mnum=comNum.num;
                delBean.setMnum(comNum.num);
                pad_num_number.setText(""+comNum.num);
                pad_num_number.setSelection(pad_num_number.getText().toString().length());
            }
        });

        // Each setData call builds a new GoodNumChange for the same field and addBean.
        goodNumChange = new GoodNumChange(getContext(), pad_num_number, addBean);

        goodNumChange.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int id, Object... objects) {
                // objects[0] is taken as the new count and stored in both beans. The text from
                // Tools.getVipTip is then shown, and the label is hidden when that text is empty.
                int num=(int)objects[0];
                addBean.mnum=num;
                delBean.setMnum(num);
                String msg=Tools.getVipTip(delBean,num);
                if (TextUtils.isEmpty(msg)){
                    pad_tjxg.setVisibility(GONE);
                }else {
                    pad_tjxg.setText(msg);
                    pad_tjxg.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Returns -1 when the text does not parse or when computerNum reports a state above 0;
     * otherwise it returns the count that computerNum chooses. mark is 1 only when the typed value
     * exceeds goodNumChange.getLastNum(): with a last number of 3, text 5 gives 1, while text 3 or
     * 2 gives -1.
     */
    public int getNum(){
        int mark;
        int num=-1;
        try {
            int changeNum= Integer.parseInt(pad_num_number.getText().toString().trim());
            mark=changeNum-goodNumChange.getLastNum()>0?1:-1;
            NumTools.ComNum ptNum = NumTools.computerNum(getContext(), addBean, changeNum,mark);
            num=ptNum.num;
            if (ptNum.state>0) return -1;
        }catch (Exception e){
        }
        return num;
    }
    public void addCart(){
        int buyNum=getNum();
        // A result of -1 stops here without a message, while a count of 0 or below shows its own
        // toast.
        if (buyNum==-1) return;
        if (buyNum<=0){
            CmToast.showLong(getContext(),"购买数量不能为0");
            return;
        }
        if (pop_add_loading!=null) pop_add_loading.setVisibility(VISIBLE);
        // The item id, the count and addBean.cartBasketType are sent together.
        CommonApi.buildAddCartApi(delBean.getId(),buyNum,addBean.cartBasketType)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (pop_add_loading!=null) pop_add_loading.setVisibility(GONE);
                        // Only code 000000 counts as success; other codes show the server message
                        // and leave the counts as they were.
                        if (data.getCode().equals("000000")){
                            CmToast.showLong(getContext(),"添加成功");
                            MyEvent.sendEvent(332133);
                            // The cart total grows by buyNum, and the shown count becomes buyNum,
                            // which can differ from the typed text after computerNum.
                            delBean.setAddCartNum(delBean.getAddCartNum()+buyNum);
                            addBean.mnum=buyNum;
                            delBean.setMnum(buyNum);
                            pad_num_number.setText(String.valueOf(buyNum));
                            getListener().onCallback(100,delBean,addBean);
                        }else {
                            CmToast.showLong(getContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On a failed request, the overlay is hidden and a network failure message
                        // is shown.
                        if (pop_add_loading!=null) pop_add_loading.setVisibility(GONE);
                        CmToast.showLong(getContext(),"加入购物车失败,请检查网络是否通畅");
                    }
                });
    }
}
