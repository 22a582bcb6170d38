/*
 * Describes one home banner or advert: image, target URL, parameters, a nested HomeItem list,
 * style, tab and target flags, and colours, with getColor supplying a fallback colour.
 */
package com.rendador.yjc.main.new_home.bean;

import android.text.TextUtils;

import com.rendador.yjc.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner {

    public String adId;

    public String img;

    /**
     * Starts as an empty list, so it is not null unless something assigns null.
     */
    public List<HomeItem> items = new ArrayList<>();

    public String background;

    public String name;

    public String params;

    public String url;

    public Integer style = 0;

    public Integer newTab;
    public String backgroundColor;
    public Integer targetType;
    public Integer id;

    /**
     * Returns background, or the grey "#666666" when background is null or empty.
     */
    public String getColor() {
        if (TextUtils.isEmpty(background))
            return "#666666";
        return background;
    }
}
