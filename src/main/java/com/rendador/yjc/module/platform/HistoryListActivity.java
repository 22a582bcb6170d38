/*
 * Shows local history files in a HisListView. Tapping a row opens its file through openFile, and
 * tapping the row's delete control removes the file from storage. After a delete, the row's swipe
 * layout is scrolled with scrollAuto and the list is reloaded via refresh.
 */
package com.rendador.yjc.module.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.HisBean;
import com.rendador.yjc.module.platform.view.HisListView;
import com.rendador.yjc.tools.openFile;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.widget.SwipeLinearLayout;

public class HistoryListActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("历史记录");
    }

    private HisListView his_list_view;

    @Override
    protected void initView() {
        super.initView();
        his_list_view = findViewById(R.id.his_list_view);
        // The list is loaded once when the views are set up; after that it reloads only after a
        // delete.
        his_list_view.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        his_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final HisBean bean = (HisBean) his_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_his_lyout:
                        openFile.openAndroidFile(HistoryListActivity.this, bean.hisFile);
                        break;
                    case R.id.re_his_delete:
                        // getViewByPosition returns null when the row's view is not currently
                        // bound, which is why swipeLayout is null-checked.
                        SwipeLinearLayout swipeLayout = (SwipeLinearLayout) his_list_view.getAdapter().getViewByPosition(position, R.id.re_his_swipe);
                        if (swipeLayout != null) {
                            swipeLayout.scrollAuto(1);
                        }
                        // The file is deleted only when the path exists and is a regular file, so
                        // directories and missing paths are left alone.
                        if (bean.hisFile.isFile()&bean.hisFile.exists()) {
                            bean.hisFile.delete();
                        }
                        // The list refreshes even when nothing was deleted.
                        his_list_view.refresh();
                        break;
                }
            }
        });
    }
}
