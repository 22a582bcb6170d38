/*
 * Shows a two-column grid of TalkListActItem entries from a TalkListAct, and tapping an item's
 * re_tapr_lyout child passes that item's url to SkipTools.skipNotif. setData replaces beanList
 * together with the adapter's data, so click positions index the list on screen. Errors in binding
 * data or handling clicks are logged rather than thrown.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.adapter.TalkPromAdapter;
import com.rendador.yjc.module.talks_ai.bean.TalkListAct;
import com.rendador.yjc.module.talks_ai.bean.TalkListActItem;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalkPromListView extends BaseXViewGroup {

    public RecyclerView mtalk_prom_re;
    public TalkPromAdapter adapter;
    public List<TalkListActItem> beanList;

    public TalkPromListView(@NonNull Context context) {
        super(context);
    }

    public TalkPromListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkPromListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkPromListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter starts on an empty list, and rows appear once setData is called.
        adapter = new TalkPromAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_prom_re = findViewById(R.id.mtalk_prom_re);
        mtalk_prom_re.setAdapter(adapter);
        mtalk_prom_re.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Nested scrolling is disabled, so this grid does not take part in a parent's nested
        // scroll.
        mtalk_prom_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only clicks on the re_tapr_lyout child act; other child ids are ignored here.
                if (id == R.id.re_tapr_lyout){
                    try {
                        // A stale position or a null list throws here and is logged instead of
                        // crashing the click.
                        TalkListActItem itemBean = beanList.get(position);
                        SkipTools.skipNotif(getContext(), 5, itemBean.url);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }
        });
    }


    public void setData(TalkListAct bean) {
        try {
            // A null bean throws before the adapter changes, which leaves the previous items
            // shown.
            beanList = bean.list;
            // setNewData receives the same list object now stored in beanList, which keeps click
            // lookups and displayed rows in step.
            adapter.setNewData(beanList);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_prom_list;
    }

}
