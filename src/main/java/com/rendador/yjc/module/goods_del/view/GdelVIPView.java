/*
 * Shows the VIP panel of the goods page. iniView hides it until setData or setNewData supplies a
 * bean. setData fills the status title and an optional tip, setNewData writes one colored HTML
 * sentence with the remaining purchase amount, and the button opens the VIP list screen.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 商品信息VIP部分
 */
public class GdelVIPView extends BaseXViewGroup {
    public GdelVIPView(@NonNull Context context) {
        super(context);
    }

    public GdelVIPView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelVIPView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelVIPView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView re_vip2_title;//显示文字
    private TextView re_vip_title;

    private TextView re_vip_msg;//补充文字
    private TextView re_vip_okt;//补充按钮

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_vip;
    }

    @Override
    public void iniView() {
        super.iniView();
        re_vip2_title = findViewById(R.id.re_vip2_title);
        re_vip_title = findViewById(R.id.re_vip_title);
        re_vip_msg = findViewById(R.id.re_vip_msg);
        re_vip_okt = findViewById(R.id.re_vip_okt);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        re_vip_okt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                VipListActivity.start(getContext());
            }
        });
    }

    public void setData(GoodsDelBean responese){
         setVisibility(VISIBLE);
         // The title depends only on isVip; the tip line is shown only when tips is non-empty.
         if(responese.isVip){
             re_vip_title.setText("您当前已是超级会员");
         }else{
             re_vip_title.setText("前往开通超级会员");
         }
        if(!TextUtils.isEmpty(responese.tips)){
             re_vip_msg.setVisibility(VISIBLE);
             re_vip_msg.setText(responese.tips);
         }else{
             re_vip_msg.setVisibility(GONE);
         }
    }

    //新版的合并 在一个文字里面
    public void setNewData(GoodsDelBean responese){
        setVisibility(VISIBLE);
        // Negative amounts are clamped to 0 in the bean itself. The sentence never shows a minus
        // sign, and later readers of vipAmount see 0 too; for example, -12 is shown and stored as
        // 0.
        if(responese.vipAmount < 0){
            responese.vipAmount = 0;
        }
        // The amount gets its own font color between two differently colored fragments.
        // Html.fromHtml turns the font tags into color spans.
        String moneyStr = "<font color='#B8741A'>"+responese.vipAmount+"</font>";
        String strResult = "<font color='#666666'>您本月还需采购</font>"+moneyStr+"<font color='#666666'>元，下月即可升级为会员</font>";
        re_vip2_title.setText(Html.fromHtml(strResult));
    }
}
