/*
 * Shows a portrait live-play screen for the room held in the LiveClass singleton, filling the
 * title, start time, online count, cover and goods count from its cached data. IM and live
 * callbacks keep that data current. A chat bar slides up above the soft keyboard to send group
 * text, and mute messages change the input's hint and clickability. Goods that go on sale are
 * shown in the shop view when it is free. Otherwise they wait in shopDataList and are released one
 * at a time by callback 115. The back control, the back key, the goods area and callback 111 all
 * leave through intentBack, which returns RESULT_OK with an isShop flag to the activity that
 * called start.
 */
package com.rendador.yjc.main.live_hv.hv_play.scene_play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.OnLine;
import com.gardevan.live.bean.RedData;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.view.pop.ZbRedPop;
import com.rendador.yjc.main.live_hv.view.shop.PlayShopFramView;
import com.rendador.yjc.tools.HeightProvider;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

public class VerticalPlayActivity extends BaseLiveActivity{
    /**
     * Goods that arrived while the shop view was busy or absent. It is created on the first such
     * arrival and drained from index 0 by callback 115.
     */
    private List<GoodsData> shopDataList;
    private LinearLayout zbv_live_back;
    private TextView zbv_live_num,zbv_live_name,zbv_live_time,zbv_edt_ok,zbv_live_gnum,zbv_live_edt;
    private EditText zbv_edt;
    private LinearLayout zbv_edt_lyout;
    private ImageView zbv_live_dm,zbh_live_fm;
    private FrameLayout zbv_live_glyout;
    private RelativeLayout zbv_live_root;
    private PlayShopFramView play_shop_view;

    private List<RedData> redDataList;
    private ZbRedPop pop;
    /**
     * Opened for a result so the caller can read the isShop extra that intentBack sets; the same
     * fade animations are used on the way in and out.
     */
    public static void start(Activity activity, int rCode){
        Intent intent = new Intent(activity, VerticalPlayActivity.class);
        activity.startActivityForResult(intent,rCode);
        activity.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertical_play;
    }
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // The views below are filled from getData() fields, so a room with no data or no id cannot
        // be shown and the screen finishes.
        if(LiveClass.getInstance().getData()==null||LiveClass.getInstance().getData().id==null){
            finish();
        }
    }
    /**
     * Resource ids the base activity asks for; both name views inside activity_vertical_play.
     */
    @Override
    protected int LiveFrameLayout() {
        return R.id.zbv_live_lyout;
    }

    @Override
    protected int LiveRedYuLayout() {
        return R.id.zbv_red_yu;
    }




    @Override
    protected void initView() {
        super.initView();
        zbv_live_back = findViewById(R.id.zbv_live_back);
        zbv_live_num = findViewById(R.id.zbv_live_num);//在线人数
        zbv_live_name = findViewById(R.id.zbv_live_name);//标题。
        zbv_live_time = findViewById(R.id.zbv_live_time);
        zbv_live_dm = findViewById(R.id.zbv_live_dm);
        zbh_live_fm = findViewById(R.id.zbh_live_fm);
        zbv_live_gnum = findViewById(R.id.zbv_live_gnum);
        zbv_live_glyout = findViewById(R.id.zbv_live_glyout);
        zbv_live_root = findViewById(R.id.zbv_live_root);
        zbv_live_edt = findViewById(R.id.zbv_live_edt);
        zbv_edt_lyout = findViewById(R.id.zbv_edt_lyout);
        zbv_edt = findViewById(R.id.zbv_edt);
        zbv_edt_ok = findViewById(R.id.zbv_edt_ok);
        play_shop_view = findViewById(R.id.play_shop_view);
        // Header text comes from the cached room data; IM type 24 messages later replace the
        // online count.
        zbv_live_name.setText(LiveClass.getInstance().getData().title);
        zbv_live_time.setText(LiveClass.getInstance().getData().preset_start_time);
        zbv_live_num.setText(LiveClass.getInstance().getData().online);
        ImgDown.load(zbh_live_fm, LiveClass.getInstance().getData().cover);
        // Joining with an empty string turns the int count into text, since setText with a bare
        // int would be read as a resource id.
        zbv_live_gnum.setText(""+ LiveClass.getInstance().getShop_num());
        DanmkStatus(zbv_live_dm);
        syncFMStatus(zbh_live_fm);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zbv_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Empty input sends nothing, but the keyboard is closed either way.
                if(!TextUtils.isEmpty(zbv_edt.getText())){
                    String chat = String.valueOf(zbv_edt.getText());
                    sendGroupText(chat);
                    zbv_edt.setText("");
                }
                KeyboardUtils.close(VerticalPlayActivity.this);
            }
        });
        zbv_live_edt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.open(VerticalPlayActivity.this);
                // Turns off the full-screen extract editor, so the keyboard leaves the chat bar
                // and the screen behind it in view.
                zbv_edt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                zbv_edt.requestFocus();
            }
        });
        // Tapping the background closes the keyboard.
        zbv_live_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(VerticalPlayActivity.this);
            }
        });
        // For a reported height of 600, the test passes, and the chat bar is shown and slid from 0
        // to -600 over 150 ms so it sits on the keyboard. For a height of 0 or below the test
        // fails, so focus is dropped and the bar is reset to its place and hidden.
        new HeightProvider(VerticalPlayActivity.this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                if (height > height / 3) {
                    zbv_edt_lyout.setVisibility(View.VISIBLE);
                    XAnimatorTool.setYidong_nosY(zbv_edt_lyout, 0, -height, 150).start();
                } else {
                    zbv_edt.clearFocus();
                    zbv_edt_lyout.setTranslationY(0);
                    zbv_edt_lyout.setVisibility(View.GONE);
                }
            }
        });
        // The back control returns isShop false, while the goods area below returns true.
        zbv_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                intentBack(false);
            }
        });
        zbv_live_glyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                intentBack(true);
            }
        });
    }

    @Override
    public void onLiveCallback(int type, Object... o) {
        // Types 100 and 101 both hide the cover and clear the FM flag in LiveClass. Type 102 shows
        // the cover again, sets the flag and locks the chat entry.
        switch (type){
            case 100:
                LogUtils.e("第一次开始直播触发");
                //第一次开始直播时触发
                if(zbh_live_fm!=null) {
                    zbh_live_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                break;
            case 101:
                LogUtils.e("后续开始直播触发");
                //后续开始直播时触发
                if(zbh_live_fm!=null) {
                    zbh_live_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                break;
            case 102:
                //直播结束
                if(zbh_live_fm!=null) {
                    zbh_live_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                // A later type 25 or 35 message that lifts a mute makes the entry clickable again,
                // since LanguageMsgStatus does not look at whether the stream has ended.
                zbv_live_edt.setClickable(false);
                zbv_live_edt.setHint("直播已结束");
                break;
        }
    }

    @Override
    public void onIMCallback(int type, Object... o) {
        // The base class handles every message first; only the types below also change this
        // screen.
        super.onIMCallback(type, o);
        switch (type){
            case 24:
                //在线人数更新
                IMMsgBean<OnLine> imMsgBean =  (IMMsgBean<OnLine>) o[0];
                zbv_live_num.setText(imMsgBean.data.online);
                LiveClass.getInstance().getData().online = imMsgBean.data.online;
                break;
            case 32:
                //新增商品
                IMMsgBean<GoodsData> shopMsgBean =  (IMMsgBean<GoodsData>) o[0];
                // Only status 1 goods are offered, either at once when the shop view exists and is
                // idle, or queued. The goods count below is updated for every type 32 message,
                // whatever its status.
                if(shopMsgBean.data.status ==1){
                    if (play_shop_view != null&&!play_shop_view.isShow()) {
                        play_shop_view.setShopData(shopMsgBean.data);
                    }else{
                        if(shopDataList==null){
                            shopDataList = new ArrayList<>();
                        }
                        shopDataList.add(shopMsgBean.data);
                    }
                }
                LiveClass.getInstance().setShop_num(shopMsgBean.data.goods.goodsNum);
                zbv_live_gnum.setText(""+ LiveClass.getInstance().getShop_num());
                break;
            case 25:
                //单个用户禁言
                IMMsgBean<LanguageData> languageBean =  (IMMsgBean<LanguageData>) o[0];
                // Mutes only when the message's user uid equals the uid in the cached room data
                // and neither is 0, so a zero uid on either side never matches.
                if(languageBean!=null&&languageBean.data.user.uid!=0&& LiveClass.getInstance().getData().uid!=0&&languageBean.data.user.uid== LiveClass.getInstance().getData().uid) {
                    LanguageMsgStatus(languageBean.data.status);
                }
                break;

            case 35:
                //全体禁言，"1" 为禁言
                String liveStatus =  (String) o[0];
                // Any value other than "1", including "0", lifts the mute for everyone.
                switch (liveStatus){
                    case "1":
                        LanguageMsgStatus(true);
                        break;
                    default:
                        LanguageMsgStatus(false);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCallback(int type, Object... o) {
        switch (type){
            case 115:
                // Releases one queued item per callback. After 500 ms, if the shop view is idle,
                // index 0 is shown and removed; if the view is still busy, the item stays queued
                // for the next 115.
                if(!ListUtils.isEmpty(shopDataList)&&shopDataList.size()>0){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(play_shop_view!=null&&!play_shop_view.isShow()) {
                                play_shop_view.setShopData(shopDataList.get(0));
                                shopDataList.remove(0);
                            }
                        }
                    },500);
                }
                break;
            case 111:
                // Type 111 leaves with isShop false, the same as the back control.
                intentBack(false);
                break;
        }
    }

    private boolean isClear = true;
    /**
     * true locks the chat entry and shows the mute hint; false makes it clickable again with the
     * default prompt.
     */
    private void LanguageMsgStatus(boolean status){
        if(status){
            zbv_live_edt.setClickable(false);
            zbv_live_edt.setHint("很抱歉,您当前已被禁言");
        }else{
            zbv_live_edt.setClickable(true);
            zbv_live_edt.setHint("说点什么...");
        }
    }

    /**
     * The result is set before finish so it reaches onActivityResult of the activity that called
     * start.
     */
    private void intentBack(boolean isShop){
        Intent intent = new Intent();
        intent.putExtra("isShop",isShop);
        setResult(Activity.RESULT_OK,intent);
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    public void onBackPressed() {
        intentBack(false);
        super.onBackPressed();
    }
}
