/*
 * Popup that shows one tag and message, built from the GoodsButMsg passed as the first constructor
 * argument. iniCreateData stores that object, initView finds the container, and initData fills the
 * container, so initData relies on both having run.
 */
package com.rendador.yjc.tools.goods_item.live;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.GoodsButMsg;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class GoodsLiveButPop extends BaseXPopup {

    private GoodsButMsg butMsg ;
    private LinearLayout pop_but_lyout;

    public GoodsLiveButPop(Context context, Object... objects) {
        super(context,1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Callers must pass a GoodsButMsg first; any other first argument, or none at all, throws
        // here.
        butMsg = (GoodsButMsg) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_lyout = findViewById(R.id.pop_but_lyout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps a repeated initData from stacking a second item view.
        pop_but_lyout.removeAllViews();
        pop_but_lyout.addView(getButView(butMsg));
    }

    private View getButView(GoodsButMsg item){
        // With a null root the inflated item's own layout_ attributes are ignored, and addView
        // gives it default layout params.
        View inflate = View.inflate(getContext(), R.layout.view_goods_live_but_item, null);
        NewGoodsTabView pop_but_label = inflate.findViewById(R.id.pop_but_label);
        TextView pop_but_msg = inflate.findViewById(R.id.pop_but_msg);

        List<TagAdapter.Tag> list = new ArrayList<>();
        TagAdapter.Tag tag = new TagAdapter.Tag();
        tag.setColor("#E84141");
        tag.setTextColor("#E84141");
        tag.setName(item.title);
        list.add(tag);

        pop_but_label.setData(list);
        pop_but_msg.setText(item.description);
        return inflate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_but_goods;
    }
}
