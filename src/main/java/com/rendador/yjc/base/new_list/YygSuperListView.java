/*
 * Extends the xbase super list view with the classic refresh header and footer, auto load-more and
 * a YygLoad, applied after the parent's setup. Unlike the two base list classes, it sets no data
 * background color. Its nested YygEachInter fixes the item footer layout, and setEachInter accepts
 * only that subclass.
 */
package com.rendador.yjc.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.rendador.yjc.R;
import com.rendador.yjc.base.load.YygLoad;

/**
 * 描述 : 封装性良好的列表视图进行扩展
 */
public class YygSuperListView extends XXSuperListView {


    public YygSuperListView(Context context) {
        super(context);
    }

    public YygSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);

        // No data background color is set here, so the parent's background applies.
        setLoad(new YygLoad());


        setHasFooter(true);
    }

    /**
     * Narrows the accepted type, so every callback passed in uses layout_custom_item_foot for its
     * footer.
     */
    public void setEachInter(YygEachInter interFace) {
        super.setEachInter(interFace);
    }

    /**
     * 描述 : 封装特殊的接口~
     */
    public static abstract class YygEachInter extends EachInter {

        @Override//对接布局尾部的填充
        protected int getItemFooterLayoutId() {
            return R.layout.layout_custom_item_foot;
        }
    }
}
