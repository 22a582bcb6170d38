/*
 * Supplies the app's layouts and per-state hooks to the xbase DefaultLoad. The load and loading
 * states share one layout, while failure and empty each have their own. When enableRefresh is
 * true, the failure state wires a retry button and the empty state wires pull-to-refresh. Both
 * switch the inherited loadView back to its load state and then call its loadRefresh callback. A
 * String passed as the failure bundle replaces the failure hint text.
 */
package com.rendador.yjc.base.load;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.xui.load.DefaultLoad;
import com.lornelio.xbase.xui.load.LoadView;
import com.rendador.yjc.R;

public class YygLoad extends DefaultLoad {

    private ObjectAnimator loadAnim;//加载动画

    @Override
    protected int getLoadLayoutId() {
        return R.layout.activity_loading_view;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.activity_loading_view;
    }

    @Override
    protected int getFailLayoutId() {
        return R.layout.xbase_lv_default_faill;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_goods_list_empty;
    }

    @Override
    protected void onLoadShow(View loadShow, boolean enableRefresh, Object bundle) {
        //加载视图的补位
    }

    @Override
    protected void onLoadHide(View loadHide) {
        if (loadAnim != null) {
            loadAnim.cancel();
        }
    }

    @Override
    protected void onLoadingShow(View loadingShow, boolean hasFloat, Object bundle) {
        //加载中视图的补位
    }

    @Override
    protected void onLoadingHide(View loadingHide) {
        //加载中视图的销毁
    }

    @Override
    protected void onFailShow(View failShow, boolean enableRefresh, Object bundle) {
        //错误视图的补位
        if (enableRefresh) {
            // The lookup can return null if the failure layout has no retry button, so binding is
            // skipped in that case.
            View view = failShow.findViewById(R.id.load_btn_refresh);
            if(view != null){
                view.setOnClickListener(v -> {
                    // loadView and its callback are checked when the click happens, not when the
                    // listener is bound.
                    if (null != loadView && loadView.loadRefresh != null) {
                        // The load view is shown first, so the refresh starts with the load state
                        // on screen.
                        loadView.showLoad();
                        loadView.loadRefresh.onRefresh();
                    }
                });
            }
        }
        // Only a String bundle replaces the hint; null or any other type leaves the layout's own
        // text in place.
        if(bundle != null && bundle instanceof String){
            TextView tv_hint = failShow.findViewById(R.id.tv_hint);
            tv_hint.setText((String) bundle);
        }
    }

    @Override
    protected void onFailHide(View failHide) {
        //错误视图的销毁
    }

    @Override
    protected void onEmptyShow(View emptyShow, boolean enableRefresh, Object bundle) {
        //空数据视图的补位
        if (enableRefresh) {
            final View refreshView = emptyShow.findViewById(R.id.load_srl_refresh);
            // Only a SwipeRefreshLayout gets the listener; any other view found under that id is
            // ignored.
            if (refreshView != null && refreshView instanceof SwipeRefreshLayout) {
                final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) refreshView;
                refreshLayout.setOnRefreshListener(() -> {
                    // The swipe spinner is stopped at once, because the load state takes over from
                    // here.
                    refreshLayout.setRefreshing(false);
                    if (loadView != null && loadView.loadRefresh != null) {
                        loadView.showLoad();
                        loadView.loadRefresh.onRefresh();
                    }
                });
            }
        }
    }

    @Override
    protected void onEmptyHide(View emptyHide) {
        //空数据视图的销毁
    }
}
