/*
 * Shows a list of tags as colored pill labels in a flexbox, one inflated item per tag, all sharing
 * one text and tint color and one text size. setData is the entry point. It hides the whole view
 * on an empty list. It reuses the existing item views when the tag count matches the current item
 * count, and otherwise clears and rebuilds them. getView and xiugaiView style an item identically,
 * the first for fresh views and the second for reused ones. setData relies on view_tabs_lyout
 * having been bound in iniView.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class HoneButTabView extends BaseXViewGroup {

    public HoneButTabView(Context context) {
        super(context);
    }

    public HoneButTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoneButTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HoneButTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FlexboxLayout view_tabs_lyout;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_new_tab;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);
    }

    /**
     * publicColor is parsed with Color.parseColor for every item, so it must be a form that parser
     * accepts, such as "#FF5722". padng is applied as the text size in scaled pixels, not as
     * padding.
     */
    public void setData(List<TagAdapter.Tag> labelsStr, String publicColor, int padng) {

        if (ListUtils.isEmpty(labelsStr)) {
            view_tabs_lyout.removeAllViews();
            setVisibility(GONE);
            return;
        }
        // A count mismatch clears every item, so the loop below inflates them all. With an equal
        // count the old views stay and only their text, colors and tag are overwritten.
        if (labelsStr.size() != view_tabs_lyout.getFlexItemCount()) {
            view_tabs_lyout.removeAllViews();
        }

        for (int i = 0; i < labelsStr.size(); i++) {
            // After a clear there are no items left, so getFlexItemAt returns null for each index
            // and every tag takes the addView branch.
            if (view_tabs_lyout.getFlexItemAt(i) != null) {
                xiugaiView(view_tabs_lyout.getFlexItemAt(i), labelsStr.get(i).getName(), publicColor, padng);
            } else {
                view_tabs_lyout.addView(getView(labelsStr.get(i).getName(), publicColor, padng));
            }
        }
        setVisibility(VISIBLE);

    }

    //私有方法====================================================================================================

    private View getView(String name, String publicColor, int padng) {
        View view = inflate(getContext(), R.layout.item_home_new_tabs, null);
        TextView textView = view.findViewById(R.id.tabs_text);

        // An alpha of 25 out of 255 gives the background a faint fill, about 10% opaque, of the
        // same color used for the text and the outline.
        int backColor = ColorUtils.setAlphaComponent(Color.parseColor(publicColor), 25);
        Drawable drawable = Tools.colorLineDrawable(getContext(), R.drawable.icon_bg_home_new_newtab, backColor,Color.parseColor(publicColor));
        textView.setText(name);
        textView.setTextColor(Color.parseColor(publicColor));
        textView.setTextSize(padng);
        textView.setBackground(drawable);
        view.setTag(name);
        return view;
    }

    /**
     * Applies the same styling as getView to an already inflated item, which must contain a
     * tabs_text TextView.
     */
    private void xiugaiView(View view, String name, String publicColor, int padding) {
        TextView textView = view.findViewById(R.id.tabs_text);

        int backColor = ColorUtils.setAlphaComponent(Color.parseColor(publicColor), 25);
        Drawable drawable = Tools.colorLineDrawable(getContext(), R.drawable.icon_bg_home_new_newtab, backColor,Color.parseColor(publicColor));
        textView.setText(name);
        textView.setTextColor(Color.parseColor(publicColor));
        textView.setTextSize(padding);
        textView.setBackground(drawable);
        view.setTag(name);
    }
}
