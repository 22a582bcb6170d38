/*
 * Shows a card with up to two contact entries, manage and salesman, each with a name, phone text
 * and a copy control that puts the phone on the clipboard. setData drives everything: it hides the
 * whole card when there is no data, shows each entry's row only when that entry exists, and binds
 * the texts and copy handlers for the entries present. The views are looked up in iniView, so
 * setData must not be called before it.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.bean.TalkKefServive;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class TalkKefuView extends BaseXViewGroup {

    /**
     * Title above both rows, set from short_title.
     */
    private TextView mtalk_kfu_title;
    private LinearLayout mtalk_kfu1_lyout;
    private LinearLayout mtalk_kfu2_lyout;
    private TextView mtalk_kfu1_name;
    private TextView mtalk_kfu2_name;
    private TextView mtalk_kfu2_phone;
    private TextView mtalk_kfu1_phone;
    private TextView mtalk_kfu1_cop;
    private TextView mtalk_kfu2_cop;

    public TalkKefuView(@NonNull Context context) {
        super(context);
    }

    public TalkKefuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkKefuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkKefuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        mtalk_kfu_title = findViewById(R.id.mtalk_kfu_title);
        mtalk_kfu1_lyout = findViewById(R.id.mtalk_kfu1_lyout);
        mtalk_kfu2_lyout = findViewById(R.id.mtalk_kfu2_lyout);
        mtalk_kfu1_name = findViewById(R.id.mtalk_kfu1_name);
        mtalk_kfu2_name = findViewById(R.id.mtalk_kfu2_name);
        mtalk_kfu1_phone = findViewById(R.id.mtalk_kfu1_phone);
        mtalk_kfu2_phone = findViewById(R.id.mtalk_kfu2_phone);
        mtalk_kfu1_cop = findViewById(R.id.mtalk_kfu1_cop);
        mtalk_kfu2_cop = findViewById(R.id.mtalk_kfu2_cop);

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(TalkKefServive bean) {
        // No bean or no list means there is nothing to show, so the card is collapsed rather than
        // left showing old text.
        if (bean == null || bean.list == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mtalk_kfu_title.setText(bean.short_title);
        // Each row is toggled on its own. With only salesman present, the first row is gone and
        // the second is visible.
        mtalk_kfu1_lyout.setVisibility(bean.list.manage == null ? GONE : VISIBLE);
        mtalk_kfu2_lyout.setVisibility(bean.list.salesman == null ? GONE : VISIBLE);
        //客服
        if (bean.list.manage != null){
            TalkKefServive.ListBean.ManageBean manage = bean.list.manage;
            mtalk_kfu1_name.setText(manage.user_name);
            mtalk_kfu1_phone.setText(manage.phone);

            // The handler captures this manage object, and a later setData call with a manage
            // entry sets a new handler for the new data.
            mtalk_kfu1_cop.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty or null phone skips both the copy and the toast.
                    if (TextUtils.isEmpty(manage.phone)){
                        return;
                    }
                    // The phone is trimmed so that surrounding spaces from the data are not
                    // copied; a toast then confirms the copy.
                    Tools.copy(getContext(), manage.phone.trim());
                    XToastUtils.show("复制成功");
                }
            });
        }

        //业务员
        if (bean.list.salesman != null){
            TalkKefServive.ListBean.ManageBean salesman = bean.list.salesman;
            mtalk_kfu2_name.setText(salesman.user_name);
            mtalk_kfu2_phone.setText(salesman.phone);

            // Same copy flow as the first row, bound to the salesman phone.
            mtalk_kfu2_cop.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (TextUtils.isEmpty(salesman.phone)){
                        return;
                    }
                    Tools.copy(getContext(), salesman.phone.trim());
                    XToastUtils.show("复制成功");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_kefu;
    }

}
