/*
 * Shows a group-purchase item's price, minimum and message, lets the user pick a count with the
 * minus and plus buttons or by typing, and submits that count to join the group. setData must run
 * first: it fills the views, resets addBean.mnum to addBean.minimum and installs the listeners,
 * which read addBean and group_purchase. The buttons and the debounced text watcher write the
 * count into addBean.mnum, and yzNum clamps both typed values and the submitted count. After a
 * successful join, the clamped count is copied to group_purchase.num, the order screen opens and
 * the owner's listener gets callback 100.
 */
package com.rendador.yjc.tools.goods_item.add_pop.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.GoodsAddList;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_del.bean.GoodsDelPurch;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * Quantity picker for joining a group purchase. Counts move in steps from getStep() and stay
 * between addBean.minimum and addBean.maximum. The chosen count lives in addBean.mnum.
 */
public class GDelAddPtView extends BaseXViewGroup {
    private TextView pad_msg;
    private ImageView pad_num_cut;
    private ImageView pad_num_add;
    private ImageView pad_ok;
    private EditText pad_num_number;
    private LinearLayout pad_price_color;
    private TextView pad_xg;
    private TextView pad_price_txt;
    private TextView pad_price;

    private GoodsAddList addBean;
    private GoodsDelBean delBean;
    private LinearLayout pop_add_loading;

    /**
     * Bound to the looper of the thread that builds the view; it runs the debounce task for typed
     * counts.
     */
    private Handler handler=new Handler();
    /**
     * Holds the latest pending debounce task so that a newer edit, or detaching the view, can
     * cancel it.
     */
    private Runnable runnable;

    public GDelAddPtView(@NonNull Context context) {
        super(context);
    }

    public GDelAddPtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelAddPtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelAddPtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_additem_pt_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        pad_msg=findViewById(R.id.pad_msg);
        pad_num_cut=findViewById(R.id.pad_num_cut);
        pad_num_add=findViewById(R.id.pad_num_add);
        pad_ok=findViewById(R.id.pad_ok);
        pad_num_number=findViewById(R.id.pad_num_number);
        pad_price_color=findViewById(R.id.pad_price_color);
        pad_xg=findViewById(R.id.pad_xg);
        pad_price_txt=findViewById(R.id.pad_price_txt);
        pad_price=findViewById(R.id.pad_price);
    }

    /**
     * Set from delBean in setData; supplies the group goods id for the join request and receives
     * the joined count.
     */
    private GoodsDelPurch group_purchase;

    public void setData(GoodsDelBean bean, GoodsAddList addBean, LinearLayout pop_add_loading){
        this.delBean=bean;
        this.addBean=addBean;
        this.pop_add_loading=pop_add_loading;
        group_purchase=bean.group_purchase;
        if (addBean.goods_type==2){
            pad_price_color.setBackgroundColor(Color.parseColor("#FF6600"));
        }
        pad_xg.setText("起购:"+addBean.minimum);
        pad_msg.setText(Html.fromHtml(addBean.text_string == null ? "" : addBean.text_string));
        pad_msg.setVisibility(TextUtils.isEmpty(addBean.text_string)?GONE:VISIBLE);
        pad_price.setText(BankTools.showRmbMoney(addBean.price));
        pad_price_txt.setText(BankTools.getPriceTxt(addBean.goods_type));
        // Each setData call starts the count at the minimum, whatever was chosen before.
        addBean.mnum=addBean.minimum;
        pad_num_number.setText(""+addBean.mnum);
        setInitListener();
    }

    public void setInitListener(){
        pad_price_color.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends mnum through yzNum, so text typed in the last 700 ms that the debounce has
                // not yet applied is not part of the request.
                addptCart(group_purchase.group_purchase_goods_id,yzNum(addBean.mnum));
            }
        });
        pad_num_cut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only while above the minimum and only if the result stays positive;
                // otherwise it snaps to the minimum and shows a toast. Example: minimum 5,
                // is_double 1 (step 5), mnum 10 gives 5; pressing again at 5 keeps 5 and shows the
                // toast.
                if (addBean.mnum>addBean.minimum&&(addBean.mnum-getStep())>0) {
                    addBean.mnum=addBean.mnum-getStep();
                    pad_num_number.setText(""+ addBean.mnum);
                }else {
                    addBean.mnum= addBean.minimum;
                    pad_num_number.setText(""+ addBean.mnum);
                    ToastUtils.show("最低购买"+ addBean.minimum);
                }
            }
        });

        pad_num_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum must stay strictly below maximum, so reaching the maximum exactly goes
                // through the else branch and shows its toast. Example: maximum 20, step 5, mnum
                // 15 gives 20 with the toast.
                if (addBean.mnum< addBean.maximum&&(addBean.mnum+getStep())< addBean.maximum){
                    addBean.mnum=addBean.mnum+getStep();
                }else {
                    addBean.mnum= addBean.maximum;
                    ToastUtils.show("最多购买"+ addBean.maximum);
                }
                // Setting the text fires the watcher below, but its task finds the text equal to
                // mnum and changes nothing.
                pad_num_number.setText(""+ addBean.mnum);
            }
        });

        pad_num_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the previous task, so only the value left 700 ms after the
                // last keystroke is applied.
                if (runnable!=null){
                    handler.removeCallbacks(runnable);
                }
                runnable=new Runnable() {
                    @Override
                    public void run() {
                        // Empty text counts as 0, which yzNum then raises to the minimum.
                        int num=TextUtils.isEmpty(pad_num_number.getText().toString())?0:Integer.parseInt(pad_num_number.getText().toString());
                        if (num!= addBean.mnum){
                            addBean.mnum=yzNum(num);
                            // This setText runs the watcher again; the follow-up task sees the
                            // clamped value equal to mnum and stops.
                            pad_num_number.setText(String.valueOf(addBean.mnum));
                        }
                        handler.removeCallbacks(runnable);
                    }
                };
                handler.postDelayed(runnable,700);
            }
        });
    }

    /**
     * Applies the upper bound first and the lower bound second, so the minimum wins when both
     * match. A value within one step of the maximum snaps to it: with maximum 20 and step 5, 16
     * becomes 20; with minimum 5, 3 becomes 5.
     */
    private int yzNum(int num){
        if (num>= addBean.maximum||(num+getStep())>= addBean.maximum){
            num= addBean.maximum;
        }
        if (num<= addBean.minimum||(num-getStep())<=0){
            num= addBean.minimum;
        }
        return num;
    }

    private int getStep(){
        // When is_double is 1, counts move in multiples of minimum; otherwise they move by single
        // units.
        if ( addBean.is_double==1) return  addBean.minimum;
        return 1;
    }

    private void addptCart(int group_goods_id,int num){
        // The caller owns the loading overlay, which may be null; it is hidden again on both
        // success and failure.
        if (pop_add_loading!=null) pop_add_loading.setVisibility(VISIBLE);
        CommonApi.buildAddjoinGroup(group_goods_id,num)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (pop_add_loading!=null) pop_add_loading.setVisibility(GONE);
                        // Only code 000000 counts as success; any other code shows the server
                        // message and leaves the counts untouched.
                        if (data.getCode().equals("000000")){
                            CmToast.showLong(getContext(),"参团成功");
                            MyEvent.sendEvent(332133);
                            group_purchase.num=yzNum(num);
                            addBean.mnum=yzNum(num);
                            pad_num_number.setText(String.valueOf(group_purchase.num));
                            // Opens the order screen with argument 0, then notifies the owner with
                            // id 100 and both beans.
                            OrderMangerActivity.start(getContext(),0);
                            getListener().onCallback(100,delBean, addBean);
                        }else {
                            CmToast.showLong(getContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        if (pop_add_loading!=null) pop_add_loading.setVisibility(GONE);
                        CmToast.showLong(getContext(),"参团失败");
                    }
                });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending debounce task so that it cannot touch the view after detach.
        if (runnable!=null){
            handler.removeCallbacks(runnable);
        }
    }
}
