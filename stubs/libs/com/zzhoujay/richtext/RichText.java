/*
 * Replacement of RichText (com.zzhoujay.richtext.RichText): shows HTML in a TextView through
 * Html.fromHtml, loads its <img> pictures with Glide into the text, and reports image clicks to an
 * OnImageClickListener; written for this project from the app's calls.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the HTML with Html.fromHtml, giving each <img> a 1×1 placeholder drawable, shows the
 * text, then loads each picture with Glide. When a picture arrives, its width comes from the
 * builder: Integer.MAX_VALUE gives the text's inner width (the screen width before layout), a
 * positive value gives that many px, and anything else gives the picture's own width. With autoFix
 * that width is capped at the inner width, and the height follows the aspect ratio unless a
 * positive height other than Integer.MAX_VALUE is set. The text is then set again so layout uses
 * the new bounds. With clickable, each image also gets a click span that reports every image
 * source in order and the clicked index.
 */
public final class RichText {

    private RichText() {
    }

    /** Picks the folder of the rich-text cache (inside the app cache; pictures go to Glide's cache). */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        dir.mkdirs();
    }

    public static Builder from(String html) {
        return new Builder(html);
    }

    public static final class Builder {
        private final String html;
        private boolean autoFix;
        private int width = Integer.MIN_VALUE;
        private int height = Integer.MIN_VALUE;
        private boolean autoPlay;
        private boolean clickable;
        private OnImageClickListener imageClickListener;

        private Builder(String html) {
            this.html = html == null ? "" : html;
        }

        /** Pictures wider than the text are scaled down to its width. */
        public Builder autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /**
         * Picture size in px; Integer.MAX_VALUE means the width of the text, Integer.MIN_VALUE the
         * picture's own size (a height of MIN_VALUE keeps the aspect ratio).
         */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Animated pictures start playing (shown as their current frame in the text). */
        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** Whether pictures (and links) react to clicks. */
        public Builder clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder imageClick(OnImageClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        public void into(final TextView textView) {
            final List<UrlDrawable> pending = new ArrayList<>();
            Spanned parsed = Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    UrlDrawable drawable = new UrlDrawable(source);
                    pending.add(drawable);
                    return drawable;
                }
            }, null);
            SpannableStringBuilder text = new SpannableStringBuilder(parsed);
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            final List<String> urls = new ArrayList<>();
            for (ImageSpan image : images) {
                urls.add(image.getSource());
            }
            if (clickable) {
                for (int i = 0; i < images.length; i++) {
                    final int position = i;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (imageClickListener != null) {
                                imageClickListener.imageClicked(urls, position);
                            }
                        }
                    }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
            for (UrlDrawable drawable : pending) {
                load(textView, drawable);
            }
        }

        private void load(final TextView textView, final UrlDrawable holder) {
            if (holder.url == null || holder.url.length() == 0) {
                return;
            }
            Glide.with(textView).load(holder.url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (available <= 0) {
                        available = textView.getResources().getDisplayMetrics().widthPixels;
                    }
                    int w = Math.max(1, resource.getIntrinsicWidth());
                    int h = Math.max(1, resource.getIntrinsicHeight());
                    int targetW = width == Integer.MAX_VALUE ? available : width > 0 ? width : w;
                    if (autoFix && targetW > available) {
                        targetW = available;
                    }
                    int targetH = height > 0 && height != Integer.MAX_VALUE ? height : Math.round(h * (targetW / (float) w));
                    resource.setBounds(0, 0, targetW, targetH);
                    if (autoPlay && resource instanceof android.graphics.drawable.Animatable) {
                        ((android.graphics.drawable.Animatable) resource).start();
                    }
                    holder.inner = resource;
                    holder.setBounds(0, 0, targetW, targetH);
                    // The text lays out again with the picture's size.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /** The drawable an <img> gets first; the loaded picture is put into it. */
    private static final class UrlDrawable extends Drawable {
        final String url;
        Drawable inner;

        UrlDrawable(String url) {
            this.url = url;
            setBounds(0, 0, 1, 1);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
