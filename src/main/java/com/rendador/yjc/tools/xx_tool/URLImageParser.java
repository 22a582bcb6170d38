/*
 * An Html.ImageGetter that returns an empty placeholder at once and loads the image with Glide.
 * When the bitmap arrives, it is scaled to fit the TextView width and stored in the placeholder.
 * The text is then set again so layout uses the new bounds.
 */
package com.rendador.yjc.tools.xx_tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rendador.yjc.dao.ImgDown;

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;

    public URLImageParser(TextView t) {
        this.mTextView = t;
    }

    public Drawable getDrawable(String source) {
        // The placeholder is returned synchronously with no bitmap and empty bounds, so it draws
        // nothing until the load ends.
        final URLDrawable urlDrawable = new URLDrawable();

        Glide.with(mTextView.getContext()).asBitmap().load(ImgDown.getGlideUrl(source)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Runs on the TextView's UI thread, where its width and text can be read and
                // changed.
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            //根据宽度处理比例
                            if (mTextView.getWidth() > 0 && width > mTextView.getWidth()){
                                width = mTextView.getWidth();
                                height = height*width/resource.getWidth();
                            }
                            urlDrawable.bitmap = Bitmap.createScaledBitmap(resource, width,
                                    height, true);
                            urlDrawable.setBounds(0, 0, width, height);
                            mTextView.invalidate();
                            // Setting the same text again lays it out anew, so the span takes the
                            // new bounds; invalidate alone only redraws.
                            mTextView.setText(mTextView.getText());
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                });
            }
        });
        return urlDrawable;
    }

    /**
     * Draws the stored bitmap at the origin with the drawable's paint, and nothing before the
     * load.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
