/*
 * Shows a grid of home-page shortcut entries whose column count the caller picks; tapping an entry
 * hands it to SkipTools.skipShortAdv. The section starts hidden, and setData shows it with a new
 * list and span, or hides it when ListUtils.isEmpty reports the list empty.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HomeNewShortcutView extends BaseXViewGroup {

    private RecyclerView rvMenu;
    /**
     * Replaced by setData and read by the click listener at tap time, so a tapped position indexes
     * the list last passed in.
     */
    private List<HomeEntry> shorts;

    private HomeNewShortAdapter adapter;

    public HomeNewShortcutView(@NonNull Context context) {
        super(context);
    }

    public HomeNewShortcutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNewShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewById(R.id.view_rv_menu);
        shorts = new ArrayList<>();
        adapter = new HomeNewShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        // Four columns until setData supplies its own span.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMenu.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipTools.skipShortAdv(getContext(),shorts.get(position));
            }
        });
    }

    public void setData(List<HomeEntry> shorts,int span) {
        if (!ListUtils.isEmpty(shorts)) {
            // A new GridLayoutManager is set because the span may change on each call; e.g. span 5
            // lays ten entries out in two rows of five.
            rvMenu.setLayoutManager(new GridLayoutManager(getContext(), span));
            this.shorts = shorts;
            adapter.setNewData(shorts);
            setVisibility(VISIBLE);
        } else {
            // On an empty list the previous entries stay in the adapter and field; only the
            // section is hidden.
            setVisibility(GONE);
        }
    }

    public RecyclerView getRe() {
        return rvMenu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_new_home_shortcut;
    }
}
