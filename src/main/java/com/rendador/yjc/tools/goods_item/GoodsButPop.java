/*
 * Popup that lists goods messages as rows. The constructor passes its args to the base popup,
 * iniCreateData keeps args[0] as the GoodsButMsg list, and initData inflates one row per message
 * into pop_but_lyout. Each row shows its title in a NewGoodsTabView and its description in a
 * TextView.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.GoodsButMsg;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

import razerdp.basepopup.BasePopupFlag;

public class GoodsButPop extends BaseXPopup {
    public GoodsButPop(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // Unchecked cast, so args[0] must be a List of GoodsButMsg. initData reads this list, so
        // this step has to run before initData.
        msgList= (List<GoodsButMsg>) args[0];
    }

    private LinearLayout pop_but_lyout;
    @Override
    protected void initView() {
        super.initView();
        pop_but_lyout=findViewById(R.id.pop_but_lyout);
        setOverlayNavigationBarMode(BasePopupFlag.OVERLAY_CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first means that building the rows again does not stack a second copy under the
        // old ones.
        pop_but_lyout.removeAllViews();
        for(int i = 0; i< msgList.size(); i++){
            pop_but_lyout.addView(getButView(msgList.get(i)));
        }

    }

    private List<GoodsButMsg> msgList;


    private View getButView(GoodsButMsg msg){
        View view = View.inflate(getContext(), R.layout.view_goods_but_item, null);
        NewGoodsTabView pop_but_label=view.findViewById(R.id.pop_but_label);
        TextView pop_but_msg=view.findViewById(R.id.pop_but_msg);
        pop_but_label.setData(msg.title,12);
        pop_but_msg.setText(msg.description);
        return view;
    }
}
