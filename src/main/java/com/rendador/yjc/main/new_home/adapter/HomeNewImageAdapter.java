/*
 * Adapts a list of image URL strings for a youth Banner. Each page is built from
 * view_home_banner_new_img, and on each bind its URL is loaded into the page's iv_img through
 * ImgDown.loadBanner.
 */
package com.rendador.yjc.main.new_home.adapter;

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

public class HomeNewImageAdapter extends BannerAdapter<String, HomeNewImageAdapter.BannerViewHolder> {
    public HomeNewImageAdapter(List<String> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    //更新数据
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Binding depends only on the URL string. The position and total size the banner supplies
        // are not used.
        ImgDown.loadBanner(holder.imageView,data);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the item view itself. The
        // parent is still passed so that the XML layout params are applied.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_new_img, parent, false));
    }

    /**
     * The holder resolves iv_img once at creation, so later binds of a recycled page reuse the
     * same ImageView reference.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
