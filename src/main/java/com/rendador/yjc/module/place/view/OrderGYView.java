/*
 * Renders a block built from PlaceSureData.Amount: a title, a choice between 参与 (1) and 不参与 (0),
 * and one row per getPublicWelfareInfo entry, each listing its goods. The view starts hidden, and
 * setData shows it only when the amount, its title and its list are all present, rebuilding both
 * containers on each call. Tapping an option that differs from currentStatus stores it and reports
 * it to the listener with code 101.
 */
package com.rendador.yjc.module.place.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.place.bean.OrderSureGY;
import com.rendador.yjc.module.place.bean.OrderSureInfo;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Collection;
import java.util.List;

public class OrderGYView extends BaseXViewGroup {
    private LinearLayout order_del_hdlyout;
    private TextView order_delg_title;
    /** 选择列表容器 */
    private LinearLayout ll_gy_select_container;

    /** 当前状态：0-不参与，1-参与 */
    private int currentStatus = 1;

    public OrderGYView(@NonNull Context context) {
        super(context);
    }

    public OrderGYView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderGYView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderGYView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_order_del_item;
    }

    @Override
    public void iniView() {
        order_del_hdlyout = findViewById(R.id.order_del_hdlyout);
        order_delg_title = findViewById(R.id.order_delg_title);
        ll_gy_select_container = findViewById(R.id.ll_gy_select_container);
        // Hidden until setData receives content to show.
        setVisibility(GONE);
    }

    public void setData(PlaceSureData.Amount amount, int status) {
        // Any missing piece hides the view and returns before the containers are cleared, so
        // earlier rows stay inside the hidden view.
        if (amount == null || amount.getPublicWelfareInfoTitle() == null || ListUtils.isEmpty((Collection) amount.getPublicWelfareInfo())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        currentStatus = status;

        order_delg_title.setText(amount.getPublicWelfareInfoTitle());

        // 动态渲染选择列表
        renderSelectView();

        // Cleared first so repeated setData calls replace rows instead of appending to them.
        order_del_hdlyout.removeAllViews();
        List<OrderSureInfo> list = amount.getPublicWelfareInfo();
        for (int i = 0; i < list.size(); i++) {
            order_del_hdlyout.addView(getTitle(list.get(i)));
        }
    }

    /**
     * 渲染选择视图
     */
    private void renderSelectView() {
        ll_gy_select_container.removeAllViews();

        // 参与选项
        addOptionItem("参与", 1);
        // 不参与选项
        addOptionItem("不参与", 0);
    }

    /**
     * 添加选项
     */
    private void addOptionItem(String name, int type) {
        View itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_pay_type_selection, ll_gy_select_container, false);

        TextView tvPayName = itemView.findViewById(R.id.tv_pay_name);
        ImageView ivCheck = itemView.findViewById(R.id.iv_pay_check);
        tvPayName.setText(name);

        // 设置选中状态
        ivCheck.setImageResource(type == currentStatus ?
                R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);

        // 点击事件
        itemView.setOnClickListener(v -> {
            // The icon is chosen once at inflation; a click changes currentStatus and calls back
            // but redraws nothing here, so check marks move only when setData renders again.
            // Tapping the option already current does nothing.
            if (currentStatus == type) {
                return;
            }
            currentStatus = type;
            if (getListener() != null) {
                getListener().onCallback(101, type);
            }
        });

        ll_gy_select_container.addView(itemView);
    }

    @SuppressLint("SetTextI18n")
    private View getTitle(OrderSureInfo info) {
        // Inflated with a null parent; each goodsInfo entry adds one item_hd_item row beneath the
        // describe text.
        View view = FrameLayout.inflate(getContext(), R.layout.item_hd_view, null);
        TextView order_delg_msg = view.findViewById(R.id.order_delg_msg);
        LinearLayout order_delg_lyout = view.findViewById(R.id.order_delg_lyout);
        order_delg_msg.setText(info.describe);
        order_delg_lyout.removeAllViews();
        for (int i = 0; i < info.goodsInfo.size(); i++) {
            order_delg_lyout.addView(getItem(info.goodsInfo.get(i)));
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    private View getItem(OrderSureGY info) {
        View view = FrameLayout.inflate(getContext(), R.layout.item_hd_item, null);
        ImageView order_delg_img = view.findViewById(R.id.order_delg_img);
        TextView order_delg_name = view.findViewById(R.id.order_delg_name);
        TextView order_delg_gs = view.findViewById(R.id.order_delg_gs);
        TextView order_delg_gg = view.findViewById(R.id.order_delg_gg);
        TextView order_delg_number = view.findViewById(R.id.order_delg_number);
        ImgDown.load(order_delg_img, info.picture);
        order_delg_name.setText(info.name);
        order_delg_gs.setText(info.manufacturerName);
        order_delg_gg.setText(info.specification);
        // The quantity is prefixed with x, so a number of 3 shows as x3.
        order_delg_number.setText("x" + info.number);
        return view;
    }

    /**
     * Shows or hides the block directly, without the content checks setData makes.
     */
    public void setVis(boolean is) {
        if (is) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
