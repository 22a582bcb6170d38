/*
 * Binds LiwuData items into rows of the re_live_liwu layout, showing each item's name, its
 * integral value with a fixed suffix, and an icon loaded through ImgDown. The isCleck flag chooses
 * one of two backgrounds and which of two button views is shown.
 */
package com.rendador.yjc.main.live_three.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevan.live.bean.LiwuData;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class LiveLiwuAdapter extends BaseQuickAdapter<LiwuData, BaseViewHolder> {
    public LiveLiwuAdapter(@Nullable List<LiwuData> data) {
        super(R.layout.re_live_liwu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiwuData item) {
        // Registers both views as child click targets, so the adapter's child-click listener
        // receives taps on them with the view id that tells them apart.
        holder.addOnClickListener(R.id.re_liwu_ok,R.id.re_liwu_line);
        holder.setText(R.id.re_liwu_name,item.name);
        holder.setText(R.id.re_liwu_jf,item.integral+"积分");
        holder.setText(R.id.re_liwu_jf2,item.integral+"积分");
        ImgDown.load((ImageView) holder.getView(R.id.re_liwu_img),item.icon);
        // Both branches set the background and both button views, so a recycled row never keeps
        // the previous item's selection state.
        if(item.isCleck){
            holder.setBackgroundRes(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin);
            holder.setGone(R.id.re_liwu_but2,true);
            holder.setGone(R.id.re_liwu_but1,false);
        }else{
            holder.setBackgroundRes(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin2);
            holder.setGone(R.id.re_liwu_but2,false);
            holder.setGone(R.id.re_liwu_but1,true);
        }
    }
}
