/*
 * Renders a row of colored tag chips in a flexbox and hides itself when there is nothing to show.
 * Non-empty input from each setData overload ends in setData(List, int), which clears the box and
 * inflates one chip per named tag. A single string or tag is wrapped into a one-item list, and a
 * goods item adds its own tags plus an extra "医保码" tag. The size argument is a text size applied
 * only when above zero.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.evil.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsTabView extends BaseXViewGroup {
    public NewGoodsTabView(@NonNull Context context) {
        super(context);
    }

    public NewGoodsTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewGoodsTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewGoodsTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FlexboxLayout view_tabs_lyout;


    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);

        // Starts hidden, so nothing shows until a setData call supplies at least one named tag.
        setVisibility(GONE);
    }


    public void setData(PlaceGoods data) {
        // Null data is ignored, leaving any earlier chips and visibility as they were.
        if (data != null) {
            setData(data.getTags(), 0);
        }
    }

    public void setData(CartGoods data) {
        if (data != null) {
            setData(data.getTags(), 0);
        }
    }

    public void setData(Goods data) {
        setData(data, 0);
    }

    public void setData(String tip) {
        setData(tip, 0);
    }

    public void setData(String tip, int size) {
        if (TextUtils.isEmpty(tip)) {
            view_tabs_lyout.removeAllViews();
            setVisibility(GONE);
            return;
        }
        TagAdapter.Tag tag = new TagAdapter.Tag();
        tag.setName(tip);
        // An empty color makes updateTabView fall back to the app's but1 color.
        tag.setColor("");
        setData(tag, size);
    }

    public void setData(TagAdapter.Tag tag) {
        setData(tag, 0);
    }

    public void setData(TagAdapter.Tag tag, int size) {
        if (tag == null) {
            view_tabs_lyout.removeAllViews();
            setVisibility(GONE);
            return;
        }
        List<TagAdapter.Tag> list = new ArrayList<>();
        list.add(tag);

        setData(list, size);
    }

    public void setData(Goods data, int size) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }

        // A new list is built here, so the goods item's own tag list is not changed by the added
        // tag.
        List<TagAdapter.Tag> list = new ArrayList<>();
        if (!ListUtils.isEmpty(data.getTags())) {
            list.addAll(data.getTags());
        }
        // The extra tag is added only when getYbm is non-empty, so a goods item with two tags and
        // a code yields three chips, with the code tag last.
        if (!TextUtils.isEmpty(data.getYbm())) {
            TagAdapter.Tag s = new TagAdapter.Tag();
            s.setName("医保码");
            s.setColor("#00D9B8");
            list.add(s);
        }


        setData(list, size);
    }

    public void setData(List<TagAdapter.Tag> tags) {
        setData(tags, 0);
    }

    public void setData(List<TagAdapter.Tag> tags, int size) {
        // A null or empty list clears old chips and hides the whole view.
        if (ListUtils.isEmpty(tags)) {
            view_tabs_lyout.removeAllViews();
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Old chips are removed first, so repeated calls replace the row instead of appending to
        // it.
        view_tabs_lyout.removeAllViews();


        for (int i = 0; i < tags.size(); i++) {
            TagAdapter.Tag tag = tags.get(i);
            // Null tags and tags without a name are skipped rather than shown as blank chips.
            if (tag == null || TextUtils.isEmpty(tag.getName())) {
                continue;
            }
            View view = createTabView(tag.getName(), tag.getColor(), size);
            view_tabs_lyout.addView(view);
        }
    }

    private View createTabView(String txt, String color, int size) {
        View view;
        // Inflated without a parent; the flexbox supplies layout params when the chip is added.
        view = FrameLayout.inflate(getContext(), R.layout.item_new_tabs, null);
        updateTabView(view, txt, color, size);
        return view;
    }

    private void updateTabView(View view, String txt, String color, int size) {
        RoundTextView tabs_text = view.findViewById(R.id.tabs_text);
        try {
            // For "#00D9B8", c is 0xFF00D9B8 and the background tc below is 0x1900D9B8, the same
            // hue at alpha 25 of 255. Color.parseColor throws on a malformed string, which lands
            // in the catch.
            int c = !TextUtils.isEmpty(color) ? Color.parseColor(color) : getContext().getColor(R.color.but1);
            int tc = ColorUtils.setAlphaComponent(c, 25);

            tabs_text.setText(txt);
            tabs_text.setTextColor(c);
            tabs_text.setBackgroundColor(tc);
            tabs_text.setStrokeColor(c);
            if (size > 0) {
                tabs_text.setTextSize(size);
            }
            // The chip's view tag holds its label text.
            view.setTag(txt);
        } catch (Exception e) {
            // On a bad color only the text is set; the chip keeps the layout's own colors and gets
            // no view tag.
            tabs_text.setText(txt);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_new_tab;
    }
}
