/*
 * Base list fragment that adds app settings after the parent's setup. It gives the inherited
 * refreshLayout classic header and footer, turns on auto load-more, sets the C6 data background
 * and installs a YygLoad. It then enables the item footer built from layout_custom_item_foot.
 */
package com.rendador.yjc.base.new_list;

import com.lornelio.xbase.xui.list.XXBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.rendador.yjc.R;
import com.rendador.yjc.base.load.YygLoad;

public abstract class YygBaseListFragment extends XXBaseListFragment {

    @Override
    public void onInitBaseComplete() {
        // The parent runs first, so these settings are applied after its own.
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);

        setDataBackgroundColor(getResources().getColor(R.color.C6));
        setLoad(new YygLoad());


        setHasFooter(true);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
