/*
 * Shows HomeEntry shortcuts in a grid with four columns by default, and each setData call resets
 * the column count. Tapping an entry passes its targetType and url to SkipTools.skipNotif. The
 * view stays hidden until setData receives a non-empty list.
 */
package com.rendador.yjc.module.otc.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.new_home.bean.HomeEntry;
import com.rendador.yjc.main.yjc_home.adapter.HomeNewShortAdapter;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class OtcNewShortcutView extends BaseXViewGroup {
    private HomeNewShortAdapter adapter;
    private RecyclerView rvMenu;
    private List<HomeEntry> shorts;

    public OtcNewShortcutView(@NonNull Context context) {
        super(context);
    }

    public OtcNewShortcutView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtcNewShortcutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OtcNewShortcutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewById(R.id.view_rv_menu);
        // The list and adapter are created here, so initListener needs iniView to have run first.
        shorts = new ArrayList<>();
        adapter = new HomeNewShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMenu.setNestedScrollingEnabled(false);
        // Hidden until setData supplies entries.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the entry by position in shorts. setData assigns shorts the same list
                // it gives the adapter, so positions line up.
                SkipTools.skipNotif(getContext(), shorts.get(position).targetType, shorts.get(position).url);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_new_home_shortcut;
    }


    /**
     * number becomes the span count of a fresh GridLayoutManager. GridLayoutManager rejects a span
     * count below 1 by throwing.
     */
    public void setData(List<HomeEntry> shorts,int number){
        // An empty list hides the view and leaves the previous entries and layout in place.
        if(ListUtils.isEmpty(shorts)){
            setVisibility(GONE);
            return;
        }
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), number));
        this.shorts=shorts;
        adapter.setNewData(shorts);
        setVisibility(VISIBLE);
    }

    /**
     * Exposes the grid so that outside code can work with the RecyclerView directly.
     */
    public RecyclerView getRe() {
        return rvMenu;
    }
}
