/*
 * Plays back a recorded live session and lets the viewer browse the goods sold in it. The video
 * view, the title and the room id all come from the shared BackPlayClass singleton, so its data
 * must be set before start is called. The goods list popup reports back through onCallback. A
 * loaded list updates the on-screen goods count, and a tapped item may open an add popup whose own
 * callbacks also land in onCallback. Pressing back clears the singleton.
 */
package com.rendador.yjc.main.live_three;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.toast.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live_hv.hv_play.back_play.BackPlayClass;
import com.rendador.yjc.main.live_hv.pop.PlayAddPop;
import com.rendador.yjc.main.live_three.pop.LiveShopListPop;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

public class TBackLivePayActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    private LinearLayout back_live_back;
    private TextView back_live_title,back_spnum;
    private FrameLayout back_live_lyout;
    private FrameLayout back_live_shop;
    private LiveShopListPop shopPop;

    public static void start(Context context) {
        Intent xintent = new Intent(context, TBackLivePayActivity.class);
        // NEW_TASK lets start be called with a non-activity context, such as the application
        // context.
        xintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(xintent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).navigationBarColor(R.color.C7).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        isTopVisible(false);
        isTitleVisible(false);
    }


    @Override
    protected void initView() {
        super.initView();
        back_live_shop = findViewById(R.id.back_live_shop);
        back_live_title = findViewById(R.id.back_live_title);
        back_live_lyout = findViewById(R.id.back_live_lyout);
        back_live_back = findViewById(R.id.back_live_back);
        back_spnum = findViewById(R.id.back_spnum);
        // The player puts its video into this frame. The title and room id below read the same
        // singleton data, which must be non-null by now.
        BackPlayClass.getInstance().videoInit(back_live_lyout);
        back_live_title.setText(BackPlayClass.getInstance().getData().title);

        shopPop = new LiveShopListPop(this,"直播商品",BackPlayClass.getInstance().getData().room_id);
        // Registering this activity as the listener routes the popup's callbacks, such as the
        // loaded list, into onCallback.
        shopPop.setOnViewChangeListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        back_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        back_live_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // If the popup is missing, it is rebuilt with the same title and room id before
                // use.
                if(shopPop==null){
                    shopPop = new LiveShopListPop(TBackLivePayActivity.this,"直播商品",BackPlayClass.getInstance().getData().room_id);
                }
                // With no goods the popup stays closed, and the count badge is forced to 0.
                if(shopPop.isShopNull()){
                    ToastUtils.show("暂无直播售卖商品");
                    back_spnum.setText("0");
                }else {
                    shopPop.show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tback_pay;
    }

    @Override
    public void onCallback(int code, Object... args) {
        switch (code) {
            case 111:
                // args[0] is the tapped goods item and args[1] is its list position. The casts
                // throw if a sender passes other types.
                VideoPShopBean videoPShopBean = (VideoPShopBean) args[0];
                int position = (int) args[1];
                // Only items with cartBasketStatus 0 open the add popup. This activity also
                // listens to that popup, so its callbacks return here.
                if(videoPShopBean.cartBasketStatus==0) {
                    PlayAddPop playAddPop = new PlayAddPop(this, videoPShopBean, position);
                    playAddPop.setOnViewChangeListener(this);
                    playAddPop.show();
                }
                break;
            case 112://商品列表加载回调
               LogUtils.e("弹窗商品列表加载回调");
                List<VideoPShopBean> datas = (List<VideoPShopBean>) args[0];
                // Counts items whose cartBasketStatus is below 2: statuses 0, 1 and 2 show "2". An
                // empty or null list leaves the badge as it was.
                if (!ListUtils.isEmpty(datas)) {
                    int ins = 0 ;
                    for (int i=0;i<datas.size();i++){
                        if(datas.get(i).cartBasketStatus<2){
                            ins++;
                        }
                    }
                    back_spnum.setText(""+ins);
                }
                break;
            case 102:
                // This relies on shopPop having been created in initView.
                shopPop.upKc();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The clear runs after the default back handling. Only this back path drops the shared
        // playback data.
        BackPlayClass.getInstance().clear();
    }
}
