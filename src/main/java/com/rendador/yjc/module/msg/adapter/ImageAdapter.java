/*
 * Shows a list of image URLs in a RecyclerView, one item_grid_img_1 cell per string, and opens
 * PicturePreviewActivity for a tapped image. The adapter keeps the caller's list itself rather
 * than a copy, so the owning screen clears or refills that same list and then calls
 * notifyDataSetChanged. Each holder remembers the URL it was last bound to, so its click listener,
 * set once when the holder is created, acts on the current item.
 */
package com.rendador.yjc.module.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.ui.activits.PicturePreviewActivity;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ItemViewHolder> {
    private Context context;
    private List<String> imgs;

    public ImageAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_img_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindData(imgs.get(position));

    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        /**
         * Replaced on every bind, so a recycled holder opens the image it now shows, not the one
         * it was first bound to.
         */
        String url;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivImg.setOnClickListener(this);
        }

        public void bindData(String url) {
            this.url = url;
            ImgDown.load(ivImg, url, R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }

        @Override
        public void onClick(View v) {
            // A null or empty URL makes the tap do nothing.
            if(!TextUtils.isEmpty(url)) {
                PicturePreviewActivity.start(context, url);
            }
        }
    }
}
