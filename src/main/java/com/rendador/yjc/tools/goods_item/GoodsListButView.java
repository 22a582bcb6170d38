/*
 * Holds the view_goods_line_but layout and shows its button only on the row that is the last data
 * item, counting the children of a separate LinearLayout as header rows.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsListButView extends BaseXViewGroup {
    private View re_but;

    public GoodsListButView(@NonNull Context context) {
        super(context);
    }
    public GoodsListButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GoodsListButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public GoodsListButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        re_but = findViewById(R.id.re_but);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_line_but;
    }

    // Shows the button only on the last item, ignoring header views
    public void setData(BaseViewHolder h, LinearLayout lyout, int cont) {
        try {
            // A null header container counts as zero headers.
            int headerCount = 0;
            if (lyout != null) headerCount = lyout.getChildCount();
            int position = h.getLayoutPosition();
            // Converts the layout position to a data index. For example, 2 headers and layout
            // position 6 give index 4, which equals cont − 1 when cont is 5, so the button shows.
            int poc = position - headerCount;
            if (poc == cont - 1) {
                re_but.setVisibility(View.VISIBLE);
            } else {
                re_but.setVisibility(View.GONE);
            }
        } catch (Exception e) { re_but.setVisibility(View.GONE); }
    }
}
