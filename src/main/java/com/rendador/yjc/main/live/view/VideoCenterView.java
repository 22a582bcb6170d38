/*
 * Shows video entries as a two-column grid that stays hidden until setData supplies at least one
 * item. iniCreate builds the adapter over an empty list, iniView attaches the adapter to the
 * RecyclerView and hides the view, and initListener answers any item tap with a "not started"
 * toast. Each setData call replaces the list and sets visibility from whether the new list has
 * items.
 */
package com.rendador.yjc.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.adapter.VCenterAdapter;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoCenterView extends BaseXViewGroup {

    private List<VideoListBean> beanList;

    private VCenterAdapter adapter;

    private RecyclerView view_vdl_center_re;

    public VideoCenterView(@NonNull Context context) {
        super(context);
    }

    public VideoCenterView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoCenterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter is built here so that it already exists when iniView attaches it to the
        // RecyclerView.
        adapter = new VCenterAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_center_re = findViewById(R.id.view_vdl_center_re);
        view_vdl_center_re.setAdapter(adapter);
        // Two columns, so items fill the grid row by row in pairs.
        view_vdl_center_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is turned off so the grid scrolls with any scrolling parent instead of
        // on its own.
        view_vdl_center_re.setNestedScrollingEnabled(false);
        // The view starts hidden; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position shows the same toast, and no item data is read.
                ToastUtils.show("直播暂未开始");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_center;
    }

    public void setData(List<VideoListBean> data) {
        // Shown with items; a later null or empty list hides it again.
        if (!ListUtils.isEmpty(data)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // beanList now refers to the caller's list, which is also the list handed to the adapter.
        beanList = data;
        adapter.setNewData(beanList);
    }
}
