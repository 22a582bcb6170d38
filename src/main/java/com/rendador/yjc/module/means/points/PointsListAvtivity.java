/*
 * Shows the points history screen. It turns on the title bar and sets its text, then, once the
 * layout from getLayoutId is in place, finds the PointsListView and starts it loading.
 */
package com.rendador.yjc.module.means.points;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class PointsListAvtivity extends BaseXActivity {


    private PointsListView point_list_view;


    public static void start(Context context) {
        Intent intent = new Intent(context, PointsListAvtivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("积分明细");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_list;
    }


    @Override
    protected void initView() {
        super.initView();
        // point_list_view is only assigned here, so it stays null until initView runs;
        // refreshLoading is called right after the lookup to start the first load.
        point_list_view = findViewById(R.id.point_list_view);
        point_list_view.refreshLoading();
    }
}
