/*
 * Shows a popup that lists payment options from a list of PayStateBean and opens OrderPayActivity
 * with the option the user picks. The constructor hands its arguments to BaseXPopup, iniCreateData
 * stores them, initView finds the close button and the row container, and initData fills that
 * container with one inflated row per bean. Each row's look is chosen by switching on the bean's
 * type string in getView, and its click action by a second switch on that string in goPay. The two
 * string lists are not read here; they are only passed on unchanged to OrderPayActivity.start.
 */
package com.rendador.yjc.module.order.order_pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class OrderPayPop extends BaseXPopup {

    /**
     * Both string lists are held only to be forwarded to OrderPayActivity.start when a row is
     * tapped.
     */
    private List<String> stringList;
    private List<String> stringList_id;
    /**
     * Source of the rows drawn in op_lyout; each element becomes one row.
     */
    private List<PayStateBean> stateList;
    private ImageView op_close;
    private LinearLayout op_lyout;

    /**
     * Callers must pass at least three arguments in this order: a List<String>, a second
     * List<String> and a List<PayStateBean>. iniCreateData reads them by position with unchecked
     * casts, so fewer arguments throw, a non-list throws at the cast, and a list of the wrong
     * element type fails only later when an element is used.
     */
    public OrderPayPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        this.stringList = (List<String>) objects[0];
        this.stringList_id = (List<String>) objects[1];
        this.stateList = (List<PayStateBean>) objects[2];
    }

    @Override
    protected void initView() {
        super.initView();
        this.op_close = findViewById(R.id.op_close);
        this.op_lyout = findViewById(R.id.op_lyout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs initView to have run first, because setStateList writes into op_lyout and reads
        // the stateList stored by iniCreateData. A null stateList would throw on size().
        setStateList(stateList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The close button only hides the popup and does not open any payment screen.
        this.op_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    private void setStateList(List<PayStateBean> stateList) {
        // Existing children are removed first, so a repeat call replaces the rows instead of
        // adding a second set. An empty list leaves the container empty.
        op_lyout.removeAllViews();
        for (int i = 0; i < stateList.size(); i++) {
            op_lyout.addView(getView(stateList.get(i)));
        }
    }


    /**
     * Builds one row: it sets the name text, then picks the background and icon from the type. For
     * example, type "260" gets bg_pay_type_1 with icon_pay_type_wx, and type "2" gets
     * bg_pay_type_2 with icon_yzf_zfb.
     */
    private View getView(PayStateBean bean) {
        View v = View.inflate(getContext(), R.layout.view_dpay_item, null);
        LinearLayout layout = v.findViewById(R.id.dpay_lyout);
        ImageView imageView = v.findViewById(R.id.dpay_img);

        TextView text = v.findViewById(R.id.dpay_name);
        text.setText(bean.name);


        // Types 5, 27, 260, 263 and 266 share bg_pay_type_1 with icon_pay_type_wx. Types 6, 28,
        // 259, 262 and 267 share bg_pay_type_2 with icon_pay_type_zfb. Types 1 and 2 use the
        // icon_yzf drawables. A type added here also needs a case in goPay, or its row will show
        // but do nothing when tapped.
        switch (bean.type) {
            case "5":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;

            case "6":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;

            case "27":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;

            case "28":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;

            case "259":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;

            case "260":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;

            case "262":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;

            case "263":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;

            case "266":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_pay_type_wx);
                break;

            case "267":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_pay_type_zfb);
                break;


            case "1":
                layout.setBackgroundResource(R.drawable.bg_pay_type_1);
                imageView.setImageResource(R.drawable.icon_yzf_wx);
                break;

            case "2":
                layout.setBackgroundResource(R.drawable.bg_pay_type_2);
                imageView.setImageResource(R.drawable.icon_yzf_zfb);
                break;

            default:
                // An unknown type still adds a row, hidden with GONE so it takes no space. Its
                // click listener is still set, but goPay ignores that type.
                v.setVisibility(View.GONE);
                break;
        }

        // The listener is on the inner dpay_lyout, not on the row root, so only that area responds
        // to taps.
        layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goPay(bean);
            }
        });
        return v;
    }


    /**
     * Each handled type passes its own type string unchanged as the last argument of
     * OrderPayActivity.start, together with both stored lists, and then dismisses the popup. An
     * unhandled type does nothing and leaves the popup open.
     */
    private void goPay(PayStateBean bean) {
        switch (bean.type) {
            //yzf_wx
            case "1":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "1");
                dismiss();
                break;

            //yzf_zfb
            case "2":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "2");
                dismiss();
                break;

            case "5":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "5");
                dismiss();
                break;

            case "6":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "6");
                dismiss();
                break;

            case "27":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "27");
                dismiss();
                break;

            case "28":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "28");
                dismiss();
                break;
            case "259":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "259");
                dismiss();
                break;
            case "260":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "260");
                dismiss();
                break;
            case "262":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "262");
                dismiss();
                break;
            case "263":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "263");
                dismiss();
                break;

            case "266":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "266");
                dismiss();
                break;

            case "267":
                OrderPayActivity.start(getContext(), stringList, stringList_id, "267");
                dismiss();
                break;
            default:
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }


}
