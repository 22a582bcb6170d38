/*
 * Feeds a list of image strings to a banner carousel: each page inflates view_zoom_banner_img, and
 * its string is passed to ImgDown.loadBanner for that page's ImageView.
 */
package com.rendador.yjc.module.zone_all.adapter;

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

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_zoom_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // position and size are not used; only the data string decides what the page shows.
        ImgDown.loadBanner(holder.imageView, data);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is found once per holder, so rebinding a recycled page does not
            // repeat the lookup.
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}
