/*
 * Popup that lists strings and reports the tapped one through the listener supplied by BaseXPopup,
 * then hides itself. initView creates the backing list and adapter, initListener attaches the item
 * click, and setStringList fills the list. The click handler and the adapter read the same
 * stringList instance, so positions line up.
 */
package com.rendador.yjc.ui.activits.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXListPopup extends BaseXPopup {

    private RecyclerView pop_xx_re;

    private List<String> stringList;

    private XXListAdapter adapter;

    public XXListPopup(Activity activity) {
        super(activity, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_list;
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();

        adapter = new XXListAdapter(stringList);
        pop_xx_re = findViewById(R.id.pop_xx_re);
        pop_xx_re.setAdapter(adapter);
        pop_xx_re.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the fixed code 12121, the tapped string and its position to the callback.
                getListener().onCallback(12121, stringList.get(position), position);
                hide();
            }
        });
    }

    public void setStringList(String... strings) {
        if (strings == null) return;
        // Appends rather than replaces, so repeated calls add up entries. It needs initView to
        // have run first, because it uses stringList and adapter.
        stringList.addAll(Arrays.asList(strings));
        adapter.setNewData(stringList);
    }
}
