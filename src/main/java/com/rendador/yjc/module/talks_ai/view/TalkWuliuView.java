/*
 * Lists the user's orders as entry points to logistics, using a TalkPopularity. The short title is
 * always shown. Below it comes either one row per Goods, with order number and creation time, or a
 * single fallback row when the list is empty. Tapping a goods row opens ExpressActivity for that
 * order number, or shows a toast when the number is empty. Tapping the fallback row opens
 * OrderMangerActivity with 0. A null bean hides the view.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.order.ExpressActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.talks_ai.bean.TalkPopularity;
import com.rendador.yjc.module.talks_ai.view_tool.XViewAsyncRenderer;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 物流详情
 */
public class TalkWuliuView extends BaseXViewGroup {
    private TextView mtalk_wuliu_title;
    private LinearLayout mtalk_wuliu_lyout;

    public TalkWuliuView(@NonNull Context context) {
        super(context);
    }

    public TalkWuliuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkWuliuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkWuliuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_wuliu;
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_wuliu_title = findViewById(R.id.mtalk_wuliu_title);
        mtalk_wuliu_lyout = findViewById(R.id.mtalk_wuliu_lyout);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(TalkPopularity bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        // Visibility is set again here because an earlier null call may have hidden this view.
        this.setVisibility(VISIBLE);
        mtalk_wuliu_title.setText(bean.short_title);
        if (!ListUtils.isEmpty(bean.list)) {
            // generateView is called once per Goods with its index. The index is not used, so
            // every row looks the same apart from its text.
            XViewAsyncRenderer.render(mtalk_wuliu_lyout, bean.list, new XViewAsyncRenderer.ViewGenerator<Goods>() {
                @Override
                public View generateView(Goods data, int index) {
                    View view = View.inflate(getContext(), R.layout.re_talk_wuliu_list_item, null);
                    TextView mtalk_wuliu_number = view.findViewById(R.id.mtalk_wuliu_number);
                    TextView mtalk_wuliu_time = view.findViewById(R.id.mtalk_wuliu_time);
                    LinearLayout mtalk_wuliu_start = view.findViewById(R.id.mtalk_wuliu_start);
                    mtalk_wuliu_number.setText("订单号：" + data.getOrder_number());
                    mtalk_wuliu_time.setText("下单时间：" + data.getCreate_time());
                    mtalk_wuliu_start.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            // The order number is read again at tap time from the same Goods. An
                            // empty number shows the toast instead of opening ExpressActivity with
                            // an empty value.
                            if (TextUtils.isEmpty(data.getOrder_number())) {
                                XToastUtils.show("未查询到相关物流");
                                return;
                            }
                            ExpressActivity.start(getContext(), data.getOrder_number());
                        }
                    });
                    return view;
                }
            });
        } else {
            // The fallback path clears the container itself before adding its one row. This keeps
            // rows from an earlier non-empty call from staying beside it.
            mtalk_wuliu_lyout.removeAllViews();
            View view = View.inflate(getContext(), R.layout.re_talk_wuliu_list_error_item, null);
            LinearLayout mtalk_wuliu_start = view.findViewById(R.id.mtalk_wuliu_start);
            mtalk_wuliu_start.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    OrderMangerActivity.start(getContext(), 0);
                }
            });
            mtalk_wuliu_lyout.addView(view);
        }
    }
}
