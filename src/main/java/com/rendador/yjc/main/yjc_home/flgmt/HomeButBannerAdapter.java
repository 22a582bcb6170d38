/*
 * Adapts a list of image strings for the carousel: each page inflates view_home_but_banner_img and
 * loads its string into iv_img through ImgDown.load450Null. Home2024ButAdapter builds one of these
 * for each carousel row it binds.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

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

public class HomeButBannerAdapter extends BannerAdapter<String, HomeButBannerAdapter.BannerViewHolder> {

    public HomeButBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.view_home_but_banner_img, parent, false);
        return new BannerViewHolder(view);

    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Only the data string is used; the position and size arguments play no part in the
        // binding.
        ImgDown.load450Null(holder.imageView, data);
    }

    /**
     * Caches the iv_img lookup so that binding a page does not search its view again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}
