/*
 * Static helpers that load images into ImageViews or custom targets with Glide, mostly bound to
 * the application instance from MyApp. Every string URL passes through getGlideUrl: web addresses
 * are wrapped in a GlideUrl that adds a fixed referer header, and other strings go to Glide
 * unchanged. The helpers differ in what they do on an empty URL (clear the view, set a default
 * drawable, or do nothing), in their placeholder and error drawables, in the override size, and in
 * caching.
 */
package com.rendador.yjc.dao;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;

public class ImgDown {
    private static boolean isHttp(String url) {
        return url.matches("^https?://.*$") || url.matches("^http?://.*$") || url.matches("^ftp?://.*$");
    }

    public static Object getGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (isHttp(url)) {
            return new GlideUrl(url, new LazyHeaders.Builder().addHeader("referer", "*.images.example").build());
        } else {
            return url;
        }
    }

    /**
     * Requests a 350-pixel override, the same as load350Null. An empty URL clears the view's
     * request and image instead of loading.
     */
    public static void load_null_300(ImageView goods_img, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(goods_img);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .override(350)
                .into(goods_img);
    }

    /**
     * Sets no placeholder, so the default drawable appears only when the URL is empty or the load
     * fails.
     */
    public static void loadLoading(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .error(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * Shows the default drawable at once for an empty URL and as the placeholder while loading. No
     * error drawable is set, so on failure Glide falls back to showing the placeholder.
     */
    public static void load(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * Works like load(ImageView, String) but asks for a 300 by 300 target size instead of the
     * view's size.
     */
    public static void load_goods_list(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .placeholder(R.drawable.icon_img_default)
                .override(300)
                .into(imageView);
    }

    /**
     * The Null variants differ only in override size (750, 350, 450 or 250). An empty URL clears
     * the view, so a recycled view stops showing an earlier image.
     */
    public static void load750Null(ImageView goods_img, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(goods_img);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .override(750)
                .into(goods_img);
    }

    public static void load350Null(ImageView goods_img, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(goods_img);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .override(350)
                .into(goods_img);
    }

    public static void load450Null(ImageView goods_img, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(goods_img);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .override(450)
                .into(goods_img);
    }

    public static void load250Null(ImageView goods_img, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(goods_img);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .override(250)
                .into(goods_img);
    }

    /**
     * Loads at the view's own size with no placeholder; it behaves the same as loadNull.
     */
    public static void load_null(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .into(imageView);
    }

    /**
     * Returns early on a null view. An empty URL loads defaultIcon through load(ImageView, int),
     * which shows the default drawable while that resource loads.
     */
    public static void load_null(ImageView imageView, String url, int defaultIcon) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            load(imageView, defaultIcon);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .into(imageView);
    }

    public static void loadNull(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .into(imageView);
    }

    /**
     * Loads a resource id through Glide rather than setImageResource, so any earlier request on
     * the view is replaced.
     */
    public static void load(ImageView imageView, int resId) {
        Glide.with(MyApp.getInstance())
                .load(resId)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * Uses the banner default drawable both for an empty URL and as the placeholder.
     */
    public static void loadBanner(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .placeholder(R.drawable.icon_default_banner_adv)
                .into(imageView);
    }

    /**
     * An empty URL shows errIcon directly. Otherwise loadIcon shows while loading and errIcon
     * shows on failure.
     */
    public static void load(ImageView imageView, String url, int loadIcon, int errIcon) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errIcon);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .placeholder(loadIcon)
                .error(errIcon)
                .into(imageView);
    }

    /**
     * An empty URL returns before any request, so the target gets no resource, cleared or failed
     * callback.
     */
    public static void load(String url, CustomTarget customTarget) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .into(customTarget);
    }

    /**
     * Passes the default drawable as both the loading and the error icon.
     */
    public static void loadGoods(ImageView imageView, String url) {
        load(imageView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }

    /**
     * Decodes as a Bitmap, so an animated GIF shows only its first frame, and the request follows
     * the given context's lifecycle. With an empty path, getGlideUrl returns null, and Glide shows
     * errorId because no fallback is set.
     */
    public static void loadGlide(Context context, ImageView avatar, String res_path, int lodId, int errorId) {
        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//图片缓存策略：所有
                .placeholder(lodId)//加载时显示的图片
                .error(errorId)//加载错误的图片
                .load(getGlideUrl(res_path))
                .into(avatar);
    }

    /**
     * Has no empty check: a null model with no placeholder, error or fallback leaves the view
     * blank.
     */
    public static void loadGlide(ImageView avatar, String res_path) {
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(res_path))
                .into(avatar);
    }

    /**
     * Skips the memory and disk caches, so each call fetches the source again and a changed image
     * behind the same URL shows up.
     */
    public static void loadNoCache(ImageView avatar, String userAvatar) {
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(userAvatar))
                .skipMemoryCache(true)//在内存中不启用Glide的缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)//在本地硬盘中不许用Glide的缓存功能
                .into(avatar);
    }

    /**
     * Builds the same request as loadNoCache; there is no asGif call, so Glide decides from the
     * data whether to decode an animation.
     */
    public static void loadNoCacheGif(ImageView avatar, String userAvatar) {
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(userAvatar))
                .skipMemoryCache(true)//在内存中不启用Glide的缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)//在本地硬盘中不许用Glide的缓存功能
                .into(avatar);
    }

    /**
     * Resource variant; skipping the caches makes Glide decode the resource again on every call.
     */
    public static void loadNoCache(ImageView avatar, int id) {
        Glide.with(MyApp.getInstance())
                .load(id)
                .skipMemoryCache(true)//在内存中不启用Glide的缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)//在本地硬盘中不许用Glide的缓存功能
                .into(avatar);
    }

    /**
     * An empty URL shows the add-qualification drawable. With a URL, no placeholder or error
     * drawable is set, so the view is blank while loading and after a failure.
     */
    public static void loadQual(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_qualification_add);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .into(imageView);
    }
}
