/*
 * Shows the invite progress of one referral. The LaodxBean passed in through the intent extra is
 * handed to LaodxDelListView, which fetches that referral's timeline, and each result the list
 * view reports back puts the returned name into the header text. The bean must already be read in
 * initCreate by the time initData passes it to the list view.
 */
package com.rendador.yjc.module.laodx_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;
import com.rendador.yjc.module.laodx_list.bean.LaodxDelBean;
import com.rendador.yjc.module.laodx_list.view.LaodxDelListView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class LaodxDelActivity extends BaseXActivity {
    /**
     * The bean travels as a Serializable extra under the key "laodxBean", which initCreate reads
     * back with the same key.
     */
    public static void start(Context context, LaodxBean laodxBean) {
        Intent intent = new Intent(context, LaodxDelActivity.class);
        intent.putExtra("laodxBean", laodxBean);
        context.startActivity(intent);
    }

    private LaodxDelListView laodx_del_view;
    private TextView laodx_del_txt;
    private LaodxBean laodxBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laodx_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("查看邀请进度");
        laodxBean = (LaodxBean) getIntent().getSerializableExtra("laodxBean");
    }

    @Override
    protected void initView() {
        super.initView();
        laodx_del_view = findViewById(R.id.laodx_del_view);
        laodx_del_txt = findViewById(R.id.laodx_del_txt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        laodx_del_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int i, Object... objects) {
                // objects[0] is the whole LaodxDelBean that LaodxDelListView sends after a
                // successful load, not a single timeline row.
                LaodxDelBean laodxDelBean = (LaodxDelBean) objects[0];
                laodx_del_txt.setText(laodxDelBean.name);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        laodx_del_view.upData(laodxBean);
    }
}
