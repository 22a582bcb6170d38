/*
 * Shows all traces of one parcel on their own screen. start puts the list into the intent as a
 * Serializable under "Traces", initCreate reads it back, and initView hands it to an
 * ExpressDelListView.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.module.order.adapter.ExpListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

public class ExpressDelActivity extends BaseXActivity {

    private ExpressDelListView exp_list_view;
    private List<ExpListBean> Traces;

    public static void start(Context content, List<ExpListBean> _Traces) {
        Intent starter = new Intent(content, ExpressDelActivity.class);
        // The cast succeeds only if the list passed in is itself Serializable, such as an
        // ArrayList; otherwise start throws ClassCastException.
        starter.putExtra("Traces", (Serializable) _Traces);
        content.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_del;
    }

    @Override
    protected void initCreate(Bundle _savedInstanceState) {
        super.initCreate(_savedInstanceState);
        isTopVisible(true);
        setTitleText("物流详情");

        // An unchecked cast of the extra. Traces is null if the screen was opened without it.
        Traces = (List<ExpListBean>) getIntent().getSerializableExtra("Traces");
    }

    @Override
    protected void initView() {
        super.initView();
        exp_list_view = findViewById(R.id.exp_list_view);
        exp_list_view.setList(Traces);
    }


}
