/*
 * Adapter for small product tag labels, each drawn from a Tag object that Gson fills from the
 * describe, name, color and text_color fields. setTag writes the name, then sets the text color
 * and tints the background only when parseColor accepts the string, so bad or missing colors leave
 * the layout's defaults in place. A static map also turns numeric tag types into fixed Chinese
 * labels.
 */
package com.rendador.yjc.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.annotations.SerializedName;
import com.rendador.yjc.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagAdapter extends BaseAdapter<TagAdapter.Tag, TagAdapter.TagViewHolder> {

    /**
     * Types 15 and 19 to 21 have no entry, so getTagName returns null for them and for any other
     * unlisted number; types 1 and 10 share the same label.
     */
    public static final Map<Integer, String> tagName = new HashMap<>();

    static {
        tagName.put(1, "特价");
        tagName.put(2, "优惠");
        tagName.put(3, "效期");
        tagName.put(4, "买赠");
        tagName.put(5, "阶梯");
        tagName.put(6, "精品");
        tagName.put(7, "控销");
        tagName.put(8, "加盟");
        tagName.put(9, "VIP");
        tagName.put(10, "特价");
        tagName.put(11, "秒杀");
        tagName.put(12, "直播");
        tagName.put(13, "随特");
        tagName.put(14, "拼团");
        tagName.put(16, "爆品");
        tagName.put(17, "换购");
        tagName.put(18, "组合购");
        tagName.put(22, "百特");
        tagName.put(23, "每特");
    }

    public static String getTagName(int targetType) {
        return tagName.get(targetType);
    }


    public static class Tag implements Serializable {
        @SerializedName("describe")
        private String describe;
        @SerializedName("name")
        private String name;
        @SerializedName("color")
        private String color;
        @SerializedName("text_color")
        private String textColor;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    public TagAdapter() {
        super(R.layout.item_goods_tags);
    }

    /**
     * A null list leaves the adapter empty instead of throwing.
     */
    public TagAdapter(List<Tag> tags) {
        this();
        if (tags != null) {
            setList(tags);
        }
    }

    @Override
    protected TagViewHolder onCreateView(View view) {
        return new TagViewHolder(view);
    }

    @Override
    protected void onData(TagViewHolder holder, Tag tag) {
        setTag(holder.tvTag, tag);
    }


    protected static class TagViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvTag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }

    protected void setTag(TextView view, Tag tag) {
        view.setText(tag.getName());

        //方法1  setTextColor
        int textColor = parseColor(tag.getTextColor());
        // parseColor returns 1 for an unusable string, and in that case the TextView keeps its
        // layout color.
        if (textColor != 1) {
            view.setTextColor(textColor);
        }

        //方案2  修改背景颜色
        Drawable background = view.getBackground().mutate();
        int color = parseColor(tag.getColor());

        if (color != 1) {
            // The background was mutated first, which gives this view its own drawable state, so
            // the tint does not reach other views that share the same background resource.
            DrawableCompat.setTint(background, color);
        }
    }


    // 1 means the string is not a usable color
    private int parseColor(String color) {


        // Only lengths 4, 7 and 9, counting the '#', are parsed: 4 is #RGB, 7 is #RRGGBB and 9 is #AARRGGBB.
        // A parsed color of exactly 1 (#00000001) reads the same as unusable.
        if (color != null && color.startsWith("#") && (color.length() == 4 || color.length() == 7 || color.length() == 9)) {
            if (color.length() == 4) {
                // The short form doubles each digit; for example "#f0a" becomes "#ff00aa".
                color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2)
                        + color.charAt(3) + color.charAt(3);
            }
            // Only the prefix and length are checked, so a string such as "#xyz" reaches
            // Color.parseColor and throws IllegalArgumentException.
            return Color.parseColor(color);
        }

        return 1;
    }
}
