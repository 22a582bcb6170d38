/*
 * Pages through a list of image URLs in zoomable photo views and reports a tap on any image to one
 * callback. Each bind loads the URL for that position. It also installs a new tap listener that
 * forwards to the callback given to the constructor.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {
    private final Context context;
    private final List<String> imageUrls;
    /**
     * May be null, in which case taps are ignored.
     */
    private final OnImageTapListener listener;

    public interface OnImageTapListener {
        void onImageTap();
    }

    public ImagePagerAdapter(Context context, List<String> imageUrls, OnImageTapListener listener) {
        this.context = context;
        // The list is held by reference, so changes to it appear only after the owner calls a
        // notify method.
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fd_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imageUrl = imageUrls.get(position);

        ImgDown.loadLoading(holder.photoView, imageUrl);
        // This listener replaces the previous one on every bind; the tap coordinates are not
        // passed to the callback.
        holder.photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                if (listener != null) {
                    listener.onImageTap();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_fd_img);
        }
    }
}
