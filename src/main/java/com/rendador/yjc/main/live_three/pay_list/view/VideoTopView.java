/*
 * Shows video entries in a vertical list, hides the whole view while the list is empty, and
 * reports a tapped entry's id to the base class listener with code 100. iniCreate builds the
 * backing list and adapter before iniView attaches them to the RecyclerView. setData replaces both
 * together, so tap positions line up with the rows shown.
 */
package com.rendador.yjc.main.live_three.pay_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.adapter.VTopAdapter;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoTopView extends BaseXViewGroup {
    public VideoTopView(@NonNull Context context) {
        super(context);
    }

    public VideoTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private RecyclerView view_vdl_top_re;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter must exist before iniView runs, because iniView sets it on the RecyclerView.
        adapter = new VTopAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_top_re =  findViewById(R.id.view_vdl_top_re);
        view_vdl_top_re.setAdapter(adapter);
        // The LinearLayoutManager defaults to vertical, so entries stack top to bottom.
        view_vdl_top_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list moves with its scrolling parent.
        view_vdl_top_re.setNestedScrollingEnabled(false);
        // The view stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_top;
    }

    private List<VideoListBean> beanList;
    private VTopAdapter adapter;
    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The tap position indexes beanList, and only the entry's id is passed, under the
               // same code 100 that VideoPlayListView uses.
               getListener().onCallback(100,beanList.get(position).id);
            }
        });
    }

    public void setData(@androidx.annotation.Nullable List<VideoListBean> data) {
        // A list that ListUtils reports as empty hides the whole view.
        if (!ListUtils.isEmpty(data)){
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // Assigning the same reference the adapter receives keeps click lookups in step with the
        // displayed rows.
        beanList = data;
        adapter.setNewData(data);
    }
}
