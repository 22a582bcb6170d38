/*
 * Binds one recommendation group: a header with a name, a tinted background and two images, above
 * a nested vertical product list drawn by HomeHdRecoItemAdapter. Tapping the header or any product
 * row calls SkipTools.skipNotif with the group's targetType, url and name, so which row was tapped
 * never changes the destination.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.yjc_home.bean.RecoHdListBean;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：药联会推荐-单品
 */
public class HomeHdRecoListAdapter extends BaseQuickAdapter<RecoHdListBean, BaseViewHolder> {
    public HomeHdRecoListAdapter(@Nullable List<RecoHdListBean> data) {
        super(R.layout.re_hd_reco_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecoHdListBean item) {
        // A missing or empty list is replaced with a new ArrayList before the nested adapter
        // receives it.
        if (ListUtils.isEmpty(item.list)) item.list = new ArrayList<>();

        holder.setText(R.id.re_hdre_name, item.name);
        // The layout's background must be a GradientDrawable, and backgroundColor must be a string
        // Color.parseColor accepts, such as "#ff5500". The drawable is mutated first so the tint
        // doesn't reach other views sharing it.
        LinearLayout layout = holder.getView(R.id.re_hdre_lyout);
        ImageView img = holder.getView(R.id.re_hdre_img);
        ImageView icon = holder.getView(R.id.re_hdre_icon);

        ((GradientDrawable) layout.getBackground().mutate()).setColor(Color.parseColor(item.backgroundColor));//背景

        ImgDown.loadNoCache(img, item.arrowImg);
        ImgDown.loadNoCache(icon,item.iconImg);

        layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, item.targetType, item.url, item.name);
            }
        });
        setList(holder, item);
    }

    /**
     * A new adapter and layout manager are built on every bind. Nested scrolling is off so the
     * inner list moves with the outer one.
     */
    private void setList(BaseViewHolder holder, RecoHdListBean item) {
        RecyclerView re = holder.getView(R.id.re_hdre_re);
        HomeHdRecoItemAdapter adapter = new HomeHdRecoItemAdapter(item.list);
        re.setAdapter(adapter);
        re.setLayoutManager(new LinearLayoutManager(mContext));
        re.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipTools.skipNotif(mContext, item.targetType, item.url, item.name);
            }
        });
    }
}
