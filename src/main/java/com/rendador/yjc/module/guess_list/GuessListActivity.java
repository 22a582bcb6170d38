/*
 * Full-screen page for the guess list, built on the BaseXActivity hooks. initCreate hides the
 * standard top and title bars. initView finds the views and paints the background from two
 * colours. initListener routes row child clicks to GoodsClass.goodsCheck and wires the back
 * button. initData starts the first load. initListener and initData both use fields set in
 * initView, so the base class has to run initView first.
 */
package com.rendador.yjc.module.guess_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.RatioLayout;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ColorTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class GuessListActivity extends BaseXActivity {
    /**
     * Launches the page with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuessListActivity.class));
    }

    //-------------------------Ui-------------------------
    private LinearLayout guess_back;
    private GuessListView gue_list_view;
    private RatioLayout gue_bg_color;


    //-------------------------中心控制方法-------------------------
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // With both standard bars hidden, the back control in the layout is the only visible
        // navigation.
        isTopVisible(false);
        isTitleVisible(false);
        setTitleText("猜你喜欢");

    }

    @Override
    protected void initView() {
        super.initView();
        guess_back = findViewById(R.id.guess_back);
        gue_list_view = findViewById(R.id.gue_list_view);
        gue_bg_color = findViewById(R.id.gue_bg_color);
        gue_bg_color.setBackground(ColorTools.getTBColor("#D7000F", "#f5f5f5"));
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Any child click inside a row goes to GoodsClass.goodsCheck with the list's own adapter
        // and the row position.
        gue_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsClass.goodsCheck(GuessListActivity.this, gue_list_view.getAdapter(), view, position);
            }
        });

        guess_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The back button behaves exactly like the system back action.
                onBackPressed();
            }
        });
    }

    /**
     * 用户数据初始化
     */
    @Override
    protected void initData() {
        super.initData();

        // Starts the first load.
        gue_list_view.upData();
    }

    /**
     * 返回布局id
     *
     * @return ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_list;
    }

    @Override
    public boolean isTextDark() {
        return false;
    }

}
