/*
 * Builds the empty-state view for the load framework. It inflates the goods-list empty layout and
 * puts a fixed hint into its tv_hint text.
 */
package com.rendador.yjc.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.xbase.ui.load.LoadMutual;
import com.rendador.yjc.R;

public class CustomLoadMutual extends LoadMutual {
    private Context context;//上下文

    public CustomLoadMutual(Context context) {
        this.context = context;
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        // Without a context nothing can be inflated, so the caller gets null instead of a view.
        if (context == null) {
            return null;
        }

        // Inflating with attachToRoot false means parent only supplies layout params, and the
        // caller must add the returned view itself.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_goods_list_empty, parent, false);

        TextView tvHint = viewRoot.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关数据~");
        return viewRoot;
    }
}
