/*
 * Horizontal replay screen: shows the shared player from BackPlayClass above two tabs, the live
 * goods list and the anchor's recommended goods, both given the replay item's room_id.
 * BackPlayClass must already hold an item when this activity opens, since its data is read without
 * null checks during setup. The screen button opens VBackPlayActivity with request code 101; when
 * it returns, onActivityResult moves the player back here and rebinds the button. Pressing back
 * closes the screen and releases the shared player.
 */
package com.rendador.yjc.main.live_hv.hv_play.back_play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.InnerPagerAdapter;
import com.rendador.yjc.main.live_hv.fragment.HoriShopFragment;
import com.rendador.yjc.main.live_hv.fragment.HoriTJShopFragment;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

// 横屏直播回放-列表
public class HBackPlayActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HBackPlayActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_back_play;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.C7)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        isTitleVisible(false);
        isTopVisible(false);

        // Titles are added in the same order as the fragments in getFragmentView, so index 0 is
        // the live goods tab and index 1 the recommended tab.
        stringList = new ArrayList<>();

        stringList.add("直播商品");
        stringList.add("主播推荐");
        getFragmentView();
    }
    private void getFragmentView() {
        // Fragments are built only when the list is empty or the first fragment is missing, so
        // repeated calls reuse the existing pair.
        if (ListUtils.isEmpty(fragmentList) || horiShopFragment == null) {
            fragmentList = new ArrayList<>();
            horiShopFragment = HoriShopFragment.newInstance(BackPlayClass.getInstance().getData().room_id);
            horiTJShopFragment = HoriTJShopFragment.newInstance(BackPlayClass.getInstance().getData().room_id);
            fragmentList.add(horiShopFragment);
            fragmentList.add(horiTJShopFragment);
        }
    }

    private ArrayList<Fragment> fragmentList;
    private InnerPagerAdapter pagerAdapter;
    private HoriShopFragment horiShopFragment;
    private HoriTJShopFragment horiTJShopFragment;
    private ArrayList<String> stringList;

    private FrameLayout back_live_lyout;
    private LinearLayout back_live_back;
    private ViewPager pager;
    private SlidingTabLayout back_live_tab;

    private ImageView back_zhub_img, back_live_fx;
    private TextView back_live_name;
    @Override
    protected void initView() {
        super.initView();
        back_live_lyout = findViewById(R.id.back_live_lyout);
        back_live_back = findViewById(R.id.back_live_back);
        pager = findViewById(R.id.pager);
        back_live_tab = findViewById(R.id.back_live_tab);
        // The adapter pairs fragmentList with the getArr titles by position.
        pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragmentList, getArr());
        pager.setAdapter(pagerAdapter);
        back_live_tab.setViewPager(pager);
        back_zhub_img = findViewById(R.id.back_zhub_img);
        back_live_fx = findViewById(R.id.back_live_fx);
        back_live_name = findViewById(R.id.back_live_name);

        // Moves the shared player into this screen's container; does nothing if BackPlayClass
        // holds no item.
        BackPlayClass.getInstance().videoInit(back_live_lyout);

        ImgDown.load(back_zhub_img, BackPlayClass.getInstance().getData().avatar);
        back_live_name.setText(BackPlayClass.getInstance().getData().anchor_name);

        setScreen();
    }

    @Override
    protected void initListener() {
        super.initListener();
        back_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    private String[] getArr() {
        // A null or empty title list yields an empty array rather than null.
        if (ListUtils.isEmpty(stringList)) {
            return new String[]{};
        }
        return stringList.toArray(new String[]{});
    }

    private void setScreen() {
        /**
         * 设置按钮
         */
        BackPlayClass.getInstance().getVideo().setBtnScreen(false);
        BackPlayClass.getInstance().getVideo().getScreen().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The vertical screen opens only while a replay item is still held.
                if (BackPlayClass.getInstance().getData() != null) {
                    VBackPlayActivity.start(HBackPlayActivity.this, 101);
                }
            }
        });
    }


    /**
     * 从竖屏回放返回后，重新放入播放器
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // The vertical screen took the player view and replaced the screen button's listener,
            // so both are restored here: videoInit reattaches the view and setScreen binds the
            // button to open the vertical screen again.
            BackPlayClass.getInstance().videoInit(back_live_lyout);
            pager.setCurrentItem(0);
            setScreen();
        }
    }

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // clear() runs only when leaving this screen, stopping playback and dropping the item so
        // the next replay starts with a new player.
        BackPlayClass.getInstance().clear();
    }
}
