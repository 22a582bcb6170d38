/*
 * Wraps a subclass layout inside the simple_base layout. setView inflates both, puts the content
 * in simple_base_content, and adds a hidden loading view on top of it. showLoadingView and
 * hideLoadingView toggle that view and do nothing until setView has run.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.rendador.yjc.R;
import com.rendador.yjc.base.loading.BaseLoadingView;

/**
 * Fragment 基类: 内容层上方覆盖一层加载视图, 与 BaseRootActivity 的做法相同
 */
public abstract class BaseFragment extends Fragment {

    private BaseLoadingView mBaseLoadingView;

    /**
     * 把布局放进 simple_base 的内容层, 再在其上加入 (隐藏的) 加载视图
     */
    protected View setView(@LayoutRes int layoutResId) {
        // Inflating with a null parent drops the root layout params, hence the explicit
        // MATCH_PARENT params when adding views.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.simple_base, null);
        FrameLayout simple_base_content = inflate.findViewById(R.id.simple_base_content);

        View contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        FrameLayout.LayoutParams lyoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        simple_base_content.addView(contentView, lyoutParams);

        FrameLayout.LayoutParams normalParamsView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBaseLoadingView = new BaseLoadingView(getContext());
        mBaseLoadingView.InterceptClick(true);
        // INVISIBLE rather than GONE keeps the view measured at full size.
        mBaseLoadingView.setVisibility(View.INVISIBLE);
        // Added after the content, so the FrameLayout draws it above the content.
        simple_base_content.addView(mBaseLoadingView, normalParamsView);
        return inflate;
    }

    public void showLoadingView() {
        if (mBaseLoadingView != null && mBaseLoadingView.getVisibility() != View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView != null && mBaseLoadingView.getVisibility() == View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public BaseLoadingView getLoadingView() {
        // Null until setView is called.
        return mBaseLoadingView;
    }
}
