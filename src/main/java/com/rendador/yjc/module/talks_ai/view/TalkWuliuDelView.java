/*
 * Renders the logistics details of one TalkWuliuDel. Each ExpBean in its list becomes a block
 * showing the shared short title and that ExpBean's tracking number. Inside each block, its
 * LogisticsInfo steps are drawn as a timeline. XViewAsyncRenderer fills the outer list into
 * mtalk_wldel_lyout, and AsyncViewRenderer renders the inner steps with the value 3 and
 * expand/collapse callbacks. Both callbacks report 100 right away and 101 on a later pass of the
 * message queue, through the listener from BaseXViewGroup. With nothing to show, the whole view
 * hides itself.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.order.adapter.ExpBean;
import com.rendador.yjc.module.order.adapter.ExpListBean;
import com.rendador.yjc.module.talks_ai.bean.TalkWuliuDel;
import com.rendador.yjc.module.talks_ai.view_tool.AsyncViewRenderer;
import com.rendador.yjc.module.talks_ai.view_tool.XViewAsyncRenderer;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * 物流单详情
 */
public class TalkWuliuDelView extends BaseXViewGroup {
    /**
     * Outer container that receives one inflated block per ExpBean.
     */
    private LinearLayout mtalk_wldel_lyout;

    public TalkWuliuDelView(@NonNull Context context) {
        super(context);
    }

    public TalkWuliuDelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkWuliuDelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkWuliuDelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_wuliu_del;
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_wldel_lyout = findViewById(R.id.mtalk_wldel_lyout);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(TalkWuliuDel wuliuDel) {
        // Null data or an empty list only hides the whole view. Blocks rendered by an earlier call
        // are not removed here.
        if (wuliuDel != null && !ListUtils.isEmpty(wuliuDel.list)) {
            setVisibility(VISIBLE);
            XViewAsyncRenderer.render(mtalk_wldel_lyout, wuliuDel.list, new XViewAsyncRenderer.ViewGenerator<ExpBean>() {
                @Override
                public View generateView(ExpBean data, int index) {
                    // The block is inflated with no parent, so attaching it is left to whoever
                    // calls generateView.
                    View view = View.inflate(getContext(), R.layout.view_talk_wuliu_ilyout, null);
                    View topView = view.findViewById(R.id.re_top);
                    TextView mtalk_wldel_title = view.findViewById(R.id.mtalk_wldel_title);
                    TextView mtalk_wldel_msg = view.findViewById(R.id.mtalk_wldel_msg);
                    // This local shadows the field of the same name. It is the block's own step
                    // container, not the outer list.
                    LinearLayout mtalk_wldel_lyout = view.findViewById(R.id.mtalk_wldel_lyout);
                    // The top spacer is hidden only on the first block. For example, three
                    // ExpBeans give GONE, VISIBLE, VISIBLE.
                    topView.setVisibility(index == 0 ? GONE : VISIBLE);
                    // Every block shows the same short_title from wuliuDel; only the tracking
                    // number changes from one ExpBean to the next.
                    mtalk_wldel_title.setText(wuliuDel.short_title);
                    mtalk_wldel_msg.setText("快递单号: "+data.ErpOrder);
                    showDel(mtalk_wldel_lyout,data.LogisticsInfo);
                    return view;
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The generator below reads list to find the last index, so it must be the same list passed to
     * the renderer.
     */
    private void showDel(LinearLayout mtalk_wldel_lyout,List<ExpListBean> list) {
        AsyncViewRenderer.render(getContext(), mtalk_wldel_lyout, list, 3, new AsyncViewRenderer.ExpandListener() {
            @Override
            public void onExpand() {
                // The first callback fires at once. The second comes from a Runnable posted to the
                // inner layout, so it runs after the current message has finished.
                getListener().onCallback(100);
                mtalk_wldel_lyout.post(() -> {
                    getListener().onCallback(101);
                });
                LogUtils.e("AsyncViewRenderer","展开");
            }

            @Override
            public void onCollapse() {
                // Same sequence as expand, so listeners cannot tell expand from collapse by these
                // codes alone.
                getListener().onCallback(100);
                mtalk_wldel_lyout.post(() -> {
                    getListener().onCallback(101);
                });
                LogUtils.e("AsyncViewRenderer","收起");
            }
        }, new AsyncViewRenderer.ViewGenerator<ExpListBean>() {
            @Override
            public View generateView(ExpListBean data, int index) {
                View view = View.inflate(getContext(), R.layout.re_exp_item, null);
                TextView tv_title = view.findViewById(R.id.re_logi_title);
                TextView tv_time = view.findViewById(R.id.re_logi_time);
                View viewtop = view.findViewById(R.id.re_top);
                TextView viewline = view.findViewById(R.id.re_logi_line);
                ImageView img = view.findViewById(R.id.re_logi_img);
                tv_title.setText(data.explain);
                // date and time are joined with no separator between them.
                tv_time.setText((data.date + data.time));
                // The first step (index 0) is the highlighted one: top view and line shown,
                // icon_logi_1 and colour C1. Other steps get icon_logi_2 and C4, with the line
                // shown except on the last step.
                if (index == 0) {
                    viewtop.setVisibility(VISIBLE);
                    viewline.setVisibility(VISIBLE);
                    img.setImageResource(R.drawable.icon_logi_1);
                    tv_title.setTextColor(getContext().getColor(R.color.C1));
                    tv_time.setTextColor(getContext().getColor(R.color.C1));
                } else if (index==list.size() - 1){
                    viewtop.setVisibility(GONE);
                    viewline.setVisibility(GONE);
                    img.setImageResource(R.drawable.icon_logi_2);
                    tv_title.setTextColor(getContext().getColor(R.color.C4));
                    tv_time.setTextColor(getContext().getColor(R.color.C4));
                }else {
                    viewtop.setVisibility(GONE);
                    viewline.setVisibility(VISIBLE);
                    img.setImageResource(R.drawable.icon_logi_2);
                    tv_title.setTextColor(getContext().getColor(R.color.C4));
                    tv_time.setTextColor(getContext().getColor(R.color.C4));
                }
                return view;
            }
        });

    }
}
