/*
 * Shows a sortable, filterable goods list whose whole query lives in one GoodsWords object. The
 * static start methods turn that object into a fastjson string in the intent. initCreate parses it
 * back, and initData hands it to GoodsListView to load. Sort taps from GoodsTopView, search
 * results from HuntNewActivity and drawer filter edits all change that same object in place and
 * then call setData again. Closing the drawer reloads the list only when words.toString() no
 * longer equals words.getOldString(). The IScreenUI methods forward filter changes to the
 * ScreenFragment or close the drawer.
 */
package com.rendador.yjc.module.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.goods_list.view.GoodsListView;
import com.rendador.yjc.module.goods_list.view.GoodsTopView;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.product.screen.ScreenFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.views.MsgBadge;

public class GoodsNewListActivity extends BaseXActivity implements IScreenUI {


    //样式，正常
    public static final int STYLE_NORMAL = 0;
    //样式，带横幅
    public static final int STYLE_BANNER = 1;
    //样式，秒杀
    public static final int STYLE_SECKILL = 2;

    /**
     * Read from the intent only in getLayoutId. 0 picks the normal layout, 1 the banner layout,
     * and any other value, including 2, the seckill layout. initData and the sort handlers pass
     * this value on to the list view.
     */
    private int style = STYLE_NORMAL;
    private String title = "";

    /**
     * Opens the list in STYLE_NORMAL. A null title is sent as an empty string, and words travel as
     * a JSON string that initCreate parses back.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodsNewListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    /**
     * Same as the first start method, plus the layout style that getLayoutId reads.
     */
    public static void start(Context context, String title, GoodsWords words, int style) {
        Intent intent = new Intent(context, GoodsNewListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        intent.putExtra("style", style);
        context.startActivity(intent);
    }


    /**
     * Same as the first start method, plus the is_other flag that initCreate stores in isOther.
     */
    public static void start(Context context, String title, GoodsWords words, boolean isOther) {
        Intent intent = new Intent(context, GoodsNewListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        intent.putExtra("is_other", isOther);
        context.startActivity(intent);
    }

    private GoodsTopView goods_top_view;
    private GoodsListView goods_list_view;
    private DrawerLayout drawerLayout;
    private ScreenFragment screenFragment;
    private GoodsWords words;
    private boolean isOther;

    private ShortcutMenu shortcutMenu;
    private MsgBadge msgBadge;


    @Override
    protected int getLayoutId() {
        // Without an intent, style keeps its STYLE_NORMAL default.
        if (getIntent() != null) {
            style = getIntent().getIntExtra("style", STYLE_NORMAL);
        }
        return style == STYLE_NORMAL ?
                R.layout.activity_goods_new_list :
                (style == STYLE_BANNER ? R.layout.activity_goods_new_list_with_banner : R.layout.activity_goods_new_list_for_seckill);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent; the start methods always put a
            // non-null title.
            title = intent.getStringExtra("title");
            String wordStr = intent.getStringExtra("words");
            isOther = intent.getBooleanExtra("is_other", false);
            setTitleText(title);
            try {
                words = JSON.parseObject(wordStr, GoodsWords.class);
                // A null parse result falls back to an empty GoodsWords, so later code never meets
                // a null query.
                if (words == null)
                    words = new GoodsWords();
                // A nonzero tagId is copied into the goodsTagIds list; 0 is treated as no tag.
                if (words.tagId != 0) {
                    words.goodsTagIds.add(words.tagId);
                }
            } catch (Exception e) {
                // finish() does not stop this method, so words is still set to an empty object.
                // That keeps saveInitValue from meeting a null.
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }

        } else {
            words = new GoodsWords();
        }
        // Runs on every path, since words is non-null by now. The drawer-close handler compares
        // words.toString() with getOldString() to decide whether to reload.
        words.saveInitValue();

    }

    @Override
    protected void initView() {
        super.initView();
        // getRight also creates msgBadge, which onBackPressed later unregisters.
        setToolbarRightView(getRight());
        goods_top_view = findViewById(R.id.goods_top_view);
        goods_list_view = findViewById(R.id.goods_list_view);
        drawerLayout = findViewById(R.id.drawerlayout);
        // A new ScreenFragment is made on each initView and put into the fragment_srceen
        // container. The IScreenUI methods below forward to this instance.
        screenFragment = ScreenFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_srceen, screenFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        goods_list_view.setData(words, style);
        // The sort bar shows only in STYLE_NORMAL, so the banner and seckill styles load the list
        // with no sort controls.
        goods_top_view.setVisibility(style == STYLE_NORMAL ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        goods_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Called with false flags and a null item each time the drawer closes, before the
                // change check below.
                screenFragment.changeCompany(false, false);
                screenFragment.changeCate(false, null, false);
                if (words == null) {
                    return;
                }
                // While words.toString() still equals getOldString(), the current list is kept and
                // no request is made.
                if (words.toString().equals(words.getOldString())) {
                    return;
                }
                goods_list_view.setData(words, style);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        goods_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int case_code, Object... data) {
                // GoodsTopView sends 101 with data[0] as the tab index (0 to 4). For tabs 0 to 3,
                // data[1] is the click state: 2 means the up arrow, 1 the down arrow.
                if (case_code != 101) {
                    return;
                }

                int postion = (int) data[0];
                // Indexes 0 to 3 map to sortType 2, 1, 3 and 6, and index 4 only opens the drawer
                // without reading data[1]. sortOrder is 0 when the click state is 2 and 1
                // otherwise. For example, a first tap on tab 1 sends (1, 2), giving sortType 1 and
                // sortOrder 0; a second tap sends (1, 1), giving sortOrder 1.
                switch (postion) {
                    case 4:
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        break;
                    case 2:
                        words.sortType = 3;
                        words.sortOrder = (int) data[1] != 2 ? 1 : 0;
                        goods_list_view.setData(words, style);
                        break;
                    case 1:
                        words.sortType = 1;
                        words.sortOrder = (int) data[1] != 2 ? 1 : 0;
                        goods_list_view.setData(words, style);
                        break;
                    case 3:
                        words.sortType = 6;
                        // This tab ignores the click state and always uses order 1.
                        words.sortOrder = 1;
                        goods_list_view.setData(words, style);
                        break;
                    case 0:
                        words.sortType = 2;
                        words.sortOrder = (int) data[1] != 2 ? 1 : 0;
                        goods_list_view.setData(words, style);
                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Runs before the checks below, so the badge is unregistered on every back press,
        // including ones the fragment or the drawer consume.
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
        // The fragment gets the first chance to consume back, then an open drawer is closed, and
        // only after that is the activity finished.
        if (screenFragment != null && screenFragment.onBackPressed())
            return;
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        finish();

    }

    private View getRight() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView btnMore = view.findViewById(R.id.iv_btn_more);
        ImageView btnHunt = view.findViewById(R.id.iv_btn_hunt);
        msgBadge = new MsgBadge(this, btnMore);
        btnMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The menu is built on the first tap and reused after that.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsNewListActivity.this);
                }
                shortcutMenu.show();
            }
        });
        btnHunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Request code 122 is matched in onActivityResult.
                HuntNewActivity.start(GoodsNewListActivity.this, 122);
            }
        });
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search terms are copied only for request 122 with HuntNewActivity's OK code and non-null
        // data. keyWords becomes null if that extra is absent.
        if (requestCode == 122 && resultCode == HuntNewActivity.resultCode_Ok) {
            if (data != null) {
                words.searchType = data.getIntExtra("searchType", 0);
                words.keyWords = data.getStringExtra("keyWords");
            }
        }
        // The list reloads after every returned result, whatever the request or result code, using
        // the current words.
        goods_list_view.setData(words, style);
    }

    @Override
    public void changeCate(boolean hasData, CateItem cateItem, boolean isRemove) {
        screenFragment.changeCate(hasData, cateItem, isRemove);
    }

    @Override
    public void onEnsure() {
        // Closing the drawer fires onDrawerClosed, which reloads the list only if the query string
        // changed.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public GoodsWords getWords() {
        // Returns the shared instance, not a copy, so edits made through it are seen by the list
        // reloads and the drawer-close check.
        return words;
    }

    @Override
    public void changeCompany(boolean hasData, boolean isRemove) {
        screenFragment.changeCompany(hasData, isRemove);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }
}
