/*
 * Feeds a carousel of goods media, choosing for each page between a video layout and an image
 * layout. The banner library maps each looping position to a data index through getRealPosition,
 * and the media's type picks the view type. onCreateHolder turns that type into a holder, and
 * onBindView passes the media to that holder's bindData. Video pages read the width of the
 * container passed in as num_lyout at bind time.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevan.live.view.replay.NewVideoView;
import com.youth.banner.adapter.BannerAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsMedia;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.DisplayUtil;

import java.util.List;

public class GdelBannerAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {
    private LinearLayout num_lyout;
    private Context context;
    /**
     * The list is untyped here, but each element must be a GoodsMedia, because the superclass is
     * parameterized on it and getItemViewType calls getType on it.
     */
    public GdelBannerAdapter(Context context, LinearLayout num_lyout, List datas) {
        super(datas);
        this.num_lyout = num_lyout;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition removes the carousel's looping offset, so the type comes from the actual
        // media item and not from the padded adapter position.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the player layout; every other type, including unknown ones, falls back to
        // the image layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner_play, parent, false);
            return new GdelBannerAdapter.VideoHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner, parent, false);
            return new GdelBannerAdapter.ImgViewHolder(view);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        if (holder instanceof GdelBannerAdapter.ImgViewHolder) {
            GdelBannerAdapter.ImgViewHolder inner = (GdelBannerAdapter.ImgViewHolder) holder;
            inner.bindData(data);

        } else if (holder instanceof GdelBannerAdapter.VideoHolder) {
            GdelBannerAdapter.VideoHolder inner = (GdelBannerAdapter.VideoHolder) holder;
            inner.bindData(data);
        }
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView gdel_banner_img;

        public ImgViewHolder(@NonNull View view) {
            super(view);
            gdel_banner_img = view.findViewById(R.id.gdel_banner_img);
        }

        public void bindData(GoodsMedia data) {
            ImgDown.loadGoods(gdel_banner_img, data.getUrl());
        }

    }

    class VideoHolder extends RecyclerView.ViewHolder {
        NewVideoView gdel_banner_play;

        public VideoHolder(@NonNull View view) {
            super(view);
            gdel_banner_play = view.findViewById(R.id.gdel_banner_play);
        }

        public void bindData(GoodsMedia data) {
            // With an empty or null URL nothing is configured or played, so the holder keeps the
            // state it already had.
            if (!TextUtils.isEmpty(data.getUrl())) {
                // getWidth returns pixels, which are converted to dp before 10 is added; if the
                // container has not been measured yet its width is 0, which gives 10.
                gdel_banner_play.mMarg(DisplayUtil.px2dip(context, num_lyout.getWidth()) + 10);
                gdel_banner_play.setVisHP(false);
                gdel_banner_play.setIsLoop(true);
                gdel_banner_play.setData(data.getUrl());
                // Span is loaded as an image into the view returned by getFm(). It is shown only
                // when the span is non-empty.
                if (!TextUtils.isEmpty(data.getSpan())) {
                    ImgDown.load(gdel_banner_play.getFm(), data.getSpan());
                    gdel_banner_play.setVisFM(true);
                } else {
                    gdel_banner_play.setVisFM(false);
                }
                gdel_banner_play.play();
            }
        }

    }
}
