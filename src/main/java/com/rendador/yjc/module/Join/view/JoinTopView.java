/*
 * Builds the franchise header anew on each setData call. For every section it adds a title row
 * with its icon and name, then one image for each item of every unit. All of these go into one
 * linear layout, in list order. Each image loads its picture through ImgDown and opens its item
 * through SkipTools when tapped.
 */
package com.rendador.yjc.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.Join.bean.JoinLiatAll;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * The header of the franchise page: per section a title row (icon and name) and the pictures of
 * its topics; a picture opens its target.
 */
public class JoinTopView extends BaseXViewGroup {

    private LinearLayout join_top_lyout;

    public JoinTopView(@NonNull Context context) {
        super(context);
    }

    public JoinTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        join_top_lyout = findViewById(R.id.join_top_lyout);
    }

    public void setData(List<JoinLiatAll> list) {
        // Cleared first, so each call replaces the content rather than appending to it.
        join_top_lyout.removeAllViews();
        // A null list leaves the header empty.
        if (list == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (JoinLiatAll all : list) {
            View title = inflater.inflate(R.layout.item_join_title, join_top_lyout, false);
            ((ImageView) title.findViewById(R.id.iv_icon)).setImageResource(all.img);
            ((TextView) title.findViewById(R.id.tv_name)).setText(all.name);
            join_top_lyout.addView(title);
            // A section with no units shows only its title row.
            if (all.units == null) continue;
            for (HomeUnit unit : all.units) {
                // Units without items add nothing.
                if (unit.getItems() == null) continue;
                // For example, a section with one unit of three items adds its title row and then
                // three images.
                for (final HomeItem item : unit.getItems()) {
                    ImageView img = (ImageView) inflater.inflate(R.layout.item_join_img, join_top_lyout, false);
                    ImgDown.load(img, item.getImg());
                    // Each listener captures its own item, so a tap opens the item that image was
                    // built from.
                    img.setOnClickListener(v -> SkipTools.skipAdv(getContext(), item));
                    join_top_lyout.addView(img);
                }
            }
        }
    }
}
