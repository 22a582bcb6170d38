/*
 * Popup for choosing how many boxes of one live-room goods item to buy and adding them to the
 * cart. The goods bean arrives as the first constructor argument, and an optional int flag arrives
 * as the second. initView fills the labels from the bean and sets the starting quantity through
 * NumTools.getInMinNum. The minus and plus buttons and the confirm step all pass the typed number
 * through NumTools. A successful add reports callback 102 to the listener and closes the popup.
 */
package com.rendador.yjc.main.live_hv.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class PlayAddPop extends BaseXPopup {
    private ImageView pop_play_clear,pop_play_img,pop_play_min,pop_play_add;
    private TextView pop_play_index,pop_play_name,pop_play_gs,pop_play_gg,pop_play_zzb,pop_play_price,pop_play_kc,pop_play_msg,pop_play_ok;
    private EditText pop_play_num;
    /**
     * Only holds the starting quantity written into the input; the click handlers use their own
     * locals and reread the text.
     */
    private int num = 0;
    /**
     * Stays 0 unless a second argument is given, and is sent unchanged with the cart request.
     */
    private int is_popup;
    private GoodNumChange goodNumChange;
    public PlayAddPop(Context context, Object... object) {
        super(context,2,object);
    }

    private VideoPShopBean addBean;
    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        // object[0] must be a VideoPShopBean, since the cast and every label below depend on it.
        addBean = (VideoPShopBean) object[0];
        LogUtils.e(object.length);
        if(object.length>1) {
            is_popup = (int) object[1];
        }
    }

    @Override
    protected void initView() {
        super.initView();
        pop_play_clear = findViewById(R.id.pop_play_clear);
        pop_play_index = findViewById(R.id.pop_play_index);
        pop_play_img = findViewById(R.id.pop_play_img);
        pop_play_name = findViewById(R.id.pop_play_name);
        pop_play_gs = findViewById(R.id.pop_play_gs);
        pop_play_gg = findViewById(R.id.pop_play_gg);
        pop_play_zzb = findViewById(R.id.pop_play_zzb);
        pop_play_price = findViewById(R.id.pop_play_price);
        pop_play_kc = findViewById(R.id.pop_play_kc);
        pop_play_msg = findViewById(R.id.pop_play_msg);
        pop_play_ok = findViewById(R.id.pop_play_ok);
        pop_play_num = findViewById(R.id.pop_play_num);
        pop_play_min = findViewById(R.id.pop_play_min);
        pop_play_add = findViewById(R.id.pop_play_add);
        ImgDown.load(pop_play_img,addBean.thumbnail);
        pop_play_name.setText(addBean.name);
        pop_play_index.setText(addBean.sequence);
        pop_play_gs.setText(addBean.manufacturerName);
        pop_play_gg.setText("规格:"+addBean.specification);
        // A blank expiration date shows a placeholder text instead of an empty value.
        pop_play_zzb.setText("有效期至:"+(TextUtils.isEmpty(addBean.expirationDate)?"暂无":addBean.expirationDate));
        pop_play_kc.setText(addBean.quantity);
        pop_play_msg.setText(addBean.minimum+"盒起订，最多购买"+addBean.maximum+"盒");
        pop_play_price.setText(BankTools.showRmbMoney(addBean.price));
        num = NumTools.getInMinNum(addBean);
        pop_play_num.setText(""+num);
        pop_play_num.requestFocus();
        // addCart compares the typed number with this helper's getLastNum() to choose the
        // direction it passes to NumTools.getNum.
        goodNumChange = new GoodNumChange(context,pop_play_num,addBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_play_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparsable text counts as 0, so the step starts from 0. The caret is
                // moved to the end after the field is rewritten; the plus button below works the
                // same way.
                int num = 0;
                try{
                    num = Integer.parseInt(pop_play_num.getText().toString());
                }catch (Exception e){
                }
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(),addBean, num);
                pop_play_num.setText(""+comNum.num);
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });
        pop_play_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try{
                    num = Integer.parseInt(pop_play_num.getText().toString());
                }catch (Exception e){
                }
                NumTools.ComNum comNum =  NumTools.computerAdd(getContext(), addBean, num);
                pop_play_num.setText(""+comNum.num);
                pop_play_num.setSelection(pop_play_num.getText().toString().length());
            }
        });
        pop_play_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                addCart(addBean);
            }
        });
        pop_play_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    private void addCart(VideoPShopBean bean){
        // A maximum of 0 blocks the request before the quantity is even read.
        if(bean.maximum == 0){
            CmToast.showLong(getContext(),"该商品可购买数量已达上限");
            return;
        }
        int num = 0;
        try{
            // Unlike the buttons, bad text here stops with a message instead of falling back to 0.
            num = Integer.parseInt(pop_play_num.getText().toString().trim());
        }catch (Exception e){
            CmToast.showLong(getContext(),"请输入正确的购买数量");
            return;
        }
        if(goodNumChange==null){
            return;
        }
        // The direction is 1 when the typed number is above the last tracked value and -1
        // otherwise; for example, typing 7 after 5 passes 1, and typing 5 after 5 passes -1. The
        // field is rewritten only when the adjusted value differs.
        NumTools.ComNum comNum = NumTools.getNum(getContext(),bean,num,(num-goodNumChange.getLastNum()>0?1:-1));
        if(comNum.num!=num){
            pop_play_num.setText(""+comNum.num);
            pop_play_num.setSelection(pop_play_num.getText().toString().length());
        }
        // This check reads the typed value, while the request below sends the adjusted comNum.num.
        if(num<=0){
            CmToast.showLong(getContext(),"购买数量不能为0");
            return;
        }
        // Sends the adjusted quantity with the bean's ids, its stock quantity and the popup flag.
        CommonApi.getliveaddCart(bean.id,bean.liveRoomId,bean.quantity,bean.goodsId,comNum.num,is_popup).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                // Only code "000000" with content true counts as success: the listener gets 102, a
                // toast shows and the popup closes. Any other code, or false content, shows the
                // server's message and leaves the popup open.
                switch (responseData.getCode()){
                    case "000000":
                        if(responseData.getContent()){
                            getListener().onCallback(102);
                            ToastUtils.show("抢购成功");
                            hide();
                        }else{
                            ToastUtils.show(responseData.getMessage());
                        }
                        break;
                    default:
                        ToastUtils.show(responseData.getMessage());
                        break;
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show("抢购失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_add;
    }
}
