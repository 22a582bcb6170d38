/*
 * Binds each HomeBanner to an image row of layout re_adv_img. Before it loads the image, it sizes
 * the row's height so that two images fit side by side across the screen at a fixed
 * height-to-width ratio.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.badge.DisplayUtil;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.Arith;

import java.util.List;

public class HomeAdcAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeAdcAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.re_adv_img, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBanner item) {
        // The height is worked out on every bind. For example, on a screen 1080 px wide where
        // dp2px gives 90, the row height is (1080 - 90) / 2 = 495 times the ratio that Arith.div
        // returns for the two constants.
        ImageView imageView = (ImageView) helper.getView(R.id.adv_img);
        try {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            imageView.getLayoutParams().height = (int) ((displayMetrics.widthPixels
                    - DisplayUtil.dp2px(mContext, 30))/2 * Arith.div(Const.HOME_adv_height,Const.HOME_adv_width,2));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        ImgDown.load(imageView, item.img);
    }
}
