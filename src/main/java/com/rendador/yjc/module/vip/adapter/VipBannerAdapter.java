/*
 * Feeds a banner carousel from a list of image address strings: each page inflates a single-image
 * layout and hands its string to ImgDown.loadBanner. The holder looks up the ImageView once per
 * inflated view, so rebinding on each page change needs no further lookup.
 */
package com.rendador.yjc.module.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class VipBannerAdapter extends BannerAdapter<String, VipBannerAdapter.BannerViewHolder> {
    public VipBannerAdapter(List<String> datas) {
        super(datas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView behind the banner attaches item views
        // itself; passing parent still lets the XML layout params apply.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_banner_img,parent,false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBanner(holder.imageView, data);
    }
    class BannerViewHolder extends RecyclerView.ViewHolder {
       ImageView imageView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
    }
    }
}
