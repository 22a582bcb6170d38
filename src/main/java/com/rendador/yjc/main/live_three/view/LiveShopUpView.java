/*
 * Pop-up card for a goods item that hides itself ten seconds after being shown. setShopData fills
 * the image, name and price, shows the card and starts the shared TimeCount unless the root has a
 * tag. When the timer ends it hides the card and reports code 115 through the base listener. A tap
 * reports 120 with the current goods data.
 */
package com.rendador.yjc.main.live_three.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevan.live.bean.GoodsData;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class LiveShopUpView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_up_shop;
    }

    public LiveShopUpView(@NonNull Context context) {
        super(context);
    }

    public LiveShopUpView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopUpView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopUpView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    private ImageView pop_sup_img;
    private TextView pop_sup_name,pop_sup_price;
    private LinearLayout pop_sup_lyout;
    private LinearLayout pop_sup_root;

    @Override
    public void iniView() {
        super.iniView();
        pop_sup_root = findViewById(R.id.pop_sup_root);
        pop_sup_lyout = findViewById(R.id.pop_sup_lyout);
        pop_sup_img = findViewById(R.id.pop_sup_img);
        pop_sup_name = findViewById(R.id.pop_sup_name);
        pop_sup_price = findViewById(R.id.pop_sup_price);
        pop_sup_root.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        pop_sup_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends the goods from the most recent setShopData call.
                getListener().onCallback(120,data);
            }
        });
    }

    /**
     * A single timer is created on first use and reused for every later item.
     */
    private TimeCount timeCount;
    private GoodsData data;
    public void setShopData(GoodsData data){
        this.data = data;
        // While the card shows, calling onFinish directly hides it, sends 115 and cancels the
        // running timer, so replacing the goods still reports 115 for the previous ones once.
        if(timeCount!=null && pop_sup_root.getVisibility()==View.VISIBLE)
            timeCount.onFinish();

        ImgDown.loadNoCache(pop_sup_img,data.goods.thumbnail);
        pop_sup_name.setText(data.goods.name);
        pop_sup_price.setText(BankTools.showRmbMoney(data.goods.price));
        pop_sup_root.setVisibility(View.VISIBLE);
        // When the root carries a tag, the card is shown but no timer starts, so it stays visible.
        if (pop_sup_root.getTag() == null) {
            if(timeCount==null){
                // 10000 ms in total with 1000 ms ticks, so the card hides after ten seconds.
                timeCount = new TimeCount(10000,1000);//构造CountDownTimer对象
            }
            // On a reused timer, start begins the full ten seconds again.
            timeCount.start();
        }

    }





    /**
     * Inner class so it can reach the card's root view and the outer listener.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            pop_sup_root.setVisibility(View.GONE);
            getListener().onCallback(115);
            // Cancelling matters when setShopData calls onFinish directly, because the running
            // countdown must not fire a second 115.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
