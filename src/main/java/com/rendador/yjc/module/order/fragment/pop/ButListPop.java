/*
 * Popup that lists strings for the user to pick one, with the list and an optional current
 * selection passed as constructor arguments. iniCreateData reads the arguments, initCreate builds
 * the adapter from those fields (so it depends on iniCreateData having run first), and initView
 * attaches it. Picking a row highlights it, reports it to the listener with code 12122 and closes
 * the popup; the clear button closes it and reports code 12123.
 */
package com.rendador.yjc.module.order.fragment.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {

    private RecyclerView hc_re;
    private TextView hc_clear;
    private List<String> stringList;
    private ButListAdapter adapter;
    private String text = "";

    public ButListPop(Context context, Object... obj) {
        super(context, 1, obj);
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        stringList = (List<String>) obj[0];
        // The selection is read only when exactly two arguments are given, e.g. (list, "A"); with
        // just (list) it stays "", so no row matches.
        if (Tools.getLength(obj) == 2) {
            text = (String) obj[1];
        } else {
            text = "";
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty list is swapped for a fresh empty one so the adapter always gets a list.
        if (ListUtils.isEmpty(stringList)) {
            stringList = new ArrayList<>();
        }
        adapter = new ButListAdapter(stringList);
        adapter.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re = findViewById(R.id.hc_re);
        hc_clear = findViewById(R.id.hc_clear);
        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButListPop.this.adapter.setText(stringList.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                // Sends the chosen string and its index, then closes the popup.
                getListener().onCallback(12122, stringList.get(position), position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
                // Here the popup is hidden before the listener runs, the reverse of the order used
                // for a row click.
                getListener().onCallback(12123);
            }
        });
    }
}
