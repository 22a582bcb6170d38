/*
 * YygSuperListView subclass that adds nothing: its three constructors pass straight to the parent,
 * so it can be created from code or inflated from XML with attributes and a default style.
 */
package com.rendador.yjc.module.columncx;

import android.content.Context;
import android.util.AttributeSet;

import com.rendador.yjc.base.new_list.YygSuperListView;

public class CouponListView extends YygSuperListView {


    public CouponListView(Context context) {
        super(context);
    }

    public CouponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
