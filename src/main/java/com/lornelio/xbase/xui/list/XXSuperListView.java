package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

/**
 * An XXBaseListView that takes its item layouts, binding and paging from an EachInter instead of
 * a subclass. Without one it shows nothing and asks for nothing.
 */
public class XXSuperListView extends XXBaseListView {

    private EachInter eachInter;

    public XXSuperListView(Context context) {
        super(context);
    }

    public XXSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEachInter(EachInter eachInter) {
        this.eachInter = eachInter;
        // Without one the list shows nothing, so items loaded before are dropped.
        if (eachInter == null) getAllData().clear();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void requestData(int page) {
        if (eachInter != null) {
            eachInter.requestData(page);
        } else {
            setRequestData(page, null);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return eachInter.getItemLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        eachInter.onBindViewHolder(holder, position);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return eachInter == null ? -1 : eachInter.getItemFooterLayoutId();
    }

    /**
     * What an XXSuperListView shows: requestData(page) answers with the list view's
     * setRequestData (or the data comes with setOutData).
     */
    public static abstract class EachInter {

        public abstract int getItemLayoutId(int viewType);

        protected abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

        protected abstract void requestData(int page);

        /** The item footer's layout, -1 for none. */
        protected int getItemFooterLayoutId() {
            return -1;
        }
    }
}
