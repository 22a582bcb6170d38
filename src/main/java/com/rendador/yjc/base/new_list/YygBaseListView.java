/*
 * Base list view with the same setup as the list fragment but a white data background. After the
 * parent's setup it installs the classic refresh header and footer, enables auto load-more and
 * sets a YygLoad. It also turns on the item footer, whose layout comes from getItemFooterLayoutId.
 */
package com.rendador.yjc.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.rendador.yjc.R;
import com.rendador.yjc.base.load.YygLoad;

public abstract class YygBaseListView extends XXBaseListView {
    public YygBaseListView(Context context) {
        super(context);
    }

    public YygBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        // The parent's setup runs first, so these settings are applied on top of it.
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);

        // "#ffffff" parses to opaque white.
        setDataBackgroundColor(Color.parseColor("#ffffff"));
        setLoad(new YygLoad());


        // With the footer enabled, its layout comes from getItemFooterLayoutId below.
        setHasFooter(true);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
