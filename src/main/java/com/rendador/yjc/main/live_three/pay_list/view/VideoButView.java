/*
 * Shows video entries in a two-column grid, hides the whole view while the list is empty, and
 * reports a tapped entry to the base class listener. The listener receives code 101 and the whole
 * VideoListBean. iniCreate builds the backing list and adapter, and iniView then attaches that
 * adapter to the RecyclerView, so the adapter must exist before views are bound. setData swaps the
 * field and the adapter data together, so a tap position indexes the list the grid is showing.
 */
package com.rendador.yjc.main.live_three.pay_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.adapter.VButAdapter;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoButView extends BaseXViewGroup {
    public VideoButView(@NonNull Context context) {
        super(context);
    }

    public VideoButView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoButView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoButView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private RecyclerView view_vdl_but_re;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Both objects are created here because iniView hands the adapter to the RecyclerView and
        // would fail if it were still null.
        beanList = new ArrayList<>();
        adapter = new VButAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_but_re =  findViewById(R.id.view_vdl_but_re);
        view_vdl_but_re.setAdapter(adapter);
        view_vdl_but_re.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Nested scrolling is turned off, so the grid scrolls with its parent instead of on its
        // own.
        view_vdl_but_re.setNestedScrollingEnabled(false);
        // The view stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_but;
    }

    private List<VideoListBean> beanList;
    private VButAdapter adapter;
    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position indexes beanList, which setData keeps as the same list the adapter
               // holds. Unlike the other list views, this one passes the full bean, not just its
               // id.
               getListener().onCallback(101,beanList.get(position));
            }
        });
    }

    public void setData(@androidx.annotation.Nullable List<VideoListBean> data) {
        // A list that ListUtils reports as empty hides the whole view; any other list shows it.
        if (!ListUtils.isEmpty(data)){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
        // The field and the adapter get the same reference, so click positions and rendered rows
        // stay in step.
        beanList = data;
        adapter.setNewData(data);
    }
}
