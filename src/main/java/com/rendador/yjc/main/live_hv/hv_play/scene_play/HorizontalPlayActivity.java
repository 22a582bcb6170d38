/*
 * Runs a landscape live-room screen on top of BaseLiveActivity, filling its header, cover, tabs
 * and buttons from the shared LiveClass room data and closing itself when that data or its id is
 * missing. Three fragments (goods, chat, recommended goods) sit in a ViewPager with titles in the
 * same order. Base-class callbacks for stream state, IM events and chat messages update the cover,
 * viewer count, goods list and the mute state of the input bar. Switching to the portrait screen
 * uses request code 101, and returning with that code re-syncs this screen from the shared data.
 */
package com.rendador.yjc.main.live_hv.hv_play.scene_play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.OnLine;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.InnerPagerAdapter;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_hv.fragment.HoriMsgFragment;
import com.rendador.yjc.main.live_hv.fragment.HoriShopFragment;
import com.rendador.yjc.main.live_hv.fragment.HoriTJShopFragment;
import com.rendador.yjc.module.live_ts.LiveTsActivity;
import com.rendador.yjc.tools.HeightProvider;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.ui.activits.CartActivity;

import java.util.ArrayList;

import razerdp.util.KeyboardUtils;

/**
 * Screen state lives in view fields; the three fragment fields are kept so callbacks and
 * onActivityResult can reach each fragment's view directly.
 */
public class HorizontalPlayActivity extends BaseLiveActivity {
    private LinearLayout zbh_live_back,zbh_edt_lyout;
    private ImageView zbh_zhub_img,zbh_live_qh,zbh_live_fx,zbh_live_dm,zbh_live_fm,zbh_live_shop,zbh_live_fk;
    private TextView zbh_live_name,zbh_live_num,zbh_live_title,zbh_live_edt,zbh_edt_ok;
    private SlidingTabLayout zbh_live_tab;
    private EditText zbh_edt;
    private ViewPager pager;
    private ArrayList<Fragment> fragmentList;
    private InnerPagerAdapter pagerAdapter;
    private ArrayList<String> stringList;
    private HoriShopFragment horiShopFragment;
    private HoriMsgFragment horiMsgFragment;
    private HoriTJShopFragment horiTJShopFragment;
    private RelativeLayout zbh_live_root;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HorizontalPlayActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Everything below, and later in initView, reads getData() and its id, so a missing room
        // or id ends the screen before any of it runs.
        if(LiveClass.getInstance().getData()==null||LiveClass.getInstance().getData().id==null){finish();return;}
        stringList=new ArrayList<>();
        // Tab titles are index-matched to fragmentList: 0 goods, 1 chat, 2 recommended.
        stringList.add("直播商品");stringList.add("聊天");  stringList.add("主播推荐");
        getFragmentView();
    }

    private void getFragmentView() {
        // Fragments are rebuilt only when the list is null or empty or the goods fragment is
        // missing; otherwise the existing instances are kept, so a repeat call adds no duplicates.
        if(ListUtils.isEmpty(fragmentList)||horiShopFragment==null){
            fragmentList=new ArrayList<>();
            // The goods and recommended fragments both get the room id; the chat fragment takes no
            // arguments.
            horiShopFragment=HoriShopFragment.newInstance(LiveClass.getInstance().getData().id);
            horiMsgFragment=HoriMsgFragment.newInstance();
            horiTJShopFragment=HoriTJShopFragment.newInstance(LiveClass.getInstance().getData().id);
            fragmentList.add(horiShopFragment);fragmentList.add(horiMsgFragment);fragmentList.add(horiTJShopFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_play    ;
    }

    @Override
    protected void initView() {
        super.initView();
        zbh_live_fk = findViewById(R.id.zbh_live_fk);
        zbh_live_root = findViewById(R.id.zbh_live_root);
        zbh_live_edt = findViewById(R.id.zbh_live_edt);
        zbh_edt_lyout = findViewById(R.id.zbh_edt_lyout);
        zbh_live_title = findViewById(R.id.zbh_live_title);
        zbh_edt_ok = findViewById(R.id.zbh_edt_ok);
        zbh_edt = findViewById(R.id.zbh_edt);
        zbh_live_back = findViewById(R.id.zbh_live_back);
        zbh_live_qh = findViewById(R.id.zbh_live_qh);
        zbh_live_fx = findViewById(R.id.zbh_live_fx);
        zbh_live_dm = findViewById(R.id.zbh_live_dm);
        zbh_live_fm = findViewById(R.id.zbh_live_fm);
        zbh_live_shop = findViewById(R.id.zbh_live_shop);
        pager = findViewById(R.id.pager);
        zbh_live_tab = findViewById(R.id.zbh_live_tab);
        // The adapter pairs fragmentList with the titles from getArr, so both lists must stay the
        // same length and order.
        pagerAdapter=new InnerPagerAdapter(getSupportFragmentManager(),fragmentList,getArr()  );
        pager.setAdapter(pagerAdapter);
        zbh_live_tab.setViewPager(pager);
        zbh_zhub_img = findViewById(R.id.zbh_zhub_img);
        zbh_live_name = findViewById(R.id.zbh_live_name);
        zbh_live_num = findViewById(R.id.zbh_live_num);
        // Avatar, cover image, title, anchor name and viewer count are all read from the shared
        // room data once here; later updates arrive through the callbacks below.
        ImgDown.load(zbh_zhub_img,LiveClass.getInstance().getData().avatar);
        ImgDown.load(zbh_live_fm,LiveClass.getInstance().getData().cover );
        zbh_live_title.setText(LiveClass.getInstance().getData().title );
        zbh_live_name.setText(LiveClass.getInstance().getData().anchor_name);
        zbh_live_num.setText(LiveClass.getInstance().getData().online );
        DanmkStatus(zbh_live_dm);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zbh_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Empty input is not sent; in both cases the keyboard is closed afterwards.
                if(!TextUtils.isEmpty(zbh_edt.getText())){
                    String str=String.valueOf(zbh_edt.getText());
                    sendGroupText(str);
                    // The field is cleared only after sending, so the text passed on is the full
                    // entry.
                    zbh_edt.setText("");
                }
                KeyboardUtils.close(HorizontalPlayActivity.this);
            }
        });
        // The visible hint text opens the keyboard and moves focus to the real EditText, which
        // sits in the hidden input bar.
        zbh_live_edt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.open(HorizontalPlayActivity.this);
                zbh_edt.requestFocus();
            }
        });
        // Tapping anywhere on the root closes the keyboard, which through the height listener
        // hides the input bar.
        zbh_live_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(HorizontalPlayActivity.this);
            }
        });
       // The reported height drives the input bar: any positive height takes the show branch,
       // while zero takes the hide branch.
       new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
           @Override
           public void onHeightChanged(int height) {
               boolean b=height > height/3;
               if(b){
                   zbh_edt_lyout.setVisibility(View.VISIBLE );
                   // Slides the bar from 0 up to -height over 150, so it sits just above the
                   // keyboard.
                   XAnimatorTool.setYidong_nosY(zbh_edt_lyout,0,-height,150 ).start();
               }else{
                   zbh_edt.clearFocus();
                   // Resetting the translation makes the next show animate from 0 again.
                   zbh_edt_lyout.setTranslationY(0);
                   zbh_edt_lyout.setVisibility(View.GONE );
               }
           }
       });

        zbh_live_qh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Request code 101 is the one onActivityResult waits for to re-sync this screen.
                VerticalPlayActivity.start(HorizontalPlayActivity.this,101);
            }
        });
        zbh_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        zbh_live_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The share icon is loaded as a bitmap at size 100, and sharing happens only once
                // it is ready, so the share carries the room id in its link and the room title.
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .override(100)
                        .load(R.drawable.icon_zb_fx)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareInvoiceUtils.shareWXWeb(HorizontalPlayActivity.this,
                                        "YOUR_WECHAT_APP_ID",
                                        "https://live.example/#/pages/liveBro/shareLiveBro?room_id="
                                                +LiveClass.getInstance().getData().id,LiveClass.getInstance().getData().title,
                                        "直播专属福利，爆款优惠享不停",resource);
                            }
                        });
            }
        });

        zbh_live_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartActivity.start(HorizontalPlayActivity.this);
            }
        });
        zbh_live_fk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveTsActivity.start(HorizontalPlayActivity.this);
            }
        });
    }

    /**
     * Gives the base activity the id of the container that holds the live video.
     */
    @Override
    protected int LiveFrameLayout() {
        return  R.id.zbh_live_lyout        ;    }

    /**
     * Gives the base activity the id of a second container it asks for.
     */
    @Override
    protected int LiveRedYuLayout() {
        return  R.id.zbh_red_yu;    }

    @Override
    public void onLiveCallback(int code, Object... object) {
        // Codes 100 and 101 hide the cover image and record false in the shared flag; 102 shows
        // it, records true and disables the input.
        switch (code){
            case 100:
                LogUtils.e("第一次开始直播触发");
                // The null check covers callbacks that arrive before initView has found the cover
                // view.
                if(zbh_live_fm!=null){
                    zbh_live_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                break;
            case 101:
                LogUtils.e("后续开始直播触发");
                if(zbh_live_fm!=null){
                    zbh_live_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                break;
            case 102:
                if(zbh_live_fm!=null){
                    zbh_live_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                // Once code 102 has disabled the input, only a later LanguageMsgStatus(false)
                // makes it clickable again.
                zbh_live_edt.setClickable(false);
                zbh_live_edt.setHint("直播已结束");
                break;
        }
    }

    @Override
    public void onIMCallback(int code, Object... object) {
        super.onIMCallback(code, object);
        switch (code){
            //全员禁言
            case 35:
                String string=(String)object[0] ;
                // Only the exact string "1" mutes everyone; any other value lifts the mute.
                LanguageMsgStatus(string.equals("1")? true : false);break;
            //个人禁言
            case 25:
                IMMsgBean imMsgBean=(IMMsgBean)object[0] ;
                if(imMsgBean!=null){
                    // A uid of 0 on either side never matches, so a mute event with no user, or a
                    // viewer with no id, leaves the input unchanged.
                    if(((LanguageData)imMsgBean.data).user.uid!=0&&LiveClass.getInstance().getData().uid!=0)
                    if (((LanguageData)imMsgBean.data).user.uid==LiveClass.getInstance().getData().uid){
                        LanguageMsgStatus(((LanguageData)imMsgBean.data).status);
                    }
                }break;
             //在线观看人数
            case 24:
                IMMsgBean imMsgBean1=(IMMsgBean)object[0] ;
                zbh_live_num.setText(((OnLine)imMsgBean1.data).online );
                // The count is written back into the shared data so that onActivityResult, which
                // reads it at the same field, shows the latest value.
                LiveClass.getInstance().getData().online =((OnLine)imMsgBean1.data).online;
                break;
            // A goods event refreshes the goods tab's list and stores the new goods count in the
            // shared data.
            case 32:
                IMMsgBean imMsgBean2=(IMMsgBean)object[0] ;
                //刷新列表
                horiShopFragment.getShopView().refresh();
                //修改数量
                LiveClass.getInstance().setShop_num(((GoodsData)imMsgBean2.data).goods.goodsNum );
                break;
        }
    }

    @Override
    public void onCallback(int code, Object... object) {
        super.onCallback(code, object);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared room data is checked again on return, with the same rule as at startup: no
        // room or no id ends this screen.
        if(LiveClass.getInstance().getData()==null||LiveClass.getInstance().getData().id==null){finish();return;}
        if(requestCode==101){
            LiveInit();
           // A missing result Intent counts as isShop false, so the current tab stays selected.
           boolean isShop=data!=null?data.getBooleanExtra("isShop",false ):false;
            // Index 0 is the goods tab, matching the order of the title and fragment lists.
            if(isShop){ pager.setCurrentItem(0 );}
            // Chat, goods, viewer count, bullet button and cover are each re-read from shared
            // state, since the portrait screen may have changed them while this one was hidden.
            horiMsgFragment.getMsgView().UpMsg();
            horiShopFragment.getShopView().upData();
            zbh_live_num.setText(LiveClass. getInstance().getData().online);
            DanmkStatus(zbh_live_dm);
            syncFMStatus(zbh_live_fm);
        }
    }

    @Override
    public void receiveMsg(XMsgBean xMsgBean) {
        super.receiveMsg(xMsgBean);
        // Each incoming chat message is appended to the chat tab's view after the base class has
        // handled it.
        horiMsgFragment.getMsgView().addMsg(xMsgBean);
    }

    /**
     * Shared by both mute events: true disables the input with the muted hint, false re-enables it
     * with the default prompt.
     */
    private void LanguageMsgStatus(boolean status){
        if(status){
            zbh_live_edt.setClickable(false);
            zbh_live_edt.setHint("很抱歉,您当前已被禁言");
        }else{
            zbh_live_edt.setClickable(true);
            zbh_live_edt.setHint("说点什么...");
        }
    }
    private String[] getArr(){
        // A null or empty title list yields a zero-length array rather than null.
        if(ListUtils.isEmpty(stringList)){
            return  new String[0];
        }
        return stringList.toArray(new String[0]);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearAll runs after the base onDestroy.
        clearAll();
    }
}
