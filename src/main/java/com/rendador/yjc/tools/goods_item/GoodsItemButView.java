/*
 * Shows the first promotion message of a goods item as a tab-and-text row, and opens GoodsButPop
 * with the full list when the row is tapped. Before that, setData may add entries built from the
 * gift description and label codes to the item's own promotion list, so the item is changed in
 * place. The row is hidden when that list is empty. The fields hasBg, tabTextSize and msgTextSize
 * are read only inside setData, so their setters must run before it to take effect.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.goods.GoodsButMsg;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodsItemButView extends BaseXViewGroup {

    private NewGoodsTabView regmn_but_tab;
    private LinearLayout regmn_but_lyout;

    private TextView regmn_but_msg;
    private View regmn_but_line;
    /**
     * Zero means no size was set. msgTextSize is applied only when positive, while tabTextSize is
     * passed to the tab view as it is.
     */
    private int tabTextSize = 0;
    private int msgTextSize = 0;
    /**
     * Read by setData to choose between the tinted, padded background and a transparent one with
     * no padding.
     */
    private boolean hasBg;

    public GoodsItemButView(@NonNull Context context) {
        super(context);
    }

    public GoodsItemButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_item_but;
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_but_tab = findViewById(R.id.regmn_but_tab);
        regmn_but_lyout = findViewById(R.id.regmn_but_lyout);
        regmn_but_msg = findViewById(R.id.regmn_but_msg);
        regmn_but_line = findViewById(R.id.regmn_but_line);

        // Starts hidden, and only setData can make the row visible.
        setVisibility(GONE);
    }

    public void setLineVisible(boolean visible) {
        if (regmn_but_line != null) {
            regmn_but_line.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    public void setHasBg(boolean hasBg) {
        this.hasBg = hasBg;
    }

    public void setTabTextSize(int textSize) {
        this.tabTextSize = textSize;
    }

    public void setMsgTextSize(int textSize) {
        this.msgTextSize = textSize;
    }

    /**
     * Takes a color resource id, not a color value, and writes straight to the message view, so
     * iniView must have bound it first.
     */
    public void setMsgTextColor(int textColor) {
        regmn_but_msg.setTextColor(getContext().getColor(textColor));
    }

    public void setData(Goods item) {

        // A null list is replaced by an empty one on the item itself, so the entries added below
        // and the click handler use the same list.
        if (item.getPromotionActivitylist() == null) {
            item.setPromotionActivitylist(new ArrayList<>());
        }
        String giftDesc = item.getGiftDesc();
        List<String> youhuix_tag = item.getLabel();
        if (!TextUtils.isEmpty(giftDesc) && youhuix_tag != null) {
            // Label "400" or "17" adds a "换购" entry and label "4" adds a "买赠" entry, each carrying
            // the gift description. hasTitle stops repeated binds of the same item from adding a
            // title twice. For example, labels ["17","4"] with a non-empty description and an
            // empty list give two entries, and "换购" is the one shown.
            if (youhuix_tag.contains("400") || youhuix_tag.contains("17")) {
                if (!hasTitle(item.getPromotionActivitylist(), "换购")) {
                    GoodsButMsg msg = new GoodsButMsg();
                    msg.title = "换购";
                    msg.description = giftDesc;
                    item.getPromotionActivitylist().add(msg);
                }
            }
            if (youhuix_tag.contains("4")) {
                if (!hasTitle(item.getPromotionActivitylist(), "买赠")) {
                    GoodsButMsg msg = new GoodsButMsg();
                    msg.title = "买赠";
                    msg.description = giftDesc;
                    item.getPromotionActivitylist().add(msg);
                }
            }
        }


        if (ListUtils.isEmpty((Collection) item.getPromotionActivitylist())) {
            setVisibility(GONE);
            return;
        }
        try {

            // Only the first entry is shown inline; the full list appears in the popup.
            GoodsButMsg msg = item.getPromotionActivitylist().get(0);
            if (msg != null) {
                setVisibility(VISIBLE);
                setButLayoutStyle(hasBg);
                regmn_but_tab.setData(msg.title, tabTextSize);
                // A size of zero or below leaves the message view's current size as it is.
                if (msgTextSize > 0) {
                    regmn_but_msg.setTextSize(msgTextSize);
                }
                regmn_but_msg.setText(msg.description);
                // The listener reads the item's list when tapped rather than when bound, so later
                // additions to the list appear in the popup.
                regmn_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        new GoodsButPop(getContext(), item.getPromotionActivitylist()).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding hides the whole row instead of leaving it half filled.
            LogUtils.e(e);
            setVisibility(GONE);
        }
    }

    public void setButLayoutStyle(boolean hasBg) {
        if (hasBg) {
            regmn_but_lyout.setBackgroundColor(getContext().getColor(R.color.but1_bg));

            // Gives 3dp of horizontal padding and 0dp of vertical padding around the tinted
            // background.
            int ppd = DisplayUtil.dip2px(getContext(), 3);
            int ppl = DisplayUtil.dip2px(getContext(), 0);
            regmn_but_lyout.setPadding(ppd, ppl, ppd, ppl);
        } else {

            regmn_but_lyout.setBackgroundColor(Color.TRANSPARENT);
            regmn_but_lyout.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Returns the first tag whose name equals the trimmed query. It returns null when tags is
     * null, when name is null or empty, or when nothing matches. Only the query is trimmed; tag
     * names are compared as stored.
     */
    public static TagAdapter.Tag getTagByName(List<TagAdapter.Tag> tags, String name) {

//        遍历
        if (tags != null && !TextUtils.isEmpty(name)) {
            name = name.trim();
            for (TagAdapter.Tag item : tags) {
                if (item != null && name.equals(item.getName())) {
                    return item;
                }
            }
        }


        return null;
    }

    /**
     * The caller must pass a non-null title. Null entries are skipped, and a null or empty list
     * counts as no match.
     */
    private boolean hasTitle(List<GoodsButMsg> tags, String title) {
        if (ListUtils.isEmpty((Collection) tags)) {
            return false;
        }

//        遍历
        for (GoodsButMsg tag : tags) {

            if (tag != null && title.equals(tag.title)) {
                return true;
            }
        }
        return false;
    }
}
